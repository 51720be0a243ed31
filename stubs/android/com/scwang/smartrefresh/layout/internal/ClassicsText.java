// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.0.x), not served by Maven Central: only the members this app calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The one-line text shared by ClassicsHeader and ClassicsFooter: one text per refresh state.
 */
public abstract class ClassicsText extends TextView {

    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private final String idle, release, working, finished;

    /**
     * Unlike the library's ClassicsHeader and ClassicsFooter, which also show an arrow and a
     * progress image, this stub draws only a single centred line of grey text.
     */
    protected ClassicsText(Context context, String idle, String release, String working, String finished) {
        super(context);
        this.idle = idle;
        this.release = release;
        this.working = working;
        this.finished = finished;
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(14);
        setText(idle);
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                setText(release);
                break;
            case SmartRefreshLayout.STATE_WORKING:
                setText(working);
                break;
            case SmartRefreshLayout.STATE_FINISHED:
                setText(finished);
                break;
            default:
                setText(idle);
                break;
        }
    }
}
