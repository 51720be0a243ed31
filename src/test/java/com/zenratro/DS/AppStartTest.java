package com.zenratro.DS;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zenratro.DS.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherShowsGoodsTabWithServedCategoriesAndGoods() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        waitFor(() -> visibleTexts(a.getWindow().getDecorView()).contains("红富士苹果"));

        assertEquals("水果", pager.getAdapter().getPageTitle(0));
        assertEquals("零食", pager.getAdapter().getPageTitle(1));
    }
}
