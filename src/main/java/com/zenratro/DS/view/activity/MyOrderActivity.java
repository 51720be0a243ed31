/*
 * Shows the user's orders in five tabs, each holding a MyOrderFragment created with its tab index.
 * The tab titles are all, awaiting payment, awaiting shipment, awaiting receipt, and refund or
 * after-sales. goToActivity passes the tab to open as the index extra. initChildView reads it,
 * fills the adapter, ties the tab bar to the pager and then selects that page.
 */
package com.zenratro.DS.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.view.fragment.MyOrderFragment;
import com.zenratro.DS.widget.x_tab.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseFrameActivity {
    // Views are bound by the generated view binding class
    RelativeLayout rlTitleTop;
    ImageView imgBack;
    TextView title;
    TextView tvOther;
    RelativeLayout rlTop;
    XTabLayout tabLayout;
    ViewPager viewPager;
    private MyOrderFragment allOrderFragment;
    private MyOrderFragment serviceFragment;
    private MyOrderFragment waitPayFragment;
    private MyOrderFragment waitSendFragment;
    private MyOrderFragment waitGetFragment;
    private List<MyOrderFragment> fragmentList = new ArrayList<>();

    private MyPageAdapter myPageAdapter;
    private int targetIndex=0;

    /**
     * index should be 0 to 4, matching the title order, from 0 for all orders to 4 for refunds and
     * after-sales.
     */
    public static void goToActivity(Context mContext, int index) {
        Intent intent = new Intent();
        intent.setClass(mContext, MyOrderActivity.class);
        intent.putExtra("index",index);
        mContext.startActivity(intent);
    }
    static class MyPageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragmentList = new ArrayList<>();
        /**
         * Five fixed titles. getPageTitle throws for any position past 4, so the adapter must hold
         * at most five fragments.
         */
        private String[] titleList = new String[]{"全部","待付款","待发货","待收货","退款/售后"};

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment) {
            mFragmentList.add(fragment);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titleList[position];
        }
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        // Defaults to 0, the all-orders tab, when the extra is absent.
        targetIndex=getIntent().getIntExtra("index",0);
        title.setText("我的订单");
        myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        tabLayout.setTabGravity(1);
        // Fragment i gets index i and so pairs with titleList[i].
        for (int i = 0; i <5; i++) {
            myPageAdapter.addFrag(MyOrderFragment.getInstance(i));
        }

        viewPager.setAdapter(myPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(0);
        // Selected after the adapter is set, since the pager needs its pages first. Out-of-range
        // values are clamped, so 7 opens page 4.
        viewPager.setCurrentItem(targetIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder;
    }


    @Override
    public void bindDataToView(Object objs) {
    }

    @Override
    public void bindMoreDataToView(Object more) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    public void onClick() {
        finish();
    }
}
