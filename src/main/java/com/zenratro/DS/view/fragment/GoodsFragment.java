/*
 * Builds a tabbed pager of GoodsItemFragment pages for one top-level entry of a category tree
 * fetched with categoryId. The response is kept in mListBean. initFragment(pos) copies the
 * top-level entries into cateGoryBeanList once and refills myPageAdapter with one page per child
 * of entry pos. Tapping llType opens an SHContextMenu over those entries, and picking one calls
 * initFragment with its index. initChildView must create myPageAdapter before a response reaches
 * initFragment.
 */
package com.zenratro.DS.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.CateGoryBean;
import com.zenratro.DS.modle.bean.ShopListBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.view.dialog.SHContextMenu;
import com.zenratro.DS.widget.NoScrollViewPager;
import com.zenratro.DS.widget.x_tab.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 商城
 */
public class GoodsFragment extends BaseFrameFragment {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.llType)
    LinearLayout llType;
    Unbinder unbinder;
    private MyPageAdapter myPageAdapter;
    /**
     * Fixed id sent to getShopList; nothing in this class changes it.
     */
    private int categoryId = 3;
    private ShopListBean mListBean = null;
    private SHContextMenu shContextMenu;
    /**
     * Filled only on the first initFragment call, while it is still empty, and read by the menu.
     */
    private List<CateGoryBean> cateGoryBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }



    @Override
    protected void initChildEvent() {
        getShopCategoryList();
        viewPager.setScroll(false);

    }
    private void getShopCategoryList() {
        Api.getShopServiceIml().getShopList(categoryId, new ProgressSubscriber<>(true, getActivity(), new SubscriberOnNextListener<ShopListBean>() {
            @Override
            public void onNext(ShopListBean bean) {
                // Only a success response (code 1 with a non-null param holding at least one
                // category) is kept. It then builds the tabs for the first top-level category.
                // Other answers are dropped without a message.
                if (bean.getCode() == 1 && bean.getParam() != null && bean.getParam().getData().size() > 0) {
                    mListBean = bean;
                    initFragment(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    private void initFragment(int pos) {
        int size = mListBean.getParam().getData().size();
        List<CateGoryBean> cateGoryBeans=new ArrayList<>();
        // Copying only while the list is empty keeps repeated menu picks from adding the same
        // entries again.
        if(cateGoryBeanList!=null&&cateGoryBeanList.size()==0){
            for (int i = 0; i < size; i++) {
                CateGoryBean cateGoryBean = new CateGoryBean();
                ShopListBean.ParamBean.DataBean data = mListBean.getParam().getData().get(i);
                cateGoryBean.category_id = data.getCategory_id();
                cateGoryBean.category_name = data.getCategory_name();
                cateGoryBean.short_name = data.getShort_name();
                cateGoryBeans.add(cateGoryBean);
            }
            cateGoryBeanList.addAll(cateGoryBeans);
        }


        // pos must be a valid index into the fetched entries, or get(pos) throws.
        int size1 = mListBean.getParam().getData().get(pos).getChild_list().size();
        // Both lists are cleared together so each page keeps the title at the same position. For
        // example, moving from an entry with 4 children to one with 2 leaves exactly 2 pages.
        if (myPageAdapter != null && myPageAdapter.mFragmentList.size() > 0) {
            myPageAdapter.mFragmentList.clear();
            myPageAdapter.titleList.clear();
        }
        for (int j = 0; j < size1; j++) {
                ShopListBean.ParamBean.DataBean.ChildListBeanX childListBeanX = mListBean.getParam().getData().get(pos).getChild_list().get(j);
                myPageAdapter.addFrag(GoodsItemFragment.getInstance(childListBeanX.getCategory_id()), childListBeanX.getCategory_name());
            }


        // Setting the adapter again makes the pager rebuild its pages from the refilled lists.
        viewPager.setAdapter(myPageAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(0);

    }




    @Override
    protected void initChildView(View view) {
        myPageAdapter = new MyPageAdapter(getChildFragmentManager());
        tabLayout.setTabGravity(1);

    }

    @Override
    public void bindDataToView(Object o) {

    }

    @Override
    public void bindMoreDataToView(Object o) {

    }

    @OnClick({R.id.llType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llType:
                showMenuDialog();
                break;
        }
    }
    private void showMenuDialog() {
        // The menu is made once and reused on later taps.
        if (shContextMenu == null) {
            shContextMenu = new SHContextMenu(getActivity());
        }
        // Before categories have loaded, a tap does nothing.
        if(cateGoryBeanList==null||cateGoryBeanList.size()<1){
            return;
        }
        shContextMenu.setItemList(cateGoryBeanList);
        shContextMenu.setOnItemSelectListener(new SHContextMenu.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos) {
                initFragment(pos);
            }
        });
        shContextMenu.showMenu(llType);
    }
    /**
     * Keeps pages and titles in two parallel lists indexed by position; getCount follows the
     * fragment list.
     */
    static class MyPageAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragmentList = new ArrayList<>();
        private List<String> titleList = new ArrayList<>();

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

        /**
         * Adds to both lists in one call so their lengths stay equal.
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
}
