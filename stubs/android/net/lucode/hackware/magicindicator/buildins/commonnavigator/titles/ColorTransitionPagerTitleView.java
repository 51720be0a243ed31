// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;

/**
 * A SimplePagerTitleView whose colour moves gradually between normal and selected while the pager
 * scrolls.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelectionFraction(int index, int totalCount, float fraction) {
        float inverse = 1f - fraction;
        setTextColor(Color.argb(
                (int) (Color.alpha(mNormalColor) * inverse + Color.alpha(mSelectedColor) * fraction),
                (int) (Color.red(mNormalColor) * inverse + Color.red(mSelectedColor) * fraction),
                (int) (Color.green(mNormalColor) * inverse + Color.green(mSelectedColor) * fraction),
                (int) (Color.blue(mNormalColor) * inverse + Color.blue(mSelectedColor) * fraction)));
    }
}
