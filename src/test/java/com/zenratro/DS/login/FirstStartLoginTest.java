/*
 * Drives MainActivity, LoginActivity and SettingActivity under Robolectric to check several
 * behaviours: the first-start privacy agreement dialog, the login gate on the cart and Mine tabs,
 * a failed login, logout, and the back key on the tabs. Each test builds MainActivity through
 * start(), which also drains the main looper, so work posted during setup has run before anything
 * is checked. The helpers read state from outside the app: agreement() finds the agreement dialog,
 * shown() tells which tab fragment is visible, and back() reports whether a back press was
 * consumed. The tests expect the agreement choice and the login token to outlive one activity, so
 * a second start() in the same test sees them.
 */
package com.zenratro.DS.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenratro.DS.AppTestBase;
import com.zenratro.DS.R;
import com.zenratro.DS.view.activity.MainActivity;
import com.zenratro.DS.view.activity.RegisterTipActivity;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.view.activity.mine.SettingActivity;
import com.zenratro.DS.view.fragment.GoodsFragment;
import com.zenratro.DS.view.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstStartLoginTest extends AppTestBase {

    @Test
    public void firstStartShowsAgreementOverGoods_linkShowsText_agreeIsKept() {
        MainActivity a = start();
        assertTrue(shown(a, GoodsFragment.class));
        // agreement() gives null when no showing dialog has the tv_see view, so this assertion is
        // the check that the first start shows it.
        Dialog dialog = agreement();
        assertNotNull(dialog);

        dialog.findViewById(R.id.tv_see).performClick();
        // The link opens RegisterTipActivity, whose content view must hold exactly the yinsi
        // string resource.
        RegisterTipActivity tip = follow(a, RegisterTipActivity.class);
        assertEquals(a.getString(R.string.yinsi), ((TextView) tip.findViewById(R.id.tvContent)).getText().toString());

        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        // After agreeing, a fresh MainActivity must not show the dialog again; the dismissed
        // dialog above no longer matches because agreement() skips dialogs that are not showing.
        start();
        assertNull(agreement());
    }

    @Test
    public void cancellingAgreementClosesItAndAsksAgainNextStart() {
        start();
        Dialog dialog = agreement();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        start();
        // Cancelling is not remembered, so the next start shows the dialog again.
        assertNotNull(agreement());
    }

    @Test
    public void withoutTokenMineAndCartOpenLogin_loginShowsMembersNameAndPicture() throws Exception {
        MainActivity a = start();
        // While no token is held, both the cart shortcut and the Mine tab lead to LoginActivity,
        // and the Mine fragment stays hidden.
        click(a.findViewById(R.id.tvShopCat));
        follow(a, LoginActivity.class);
        click(a.findViewById(R.id.llMine));
        LoginActivity l = follow(a, LoginActivity.class);
        assertFalse(shown(a, MineFragment.class));

        ((EditText) l.findViewById(R.id.edit_phone)).setText("13800000002");
        ((EditText) l.findViewById(R.id.edit_password)).setText("654321");
        click(l.findViewById(R.id.tv_login));
        // LoginActivity finishes only after the server answers, so the test waits instead of
        // asserting at once.
        waitFor(l::isFinishing);
        assertFalse(token().isEmpty());

        click(a.findViewById(R.id.llMine));
        // The Mine tab fills in the member's info asynchronously, so visibility and the name text
        // are awaited together.
        waitFor(() -> shown(a, MineFragment.class) && "小红".equals(text(a, R.id.tvName)));
        // The avatar address is read from the Glide request kept in the view's tag and must be the
        // server base URL joined with the relative picture path.
        assertEquals(server.baseUrl() + "upload/head2.png", glideModel(a.findViewById(R.id.imgIcon).getTag()));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndKeepsNoToken() throws Exception {
        // LoginActivity is built on its own, without MainActivity, since only the login call is
        // under test.
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.edit_phone)).setText("13800000001");
        ((EditText) l.findViewById(R.id.edit_password)).setText("000000");
        click(l.findViewById(R.id.tv_login));
        // The toast must carry the server's message; afterwards the activity stays open and the
        // token stays an empty string.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(l.isFinishing());
        assertEquals("", token());
    }

    @Test
    public void logoutFromSettingsEndsLoginAndMineAsksForLoginAgain() throws Exception {
        // The test starts logged in, so the Mine tab loads the member directly without passing
        // through LoginActivity.
        login();
        MainActivity a = start();
        click(a.findViewById(R.id.llMine));
        waitFor(() -> "小明".equals(text(a, R.id.tvName)));

        click(a.findViewById(R.id.rlSetting));
        SettingActivity s = follow(a, SettingActivity.class);
        // Logging out opens LoginActivity, finishes the settings screen and leaves the token
        // empty.
        click(s.findViewById(R.id.tvOut));
        follow(s, LoginActivity.class);
        assertTrue(s.isFinishing());
        assertEquals("", token());

        // Leaving Mine and coming back checks the token again, which now sends the member to
        // login.
        click(a.findViewById(R.id.llGoods));
        click(a.findViewById(R.id.llMine));
        follow(a, LoginActivity.class);
    }

    @Test
    public void backOnAnotherTabReturnsToGoods_backOnGoodsIsNotHeld() {
        MainActivity a = start();
        click(a.findViewById(R.id.llWork));
        assertFalse(shown(a, GoodsFragment.class));

        // On a tab other than goods, the back press is consumed: it switches to the goods tab and
        // shows the exit-hint toast.
        assertTrue(back(a));
        // Idling lets the posted tab switch run before fragment visibility is checked.
        shadowOf(a.getMainLooper()).idle();
        assertTrue(shown(a, GoodsFragment.class));
        // The current tab's button is disabled and the others are enabled, so llGoods off and
        // llWork on marks goods as current.
        assertFalse(a.findViewById(R.id.llGoods).isEnabled());
        assertTrue(a.findViewById(R.id.llWork).isEnabled());
        assertTrue(ShadowToast.showedToast("再按一次返回,退出软件"));

        // A second press while on goods is not held and finishes the activity.
        back(a);
        assertTrue(a.isFinishing());
    }

    /**
     * Returns null when the view is absent, for example before the Mine fragment has inflated, so
     * waitFor conditions can call it early without throwing.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    private static MainActivity start() {
        // setup() runs create, start and resume; idling the main looper afterwards runs whatever
        // those steps posted before the test looks.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a.getMainLooper()).idle();
        return a;
    }

    /** The privacy agreement dialog if one is showing. */
    private static Dialog agreement() {
        // getShownDialogs keeps every dialog shown during the test, so the isShowing check skips
        // dismissed ones, and the tv_see view tells the agreement apart from other dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_see) != null) return d;
        }
        return null;
    }

    private static boolean shown(MainActivity a, Class<? extends Fragment> type) {
        // Several tab fragments can be attached at once, so isVisible decides which one is on
        // screen.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    /** Presses and releases the back key; true if the press was consumed. */
    private static boolean back(Activity a) {
        // Only the down event's result is reported; the up event is still sent so the key press is
        // complete.
        boolean held = a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return held;
    }

    /** The model (URL) of the Glide request kept in an ImageView's tag. */
    private static Object glideModel(Object request) throws Exception {
        // The request object keeps its model in a private field named model, read here by
        // reflection; this throws if the tag is null or its class has no such field.
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
