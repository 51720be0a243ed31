/*
 * Drives an overlay inside an existing root view that shows one of four states: loading, network
 * error, load failure or empty, and can fade itself out. The constructor looks the overlay's views
 * up once. Each state method then sets the overlay's visibility, its texts and the retry button,
 * and records the state in two flags that callers read back through isloading() and isEmpty().
 * hide() fades the overlay out and, when the fade ends, sets it GONE. A state method called during
 * the fade cancels it by clearing the animation.
 */
package com.zenratro.DS.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.modle.utils.LogUtils;

public class LoadingViewManager {
    private Context mContext ;
    /**
     * True from construction and after loading(). Only loading_noNet(), either loading_failed()
     * and loading_empty() set it to false; hide() leaves it as it was.
     */
    private boolean isloading ;
    private View rootView ;
    private boolean isEmpty ;

    private LinearLayout loading_layout ;
    private TextView loading_iv ;
    private TextView loading_tv ;
    private Button loading_btn ;

    public LoadingViewManager(Context context,View rootView){
        this.rootView = rootView ;
        this.mContext = context ;
        // A new manager reports loading before any state method has run.
        this.isloading = true ;
        initView(rootView);
    }

    /**
     * findViewById returns null for an id missing from the given view. The state methods check
     * only loading_layout for null and assume the other three views exist whenever it does.
     */
    private void initView(View loadingView){
        loading_layout = loadingView.findViewById(R.id.loading_layout);
        loading_iv = loadingView.findViewById(R.id.loading_img) ;
        loading_tv = loadingView.findViewById(R.id.loading_text);
        loading_btn = loadingView.findViewById(R.id.loading_btn) ;
    }

    public void loading(){
        if(loading_layout == null){
            LogUtils.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return ;
        }
        isloading = true ;
        isEmpty = false ;
        // Must come before the overlay is shown again, so that a fade still running from hide()
        // cannot end by setting it GONE.
        loading_layout.clearAnimation();
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.GONE);
        loading_tv.setText("");
        // loading_iv is a TextView that holds the progress text, while loading_tv is emptied for
        // this state.
        loading_iv.setVisibility(View.VISIBLE);
        loading_iv.setText("正在加载中...");
    }

    /**
     * Matches loading_failed() except for the message, with the retry button visible so a listener
     * set through setOnButtonClickListener can be tapped.
     */
    public void loading_noNet(){
        if(loading_layout == null){
            LogUtils.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return ;
        }
        isloading = false ;
        isEmpty = false ;
        loading_layout.clearAnimation();
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.VISIBLE);
        loading_btn.setText("重新刷新");
        loading_tv.setText("网络错误");
        loading_iv.setVisibility(View.GONE);
    }

    public void loading_failed(){
        if(loading_layout == null){
            LogUtils.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return ;
        }
        isloading = false ;
        isEmpty = false ;
        loading_layout.clearAnimation();
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.VISIBLE);
        loading_btn.setText("重新刷新");
        loading_tv.setText("数据加载失败");
        loading_iv.setVisibility(View.GONE);
    }

    /**
     * The caller supplies the message. The layout and flags are the same as in loading_failed().
     */
    public void loading_failed(String hint){
        if(loading_layout == null){
            LogUtils.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return ;
        }
        isloading = false ;
        isEmpty = false ;
        loading_layout.clearAnimation();
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.VISIBLE);
        loading_btn.setText("重新刷新");
        loading_tv.setText(hint);
        loading_iv.setVisibility(View.GONE);
    }

    public void loading_empty(){
        loading_empty("没有数据");
    }

    public void loading_empty(String hint){
        if(loading_layout == null){
            LogUtils.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return ;
        }
        isloading = false ;
        // The other state methods and hide() set isEmpty back to false.
        isEmpty = true ;
        loading_layout.clearAnimation();
        loading_layout.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the message does not
        // move. The button cannot be tapped in this state.
        loading_btn.setVisibility(View.INVISIBLE);
        loading_btn.setText("重新刷新");
        loading_tv.setText(hint);
        loading_iv.setVisibility(View.GONE);
    }

    public void hide(){
        if(loading_layout == null){
            LogUtils.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return ;
        }
        isEmpty = false ;
        // An overlay that is already GONE does not start a second fade.
        if(loading_layout.getVisibility() == View.GONE){
            return ;
        }
        Animation hiddenAction = new AlphaAnimation(1.0F, 0.0F);

        hiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // A state method called during the fade has cleared this animation, and the state
                // it shows stays.
                if (loading_layout.getAnimation() != animation) {
                    return;
                }
                loading_layout.setVisibility(View.GONE);
                // Restores full view alpha so the overlay is opaque the next time a state method
                // makes it visible.
                loading_layout.setAlpha(1.0F);
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // A 500 ms fade, linear over its whole length because of the interpolator set below.
        hiddenAction.setDuration(500);
        // Keeps the transparent last frame until GONE is applied, so the overlay does not flash
        // back at full opacity. The next state method clears it before showing the overlay.
        hiddenAction.setFillAfter(true);
        hiddenAction.setInterpolator(new LinearInterpolator());
        loading_layout.startAnimation(hiddenAction);
    }

    /**
     * Returns null when the layout id was not found in the root view.
     */
    public View getLayoutView(){
        return loading_layout ;
    }

    public boolean isloading(){
        return this.isloading ;
    }

    public boolean isEmpty(){
        return this.isEmpty ;
    }

    /**
     * The listener stays attached through every state change, because the state methods change
     * only visibility and text.
     */
    public void setOnButtonClickListener(View.OnClickListener clickListener){
        if(loading_layout != null){
            loading_btn.setOnClickListener(clickListener);
        }
    }

}
