/*
 * Wraps a centered, lightly dimmed progress Dialog that plays an animated spinner GIF loaded
 * through Glide. The constructor builds the dialog and shows it at once, so creating an instance
 * is enough to display it. cancelDialog hides it, and showDialog can bring the same Dialog back,
 * so one instance can be shown and hidden repeatedly.
 */
package com.zenratro.DS.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenratro.DS.R;

public class BufferCircleDialog {
    public Dialog dialog;
    public Activity activity;
    public ImageView spinnerImageView;
    
    public BufferCircleDialog(Context context) {
        // The context must be an Activity, because the cast throws ClassCastException otherwise;
        // Glide is then tied to this activity.
        activity = (Activity) context;
        dialog = new Dialog(context, R.style.pay_style);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.progress_custom, null, false);
        dialog.setContentView(v);
        dialog.setContentView(R.layout.progress_custom);
        spinnerImageView = dialog.findViewById(R.id.spinnerImageView);
        // DiskCacheStrategy.NONE keeps Glide from writing a cached copy of the spinner GIF to
        // disk.
        Glide.with(activity).load(R.drawable.spinner).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(spinnerImageView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A dim amount of 0.2 darkens the content behind the dialog lightly, on a scale where 0 is
        // no dimming and 1 is fully black.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }
    
    public void setMessage(CharSequence strMessage) {
    
    }
    
    public void showDialog() {
        if (activity != null && dialog != null) {
            dialog.show();
        }
    }
    
    public void cancelDialog() {
        if (activity != null && dialog != null) {
            dialog.dismiss();
        }
    }
}
