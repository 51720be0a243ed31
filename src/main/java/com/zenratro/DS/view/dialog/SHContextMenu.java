/*
 * Builds a category pop-up on demand. Callers set the item list and a listener, then call
 * showMenu. showMenu creates one 44dp-high TextView row per CateGoryBean inside a scrolling column
 * and shows it in a new focusable PopupWindow under the anchor. Tapping a row dismisses that
 * window and passes the row's index to the listener.
 */
package com.zenratro.DS.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenratro.DS.modle.bean.CateGoryBean;
import com.zenratro.DS.modle.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of categories shown below an anchor view. Tapping an entry closes the menu and
 * reports the entry's index in the item list.
 */
public class SHContextMenu {
    private Context mContext;
    /**
     * The list starts empty, so calling showMenu before setItemList shows an empty pop-up.
     */
    private List<CateGoryBean> itemList = new ArrayList<>();
    private OnItemSelectListener onItemSelectListener;
    private PopupWindow popupWindow;

    public SHContextMenu(Context context) {
        mContext = context;
    }

    public void setItemList(List<CateGoryBean> itemList) {
        // The list is kept by reference, so later changes to it appear the next time showMenu
        // runs.
        this.itemList = itemList;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Builds the list from the current items and shows it below anchor.
     */
    public void showMenu(View anchor) {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dip2px(15);
        for (int i = 0; i < itemList.size(); i++) {
            // A final copy of i is needed because the anonymous listener captures it. The reported
            // index matches the list position, so the third row reports 2.
            final int index = i;
            TextView item = new TextView(mContext);
            item.setText(itemList.get(i).category_name);
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, 0, padding, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, after showMenu has assigned it further down.
                    // The window is closed before the listener runs.
                    popupWindow.dismiss();
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(index);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(44)));
        }
        ScrollView content = new ScrollView(mContext);
        content.addView(list);

        // Focusable, with outside touches allowed and a background set, so a tap outside the
        // pop-up closes it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }
}
