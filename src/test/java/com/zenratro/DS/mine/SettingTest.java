/*
 * Covers the settings screen reached from the Mine tab: the cache size and clearing it, the
 * version shown on settings and on About, and the hotline call gated by the CALL_PHONE permission.
 * openSettings logs in, then waits for the Mine avatar to get a drawable before tapping the
 * settings row, so the member's info has arrived by the time SettingActivity opens.
 */
package com.zenratro.DS.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratro.DS.AppTestBase;
import com.zenratro.DS.R;
import com.zenratro.DS.view.activity.MainActivity;
import com.zenratro.DS.view.activity.mine.AboutActivity;
import com.zenratro.DS.view.activity.mine.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTestBase {

    /** Logs in, opens the Mine tab (waiting for its avatar) and taps the settings row. */
    private SettingActivity openSettings() throws InterruptedException {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llMine).performClick();
        // imgIcon can be missing before the fragment inflates, hence the null check ahead of the
        // drawable.
        waitFor(() -> main.findViewById(R.id.imgIcon) != null
                && ((ImageView) main.findViewById(R.id.imgIcon)).getDrawable() != null);
        main.findViewById(R.id.rlSetting).performClick();
        return follow(main, SettingActivity.class);
    }

    @Test
    public void clearCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // A 4096-byte file in the cache directory makes the reported size differ from the empty
        // value.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity s = openSettings();
        TextView size = s.findViewById(R.id.cacheSize);
        // 0.0KB is what the screen shows for an empty cache, as the assertion after clearing
        // expects.
        assertNotEquals("0.0KB", size.getText().toString());

        s.findViewById(R.id.tvCache).performClick();
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0KB", size.getText().toString());
        // Clearing deletes the file itself, not only the label, leaving the cache directory empty.
        assertEquals(0, s.getCacheDir().listFiles().length);
    }

    @Test
    public void aboutAndVersionShowTheAppVersion() throws Exception {
        SettingActivity s = openSettings();
        // The version label on settings must match the one the About screen shows below.
        assertEquals("V1.0", ((TextView) s.findViewById(R.id.tvVerison)).getText().toString());

        s.findViewById(R.id.tvAbout).performClick();
        // The recorded intent is built into an AboutActivity by hand, since Robolectric does not
        // launch it.
        Intent about = shadowOf(s).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        List<String> shown = visibleTexts(Robolectric.buildActivity(AboutActivity.class, about).setup().get()
                .getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("关于我们") && shown.contains("V1.0"));
    }

    @Test
    public void hotlineDialsOnceThePhonePermissionIsHeld() throws Exception {
        SettingActivity s = openSettings();
        s.findViewById(R.id.llCall).performClick();
        // Without the permission the tap starts no activity.
        assertNull(shadowOf(s).getNextStartedActivity());
        // ButterKnife takes the next click only after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        // After granting, the same tap starts ACTION_CALL straight to the hotline number rather
        // than opening a dialer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        s.findViewById(R.id.llCall).performClick();
        Intent call = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
    }
}
