/*
 * RelativeLayout that inflates net_view_layout and keeps its progress bar, error, exception and
 * empty views. Each public show or hide method sets all four visibilities at once through
 * changeViewVisiable, so at most one of them is visible. showErrorView turns on the view with id
 * net_exception through the third argument. showSuccessView also hides the widget itself.
 */
package com.zenratro.DS.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenratro.DS.R;

public class BaseWidgetView extends RelativeLayout {

    /**
     * Internal flags only; changeViewVisiable maps VIEW_SHOW to View.VISIBLE and any other value
     * to View.GONE.
     */
    private int VIEW_SHOW = 0;

    private int VIEW_GONE = 1;
    private ProgressBar progrss;
    private View netError;
    private View netException;
    private View netNull;


    public BaseWidgetView(Context context) {
        super(context);
        initLayout(context);
    }

    public BaseWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BaseWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Inflating with this as the root attaches the children, so the findViewById calls below
        // can then find them.
        inflate(context, R.layout.net_view_layout, this);
        progrss=findViewById(R.id.progrss);
        netError=findViewById(R.id.net_error);
        netException=findViewById(R.id.net_exception);
        netNull=findViewById(R.id.net_null);


    }

    public void showLoadingView() {
        changeViewVisiable(VIEW_SHOW, VIEW_GONE, VIEW_GONE, VIEW_GONE);

    }

    public void hideLoadingView() {
        changeViewVisiable(VIEW_GONE, VIEW_GONE, VIEW_GONE, VIEW_GONE);

    }

    public void showErrorView() {
        changeViewVisiable(VIEW_GONE, VIEW_GONE, VIEW_SHOW, VIEW_GONE);

    }

    public void showSuccessView() {
        changeViewVisiable(VIEW_GONE, VIEW_GONE, VIEW_GONE, VIEW_GONE);
        // No other method here sets the widget back to VISIBLE, so after success the widget stays
        // hidden, even when showLoadingView is called, until the caller shows it again.
        setVisibility(GONE);

    }

    public void showNullView() {
        changeViewVisiable(VIEW_GONE, VIEW_GONE, VIEW_GONE, VIEW_SHOW);
    }

    /**
     * 修改视图显示
     * @param progrssState
     * @param errorState
     * @param exceptionState
     * @param nullState
     */
    private void changeViewVisiable( int progrssState,int errorState,int exceptionState,int nullState){
        // Each of the four views is set on every call, so views left over from an earlier state
        // are always hidden.
        progrss.setVisibility(progrssState == VIEW_SHOW ? View.VISIBLE : View.GONE);
        netError.setVisibility(errorState == VIEW_SHOW ? View.VISIBLE : View.GONE);
        netException.setVisibility(exceptionState == VIEW_SHOW ? View.VISIBLE : View.GONE);
        netNull.setVisibility(nullState == VIEW_SHOW ? View.VISIBLE : View.GONE);

    }

}
