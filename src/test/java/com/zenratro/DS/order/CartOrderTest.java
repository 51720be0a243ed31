/*
 * Drives the shopping flow against the test backend. It covers choosing a spec and count on the
 * goods detail; the cart tab's selection total, paging and deletion; and creating an order, either
 * from the cart or from an unpaid order. It also covers cancelling an order, paging the order list
 * after a failed load, and the order detail screen. The UI is checked through visible texts, while
 * api, cart and orders read the server's state directly with the logged-in token, so each test can
 * compare the two. Payment goes through the WeChat SDK, which refuses each request because WeChat
 * is not installed; payRequests counts those refusals in the log, and weChatReturns delivers a
 * payment result to WXPayEntryActivity by hand.
 */
package com.zenratro.DS.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenratro.DS.AppTestBase;
import com.zenratro.DS.R;
import com.zenratro.DS.modle.utils.CreateTimeUtil;
import com.zenratro.DS.view.activity.MainActivity;
import com.zenratro.DS.view.activity.MyOrderActivity;
import com.zenratro.DS.view.activity.MyOrderDetailActivity;
import com.zenratro.DS.view.activity.ShopCatActivity;
import com.zenratro.DS.view.activity.shop.CreateOrderActivity;
import com.zenratro.DS.view.activity.shop.ShopDetailActivity;
import com.zenratro.DS.view.fragment.MineFragment;
import com.zenratro.DS.view.fragment.ShoppingCarFragment;
import com.zenratro.DS.widget.NumberButton;
import com.zenratro.DS.wxapi.WXPayEntryActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartOrderTest extends AppTestBase {

    @Test
    public void detailPopupAddsChosenSkuAndCountToCartAndBuyNowOpensOrder() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The goods list loads asynchronously, so the item is awaited before it is clicked.
        waitFor(() -> withText(main.getWindow().getDecorView(), "红富士苹果") != null);
        click(withText(main.getWindow().getDecorView(), "红富士苹果"));
        ShopDetailActivity detail = follow(main, ShopDetailActivity.class);
        // content turns visible once the goods detail has arrived.
        waitFor(() -> detail.findViewById(R.id.content).getVisibility() == View.VISIBLE);

        // tv3 opens the spec popup.
        detail.findViewById(R.id.tv3).performClick();
        View popup = latestPopup();
        click(withText(popup, "10斤装"));
        ((NumberButton) popup.findViewById(R.id.number_btn)).getChildAt(2).performClick();
        // Confirm keeps the choice in the detail screen; add_tv then sends it to the cart.
        popup.findViewById(R.id.confirm).performClick();
        detail.findViewById(R.id.add_tv).performClick();
        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // cart() is a TreeMap, so its text form is sorted and stable: one line, sku 1012 with
        // count 2.
        assertEquals("{1012=2}", cart().toString());

        detail.findViewById(R.id.buy_tv).performClick();
        CreateOrderActivity order = follow(detail, CreateOrderActivity.class);
        List<String> texts = visibleTexts(order.getWindow().getDecorView());
        // The order screen shows the chosen spec, unit price, count and total: 55.00 times 2 gives
        // 110.00.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("10斤装", "55.00￥", "购买数量：2", "实付110.00")));
    }

    @Test
    public void specPairWithoutASkuIsNotAddedAsTheLastMatchedSku() throws Exception {
        // The shared store is edited while holding the server object's lock. Removing one sku of
        // the fifth goods leaves its colour and size each offered by other skus, but no sku for
        // that pair.
        synchronized (server) { // 纯棉T恤 黑色 L (2014) is no longer sold
            store("goods").get(4).getAsJsonObject().getAsJsonArray("sku_list").remove(3);
        }
        login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", "201");
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, open).setup().get();
        waitFor(() -> detail.findViewById(R.id.content).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.tv3).performClick();
        View popup = latestPopup();
        click(withText(popup, "黑色"));
        click(withText(popup, "L"));
        popup.findViewById(R.id.confirm).performClick();
        detail.findViewById(R.id.add_tv).performClick();
        // With no sku for the pair, the add is refused with the spec prompt instead of reusing the
        // last sku matched while picking, and the cart stays empty.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(cart().isEmpty());
    }

    @Test
    public void cartTabShowsTheCartFirstTimeLoadsNextPageOnceSumsSelectionAndDeletes() throws Exception {
        login();
        // Eleven skus, one of each, are put in the cart through the API: one more than the ten
        // rows of the first page.
        for (int sku : new int[]{1011, 1012, 1021, 1031, 1032, 1041, 1042, 2011, 2012, 2013, 2021}) {
            api("shop/createCart", "count=1&sku_id=" + sku);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llShopCar).performClick();
        View tab = fragment(main, ShoppingCarFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recy_view);
        // The first page shows ten rows; the eleventh comes only on load-more.
        waitFor(() -> hasFilledList(tab) && list.getAdapter().getItemCount() == 10);

        row(list, 0).findViewById(R.id.img_select).performClick();
        row(list, 1).findViewById(R.id.img_select).performClick();
        // Rows 0 and 1 sum to 84.90; deleting row 0 later leaves 55.00, so row 0 costs 29.90 and
        // row 1 costs 55.00.
        assertEquals("￥84.90", ((TextView) tab.findViewById(R.id.tv_pay_money)).getText().toString());

        SmartRefreshLayout smart = tab.findViewById(R.id.smart_view);
        // Scrolling to the last row first puts the list at its end before the upward pull that
        // loads more.
        row(list, list.getAdapter().getItemCount() - 1);
        pull(smart, -400);
        waitFor(() -> !smart.isLoading());
        // Exactly one extra row arrives, so the next page is loaded once and not repeated.
        assertEquals(11, list.getAdapter().getItemCount());

        row(list, 10).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The deletion reaches the server too, not only the list.
        assertFalse(cart().containsKey(2021));
        assertEquals(10, cart().size());

        // Deleting selected row 0 drops its 29.90 from the total and leaves one item in the buy
        // button's count.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("￥55.00", ((TextView) tab.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("去结算(1)", ((TextView) tab.findViewById(R.id.tv_buy)).getText().toString());

        main.findViewById(R.id.tvShopCat).performClick();
        ShopCatActivity own = follow(main, ShopCatActivity.class);
        waitFor(() -> withText(own.getWindow().getDecorView(), "10斤装") != null);
        // A second ShopCatActivity is built and recreated, to check that restoring its state does
        // not add a second ShoppingCarFragment.
        ActivityController<ShopCatActivity> turned = Robolectric.buildActivity(ShopCatActivity.class).setup();
        waitFor(() -> hasFilledList(turned.get().getWindow().getDecorView()));
        turned.recreate();
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().stream().filter(ShoppingCarFragment.class::isInstance).count());
    }

    @Test
    public void orderFromCartTakesPickedAddressCreatesOneUnpaidOrderAndEmptiesCart() throws Exception {
        login();
        // Count 2 of sku 2011 at 59.00 each gives the 118.00 asserted below.
        api("shop/createCart", "count=2&sku_id=2011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llShopCar).performClick();
        View tab = fragment(main, ShoppingCarFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recy_view);
        waitFor(() -> hasFilledList(tab));
        row(list, 0).findViewById(R.id.img_select).performClick();
        tab.findViewById(R.id.tv_buy).performClick();
        CreateOrderActivity order = follow(main, CreateOrderActivity.class);
        View screen = order.getWindow().getDecorView();
        // With no address chosen yet, the screen shows the address prompt.
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).containsAll(Arrays.asList("白色 M", "实付118.00", "请选择收货地址")));

        order.findViewById(R.id.ll_item).performClick();
        View popup = latestPopup();
        waitFor(() -> withText(popup, "北京市海淀区中关村大街1号") != null);
        click(withText(popup, "北京市海淀区中关村大街1号"));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("王小明", "13800000001", "北京市海淀区中关村大街1号")));

        pay(order);
        // Paying creates one unpaid order (type 0) on the server and empties the cart.
        waitFor(() -> orders("0").size() == 1 && cart().isEmpty());
        JsonObject created = orders("0").get(0).getAsJsonObject();
        assertEquals("118.00", created.get("pay_money").getAsString());
        assertEquals("2", created.getAsJsonArray("order_item_list").get(0).getAsJsonObject().get("num").getAsString());
        // One pay request reached the SDK and was refused.
        waitFor(() -> payRequests() == 1);
        // WeChat is not installed, so the order stays unpaid; paying again pays it, not a new one.
        order.findViewById(R.id.pay_tv).performClick();
        // A second refused request, yet still one unpaid order; three orders in all means the two
        // already on the server plus this one.
        waitFor(() -> payRequests() == 2);
        assertEquals(1, orders("0").size());
        assertEquals(3, orders("all").size());
    }

    @Test
    public void payOnUnpaidOrderPaysThatOrderAndTakesWeChatResult() throws Exception {
        login();
        // An unpaid order for one of sku 2013 at address 1 is created through the API before the
        // UI opens.
        api("order/orderCreate", "goods_sku_list=2013:1&address_id=1&leavemessage=getOrder");
        MyOrderActivity screen = myOrders(R.id.llwaitPay);
        // Index 1 is the unpaid tab, which llwaitPay opens.
        View tab = orderTab(screen, 1);
        click(withText(tab, "去付款"));
        CreateOrderActivity order = follow(screen, CreateOrderActivity.class);
        assertTrue(visibleTexts(order.getWindow().getDecorView()).containsAll(Arrays.asList("黑色 M", "实付62.00")));

        // Paying an existing unpaid order creates no new one: still one of type 0 and three in
        // all.
        pay(order);
        waitFor(() -> payRequests() == 1);
        assertEquals(1, orders("0").size());
        assertEquals(3, orders("all").size());

        // errCode -2 (the SDK's user-cancel code) gets the failure toast and keeps the order
        // screen open; 0 gets the success toast and finishes it.
        weChatReturns(-2);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(order.isFinishing());
        weChatReturns(0);
        assertEquals("成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
    }

    @Test
    public void mineEntriesOpenMatchingTabAndCancellingUnpaidOrderClosesIt() throws Exception {
        login();
        api("order/orderCreate", "goods_sku_list=2013:1&address_id=1&leavemessage=getOrder");
        MyOrderActivity screen = myOrders(R.id.llwaitPay);
        // llwaitPay passes index 1, so the pager opens on that tab.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        View tab = orderTab(screen, 1);
        assertTrue(visibleTexts(tab).containsAll(Arrays.asList("待付款", "纯棉T恤", "黑色 M", "取消订单", "去付款")));
        assertFalse(visibleTexts(tab).contains("已发货"));

        click(withText(tab, "取消订单"));
        // Cancelling removes the row from the unpaid tab; the server now lists the order under
        // type 5 with the closed status name.
        waitFor(() -> withText(tab, "纯棉T恤") == null);
        assertEquals(0, orders("0").size());
        assertEquals("已关闭", orders("5").get(0).getAsJsonObject().get("status_name").getAsString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llMine).performClick();
        fragment(main, MineFragment.class);
        // The five Mine entries map in order to tab indexes 0 to 4 through the index extra.
        int[] entries = {R.id.tvMyOrder, R.id.llwaitPay, R.id.llSendGoods, R.id.llGetGoods, R.id.llService};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Idling between clicks lets each tap be handled before the next entry is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            // The default of -1 shows up if an entry passes no index extra.
            assertEquals(i, shadowOf(main).getNextStartedActivity().getIntExtra("index", -1));
        }
    }

    @Test
    public void orderListLoadsAFailedNextPageOnTheNextLoadMore() throws Exception {
        login();
        // Nine new orders plus the two already on the server make eleven: ten on the first page
        // and one on the next.
        for (int i = 0; i < 9; i++) {
            api("order/orderCreate", "goods_sku_list=2013:1&address_id=1&leavemessage=getOrder");
        }
        View tab = orderTab(myOrders(R.id.tvMyOrder), 0);
        RecyclerView list = tab.findViewById(R.id.recy_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        row(list, 9);
        // The next request fails, so the first load-more leaves ten rows, and the second must
        // retry the same page and bring the eleventh.
        failNextRequest();
        pull(tab.findViewById(R.id.smart_view), -400);
        assertEquals(10, list.getAdapter().getItemCount());
        pull(tab.findViewById(R.id.smart_view), -400);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void tappingOrderOpensDetailWithGoodsAddressMoneyAndTimes() throws Exception {
        login();
        MyOrderActivity screen = myOrders(R.id.tvMyOrder);
        View tab = orderTab(screen, 0);
        click(withText(tab, "红富士苹果"));
        // The detail screen may be started only after a server call, so the test waits until a
        // start is recorded.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        MyOrderDetailActivity detail = follow(screen, MyOrderDetailActivity.class);
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        // The expected time strings come from CreateTimeUtil.time on the same epoch seconds, so
        // the check follows whatever that formatter produces.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("已发货", "王小明", "13800000001", "北京市海淀区中关村大街1号",
                "红富士苹果", "5斤装", "x2", "￥59.80", "牛肉干", "￥45.00",
                "创建时间：" + CreateTimeUtil.time(1719000000, 7), "付款时间：" + CreateTimeUtil.time(1719000200, 7),
                "发货时间：" + CreateTimeUtil.time(1719086400, 7))));
    }

    // ---------------------------------------------------------------- helpers

    /** Posts a form to the backend replacement as the logged-in member. */
    private static JsonObject api(String path, String form) {
        // The checked IOException is wrapped so these helpers can be called inside the lambdas
        // passed to waitFor.
        try {
            return post("app/" + path, token(), form);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The member's cart on the server, sku id to count. */
    private static Map<Integer, Integer> cart() {
        // TreeMap keeps sku ids sorted, which keeps toString comparisons stable; a sku listed
        // twice keeps its last count.
        Map<Integer, Integer> skus = new TreeMap<>();
        // A limit of 100 reads the whole cart in one page for these tests.
        for (JsonElement e : api("shop/cart", "page=1&limit=100").getAsJsonObject("param").getAsJsonArray("data")) {
            skus.put(e.getAsJsonObject().get("sku_id").getAsInt(), e.getAsJsonObject().get("count").getAsInt());
        }
        return skus;
    }

    private static JsonArray orders(String type) {
        // The tests pass type 0 for unpaid, 5 for closed and all for every order.
        return api("order/orderList", "type=" + type + "&page=1&limit=100").getAsJsonObject("param").getAsJsonArray("data");
    }

    /** Opens the Mine tab from the app's start and taps one of its order entries. */
    private static MyOrderActivity myOrders(int entry) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llMine).performClick();
        // Waits until MineFragment is attached, so the order entry views exist before one is
        // tapped.
        fragment(main, MineFragment.class);
        main.findViewById(entry).performClick();
        return follow(main, MyOrderActivity.class);
    }

    /** The shown view of the order tab at index, once its list has loaded. */
    private static View orderTab(MyOrderActivity orders, int index) throws InterruptedException {
        // Fragments for other tabs may be attached too, so the index argument picks the wanted
        // one, and its list must be filled before it is returned.
        waitFor(() -> orders.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getArguments() != null && f.getArguments().getInt("index") == index
                && f.getView() != null && hasFilledList(f.getView())));
        return orders.getSupportFragmentManager().getFragments().stream().filter(f -> f.getArguments() != null && f.getArguments().getInt("index") == index)
                .findFirst().get().getView();
    }

    /**
     * WeChat starts WXPayEntryActivity with the PayResp in the extras. The served SDK's handleIntent
     * refuses an intent made here (its checksum fails), so the response read from those extras is
     * handed to onResp directly.
     */
    private static void weChatReturns(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // The response goes through a Bundle and is read back from the intent's extras, the same
        // way WeChat would deliver it.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // onResp is called directly, and for both results the entry activity must finish.
        entry.onResp(new PayResp(intent.getExtras()));
        assertTrue(entry.isFinishing());
    }

    /** Payment requests handed to the served WeChat SDK, which refuses each as WeChat is not installed. */
    private static long payRequests() {
        // Counts log lines under the SDK's tag that start with sendReq failed; each pay attempt
        // adds one.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq failed")).count();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling makes the RecyclerView bind the row;
        // findViewHolderForAdapterPosition returns null for a position that is not bound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) throws InterruptedException {
        // Waits only until the fragment is attached, not until it is visible.
        waitFor(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(host.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Types a pickup code into the first goods row and taps pay. */
    private static void pay(CreateOrderActivity order) {
        ((EditText) row(order.findViewById(R.id.recycle_list), 0).findViewById(R.id.remark_tv_content)).setText("8");
        order.findViewById(R.id.pay_tv).performClick();
    }

    private static View latestPopup() {
        // Returns the most recent popup shown anywhere in the app, so call it right after the tap
        // that opens one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }}
