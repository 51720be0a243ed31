package com.zenratro.DS.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a small red badge with a short text or number over a target view. bindTarget puts the
 * target and this view into a FrameLayout that takes the target's place in its parent, so the
 * badge is drawn on top of the target's area.
 */
public class QBadgeView extends View {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final Rect container = new Rect();
    private final Rect outRect = new Rect();
    private String badgeText;
    private int badgeGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        badgePaint.setColor(Color.parseColor("#E84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 11));
    }

    /**
     * Takes no room of its own, so the wrapper keeps the target's size; the wrapper then gives it
     * exactly the target's area.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    /**
     * Wraps target in a FrameLayout placed where target was, with target's layout params, and
     * adds this view over it. The target must already have a parent.
     */
    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);

        FrameLayout wrapper = new FrameLayout(getContext());
        wrapper.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(wrapper, index, params);
        return this;
    }

    /**
     * Where the badge sits inside the target, as Gravity flags (for example END | TOP).
     */
    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    /**
     * An empty or null text hides the badge.
     */
    public QBadgeView setBadgeText(String text) {
        badgeText = text;
        invalidate();
        return this;
    }

    /**
     * 0 hides the badge; any other number is shown as its text.
     */
    public QBadgeView setBadgeNumber(int number) {
        return setBadgeText(number == 0 ? null : String.valueOf(number));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(badgeText)) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int padding = DisplayUtil.dp2px(getContext(), 4);
        int height = (int) (fm.descent - fm.ascent) + padding;
        int width = Math.max(height, (int) textPaint.measureText(badgeText) + 2 * padding);
        int margin = DisplayUtil.dp2px(getContext(), 2);

        container.set(margin, margin, getWidth() - margin, getHeight() - margin);
        Gravity.apply(badgeGravity, width, height, container, outRect, getLayoutDirection());
        badgeRect.set(outRect);
        canvas.drawRoundRect(badgeRect, height / 2f, height / 2f, badgePaint);
        float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(badgeText, badgeRect.centerX(), baseline, textPaint);
    }
}
