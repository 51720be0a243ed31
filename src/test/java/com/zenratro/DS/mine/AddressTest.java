/*
 * Checks the member's address book: adding and editing addresses from MyAddressActivity, and
 * choosing an address in CreateOrderActivity's popup. openAddresses logs in and walks from the
 * Mine tab to the address list. It then waits until the list shows SEEDED, the one address the
 * backend is expected to hold for the member. After ModifyAddressActivity finishes, each test
 * pauses and resumes the list controller and waits for the changed text, relying on the resume to
 * reload the list.
 */
package com.zenratro.DS.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.zenratro.DS.AppTestBase;
import com.zenratro.DS.R;
import com.zenratro.DS.modle.bean.ShopCarBean;
import com.zenratro.DS.view.activity.MainActivity;
import com.zenratro.DS.view.activity.mine.ModifyAddressActivity;
import com.zenratro.DS.view.activity.mine.MyAddressActivity;
import com.zenratro.DS.view.activity.shop.CreateOrderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTestBase {

    /**
     * The only address expected on the list before any change; the edit test relies on it being
     * the single row.
     */
    private static final String SEEDED = "北京市海淀区中关村大街1号";

    /** Logs in, opens the Mine tab and taps "my addresses"; waits until the list has loaded. */
    private ActivityController<MyAddressActivity> openAddresses() throws InterruptedException {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llMine).performClick();
        // Waiting for the member's name means the Mine fragment has loaded, so its address row can
        // be tapped.
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("小明"));
        main.findViewById(R.id.rlMyAddress).performClick();
        // The intent MainActivity started is replayed into a new controller, because Robolectric
        // records started activities instead of launching them.
        ActivityController<MyAddressActivity> c =
                Robolectric.buildActivity(MyAddressActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> texts(c.get()).contains(SEEDED));
        return c;
    }

    private static List<String> texts(Activity a) {
        // Text is gathered from the whole window, so list rows and headers all count.
        return visibleTexts(a.getWindow().getDecorView());
    }

    private static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.setText(text);
    }

    @Test
    public void addedAddressIsStoredAndListed() throws Exception {
        ActivityController<MyAddressActivity> c = openAddresses();
        // On the list, tv_other opens an empty ModifyAddressActivity; on that form the same id
        // submits it.
        c.get().findViewById(R.id.tv_other).performClick();
        ModifyAddressActivity add = follow(c.get(), ModifyAddressActivity.class);
        type(add, R.id.edit_name, "张三");
        type(add, R.id.edit_phone, "13900000000");
        type(add, R.id.edit_address, "上海市浦东新区世纪大道2号");
        add.findViewById(R.id.tv_other).performClick();
        // The form finishes only once saving has gone through, so the test waits for that rather
        // than for the click.
        waitFor(add::isFinishing);

        // pause then resume drives onResume, which the test relies on to reload the list; without
        // it the old rows would stay.
        c.pause().resume();
        waitFor(() -> texts(c.get()).contains("上海市浦东新区世纪大道2号"));
        List<String> shown = texts(c.get());
        // The seeded address must still be listed, showing that adding appends instead of
        // replacing.
        assertTrue(shown.toString(), shown.contains(SEEDED) && shown.contains("张三"));
    }

    @Test
    public void editingAnAddressChangesThatAddress() throws Exception {
        ActivityController<MyAddressActivity> c = openAddresses();
        RecyclerView list = c.get().findViewById(R.id.recy_view);
        // Tapping the first row opens the form already filled with that address.
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        ModifyAddressActivity edit = follow(c.get(), ModifyAddressActivity.class);
        assertEquals(SEEDED, ((EditText) edit.findViewById(R.id.edit_address)).getText().toString());
        type(edit, R.id.edit_address, "北京市朝阳区建国路3号");
        edit.findViewById(R.id.tv_other).performClick();
        waitFor(edit::isFinishing);

        c.pause().resume();
        waitFor(() -> texts(c.get()).contains("北京市朝阳区建国路3号"));
        // Editing replaces in place: the old text is gone and the row count stays at one.
        assertFalse(texts(c.get()).contains(SEEDED));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void pickedAddressReachesCreateOrder() throws Exception {
        login();
        // A one-line order as the goods detail's buy button builds it, with no address chosen yet.
        ShopCarBean cart = new ShopCarBean();
        // ParamBean must exist before setData, since getParam() is dereferenced just below.
        cart.setParam(new ShopCarBean.ParamBean());
        ShopCarBean.ParamBean.DataBean line = new ShopCarBean.ParamBean.DataBean();
        line.setCount("1");
        line.setSku_id(1);
        line.setPrice("30.00");
        List<ShopCarBean.ParamBean.DataBean> lines = new ArrayList<>();
        lines.add(line);
        cart.getParam().setData(lines);
        // The test hands the order lines over through Hawk under the key shopBean, and the total
        // through the money extra.
        Hawk.put("shopBean", cart);
        Intent intent = new Intent().putExtra("money", "30.00");
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();

        // ll_item opens a popup window of addresses; it is read back through the application's
        // shadow.
        order.findViewById(R.id.ll_item).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's list fills from the server asynchronously, so its first row is tapped only
        // once it is filled.
        waitFor(() -> hasFilledList(popup));
        ((RecyclerView) popup.findViewById(R.id.recyView)).getChildAt(0).findViewById(R.id.ll_item).performClick();
        waitFor(() -> texts(order).contains(SEEDED));

        // Picking an address closes the popup, hides the hint, and fills the receiver fields on
        // the order screen.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(View.GONE, order.findViewById(R.id.tvHint).getVisibility());
        assertTrue(texts(order).containsAll(Arrays.asList("王", "王小明", "13800000001")));
    }
}
