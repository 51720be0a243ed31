// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.0.x), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (its only XML child). Pulling down at the top of the content slides the
 * header in; released past the header height it starts a refresh. Pulling up at the bottom does the
 * same with the footer and load-more. The content, header and footer move together by translation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public static final int STATE_NONE = 0;
    /** Pulled, but not far enough yet. */
    public static final int STATE_PULLING = 1;
    /** Pulled far enough: releasing starts a refresh / load-more. */
    public static final int STATE_RELEASE = 2;
    /** Refreshing or loading. */
    public static final int STATE_WORKING = 3;
    /** Finished, sliding back. */
    public static final int STATE_FINISHED = 4;

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;

    private Integer mPrimaryColor;
    private int mReboundDuration = 250;
    private int mHeaderHeight;
    private int mFooterHeight;
    private float mDragRate = 0.5f;

    /** Current slide: above 0 the header shows, below 0 the footer shows. */
    private float mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private float mDragBase;
    private boolean mDragging;
    private boolean mDragDown;
    private int mHeaderState = STATE_NONE;
    private int mFooterState = STATE_NONE;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(50);
        mFooterHeight = dp(50);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Always takes the first XML child as the content and builds the header and footer from
        // the creators or classic defaults; the public library also accepts a header and a footer
        // declared as XML children around the content.
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
        mHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        mFooter = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight, Gravity.BOTTOM));
        if (mPrimaryColor != null) {
            mHeader.setPrimaryColor(mPrimaryColor);
            mFooter.setPrimaryColor(mPrimaryColor);
        }
        mHeader.onStateChanged(STATE_NONE);
        mFooter.onStateChanged(STATE_NONE);
        moveTo(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Opens the header and starts a refresh at once, as a pull would. Does nothing while a refresh
     * or load-more is running.
     */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || mHeader == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Slides back at once; in the public 1.0.x library the no-argument finishRefresh waits until
     * at least one second has passed since the refresh began.
     */
    public void finishRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        setHeaderState(STATE_FINISHED);
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                setHeaderState(STATE_NONE);
            }
        });
    }

    /**
     * Slides back at once; in the public 1.0.x library the no-argument finishLoadmore waits until
     * at least one second has passed since loading began.
     */
    public void finishLoadmore() {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        setFooterState(STATE_FINISHED);
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                setFooterState(STATE_NONE);
            }
        });
    }

    @Override
    public void setPrimaryColorsId(int colorId) {
        mPrimaryColor = ContextCompat.getColor(getContext(), colorId);
        if (mHeader != null) {
            mHeader.setPrimaryColor(mPrimaryColor);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColor(mPrimaryColor);
        }
    }

    @Override
    public void setReboundDuration(int duration) {
        mReboundDuration = duration;
    }

    @Override
    public void setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        if (mHeader != null && mHeader.getView().getLayoutParams() != null) {
            mHeader.getView().getLayoutParams().height = mHeaderHeight;
            mHeader.getView().requestLayout();
            moveTo(mOffset);
        }
    }

    @Override
    public void setDragRate(float rate) {
        mDragRate = rate;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY());
                if (mDragging) {
                    float offset = mDragBase + (ev.getY() - mDownY) * mDragRate;
                    moveTo(mDragDown ? Math.max(0, offset) : Math.min(0, offset));
                    if (mDragDown) {
                        setHeaderState(mOffset >= mHeaderHeight ? STATE_RELEASE : STATE_PULLING);
                    } else {
                        setFooterState(-mOffset >= mFooterHeight ? STATE_RELEASE : STATE_PULLING);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A drag starts once the finger moved past the slop toward a side the content cannot scroll to. */
    private void checkDragStart(float y) {
        if (mDragging || mRefreshing || mLoading || mHeader == null) {
            return;
        }
        float dy = y - mDownY;
        if (Math.abs(dy) <= mTouchSlop) {
            return;
        }
        boolean down = dy > 0;
        if (down ? canContentScroll(-1) : (!mEnableLoadmore || canContentScroll(1))) {
            return;
        }
        stopAnimator();
        mDragging = true;
        mDragDown = down;
        mDownY = y;
        mDragBase = mOffset;
    }

    private boolean canContentScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    private void release() {
        if (mDragDown && mOffset >= mHeaderHeight) {
            startRefresh();
        } else if (!mDragDown && -mOffset >= mFooterHeight) {
            startLoadmore();
        } else {
            animateTo(0, new Runnable() {
                @Override
                public void run() {
                    setHeaderState(STATE_NONE);
                    setFooterState(STATE_NONE);
                }
            });
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setHeaderState(STATE_WORKING);
        animateTo(mHeaderHeight, null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mLoading = true;
        setFooterState(STATE_WORKING);
        animateTo(-mFooterHeight, null);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void setHeaderState(int state) {
        if (mHeaderState != state) {
            mHeaderState = state;
            mHeader.onStateChanged(state);
        }
    }

    private void setFooterState(int state) {
        if (mFooterState != state) {
            mFooterState = state;
            mFooter.onStateChanged(state);
        }
    }

    private void animateTo(float target, final Runnable endAction) {
        stopAnimator();
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(mReboundDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        if (endAction != null) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.run();
                }
            });
        }
        mAnimator.start();
    }

    /** Stops a running slide; its end action is dropped, since a new move replaces it. */
    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void moveTo(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        mHeader.getView().setTranslationY(offset - mHeaderHeight);
        mFooter.getView().setTranslationY(offset + mFooterHeight);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
