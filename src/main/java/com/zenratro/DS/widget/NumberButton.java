/*
 * A horizontal quantity stepper built in code from three plain text cells sized in dp. The count
 * is kept in the number field, and the two click listeners copy it into the middle cell after each
 * change. Every constructor ends in init, so the cells exist however the view is created.
 * getNumber reads the current count.
 */
package com.zenratro.DS.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.modle.utils.DensityUtils;

/**
 * Quantity stepper: a "-" button, the count and a "+" button in a row. The count starts at 1
 * and never goes below 1.
 */
public class NumberButton extends LinearLayout {
    private int number = 1;
    private TextView countText;

    public NumberButton(Context context) {
        super(context);
        init(context);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Used as the side of both square buttons and as the height of the count cell, which is 45
        // dp wide instead.
        int size = DensityUtils.dip2px(30);

        TextView subButton = createCell(context, "-");
        // Shows 1, because the field initializer has already run when init is called from the
        // constructor.
        countText = createCell(context, String.valueOf(number));
        TextView addButton = createCell(context, "+");

        addView(subButton, new LayoutParams(size, size));
        addView(countText, new LayoutParams(DensityUtils.dip2px(45), size));
        addView(addButton, new LayoutParams(size, size));

        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 a tap leaves both the field and the text unchanged.
                if (number > 1) {
                    number--;
                    countText.setText(String.valueOf(number));
                }
            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied. The text is always rewritten from the field, so the
                // two stay in step.
                number++;
                countText.setText(String.valueOf(number));
            }
        });
    }

    private TextView createCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.parseColor("#333333"));
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setBackgroundColor(Color.parseColor("#F2F2F2"));
        return cell;
    }

    public int getNumber() {
        return number;
    }
}
