/*
 * Drives the recruit and affiliation screens with Robolectric against the test backend and checks
 * the lists, titles, toasts and dialogs after each user step. Every test starts with an owner
 * login and an empty RecruitSelection, so no picked project carries over from an earlier test. The
 * helpers reach into a screen's ViewPager: page takes the fragment view at a pager index, rows and
 * count read that page's ListView adapter, and row builds a row view so its texts and buttons can
 * be checked and tapped. Several tests change data on one screen and then open a new instance of
 * another screen to see the change there.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.homepage.activity.activity_hall.ActivityHallTest;
import com.zenbezo.manager.utils.RecruitSelection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecruitMarryTest extends BackendTestCase {

    @Before
    public void login() throws Exception {
        ActivityHallTest.loginOwner();
        // An empty selection matters in two places: aProjectScreenWithoutASelectionCloses needs no
        // picked project, and recruitProjectsLeadToTheirApplicationsAndInvitations must see only
        // the project its own tap stored.
        RecruitSelection.clearInstance();
    }

    /** Starts the screen and gives its window the focus, as the device does once it shows. */
    private static <T extends Activity> T show(Class<T> type, Bundle extras) {
        // A null bundle is replaced by an empty one so callers can pass null, and the Intent names
        // the class explicitly; setup() takes the screen through create, start, resume and visible
        // before it gets focus.
        ActivityController<T> screen = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras == null ? new Bundle() : extras)).setup();
        pass(0);
        screen.windowFocusChanged(true);
        return screen.get();
    }

    private static View page(FragmentActivity activity, int page) {
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.mViewPager);
        // getView is null while the fragment at that index has no view, and the findViewById calls
        // chained on page would then throw; the index is the pager position, from 0 for the first
        // list up to 3 on ProjectRecruitActivity.
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static ListAdapter rows(FragmentActivity activity, int page) {
        return ((ListView) page(activity, page).findViewById(R.id.mListView)).getAdapter();
    }

    private static int count(FragmentActivity activity, int page) {
        ListAdapter adapter = rows(activity, page);
        // Returning -1 instead of throwing while the list has no adapter lets waitFor conditions
        // such as count(marry, 0) == 2 simply stay false until the data arrives.
        return adapter == null ? -1 : adapter.getCount();
    }

    /** A view of the row, as the list shows it. */
    private static View row(FragmentActivity activity, int page, int position) {
        ListView list = page(activity, page).findViewById(R.id.mListView);
        // A null convertView makes the adapter build a new row for the position instead of
        // recycling one, so two calls give two separate views that show the same data.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        // On these screens the right-hand title text carries the pending count, for example the
        // value ending in (2) that MarryControlActivity shows while two entries wait.
        return ((TextView) activity.findViewById(R.id.titleRight)).getText().toString();
    }

    @Test
    public void menuShowsTheRulesAndLeadsToBothManagers() throws Exception {
        // The menu needs no focus, so plain setup() is enough here instead of show.
        RecruitMarryActivity menu = Robolectric.buildActivity(RecruitMarryActivity.class).setup().get();
        click(menu, R.id.titleRight);
        // the progress dialog shows first; the rules dialog once the rules have arrived
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.zenbezo.manager.widget.dialog.RecruitRuleDialog);
        // The wait above ends only once the newest dialog is the rules dialog, so the progress
        // dialog shown before it cannot be picked up by mistake.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        // The backend sends one rule, so the dialog's list holds exactly one row.
        assertEquals(1, ((ListView) rules.findViewById(R.id.listView)).getAdapter().getCount());
        rules.dismiss();
        pass(1000);
        click(menu, R.id.marry_layout);
        // startedClass reports the screen the tap launched; the marry entry and the recruit entry
        // each open their own manager.
        assertEquals(MarryControlActivity.class.getName(), startedClass(menu));
        pass(1000);
        click(menu, R.id.recruit_layout);
        assertEquals(RecruitControlActivity.class.getName(), startedClass(menu));
    }

    @Test
    public void anInvitationSentShowsAmongThoseWaiting() throws Exception {
        MarryControlActivity marry = show(MarryControlActivity.class, null);
        // The waiting list holds two entries once loaded; the title's count and the city label are
        // then checked against that same load.
        waitFor(() -> count(marry, 0) == 2);
        assertEquals("挂靠申请(2)", title(marry));
        assertEquals("杭州市", text(page(marry, 0), R.id.mCityTv));

        ((TextView) page(marry, 0).findViewById(R.id.mSearchEt)).setText("小雅");
        // Typing a nickname into the search field narrows the list from 2 rows to 1 without a tap,
        // so the filter follows the text as it changes.
        waitFor(() -> count(marry, 0) == 1);
        row(marry, 0, 0).findViewById(R.id.invite_text).performClick();
        waitFor(() -> "邀请成功，等待美容师回复".equals(toast()));
        // The invited entry leaves the waiting list, 1 becomes 0, and it turns up on page 1
        // instead.
        assertEquals(0, count(marry, 0));

        click(marry, R.id.affirm_layout);
        waitFor(() -> count(marry, 1) == 1);
        assertEquals("小雅", text(row(marry, 1, 0), R.id.nick_name_text));
        assertEquals("待确认", text(row(marry, 1, 0), R.id.status_text));
        // The invitation came from the store, and the row on page 1 shows its pending status with
        // the agree button hidden.
        assertEquals(View.GONE, row(marry, 1, 0).findViewById(R.id.agree_text).getVisibility());
    }

    @Test
    public void aTapOnTheListClosesTheOpenFilterAndAConfirmedFilterNarrowsTheList() throws Exception {
        MarryControlActivity marry = show(MarryControlActivity.class, null);
        waitFor(() -> count(marry, 0) == 2);
        View invite = page(marry, 0);
        click(marry, R.id.fg_marry_control_base_stars_layout);
        // The stars tap opens the filter panel over the list on page 0.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.mScreenLayout).getVisibility());
        ListView list = invite.findViewById(R.id.mListView);
        shadowOf(list).performItemClick(0);
        // A tap on a list row while the panel is open only closes the panel, and the next check
        // shows no profile screen was started.
        assertEquals(View.GONE, invite.findViewById(R.id.mScreenLayout).getVisibility());
        assertEquals(null, shadowOf(marry).getNextStartedActivity());

        pass(1000);
        click(marry, R.id.fg_marry_control_base_stars_layout);
        android.widget.GridView grid = invite.findViewById(R.id.mStarsGv);
        // the filter options come in their own answer, not always before the list's
        waitFor(() -> grid.getAdapter().getCount() > 0);
        assertEquals("5星", text(grid.getAdapter().getView(0, null, grid), R.id.item_project_control_screen_text));
        shadowOf(grid).performItemClick(0);
        pass(1000);
        // Picking the first star option and confirming narrows the list from 2 to 1 and closes the
        // panel again.
        click(marry, R.id.fg_marry_control_base_stars_screen_confirm_text);
        waitFor(() -> count(marry, 0) == 1);
        assertEquals(View.GONE, invite.findViewById(R.id.mScreenLayout).getVisibility());
        shadowOf(list).performItemClick(0);
        Intent profile = shadowOf(marry).getNextStartedActivity();
        // With the panel closed, a row tap now opens the profile, and the remaining row's id 11 is
        // handed over as the int extra named id.
        assertEquals(BeauticianDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(11, profile.getExtras().getInt("id"));
    }

    @Test
    public void anApprovedApplicationMovesToTheResults() throws Exception {
        MarryApplyActivity apply = show(MarryApplyActivity.class, null);
        // The application screen loads one pending application on page 0, with both the refuse and
        // the agree button shown.
        waitFor(() -> count(apply, 0) == 1);
        assertEquals("晓晓", text(row(apply, 0, 0), R.id.nick_name_text));
        assertEquals(View.VISIBLE, row(apply, 0, 0).findViewById(R.id.refuse_text).getVisibility());
        row(apply, 0, 0).findViewById(R.id.agree_text).performClick();
        waitFor(() -> "已同意该申请".equals(toast()));
        // Agreeing removes the application from the pending list: 1 becomes 0.
        assertEquals(0, count(apply, 0));

        pass(1000);
        click(apply, R.id.mRelieveLayout);
        waitFor(() -> count(apply, 1) == 1);
        row(apply, 1, 0).findViewById(R.id.refuse_text).performClick();
        // The second page, reached through mRelieveLayout, holds one more request, which is
        // refused here.
        waitFor(() -> "已拒绝该申请".equals(toast()));

        MarryControlActivity marry = show(MarryControlActivity.class, null);
        // A new control screen shows a pending count of 0, and its results page, index 2, lists
        // the approved person with the affiliated status.
        waitFor(() -> "挂靠申请(0)".equals(title(marry)));
        click(marry, R.id.result_layout);
        waitFor(() -> count(marry, 2) == 1);
        assertEquals("晓晓", text(row(marry, 2, 0), R.id.nick_name_text));
        assertEquals("成功挂靠", text(row(marry, 2, 0), R.id.status_text));
    }

    @Test
    public void recruitProjectsLeadToTheirApplicationsAndInvitations() throws Exception {
        RecruitControlActivity projects = Robolectric.buildActivity(RecruitControlActivity.class).setup().get();
        ListView list = projects.findViewById(R.id.mListView);
        // The adapter may still be null right after setup, so the condition checks it before the
        // count of 2 projects.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("待处理申请 1", text(first, R.id.apply_count_text));
        first.findViewById(R.id.recruit_text).performClick();
        assertEquals(ProjectRecruitActivity.class.getName(), startedClass(projects));
        // The recruit tap both starts the project screen and stores the project, whose product id
        // is 101, in the shared RecruitSelection.
        assertEquals(101, RecruitSelection.getInstance().getProductId());

        // No extras are passed: the project screen reads the project from the RecruitSelection
        // filled by the tap above.
        ProjectRecruitActivity project = show(ProjectRecruitActivity.class, null);
        assertEquals("深层补水护理", ((TextView) project.findViewById(R.id.mNameTv)).getText().toString());
        waitFor(() -> "项目申请(1)".equals(title(project)));
        // Page 0 lists three candidates, and the first one gets an invitation.
        waitFor(() -> count(project, 0) == 3);
        row(project, 0, 0).findViewById(R.id.invite_text).performClick();
        waitFor(() -> "邀请成功，等待美容师回复".equals(toast()));

        pass(1000);
        click(project, R.id.titleRight);
        // The title tap switches to page 3, the applications, where one application has a visible
        // agree button.
        waitFor(() -> count(project, 3) == 1);
        assertEquals("阿敏", text(row(project, 3, 0), R.id.nick_name_text));
        assertEquals(View.VISIBLE, row(project, 3, 0).findViewById(R.id.agree_text).getVisibility());
        row(project, 3, 0).findViewById(R.id.agree_text).performClick();
        waitFor(() -> "已同意申请".equals(toast()));

        // A fresh instance reloads the counts: the pending title drops to (0) after the agreement.
        ProjectRecruitActivity again = show(ProjectRecruitActivity.class, null);
        waitFor(() -> "项目申请(0)".equals(title(again)));
        click(again, R.id.menu_affirm_layout);
        waitFor(() -> count(again, 1) == 1);
        assertEquals("小雅", text(row(again, 1, 0), R.id.nick_name_text));
        // Page 1 lists the person invited above, and the refuse button is hidden on that row.
        assertEquals(View.GONE, row(again, 1, 0).findViewById(R.id.refuse_text).getVisibility());
        pass(1000);
        click(again, R.id.menu_result_layout);
        waitFor(() -> count(again, 2) == 1);
        // The results page, index 2, shows the agreed application with the recruited status.
        assertEquals("成功招募", text(row(again, 2, 0), R.id.status_text));
    }

    @Test
    public void aRefusedApplicationKeepsThePickedReason() throws Exception {
        // Gson parses this JSON with unquoted keys and single quotes because its fromJson reads
        // leniently, and setting the selection directly stands in for the tap on the project list.
        RecruitSelection.getInstance().setSelectedBean(new com.google.gson.Gson().fromJson(
                "{productId: 101, productStoreRefId: 501, serverName: '深层补水护理'}",
                com.zenbezo.manager.model.RecruitControlModel.ListBean.class));
        Bundle extras = new Bundle();
        // The position extra 3 makes the screen open directly on the applications page.
        extras.putInt("position", 3);
        ProjectRecruitActivity project = show(ProjectRecruitActivity.class, extras);
        waitFor(() -> count(project, 3) == 1);
        row(project, 3, 0).findViewById(R.id.refuse_text).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The reason picker is reached by position: the dialog's content root, its first child,
        // that child's first child, then the third view (index 2); a change in the picker's
        // nesting breaks this path.
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((android.view.ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> "已拒绝申请".equals(toast()));

        ProjectRecruitActivity again = show(ProjectRecruitActivity.class, null);
        click(again, R.id.menu_result_layout);
        waitFor(() -> count(again, 2) == 1);
        View refused = row(again, 2, 0);
        // The refused application appears on the results page with the refused status, and its
        // reason button opens a dialog that shows the reason picked above.
        assertEquals("拒绝邀请", text(refused, R.id.status_text));
        refused.findViewById(R.id.reason_text).performClick();
        assertEquals("经验不足", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void aProjectScreenWithoutASelectionCloses() {
        ProjectRecruitActivity project = Robolectric.buildActivity(ProjectRecruitActivity.class).setup().get();
        // With the selection cleared by the @Before step, the project screen shows the
        // load-failure toast and finishes at once.
        assertEquals("获取数据失败", toast());
        assertTrue(project.isFinishing());
    }

    @Test
    public void beauticianProfileShowsItsDataAndComments() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("id", 11);
        BeauticianDetailsActivity profile = show(BeauticianDetailsActivity.class, extras);
        // The profile's name is filled only after its data arrives, so the wait is on that text
        // before the other fields are read.
        waitFor(() -> "小雅".equals(((TextView) profile.findViewById(R.id.mNameTv)).getText().toString()));
        assertEquals("满意度：98%   粉丝:120", ((TextView) profile.findViewById(R.id.mDesTv)).getText().toString());
        assertEquals("标签：面部护理", text(page(profile, 0), R.id.fg_beautician_message_label_text));
        click(profile, R.id.comment_layout);
        View comments = page(profile, 1);
        // The comment counts arrive after the page switch, so the wait is on the text's prefix
        // before the whole line, with its five counts, is compared.
        waitFor(() -> text(comments, R.id.fg_beautician_comment_count_text).startsWith("全部(2)"));
        assertEquals("全部(2)  好评(1)  中评(1)  差评(0)  有图(0)", text(comments, R.id.fg_beautician_comment_count_text));
        ListView list = comments.findViewById(R.id.fg_beautician_comment_listview);
        assertEquals("匿名用户", text(list.getAdapter().getView(0, null, list), R.id.item_beautician_comment_name_text));
    }
}
