/*
 * Drives MainActivity's work tab end to end against the backend replacement. Each test logs in
 * through the UI or stays a guest, opens the tab, and waits for a laid-out row before acting.
 * Helpers find views by walking the fragment managers, from WorkFragment to its child
 * PositionFragment or FindPeopleFragment, and return null until those fragments have views. Forms
 * are reached through the publish choice dialog, filled from id and text pairs, and submitted.
 * Results are read back from the rows the lists show, or from the intents and toasts Robolectric
 * records.
 */
package com.zenratro.DS.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenratro.DS.AppTestBase;
import com.zenratro.DS.R;
import com.zenratro.DS.view.activity.MainActivity;
import com.zenratro.DS.view.activity.SendJobActivity;
import com.zenratro.DS.view.activity.SendWorkActivity;
import com.zenratro.DS.view.activity.WorkDetailActivity;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.view.fragment.FindPeopleFragment;
import com.zenratro.DS.view.fragment.PositionFragment;
import com.zenratro.DS.view.fragment.WorkFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs board: the work tab of MainActivity, its two lists, and posting a job or a resume. */
@RunWith(RobolectricTestRunner.class)
public class JobsBoardTest extends AppTestBase {

    @Test
    public void jobsTabShowsBannerAndBothListsPagedWithRefreshAndLoadMore() throws Exception {
        // The posts bypass the UI and use the logged-in token. The seed already holds two entries
        // per list (the posting tests below see three after one post), so each list now holds 16,
        // one more than the first page of 15.
        String token = login();
        for (int i = 0; i < 14; i++) {
            post("app/Talent/companyCreate", token, "title=job" + i + "&sex=0");
            post("app/Talent/personCreate", token, "title=man" + i + "&sex=1");
        }
        MainActivity a = openJobsTab();
        ConvenientBanner<?> banner = workView(a).findViewById(R.id.convenient_banner);
        // The banner's first child is its ViewPager, whose adapter is set only once the banner
        // data arrives. The count is therefore read only after the wait.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // The same paging scenario runs on each of the tab's two pages.
        for (Class<?> page : new Class<?>[]{PositionFragment.class, FindPeopleFragment.class}) {
            View list = page(a, page);
            RecyclerView rows = list.findViewById(R.id.recyView);
            waitFor(() -> rows.getAdapter().getItemCount() == 15);
            // The list is moved to its last row before pulling up, and to its first row before
            // pulling down, so each drag meets the matching edge of the refresh layout.
            rows.scrollToPosition(14);
            shadowOf(a.getMainLooper()).idle();
            // The first load-more fails without reaching the server, and the count staying at 15
            // shows that a failure adds nothing. The second pull fetches the one remaining entry:
            // 2 seeded + 14 posted = 16.
            failNextRequest();
            pull(list.findViewById(R.id.smartLayout), -400);
            assertEquals(15, rows.getAdapter().getItemCount());
            pull(list.findViewById(R.id.smartLayout), -400);
            waitFor(() -> rows.getAdapter().getItemCount() == 16);
            rows.scrollToPosition(0);
            shadowOf(a.getMainLooper()).idle();
            // The downward pull refreshes, reloading page one only, so the count goes from 16 back
            // to 15.
            pull(list.findViewById(R.id.smartLayout), 400);
            waitFor(() -> rows.getAdapter().getItemCount() == 15);
        }
    }

