/*
 * Robolectric tests that drive the shop app through its real activities against the test server,
 * then check what the screens show. They cover the goods tab and category menu of the main screen,
 * the buy screen reached from the mine tab, and the goods detail page with its banner, price, HTML
 * description, favourite, share and customer-service call. They also cover the history, favourites
 * and vote rows of the mine tab. Each test builds fresh activities and uses waitFor until the
 * served answers appear. It acts through clicks and through the popups and started intents that
 * Robolectric's shadows record. The private helpers chain the common routes: build MainActivity,
 * switch to the mine tab or tap a goods name, then follow the activity that was started.
 */
package com.zenratro.DS.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenratro.DS.AppTestBase;
import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.view.activity.LetsBuyActivity;
import com.zenratro.DS.view.activity.MainActivity;
import com.zenratro.DS.view.activity.WebViewActivity;
import com.zenratro.DS.view.activity.mine.CollectListActivity;
import com.zenratro.DS.view.activity.mine.HostoryListActivity;
import com.zenratro.DS.view.activity.shop.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest extends AppTestBase {

    @Test
    public void launcherShowsGoodsTabWithTopCategoryGoodsReloadsOnPullAndMenuSwitchesCategory() throws Exception {
        // Resolving the package's launch intent proves the manifest makes MainActivity the
        // launcher, rather than assuming it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View root = main.getWindow().getDecorView();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Two asynchronous steps must both finish: the categories arrive and give the pager its
        // adapter, then the first tab's goods list is filled.
        waitFor(() -> pager.getAdapter() != null && withText(root, "红富士苹果") != null);
        assertEquals("水果", pager.getAdapter().getPageTitle(0));
        assertEquals("零食", pager.getAdapter().getPageTitle(1));

        SmartRefreshLayout refresh = findRefresh(root);
        // Checking isRefreshing right after the pull shows that the released drag itself started
        // the refresh; the second wait then needs the reload's answer to end it.
        pull(refresh, 1000);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertNotNull(withText(root, "红富士苹果"));

        // llType opens the category popup that pick reads as the latest popup window.
        main.findViewById(R.id.llType).performClick();
        pick("服饰");
        // A new top category replaces the pager's tabs with its own children, so the first title
        // and the goods shown both change.
        waitFor(() -> "上衣".equals(pager.getAdapter().getPageTitle(0)) && withText(root, "纯棉T恤") != null);
        assertEquals("鞋子", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void pickingACategoryWhileThePickedOnesGoodsAreOnTheWayShowsTheNewGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "红富士苹果") != null);
        // Answers are held back so that both category picks are sent before any reply arrives,
        // which makes the earlier pick's answer a stale one.
        Runnable send = holdRequests();
        click(main.findViewById(R.id.llType));
        pick("服饰");
        click(main.findViewById(R.id.llType));
        pick("食品");
        send.run(); // the dropped pages' answers come too, each closing its loading dialog
        // The loading dialog is recognised by its spinnerImageView; waiting until none is showing
        // means every held answer has been handled.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.spinnerImageView) != null));
        assertEquals("水果", ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getPageTitle(0));
        assertNotNull(withText(root, "红富士苹果"));
        // The stale pick's goods must not overwrite the last pick's goods, even though its answer
        // was delivered too.
        assertNull(withText(root, "纯棉T恤"));
    }

    @Test
    public void recreatedStartHoldsTheGoodsTabOnce() throws Exception {
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        View root = start.get().getWindow().getDecorView();
        // Waiting for both pages keeps loads from still being in flight when the activity is
        // recreated.
        waitFor(() -> withText(root, "红富士苹果") != null && withText(root, "牛肉干") != null); // both pages answered
        start.recreate();
        // Exactly one fragment in frContent; a second one would mean the recreated activity added
        // a goods fragment next to the one the fragment manager restored.
        assertEquals(1, start.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frContent).count());
    }

    @Test
    public void letsBuyFromMineShowsChildCategoriesAsTabsWithTheirGoods() throws Exception {
        login();
        MainActivity main = openMine();
        main.findViewById(R.id.rlBuy).performClick();
        LetsBuyActivity buy = follow(main, LetsBuyActivity.class);
        View root = buy.getWindow().getDecorView();
        ViewPager pager = buy.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && withText(root, "红富士苹果") != null);
        assertEquals("零食", pager.getAdapter().getPageTitle(1));

        // The second tab's goods load only once it is selected, hence the wait for one of its
        // names.
        pager.setCurrentItem(1);
        waitFor(() -> withText(root, "坚果礼盒") != null);
        buy.findViewById(R.id.llType).performClick();
        pick("服饰");
        // Switching category inside the buy screen keeps the activity and replaces its tabs, the
        // same way the main screen does.
        waitFor(() -> "鞋子".equals(pager.getAdapter().getPageTitle(1)) && withText(root, "纯棉T恤") != null);
    }

    @Test
    public void goodsDetailShowsServedGoodsAndTheVisitShowsInHistory() throws Exception {
        login();
        ShopDetailActivity detail = openDetail("红富士苹果");
        // Child 0 of the banner is its ViewPager; a count of 2 means one page per image served for
        // this goods.
        ViewPager banner = (ViewPager) ((ConvenientBanner<?>) detail.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("产地直发 脆甜多汁", text(detail, R.id.tv1));
        assertEquals("现价29.90￥/", text(detail, R.id.sell_price));
        // Only the prefix is checked, because the rest of the production date varies.
        assertTrue(text(detail, R.id.tv5).startsWith("参数：生产日期： 2024-"));
        // The WebView shadow keeps the last loadDataWithBaseURL call; the description's image is
        // expected with its address starting at AppConfig.NET_HOST.
        String html = shadowOf((WebView) detail.findViewById(R.id.tv6)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("src=\"" + AppConfig.NET_HOST + "upload/goods101b.png\""));

        // Opening the detail page is enough to record the visit, so the history list fetched
        // afterwards must name the goods.
        View history = openFromMine(HostoryListActivity.class, R.id.llHostory);
        waitFor(() -> withText(history, "红富士苹果") != null);
    }

    @Test
    public void favouriteNamesTheShownGoodsAndUnfavouriteRemovesIt() throws Exception {
        login();
        ShopDetailActivity detail = openDetail("海南香蕉");
        detail.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        View list = openFromMine(CollectListActivity.class, R.id.rlCollect);
        waitFor(() -> withText(list, "海南香蕉") != null);

        // The same row toggles, so a second tap on the still-open detail page removes the
        // favourite.
        detail.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A newly opened list fetches again; the list opened earlier would still show the old
        // content.
        View after = openFromMine(CollectListActivity.class, R.id.rlCollect);
        waitFor(() -> "暂无收藏内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, withText(after, "海南香蕉"));
    }

    @Test
    public void shareEndsAtWeChatNotInstalled() throws Exception {
        // No login here: the share path ends at the WeChat check, because WeChat is not installed
        // in the Robolectric environment.
        ShopDetailActivity detail = openDetail("红富士苹果");
        detail.findViewById(R.id.tv_other).performClick();
        waitFor(() -> "您还未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void customerServiceAsksForPhonePermissionThenDialsOrToastsRefusal() throws Exception {
        login();
        ShopDetailActivity detail = openDetail("红富士苹果");
        detail.findViewById(R.id.service_tv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View call = popup.getContentView().findViewById(R.id.popup_phone_call);

        // A refusal starts nothing and only shows the toast checked next.
        assertEquals(null, callAnswered(detail, call, false));
        assertEquals("因手机授权失败,拨打电话功能不能正常使用", ShadowToast.getTextOfLatestToast());

        Intent dial = callAnswered(detail, call, true);
        assertNotNull("nothing dialled", dial);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        // Once granted, the next tap dials without asking again.
        call.performClick();
        // The permission is now granted in the shadow application, so no request intent comes
        // first and the next started activity is the call itself.
        assertEquals("tel:13800000000", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void voteRowOpensWebViewWithTheHandedAddress() throws Exception {
        login();
        MainActivity main = openMine();
        // Waiting for the user's name means the mine page's data has arrived before the vote row
        // is tapped.
        waitFor(() -> withText(main.getWindow().getDecorView(), "小明") != null);
        main.findViewById(R.id.rlVote).performClick();
        WebViewActivity web = follow(main, WebViewActivity.class);
        // The web view must load the address built from the test server's base URL, not a fixed
        // host.
        assertEquals(server.baseUrl() + "vote.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // ---- helpers

    private static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llMine).performClick();
        // Idling the main looper runs the work the tab switch posted, so the mine page's views and
        // listeners are ready for the caller's clicks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static ShopDetailActivity openDetail(String goodsName) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The list fills asynchronously; clicking before the name appears would find no view.
        waitFor(() -> withText(root, goodsName) != null);
        click(withText(root, goodsName));
        ShopDetailActivity detail = follow(main, ShopDetailActivity.class);
        // The detail content only becomes visible once the goods data has been applied, so callers
        // can read its fields right away.
        waitFor(() -> detail.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static View openFromMine(Class<? extends Activity> type, int row) {
        // Each call builds a new MainActivity, so the opened list fetches its data afresh.
        MainActivity main = openMine();
        main.findViewById(row).performClick();
        return follow(main, type).getWindow().getDecorView();
    }

    private static void pick(String category) {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(menu.getContentView(), category).performClick();
        // Choosing a category must also dismiss the menu; a menu left open would shadow the next
        // getLatestPopupWindow lookup.
        assertFalse(menu.isShowing());
    }

    /** Taps call, checks that CALL_PHONE is asked for, answers through the permission dialog's result; returns what was started then. */
    private static Intent callAnswered(Activity a, View call, boolean grant) {
        call.performClick();
        Intent ask = shadowOf(a).getNextStartedActivity();
        // Robolectric records requestPermissions as a started activity with this action, which is
        // what receiveResult answers below.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Granting before the result is delivered makes a later permission check inside the result
        // callback see CALL_PHONE as granted.
        if (grant) shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CALL_PHONE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The result arrives as this request's activity result carrying the names and grant
        // results extras; Activity turns it into onRequestPermissionsResult.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, answer);
        // On grant this returns the ACTION_CALL intent; on refusal nothing is started, so it
        // returns null.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first SmartRefreshLayout which is shown (it and all its
     * ancestors visible). Hidden layouts are passed over and their subtrees are still searched.
     * The result is null when none is shown.
     */
    private static SmartRefreshLayout findRefresh(View v) {
        if (v instanceof SmartRefreshLayout && v.isShown()) return (SmartRefreshLayout) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SmartRefreshLayout found = findRefresh(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
