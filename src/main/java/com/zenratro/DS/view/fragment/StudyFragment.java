/*
 * Shows one category of a study catalogue as a row of tab titles over a pager of StudyItemFragment
 * pages. getStudyHead fetches the category tree once, fills the title and id lists from the first
 * category's children, and points StaticUtil.type_id at the first child. It then builds the pages
 * and posts StudyListEvent so the pages reload. A StudyHeadListEvent carrying a category position
 * rebuilds the same lists for that category. StaticUtil.type_id is shared with StudyItemFragment,
 * which reads it when it requests a list, so every tab change must update it before the reload.
 */
package com.zenratro.DS.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.StudyHeadBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.StaticUtil;
import com.zenratro.DS.view.activity.shop.StudyHeadListEvent;
import com.zenratro.DS.view.activity.shop.StudyListEvent;
import com.zenratro.DS.view.adapter.StudyFragmentPagerAdapter;
import com.zenratro.DS.view.dialog.SelectClassDialog;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends BaseFrameFragment {


    MagicIndicator magicIndicator;
    ViewPager mViewPager;
    TextView tv_type;

    /**
     * Tab titles, kept index-aligned with typesIdList: entry i of both lists describes the same
     * child category.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Child category ids as strings, looked up by pager position in onPageSelected.
     */
    private List<String> typesIdList = new ArrayList<>();

    /**
     * One StudyItemFragment per title; it must be cleared before each initMagicIndicator call,
     * which only appends, so the page count matches mDataList.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Shared by the class dialog and onStudyHeadListEvent. It stays null until the head request delivers
     * a result.
     */
    private StudyHeadBean studyHeadBeans;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initChildView(View view) {
        ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).navigationBarColor(R.color.pink)
                .statusBarColor(R.color.pink).statusBarColorTransform(R.color.pink).statusBarAlpha(1.0f).fitsSystemWindows(true).init();


        // Starts the tree request; the type label and tabs stay empty until onNext runs.
        getStudyHead();



        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the dialog the current tree; before getStudyHead has answered there is
                // none, and the tap does nothing.
                if (studyHeadBeans != null) {
                    new SelectClassDialog(getContext(), studyHeadBeans).showDialog();
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void getStudyHead() {
        Api.getShopServiceIml().getStudyHeadList(new ProgressSubscriber<>(true, getActivity(), new SubscriberOnNextListener<StudyHeadBean>() {
            @Override
            public void onNext(StudyHeadBean studyHeadBean) {
                studyHeadBeans = studyHeadBean;
                // Expects at least one category with at least one child, since get(0) on an empty
                // list throws IndexOutOfBoundsException.
                tv_type.setText(studyHeadBean.getParam().get(0).getTitle());
                StaticUtil.type_id = studyHeadBean.getParam().get(0).getSon().get(0).getTypes_id() + "";
                for (int i = 0; i < studyHeadBean.getParam().get(0).getSon().size(); i++) {
                    mDataList.add(studyHeadBean.getParam().get(0).getSon().get(i).getTitle());
                    typesIdList.add(studyHeadBean.getParam().get(0).getSon().get(i).getTypes_id() + "");
                }

                // Clears the fragments so initMagicIndicator creates exactly one page per title
                // just added.
                fragments.clear();
                initMagicIndicator();

                // Each subscribed StudyItemFragment resets to page 1 and reloads using the type_id
                // set above.
                EventBus.getDefault().post(new StudyListEvent());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));

    }


    /**
     * The event's position indexes getParam(). studyHeadBeans must already be set, and the
     * position must be in range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onStudyHeadListEvent(StudyHeadListEvent event) {

        tv_type.setText(studyHeadBeans.getParam().get(event.getPosition()).getTitle());


        // All three lists are emptied together so titles, ids and pages stay aligned after the
        // rebuild.
        mDataList.clear();
        typesIdList.clear();
        fragments.clear();

        // The null check in the condition turns a category without a child list into zero tabs
        // instead of a NullPointerException.
        for (int i = 0; studyHeadBeans.getParam().get(event.getPosition()).getSon() != null && i < studyHeadBeans.getParam().get(event.getPosition()).getSon().size(); i++) {
            mDataList.add(studyHeadBeans.getParam().get(event.getPosition()).getSon().get(i).getTitle());
            typesIdList.add(studyHeadBeans.getParam().get(event.getPosition()).getSon().get(i).getTypes_id() + "");
        }

        // type_id changes only when the category has children. Otherwise it keeps the previous
        // category's id, and the reload below uses that id.
        if(studyHeadBeans.getParam().get(event.getPosition()).getSon()!=null&&studyHeadBeans.getParam().get(event.getPosition()).getSon().size()>0){
            StaticUtil.type_id = studyHeadBeans.getParam().get(event.getPosition()).getSon().get(0).getTypes_id() + "";
        }

        initMagicIndicator();

        // Tells the list pages to reload from page 1 for the newly chosen category.
        EventBus.getDefault().post(new StudyListEvent());

    }


    @Override
    protected void initChildEvent() {

    }

    /**
     * Returns true to the base class. The Subscribe handler here runs only while the fragment is
     * registered on the default EventBus.
     */
    @Override
    public boolean isReceiveEvent() {
        return true;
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


    /**
     * Appends one StudyItemFragment per title, installs a new pager adapter, and binds a fresh
     * title navigator to the pager.
     */
    private void initMagicIndicator() {

        for (int i = 0; i < mDataList.size(); i++) {
            StudyItemFragment studyItemFragment = new StudyItemFragment();
            fragments.add(studyItemFragment);
        }

        StudyFragmentPagerAdapter pagerAdapter = new StudyFragmentPagerAdapter(getChildFragmentManager(), fragments);

        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(pageListener);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts from mDataList, the same list that sized the fragments, so titles and
                // pages match one to one.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#EF45E1"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moving the pager here fires onPageSelected, which updates type_id for
                        // the tapped tab.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#EF45E1"));
                return indicator;
            }
        });


        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An otherwise empty ColorDrawable whose intrinsic width sets a 15dp gap between adjacent
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 15);
            }
        });
        // Links pager scrolling to the indicator, so the underline and title colours follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }


    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mViewPager.setCurrentItem(position);

            // Publishes the selected child's id for the list requests; for example, with
            // typesIdList ["12", "15"], selecting page 1 sets type_id to "15".
            StaticUtil.type_id = typesIdList.get(position);


        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


}
