/*
 * Keeps a LinearLayout strip of TabView children inside the scroll view and rebuilds it in
 * populateTabs from the linked PagerAdapter. pageChangeListener calls selectTab when the pager
 * settles on a page, and dataSetObserver rebuilds the strip when the adapter changes. Tabs appear
 * only after setupWithViewPager, which takes the adapter the pager has at that moment. selectTab
 * recolours every tab, lets TabView draw the underline from its selected state, and scrolls the
 * chosen tab toward the middle.
 */
package com.zenratro.DS.widget.x_tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.modle.utils.DensityUtils;

/**
 * A row of tabs for a ViewPager, one per adapter page titled with getPageTitle. Tapping a tab
 * moves the pager, and the selected tab follows the pager's page, drawn in the accent colour
 * with an underline. The tabs are rebuilt when the adapter reports a data change.
 * The tabs keep their natural width and scroll when they overflow; tab gravity 1 centres the
 * row when it is narrower than the view.
 */
public class XTabLayout extends HorizontalScrollView {
    /**
     * Any other value passed to setTabGravity puts the strip at the start.
     */
    private static final int GRAVITY_CENTER = 1;
    private static final int NORMAL_COLOR = Color.parseColor("#333333");
    private static final int SELECTED_COLOR = Color.parseColor("#E31D1A");

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilding discards the old tab views and their listeners. The highlight is then
            // taken from the pager's current item.
            populateTabs();
        }

        @Override
        public void onInvalidated() {
            populateTabs();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // A wrap-content width lets the strip grow wider than the view so that it scrolls.
        addView(tabStrip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabGravity(int gravity) {
        FrameLayout.LayoutParams stripParams = (FrameLayout.LayoutParams) tabStrip.getLayoutParams();
        stripParams.gravity = gravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY;
        tabStrip.setLayoutParams(stripParams);
    }

    /**
     * The callers pass mode 0, the scrolling row of natural-width tabs that this layout always is.
     */
    public void setTabMode(int mode) {
    }

    /**
     * Links the tabs to pager and its current adapter, replacing any earlier link.
     */
    public void setupWithViewPager(ViewPager pager) {
        // The old pager and adapter are unhooked first so they stop calling into this layout.
        // Linking the same pager twice therefore leaves one listener, not two.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        viewPager = pager;
        pagerAdapter = pager == null ? null : pager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(dataSetObserver);
        }
        populateTabs();
    }

    private void populateTabs() {
        tabStrip.removeAllViews();
        // With no adapter the strip stays empty and selectTab is not reached. A non-null adapter
        // implies viewPager is set.
        if (pagerAdapter == null) {
            return;
        }
        int padding = DensityUtils.dip2px(12);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the page changes here. The highlight follows through onPageSelected.
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs after every tab is added, so the pager's current page, which may not be 0, is
        // highlighted at once.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TabView tab = (TabView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // getChildAt returns null for a position outside the strip; only the colours are then
        // reset and no scroll happens.
        final View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Posted because a new tab has no left or width until it has been laid out.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab. Example: with the view 400 wide and a tab 100 wide at left
                    // 500, the scroll is 500 - 150 = 350, so the tab shows at 150 to 250.
                    // smoothScrollTo keeps the value within the scroll range.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    /**
     * A tab title that draws an underline while selected.
     */
    private static class TabView extends TextView {
        private final Paint linePaint = new Paint();
        private final int lineHeight = DensityUtils.dip2px(2);

        TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            setTextColor(NORMAL_COLOR);
            linePaint.setColor(SELECTED_COLOR);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isSelected()) {
                // Drawn after the text, along the bottom 2 dp of the tab. setSelected in selectTab
                // causes the redraw.
                canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), linePaint);
            }
        }
    }
}
