/*
 * Exercises UserInfoActivity: editing name, sex and city through its edit dialog, and changing the
 * avatar with a picked image, including a result that arrives after the activity is recreated. The
 * main field keeps the MainActivity controller. openUserInfo pauses it while the info screen is
 * up, and the test later resumes it, which makes the Mine tab show the saved name. NATIVE graphics
 * mode makes Bitmap and Canvas really draw, so centreColour can read pixels from the avatar view.
 */
package com.zenratro.DS.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenratro.DS.AppTestBase;
import com.zenratro.DS.R;
import com.zenratro.DS.view.activity.MainActivity;
import com.zenratro.DS.view.activity.mine.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoTest extends AppTestBase {

    /**
     * Set by openMine; openUserInfo and the first test use it, so openMine must run first.
     */
    private ActivityController<MainActivity> main;

    /** Logs in and shows the Mine tab once the member's info has arrived. */
    private MainActivity openMine() throws InterruptedException {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = main.get();
        a.findViewById(R.id.llMine).performClick();
        waitFor(() -> texts(a).contains("小明"));
        return a;
    }

    private ActivityController<UserInfoActivity> openUserInfo(MainActivity a) {
        a.findViewById(R.id.imgIcon).performClick();
        // Pausing main stands in for the host going to the background, so a later main.resume()
        // acts as the return to the Mine tab.
        main.pause();
        // The intent that the avatar tap recorded is replayed into a fresh UserInfoActivity.
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(a).getNextStartedActivity()).setup();
    }

    private static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    /** Taps a field, types into the edit dialog and confirms; waits for the server's answer. */
    private static void edit(UserInfoActivity u, int field, String value) throws InterruptedException {
        // Without the reset, the success toast from the previous edit would satisfy the wait at
        // once.
        ShadowToast.reset();
        u.findViewById(field).performClick();
        // The latest dialog is the edit dialog the tap just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editContext)).setText(value);
        d.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedInfoShowsOnMineAndWhenReopened() throws Exception {
        MainActivity a = openMine();
        ActivityController<UserInfoActivity> c = openUserInfo(a);
        assertTrue(texts(c.get()).containsAll(Arrays.asList("王小明", "小明", "男", "13800000001", "北京")));

        edit(c.get(), R.id.tvName, "大明");
        edit(c.get(), R.id.tvSex, "女");
        edit(c.get(), R.id.tvCity, "天津");
        // The info screen is fully torn down before main resumes, as when the member goes back.
        c.pause().stop().destroy();
        main.resume();
        // The resumed Mine tab must show the new nickname once it has reloaded.
        waitFor(() -> texts(a).contains("大明"));

        // A second openUserInfo pauses main again and builds a new info screen, which must show
        // the saved values.
        List<String> reopened = texts(openUserInfo(a).get());
        assertTrue(reopened.toString(), reopened.containsAll(Arrays.asList("王小明", "大明", "女", "天津")));
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        MainActivity a = openMine();
        ActivityController<UserInfoActivity> c = openUserInfo(a);
        UserInfoActivity u = c.get();
        File png = new File(u.getCacheDir(), "face.png");
        // An 8 by 8 solid red PNG gives a colour that centreColour can recognise once the image
        // has been uploaded and shown.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        u.findViewById(R.id.rlChangeIcon).performClick();
        // The started intent wraps the actual pick request under EXTRA_INTENT; that inner intent
        // is what must be ACTION_GET_CONTENT.
        Intent picker = shadowOf(u).getNextStartedActivityForResult().intent;
        Intent pick = picker.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult sends the file's URI back as the result of the request just started.
        shadowOf(u).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        ImageView icon = u.findViewById(R.id.img_icon);
        // Waits until the image loaded into img_icon draws red at its centre.
        waitFor(() -> centreColour(icon) == Color.RED);

        u.findViewById(R.id.rlChangeIcon).performClick();
        int request = shadowOf(u).getNextStartedActivityForResult().requestCode;
        // Reset here so the toast from the first upload cannot satisfy the wait below.
        ShadowToast.reset();
        // The request code is captured before recreating, so the result can be delivered to the
        // new instance with the same code.
        UserInfoActivity turned = c.recreate().get(); // rebuilt while the picker is open
        shadowOf(turned).callOnActivityResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Colour at the middle of what the view shows, or 0 while it shows nothing. */
    private static int centreColour(ImageView v) {
        Drawable d = v.getDrawable();
        // Zero stands for nothing shown; Color.RED is not zero, so the two cannot be confused.
        if (d == null || d.getIntrinsicWidth() <= 0) {
            return 0;
        }
        // Drawing into a bitmap of the drawable's own size keeps the result independent of the
        // view's laid-out size.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        // For an 8 by 8 drawable this reads pixel (4, 4).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