    @Test
    public void postingOpensWorkDetailWithIt() throws Exception {
        login();
        MainActivity a = openJobsTab();
        RecyclerView rows = page(a, PositionFragment.class).findViewById(R.id.recyView);
        // The wait is for a laid-out child rather than adapter items, because the tap needs a row
        // view.
        waitFor(() -> rows.getChildCount() > 0);
        click(rows.getChildAt(0).findViewById(R.id.ll_item));

        // follow checks that the last started intent targets WorkDetailActivity and builds the
        // activity from that intent. The expected texts are those of the first seeded job.
        Activity detail = follow(a, WorkDetailActivity.class);
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "招聘 厨师", "薪资：8000", "职位：厨师", "年龄：25-45", "工作经验：3年", "学历：不限", "性别：不限", "地址：北京市朝阳区")));
    }

    @Test
    public void callingAPersonAsksThePhonePermissionAndDialsOnlyOnceGranted() throws Exception {
        login();
        MainActivity a = openJobsTab();
        // The tab is found by its visible label. Switching to it lets FindPeopleFragment lay out
        // its rows.
        click(withText(workView(a).findViewById(R.id.tabs), "个人发布"));
        RecyclerView rows = page(a, FindPeopleFragment.class).findViewById(R.id.recyView);
        waitFor(() -> rows.getChildCount() > 0);
        // The shadow records every activity started from a, including the permission request that
        // answer reads.
        ShadowActivity shadow = shadowOf(a);

        click(rows.getChildAt(0).findViewById(R.id.imgPhone));
        // A denial must give the toast and no ACTION_CALL intent. dialled drains the started
        // intents, so the next permission request is the next intent read.
        answer(shadow, PackageManager.PERMISSION_DENIED);
        assertEquals("请允许拨号权限后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialled(shadow));

        click(rows.getChildAt(0).findViewById(R.id.imgPhone));
        // The permission is granted in the shadow application before the result arrives, so any
        // check made after the result also passes. The number dialled is the first seeded
        // person's.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answer(shadow, PackageManager.PERMISSION_GRANTED);
        assertEquals("tel:13800000002", dialled(shadow).getDataString());
    }

    @Test
    public void guestIsSentToLoginByTheCompanyListAndByPublish() throws Exception {
        // With no login, the stored token is empty and the tab reacts as it would to a guest.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a.findViewById(R.id.llWork));
        // The login screen is started asynchronously, so the looper is run until an intent has
        // been recorded.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        follow(a, LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        click(workView(a).findViewById(R.id.tv_other));
        follow(a, LoginActivity.class);
        // A guest tapping publish goes to login, and no choice dialog is left showing.
        assertEquals(null, choiceDialog());
    }

    @Test
    public void postedJobIsCreatedAndShowsAtTopOfCompanyList() throws Exception {
        login();
        MainActivity a = openJobsTab();
        Activity form = openForm(a, R.id.tvgongsi, SendJobActivity.class);
        fill(form, R.id.editJob, "招聘 司机", R.id.editGongs, "28-50", R.id.editXuel, "初中", R.id.editwho, "司机",
                R.id.editmoney, "6000", R.id.editworkage, "2", R.id.editPhone, "13900000000", R.id.editaddress, "北京市",
                R.id.editContent, "开货车");
        // pickSex taps a choice in the latest dialog by id. With this id, the row below shows 女.
        pickSex(form, R.id.tvgeren);
        click(form.findViewById(R.id.tvCommit));
        // The form finishes only after the create succeeds, so waiting on isFinishing also waits
        // for the server's answer.
        waitFor(form::isFinishing);

        RecyclerView rows = page(a, PositionFragment.class).findViewById(R.id.recyView);
        // Two seeded jobs plus the new one make three. The reloaded list puts the new job first.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // An extra idle lets the RecyclerView lay out the updated rows before the first child is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Several fields come back with text the app adds (学历:, 薪资, 年), so some expected texts
        // differ from what was typed.
        assertTrue(visibleTexts(rows.getChildAt(0)).containsAll(Arrays.asList(
                "招聘 司机", "28-50", "2年", "学历:初中", "司机", "薪资6000", "北京市", "女")));
    }

    @Test
    public void postedResumeIsRefusedWithAnEmptyFieldThenShowsAtTopOfPeopleList() throws Exception {
        login();
        MainActivity a = openJobsTab();
        Activity form = openForm(a, R.id.tvgeren, SendWorkActivity.class);
        fill(form, R.id.editJob, "求职 保安", R.id.editGongs, "40", R.id.editmoney, "5000", R.id.editworkage, "8",
                R.id.editPhone, "13900000001", R.id.editaddress, "天津市", R.id.editContent, " ");
        pickSex(form, R.id.tvgongsi);
        click(form.findViewById(R.id.tvCommit));
        assertEquals("请完善所有信息", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // fill sets only the field given here, and the other fields keep their earlier text.
        fill(form, R.id.editContent, "退伍军人");
        click(form.findViewById(R.id.tvCommit));
        waitFor(form::isFinishing);
        RecyclerView rows = page(a, FindPeopleFragment.class).findViewById(R.id.recyView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Age and experience are shown with the suffixes 岁 and 年 added.
        assertTrue(visibleTexts(rows.getChildAt(0)).containsAll(Arrays.asList(
                "求职 保安", "40岁", "8年", "天津市", "退伍军人", "薪资5000")));
    }

    /** Answers the pending CALL_PHONE request as the system's permission screen would. */
    private static void answer(ShadowActivity shadow, int result) {
        // Robolectric records a permission request as a started activity carrying the names extra.
        // Sending back the same names with one result code makes the activity's permission
        // callback run.
        Intent request = shadow.getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CALL_PHONE, names[0]);
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    /** The ACTION_CALL intent among the activities started so far, or null. */
    private static Intent dialled(ShadowActivity shadow) {
        Intent call = null;
        // Started intents are read until the queue is empty, keeping the last ACTION_CALL. This
        // also leaves the queue empty for later checks.
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) call = i;
        }
        return call;
    }

    private static MainActivity openJobsTab() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a.findViewById(R.id.llWork));
        // workView is null until WorkFragment is attached, so the null check must come before the
        // row search.
        waitFor(() -> workView(a) != null && hasFilledList(workView(a)));
        return a;
    }

    private static View workView(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The tab fragment's view can be null before its view is created, and so can the
            // returned value.
            if (f instanceof WorkFragment) return f.getView();
        }
        return null;
    }

    private static View page(MainActivity a, Class<?> type) {
        // The tab's pages are children of WorkFragment, so the search goes through its child
        // fragment manager. It returns null if either fragment is missing.
        for (Fragment w : a.getSupportFragmentManager().getFragments()) {
            if (w instanceof WorkFragment) {
                for (Fragment f : w.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) return f.getView();
                }
            }
        }
        return null;
    }

    /** Taps 发布, picks a choice of the dialog and opens the form it starts. */
    private static Activity openForm(MainActivity a, int choice, Class<? extends Activity> form) {
        click(workView(a).findViewById(R.id.tv_other));
        // The choice dialog must be shown before the choice is tapped. The assertion fails early
        // if publish did not open it.
        Dialog d = choiceDialog();
        assertNotNull(d);
        click(d.findViewById(choice));
        return follow(a, form);
    }

    private static Dialog choiceDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog counts only if it is still showing and holds both choice ids. This keeps
            // earlier dialogs, such as the sex picker, from being returned.
            if (d.isShowing() && d.findViewById(R.id.tvgongsi) != null && d.findViewById(R.id.tvcancel) != null) return d;
        }
        return null;
    }

    private static void pickSex(Activity form, int choice) {
        click(form.findViewById(R.id.tvSex));
        click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    private static void fill(Activity form, Object... idAndText) {
        // The arguments alternate between an Integer id and a String text. An odd count indexes
        // past the end, and a wrong type throws ClassCastException.
        for (int i = 0; i < idAndText.length; i += 2) {
            ((EditText) form.findViewById((Integer) idAndText[i])).setText((String) idAndText[i + 1]);
        }
    }
}
