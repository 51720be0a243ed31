/*
 * Forwards each scroll change to at most one listener, set through setScrollViewListener. With no
 * listener the view scrolls like a plain ScrollView.
 */
package com.zenratro.DS.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to a listener, used to fade the title bar in as
 * the page scrolls.
 */
public class TitleBarScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public TitleBarScrollView(Context context) {
        super(context);
    }

    public TitleBarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        // Passing null stops the callbacks.
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // ScrollView's own handling runs first. The listener then gets the new scroll offsets in
        // px (x, y) and the previous ones (oldx, oldy).
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(TitleBarScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
