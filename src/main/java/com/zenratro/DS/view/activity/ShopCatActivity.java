/*
 * Hosts ShoppingCarFragment in a plain AppCompatActivity, styling the system bars with
 * ImmersionBar before the layout is set. The fragment is added into fragment_container on first
 * creation only.
 */
package com.zenratro.DS.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.zenratro.DS.R;
import com.zenratro.DS.view.fragment.ShoppingCarFragment;
import com.gyf.barlibrary.ImmersionBar;

public class ShopCatActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar icons are drawn dark at full strength, and both bars use the
        // transparent_title color at full alpha.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .navigationBarColor(R.color.transparent_title)
                .statusBarColor(R.color.transparent_title)
                .statusBarColorTransform(R.color.transparent_title)
                .statusBarAlpha(1.0f)
                .fitsSystemWindows(true)    //解决状态栏和布局重叠问题
                .init();
        setContentView(R.layout.activity_shoppcat);
        // The container id must exist in activity_shoppcat, or the transaction fails. A recreated
        // screen already has the restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,new ShoppingCarFragment()).commit();
        }
    }
}
