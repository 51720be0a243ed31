/*
 * Runs the app's main screen. Five fragments are built once, placed in fragmentList in tab order,
 * and switched by switchFragment, which hides the current one and shows or first adds the target;
 * indexFragment tracks the visible tab. Each bottom-bar click updates the button states and then
 * switches. The exceptions are the mine tab and the cart entry, which first check for a stored
 * token and open LoginActivity when it is empty. Back on any tab but the first returns to the
 * first tab, and permission results are passed on to every attached fragment.
 */
package com.zenratro.DS.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.utils.PreferencesUtil;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.view.dialog.XieyiDialog;
import com.zenratro.DS.view.fragment.GoodsFragment;
import com.zenratro.DS.view.fragment.MineFragment;
import com.zenratro.DS.view.fragment.ShoppingCarFragment;
import com.zenratro.DS.view.fragment.StudyFragment;
import com.zenratro.DS.view.fragment.WorkFragment;
import com.zenratro.DS.widget.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts five bottom tabs (goods, cart, mine, work, study), each backed by one fragment that is added on first
 * use and then hidden or shown.
 */
public class MainActivity extends BaseFrameActivity {
    private GoodsFragment goodsFragment;
    private ShoppingCarFragment shopCarFragment;
    private MineFragment mineFragment;

    private WorkFragment workFragment;

    /**
     * Shared field; each switch begins its own transaction in it.
     */
    private FragmentTransaction ft;
    private FragmentManager fm;
    /**
     * Index order matters: onClick and onKeyDown pass 0 for goods, 1 for cart, 2 for mine, 3 for
     * work and 4 for study.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starts at the first tab shown, so the first switchFragment(0) only adds it: hiding a
     * fragment not yet added would keep it hidden once it is added.
     */
    private int indexFragment = 0;
    private StudyFragment studyFragment;

    /**
     * In the same order as fragmentList; changeBottomButtonState walks it to re-enable every tab
     * but the chosen one.
     */
    int[] resIds = new int[]{R.id.llGoods, R.id.llShopCar, R.id.llMine, R.id.llWork, R.id.llStudy};
    // Views are bound by MainActivity_ViewBinding
    FrameLayout frContent;
    ImageView imgGoods;
    TextView tvGoods;
    LinearLayout llGoods;
    ImageView imgCar;
    TextView tvCar;
    LinearLayout llShopCar;
    ImageView imgMine;
    TextView tvMine;
    LinearLayout llMine;
    TextView tvShopCat;

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        fm = getSupportFragmentManager();
        // A recreated screen drops the tabs that were restored, so only the new ones below are
        // added to frContent.
        if (savedInstanceState != null) {
            ft = fm.beginTransaction();
            for (Fragment restored : fm.getFragments()) {
                ft.remove(restored);
            }
            // commitNow runs the removals at once, so they finish before the new fragments are
            // added to the same container.
            ft.commitNow();
        }
        studyFragment = new StudyFragment();
        goodsFragment = new GoodsFragment();
        shopCarFragment = new ShoppingCarFragment();
        mineFragment = new MineFragment();
        workFragment = new WorkFragment();

        fragmentList.add(goodsFragment);
        fragmentList.add(shopCarFragment);
        fragmentList.add(mineFragment);
        fragmentList.add(workFragment);
        fragmentList.add(studyFragment);
        // With indexFragment already 0, this call takes the same-fragment branch and only adds the
        // goods fragment.
        switchFragment(0);
        changeBottomButtonState(R.id.llGoods);

        // The stored value is read as text and parsed. With the default of false, the agreement
        // dialog appears on every start until the stored value becomes true.
        if (!Boolean.parseBoolean(PreferencesUtil.getInstance().getParam("isAgree", false).toString())) {

            XieyiDialog xieyiDialog=new XieyiDialog(this);
            xieyiDialog.showDialog();
        }
    }


    @Override
    protected boolean setRootViewPadingTop() { // 元素覆盖住状态栏
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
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
     * Shows fragmentList[targetIndex] and hides the current one. targetIndex must be 0 to 4.
     * Hiding instead of replacing keeps each fragment's state across tab switches.
     */
    public void switchFragment(int targetIndex) {
        ft = fm.beginTransaction();
        Fragment currentFragment = fragmentList.get(indexFragment);
        Fragment targetFragment = fragmentList.get(targetIndex);
        // Example: going from tab 0 to tab 1 for the first time hides goods and adds the cart
        // fragment. Going back later just hides cart and shows goods.
        if (currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                ft.hide(currentFragment).add(R.id.frContent, targetFragment);
            } else {
                ft.hide(currentFragment).show(targetFragment);
            }
        } else {
            // Same tab: only the first call adds it; later calls commit an empty transaction.
            if (!targetFragment.isAdded()) {
                ft.add(R.id.frContent, targetFragment).show(targetFragment);
            }
        }
        // commit only schedules the work, but indexFragment changes at once, so a following call
        // already hides the right fragment.
        ft.commit();
        indexFragment = targetIndex;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGoods:
                changeBottomButtonState(R.id.llGoods);
                switchFragment(0);

                break;
            case R.id.llShopCar:
                changeBottomButtonState(R.id.llShopCar);
                switchFragment(1);
                break;

            case R.id.llMine:
                // A missing or empty token opens the login screen and leaves the current tab and
                // button states unchanged.
                if (TextUtils.isEmpty((String) SharedPreferencesHelper.getInstance().getData("token", ""))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    changeBottomButtonState(R.id.llMine);
                    switchFragment(2);
                }
                break;
            case R.id.llWork:
                changeBottomButtonState(R.id.llWork);
                switchFragment(3);
                break;
            case R.id.llStudy:
                changeBottomButtonState(R.id.llStudy);
                switchFragment(4);
                break;
            // Opens a separate screen instead of switching tabs, with the same token check as the
            // mine tab.
            case R.id.tvShopCat:
                if (TextUtils.isEmpty((String) SharedPreferencesHelper.getInstance().getData("token", ""))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, ShopCatActivity.class));
                }
        }
    }

    /**
     * Disables the chosen tab's view tree, which also stops it from taking clicks, and enables
     * every other tab in resIds.
     */
    private void changeBottomButtonState(int resId) {
        findViewById(resId).setEnabled(false);
        changeState(findViewById(resId), false);
        for (int tabId : resIds) {
            if (tabId != resId) {
                findViewById(tabId).setEnabled(true);
                changeState(findViewById(tabId), true);
            }
        }
    }

    /**
     * Recurses through every descendant, so the icon and text inside a tab follow the same enabled
     * state.
     */
    private void changeState(View v, boolean state) {
        v.setEnabled(state);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i) {
                View subView = ((ViewGroup) v).getChildAt(i);
                changeState(subView, state);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On any tab but the first, back is consumed: it switches to the goods tab and shows a
            // toast. Only on the goods tab does the default back handling run.
            if (indexFragment != 0) {
                changeBottomButtonState(R.id.llGoods);
                switchFragment(0);
                ToastUtils.s("再按一次返回,退出软件");
                return true;
            } else
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards permission results to the attached fragments.
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The fragment list may be null or hold null entries; both cases are skipped.
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}
