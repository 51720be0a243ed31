package com.zenratro.DS.widget.badgeview;

import android.content.Context;

/**
 * Unit conversion for drawing in code.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
