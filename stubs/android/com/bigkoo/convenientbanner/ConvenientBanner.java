// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), not served by Maven Central: only the members this app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of data pages (one holder per item) with a row of indicator dots at the bottom.
 * startTurning moves to the next page every interval, wrapping from the last to the first.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private CBViewHolderCreator mCreator;
    private List<T> mDatas = new ArrayList<>();
    private int[] mIndicatorIds;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mTurning;
    private long mInterval;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (mTurning && count > 1) {
                // Turning wraps by jumping straight from the last page to the first on a plain
                // ViewPager, unlike ConvenientBanner, whose looping pager lets the pages run on
                // endlessly in either direction, also when swiped by hand.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            if (mTurning) {
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(10);
        addView(mDots, dotsParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas != null ? datas : new ArrayList<T>();
        mViewPager.setAdapter(new BannerAdapter());
        buildDots();
        return this;
    }

    /** ids[0] is the dot drawable of the other pages, ids[1] that of the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        buildDots();
        return this;
    }

    /**
     * In this stub turning goes on while the banner is touched, unlike ConvenientBanner, which
     * stops turning when a finger goes down and starts again when it lifts.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        mHandler.removeCallbacks(mTurnTask);
        mTurning = true;
        mInterval = autoTurningTime;
        mHandler.postDelayed(mTurnTask, mInterval);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            mHandler.removeCallbacks(mTurnTask);
            mHandler.postDelayed(mTurnTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Turning resumes when the banner is shown again.
        mHandler.removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        mDots.removeAllViews();
        if (mIndicatorIds == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            mDots.addView(dot, params);
        }
        updateDots();
    }

    private void updateDots() {
        if (mIndicatorIds == null) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((ImageView) mDots.getChildAt(i)).setImageResource(mIndicatorIds[i == current ? 1 : 0]);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(mCreator.getLayoutId(), container, false);
            Holder<T> holder = mCreator.createHolder(page);
            holder.updateUI(mDatas.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
