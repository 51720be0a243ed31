/*
 * Runs the app once for a look at it rather than as a check. launch() resolves whatever activity
 * the manifest marks as launcher and starts it against the shared backend replacement. It uses
 * waitFor to run the main looper until pagesFilled, through hasFilledList, sees a laid-out row on
 * every attached page. It then prints the shown texts, draws the decor view into a PNG, and fails
 * only on a timeout or a failed compression.
 */
package com.zenratro.DS;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a *Test, so surefire skips it; RunApp runs it. Starts the backend replacement, launches the
 * manifest's launcher activity through MyApplication, runs the main looper until the goods tab has
 * its categories and goods, prints the visible texts and writes target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        // The launch intent is passed on to buildActivity, so the activity receives what a
        // launcher tap would send.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(launcher, launch).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The checks run in order: adapter present, at least one page, rows laid out. The null
        // check must come first, because getCount is called on the adapter.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0 && pagesFilled(pager));

        System.out.println("== " + launcher.getSimpleName() + " (server " + server.baseUrl() + ")");
        for (String t : visibleTexts(a.getWindow().getDecorView())) System.out.println(t);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("== dialog over it");
            for (String t : visibleTexts(dialog.getWindow().getDecorView())) System.out.println(t);
        }

        View decor = a.getWindow().getDecorView();
        // The size comes from the layout pass that setup() ran under native graphics. A zero width
        // or height would make createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The screenshot.dir system property overrides the folder, and mkdirs creates the folder
        // when it is missing.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** Every page the pager holds has laid out its goods. */
    private static boolean pagesFilled(ViewPager pager) {
        // Only pages the pager has attached as children are checked. The final count test keeps an
        // empty pager from passing vacuously.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (!hasFilledList(pager.getChildAt(i))) return false;
        }
        return pager.getChildCount() > 0;
    }
}
