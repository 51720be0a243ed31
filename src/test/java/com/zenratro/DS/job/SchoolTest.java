/*
 * Drives MainActivity's study tab against the backend replacement. A category button opens a
 * dialog of top categories, and picking one rebuilds the tab strip from its children; each tab
 * page lists its classes with paging. Helpers find StudyFragment through the support fragment
 * manager and read the current page's list through the FragmentStatePagerAdapter. They return null
 * until those exist, which openSchoolTab's wait relies on. Tests change the server's stored lists
 * under its lock before the activity loads, then follow started intents into LoginActivity or
 * ShowVideoActivity.
 */
package com.zenratro.DS.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenratro.DS.AppTestBase;
import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.view.activity.MainActivity;
import com.zenratro.DS.view.activity.ShowVideoActivity;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.view.fragment.StudyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

/** The online school: the study tab of MainActivity, its class lists, and a class's video and purchase. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest extends AppTestBase {

    @Test
    public void categoriesShowAsTabsAndPickingOneRebuildsThemFromItsChildren() throws Exception {
        MainActivity a = openSchoolTab();
        TextView type = studyView(a).findViewById(R.id.tv_type);
        View tabs = studyView(a).findViewById(R.id.magic_indicator);
        // Before any choice, the button shows the first seeded category, and the tabs are its two
        // children.
        assertEquals("职业技能", type.getText().toString());
        assertEquals(Arrays.asList("烹饪", "电工"), visibleTexts(tabs));

        click(type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("职业技能", "兴趣爱好"), visibleTexts(dialog.getWindow().getDecorView()));
        // Picking closes the dialog, relabels the button and rebuilds the tabs. The class list for
        // the new first tab arrives later, hence the wait.
        click(withText(dialog.getWindow().getDecorView(), "兴趣爱好"));

        assertFalse(dialog.isShowing());
        assertEquals("兴趣爱好", type.getText().toString());
        assertEquals(Arrays.asList("书法", "摄影"), visibleTexts(studyView(a).findViewById(R.id.magic_indicator)));
        waitFor(() -> titles(a).equals(Arrays.asList("楷书入门")));
    }

    @Test
    public void pickingACategoryWithoutChildrenShowsItWithNoTabs() throws Exception {
        // The store is changed under the server's lock, as store() requires, and before the
        // activity loads, so the first answer already includes the new category. A head with only
        // a title has no children.
        synchronized (server) {
            JsonObject head = new JsonObject();
            head.addProperty("title", "语言");
            store("heads").add(head);
        }
        MainActivity a = openSchoolTab();
        click(studyView(a).findViewById(R.id.tv_type));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "语言"));
        assertEquals("语言", ((TextView) studyView(a).findViewById(R.id.tv_type)).getText().toString());
        assertEquals(Arrays.asList(), visibleTexts(studyView(a).findViewById(R.id.magic_indicator)));
    }

    @Test
    public void typeButtonTappedBeforeTheCategoriesArriveIsIgnored() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performClick and executePendingTransactions create the fragment without running the
        // looper. The category request is therefore still unanswered when the button is tapped.
        a.findViewById(R.id.llStudy).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        int dialogs = ShadowDialog.getShownDialogs().size();
        studyView(a).findViewById(R.id.tv_type).performClick(); // the looper has not run: no answer yet
        // An unchanged dialog count shows that the early tap opened nothing, not even an empty
        // dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Once the button shows the first category the data has arrived, and a tap must now open
        // the dialog.
        waitFor(() -> "职业技能".contentEquals(((TextView) studyView(a).findViewById(R.id.tv_type)).getText()));
        click(studyView(a).findViewById(R.id.tv_type));
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("兴趣爱好"));
    }

    @Test
    public void eachPageListsItsTypesClassesPagedWithRefreshAndLoadMore() throws Exception {
        // 21 added classes for type 1 plus its two seeded ones make 23, more than one page of 20.
        // The seeded ones come first.
        addClasses(1, 21);
        MainActivity a = openSchoolTab();
        waitFor(() -> rows(a).getAdapter().getItemCount() == 20);
        assertEquals("家常菜入门", titles(a).get(0));

        rows(a).scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        failNextRequest();
        // The list's parent view is used as the refresh layout that receives the drag.
        pull((View) rows(a).getParent(), -400);
        // The failed load-more leaves 20. The next one fetches the remaining 3 to reach 23, and
        // the refresh then returns to the first 20.
        assertEquals(20, rows(a).getAdapter().getItemCount());
        pull((View) rows(a).getParent(), -400);
        waitFor(() -> rows(a).getAdapter().getItemCount() == 23);
        rows(a).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull((View) rows(a).getParent(), 400);
        waitFor(() -> rows(a).getAdapter().getItemCount() == 20);

        click(withText(studyView(a).findViewById(R.id.magic_indicator), "电工"));
        // The 电工 tab shows only its seeded pair, because every added class carries type 1.
        waitFor(() -> titles(a).equals(Arrays.asList("家庭电路安装", "电工证考试辅导")));
    }

    @Test
    public void tappingAClassOpensLoginForAGuestAndPlaysItsVideoForAMember() throws Exception {
        MainActivity a = openSchoolTab();
        // A guest tapping a class is sent to LoginActivity instead of the video page.
        click(row(a, "家常菜入门"));
        follow(a, LoginActivity.class);

        login();
        // The same activity a is reused after login, and the tap now opens ShowVideoActivity.
        ShowVideoActivity video = openClass(a, "家常菜入门");
        VideoView player = video.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(player);
        waitFor(() -> shadow.getVideoPath() != null);
        // The path is the host joined with the class's relative video field. START shows that
        // playback was started, not just prepared.
        assertEquals(AppConfig.NET_HOST + "video/class1.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertTrue(visibleTexts(video.getWindow().getDecorView()).contains("家常菜入门"));
        // The class description goes into the WebView as HTML data, so the last
        // loadDataWithBaseURL call is searched for a phrase from it.
        assertTrue(shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("从刀工到火候"));
    }

    @Test
    public void buyingAClassMakesItsOrderAndPayRequestAndEndsAtWeChatNotInstalled() throws Exception {
        login();
        MainActivity a = openSchoolTab();
        ShowVideoActivity video = openClass(a, "面点基础");
        // The price comes from the server after the page opens and is shown as ￥ with two
        // decimals.
        waitFor(() -> "￥19.90".contentEquals(((TextView) video.findViewById(R.id.tv_price)).getText()));

        click(video.findViewById(R.id.tv_buy));
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(sure.getWindow().getDecorView()).contains("确认购买该课程？"));
        // The log is cleared so that only SDK lines from this purchase can match.
        ShadowLog.clear();
        click(sure.findViewById(R.id.tv_sure));
        // A PayReq goes out only once app/school/buy made the class order and app/school/pay answered for it.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq, req type = 5")));
        // The SDK then logs that it could not read the payment app's package metadata, since that
        // app is absent under Robolectric.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("get from metaData failed : com.tencent.mm")));
    }


    private static MainActivity openSchoolTab() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a.findViewById(R.id.llStudy));
        // The checks run in this order so that rows() is called only once studyView exists. rows()
        // itself returns null until the pager adapter and the current page view exist.
        waitFor(() -> studyView(a) != null && rows(a) != null && hasFilledList(rows(a)));
        return a;
    }

    private static ShowVideoActivity openClass(MainActivity a, String title) {
        click(row(a, title));
        return follow(a, ShowVideoActivity.class);
    }

    private static View studyView(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyFragment) return f.getView();
        }
        return null;
    }

    /** The class list of the page the school tab shows. */
    private static RecyclerView rows(MainActivity a) {
        ViewPager pager = studyView(a).findViewById(R.id.view_pager);
        if (pager.getAdapter() == null) return null;
        // The fragment at the current position comes from getItem. Its view can still be null, in
        // which case null is returned.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.recyView);
    }

    private static List<String> titles(MainActivity a) {
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so the titles are those of laid-out rows, not every
        // adapter item.
        for (int i = 0; i < rows(a).getChildCount(); i++) {
            titles.add(((TextView) rows(a).getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** The tappable row of the class with this title in the shown page. */
    private static View row(MainActivity a, String title) {
        for (int i = 0; i < rows(a).getChildCount(); i++) {
            // titles and the children are read in the same order, so index i refers to the same
            // row in both. The result is null when no attached row has the title.
            if (titles(a).get(i).equals(title)) return rows(a).getChildAt(i).findViewById(R.id.ll_item);
        }
        return null;
    }

    /** The seed holds two classes a type; more of them are put in the server's store for paging. */
    private static void addClasses(int typesId, int count) {
        // Runs under the server's lock, as store() requires. The ids start at 100, and every added
        // class gets the given types_id.
        synchronized (server) {
            JsonArray classes = store("classes");
            for (int i = 0; i < count; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("class_id", 100 + i);
                c.addProperty("types_id", typesId);
                c.addProperty("title", "课程" + i);
                c.addProperty("img", "upload/class1.png");
                c.addProperty("video", "video/class1.mp4");
                c.addProperty("price", "1.00");
                c.addProperty("content", "<p>第" + i + "课</p>");
                classes.add(c);
            }
        }
    }
}
