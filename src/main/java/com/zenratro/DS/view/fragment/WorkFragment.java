/*
 * Builds the work tab: a header with a publish action, a two-page pager of company and personal
 * postings with tabs, and a banner carousel filled from the server. Clicks on the tv_other id
 * check the stored token. With no token they open LoginActivity, otherwise they show a
 * FindWorkDialog whose two options open SendWorkActivity or SendJobActivity. Banner image URLs are
 * built from AppConfig.NET_HOST plus each returned image path, and the carousel auto-turns.
 */
package com.zenratro.DS.view.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.BannerBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.view.activity.SendJobActivity;
import com.zenratro.DS.view.activity.SendWorkActivity;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.view.adapter.ImageHolderView;
import com.zenratro.DS.view.dialog.FindWorkDialog;
import com.zenratro.DS.widget.SharedPreferencesHelper;
import com.zenratro.DS.widget.x_tab.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WorkFragment extends BaseFrameFragment implements View.OnClickListener {

    ViewPager viewpager;

    ConvenientBanner<String> convenientBanner;


    private MyPageAdapter myPageAdapter;


    private FindWorkDialog mDialog;


    XTabLayout tabs;
    TextView tvOther;
    RelativeLayout rlTitleTop;
    AppBarLayout appbar;
    CollapsingToolbarLayout collapseToolbar;
    ImageView imgBack;
    RelativeLayout rlTop;
    TextView title;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initChildView(View view) {
        imgBack.setVisibility(View.GONE);
        title.setText("工作");
        tvOther.setVisibility(View.VISIBLE);
        tvOther.setText("发布");

        // The dialog is created once here and reused for every publish tap; both option listeners
        // close it after starting their activity.
        mDialog = new FindWorkDialog(getActivity(), true);

        mDialog.tvgeren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SendWorkActivity.class);
                getActivity().startActivity(intent);

                mDialog.cancelDialog();
            }
        });

        mDialog.tvgongsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SendJobActivity.class);
                getActivity().startActivity(intent);

                mDialog.cancelDialog();
            }
        });


        // Pages are added before setAdapter, so the adapter reports both pages and
        // setupWithViewPager takes the tab titles from getPageTitle.
        myPageAdapter = new MyPageAdapter(getChildFragmentManager());
        myPageAdapter.addFrag(new PositionFragment(), "企业发布");
        myPageAdapter.addFrag(new FindPeopleFragment(), "个人发布");
        viewpager.setAdapter(myPageAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(0);

        getbanner();


    }

    @Override
    protected void initChildEvent() {


    }

    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindMoreDataToView(Object data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_other:

                // The empty default makes a missing token count as logged out.
                String token = (String) SharedPreferencesHelper.getInstance().getData("token", "");

                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    mDialog.showDialog();
                }
                break;

        }

    }


    /**
     * Pager adapter over a fixed list of fragments. Each fragment's title is stored at the same
     * index in titleList.
     */
    static class MyPageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragmentList = new ArrayList<>();
        private List<String> titleList = new ArrayList<>();

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, not a new fragment, for each position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds the fragment and its title together so both lists keep the same size.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            titleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }


    /**
     * Full image URLs for the carousel, rebuilt on each successful banner reply.
     */
    private List<String> bannerList = new ArrayList<>();


    private void getbanner() {
        // Uses a bare Subscriber whose onError does nothing, so a failed request leaves the
        // carousel empty.
        Api.getShopServiceIml().getbanner(new Subscriber<BannerBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }


            @Override
            public void onNext(BannerBean bannerBean) {
                // Only code 1 fills the carousel. The list is cleared first so repeated replies do
                // not duplicate images.
                if (bannerBean.getCode() == 1) {
                    bannerList.clear();
                    for (int i = 0; i < bannerBean.getParam().size(); i++) {
                        bannerList.add(AppConfig.NET_HOST + bannerBean.getParam().get(i).getAdv_image());
                    }
                    // Each page is an ImageHolderView over item_index_top_pic. The two drawables
                    // mark unselected and selected pages.
                    convenientBanner.setPages(
                            new CBViewHolderCreator() {
                                @Override
                                public Holder createHolder(View itemView) {
                                    return new ImageHolderView(itemView, getActivity());
                                }

                                @Override
                                public int getLayoutId() {
                                    return R.layout.item_index_top_pic;
                                }
                            }, bannerList)
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
                    // Advances the carousel every 3000 ms.
                    convenientBanner.startTurning(3000);
                }
            }
        });

    }


}
