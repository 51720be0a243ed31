/*
 * Shows shop goods grouped by category. One request fetches a category tree, a pop-up menu lists
 * its top-level entries, and the tab pager shows one GoodsItemFragment for each child of the
 * chosen entry. initChildEvent sends the request and creates the adapter. A usable response is
 * stored in mListBean and passed to initFragment(0). initFragment fills the menu list on its first
 * run, then empties the adapter and refills it from the chosen entry's children, so each menu
 * choice rebuilds the tabs from the stored response without a new request.
 */
package com.zenratro.DS.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.CateGoryBean;
import com.zenratro.DS.modle.bean.ShopListBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.view.dialog.SHContextMenu;
import com.zenratro.DS.view.fragment.GoodsItemFragment;
import com.zenratro.DS.widget.NoScrollViewPager;
import com.zenratro.DS.widget.x_tab.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LetsBuyActivity extends BaseFrameActivity {


    // Views are bound by LetsBuyActivity_ViewBinding
    LinearLayout llType;
    TextView title;
    RelativeLayout rlTop;
    XTabLayout tabLayout;
    NoScrollViewPager viewPager;
    Unbinder unbinder;

    private SHContextMenu shContextMenu;
    private MyPageAdapter myPageAdapter;
    /**
     * Sent as the category argument of getShopList; nothing in this class changes it.
     */
    private int categoryId = 3;
    /**
     * Holds the last usable response. initFragment reads it with no null check, so initFragment
     * must run only after onNext has stored it. The menu keeps this rule because its list is
     * filled only inside initFragment.
     */
    private ShopListBean mListBean = null;
    /**
     * Top-level categories for the menu, copied from the response on the first initFragment call.
     * While it is empty, showMenuDialog returns without showing anything.
     */
    private List<CateGoryBean> cateGoryBeanList = new ArrayList<>();

    @Override
    protected void initChildEvent() {
        getShopCategoryList();
        myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        tabLayout.setTabGravity(1);
        viewPager.setScroll(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_letsbuy;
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

    /**
     * Bound to both llType and title. Only llType opens the category menu; a click on title
     * matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llType:
                showMenuDialog();
                break;
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both, so position i
     * gives the i-th fragment and its title. initFragment clears both lists directly.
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
     * Loads the category tree. Only a response with code 1 and a non-null param holding at least
     * one category is used; any other response leaves the screen without tabs.
     */
    private void getShopCategoryList() {
        Api.getShopServiceIml().getShopList(
                categoryId,
                new ProgressSubscriber<>(true, this, new SubscriberOnNextListener<ShopListBean>() {
                    @Override
                    public void onNext(ShopListBean listBean) {
                        if (listBean.getCode() == 1 && listBean.getParam() != null && listBean.getParam().getData().size() > 0) {
                            // The whole response is kept so that later menu choices can rebuild
                            // the tabs from it; the first top-level entry is shown by default.
                            mListBean = listBean;
                            initFragment(0);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    private void showMenuDialog() {
        // The menu is created once and reused on later opens.
        if (shContextMenu == null) {
            shContextMenu = new SHContextMenu(this);
        }
        if (cateGoryBeanList == null || cateGoryBeanList.size() < 1) return;
        shContextMenu.setItemList(cateGoryBeanList);
        // The listener is set again on each open. index is a position in cateGoryBeanList, which
        // was built in the order of getData(), so it selects getData().get(index).
        shContextMenu.setOnItemSelectListener(new SHContextMenu.OnItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                initFragment(index);
            }
        });
        shContextMenu.showMenu(llType);
    }

    /**
     * Rebuilds the tabs for top-level entry index. For example, if entry 1 has four children,
     * initFragment(1) leaves four tabs, each titled with a child's name and holding a
     * GoodsItemFragment for that child's category id.
     */
    private void initFragment(int index) {
        int listSize = mListBean.getParam().getData().size();

        List<CateGoryBean> list = new ArrayList<>();
        // Filled only while empty, so later calls do not append the categories a second time.
        if (cateGoryBeanList != null && cateGoryBeanList.size() == 0) {

            for (int j = 0; j < listSize; j++) {
                com.zenratro.DS.modle.bean.CateGoryBean cateGoryBean = new CateGoryBean();
                ShopListBean.ParamBean.DataBean dataBean = mListBean.getParam().getData().get(j);
                cateGoryBean.category_id = dataBean.getCategory_id();
                cateGoryBean.category_name = dataBean.getCategory_name();
                cateGoryBean.short_name = dataBean.getShort_name();
                list.add(cateGoryBean);
            }
            cateGoryBeanList.addAll(list);
        }
        int pageSize = mListBean.getParam().getData().get(index).getChild_list().size();
        // The old tabs are cleared first; otherwise each menu choice would add its children after
        // the previous entry's tabs.
        if (myPageAdapter != null && myPageAdapter.mFragmentList.size() > 0) {
            myPageAdapter.mFragmentList.clear();
            myPageAdapter.titleList.clear();
        }
        for (int i = 0; i < pageSize; i++) {
            ShopListBean.ParamBean.DataBean.ChildListBeanX datachildListBeanX = mListBean.getParam().getData().get(index).getChild_list().get(i);
            myPageAdapter.addFrag(GoodsItemFragment.getInstance(datachildListBeanX.getCategory_id()), datachildListBeanX.getCategory_name());
        }
        // Setting the same adapter again makes the pager re-read the new page count before the tab
        // bar is built from the page titles.
        viewPager.setAdapter(myPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(0);


    }

}
