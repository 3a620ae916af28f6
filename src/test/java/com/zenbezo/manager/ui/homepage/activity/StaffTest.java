/*
 * Drives the staff screens under Robolectric as the store owner: the staff grid, a member's
 * details and edits, adding one through the form with a picked and cropped photo, the form's
 * checks in order, and the fixed grade list. Screens started for result are caught with
 * startedForResult, built from their intent, and their results handed back with returnResult or
 * receiveResult. The tests read saved values back by opening the grid or the details screen again.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.utils.StorageDirs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StaffTest extends StoreOwnerTestCase {

    /**
     * Waits until the grid's adapter holds exactly count cells, so the caller must know the
     * current staff size: 4 as loaded at first, 5 after an add.
     */
    private StaffManageActivity openGrid(int count) throws Exception {
        StaffManageActivity grid = Robolectric.buildActivity(StaffManageActivity.class).setup().get();
        GridView cells = grid.findViewById(R.id.gridview);
        waitFor(() -> cells.getAdapter().getCount() == count);
        return grid;
    }

    /**
     * Reads the nick name from the adapter's item, not from the rendered cell.
     */
    private static String nickName(GridView cells, int i) {
        return ((StaffModel.ListBean) cells.getAdapter().getItem(i)).getBeauticianNickName();
    }

    @Test
    public void gridListsTheStoresStaffAndOpensOnesDetails() throws Exception {
        StaffManageActivity grid = openGrid(4);
        GridView cells = grid.findViewById(R.id.gridview);
        assertEquals("青青", nickName(cells, 0));
        assertEquals("佳怡", nickName(cells, 3));
        // performItemClick with a null view and position 1 fires the grid's item listener for the
        // second cell, which starts the details screen for result.
        cells.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult details = startedForResult(grid);
        assertEquals(StaffDetailsActivity.class.getName(), details.intent.getComponent().getClassName());

        // The details screen is built from the caught intent; the values checked below are those
        // of the member in cell 1.
        Activity screen = Robolectric.buildActivity(StaffDetailsActivity.class, details.intent).setup().get();
        waitFor(() -> "周雨桐".equals(text(screen, R.id.et_realname)));
        assertEquals("13800000002", text(screen, R.id.et_mobile));
        assertEquals("高级美容师", text(screen, R.id.tv_grade));
        assertEquals("5年", text(screen, R.id.tv_experience));
        // rb_type2 is checked from this member's loaded type.
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_type2)).isChecked());
    }

    /** Picks a picture from the gallery and the crop writes it where the screen reads it. */
    private void pickPhoto(Activity screen) throws Exception {
        // Granted before the tap on iv_photo, so the screen finds the permission already held.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pass(1000);
        click(screen, R.id.iv_photo);
        pass(1000);
        // ll_xiangce in the latest dialog picks the gallery, which starts an ACTION_PICK for
        // result.
        latestDialog().findViewById(R.id.ll_xiangce).performClick();
        ShadowActivity.IntentForResult gallery = startedForResult(screen);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A real 4 by 4 PNG is written to the cache and its file Uri returned as the pick, so the
        // screen has a decodable image to send to the crop.
        File picked = new File(screen.getCacheDir(), "picked.png");
        png(picked);
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = startedForResult(screen);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // No crop activity runs here, so the test makes staffHeadPhotoDir and writes
        // staffHeadPhoto.png there itself, then returns RESULT_OK with no data.
        new File(StorageDirs.staffHeadPhotoDir).mkdirs();
        png(new File(StorageDirs.staffHeadPhotoDir, "staffHeadPhoto.png"));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /**
     * Writes a 4 by 4 ARGB_8888 bitmap as PNG, enough for the screen to decode.
     */
    private static void png(File file) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void addedStaffMemberShowsInTheGrid() throws Exception {
        StaffManageActivity grid = openGrid(4);
        // titleRight on the grid starts StaffAddActivity for result.
        click(grid, R.id.titleRight);
        ShadowActivity.IntentForResult add = startedForResult(grid);
        assertEquals(StaffAddActivity.class.getName(), add.intent.getComponent().getClassName());

        StaffAddActivity form = Robolectric.buildActivity(StaffAddActivity.class, add.intent).setup().get();
        // The photo is picked before typing; each dialog row below is then opened and confirmed
        // with the value it opens on.
        pickPhoto(form);
        type(form, R.id.et_nickname, "小美");
        type(form, R.id.et_realname, "韩美美");
        type(form, R.id.et_mobile, "13800000009");
        type(form, R.id.et_work_number, "A009");
        type(form, R.id.et_address_details, "文一路 5 号");
        pass(1000);
        click(form, R.id.rl_sex);
        latestDialog().findViewById(R.id.tv_man).performClick();
        assertEquals("男", text(form, R.id.tv_sex));
        click(form, R.id.rl_birthday);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        pass(1000);
        // 取消 closes the date's dialog
        click(form, R.id.rl_join_job_time);
        latestDialog().findViewById(R.id.tv_cancel).performClick();
        // After 取消 the latest dialog is no longer showing, and the next click on the row opens it
        // again for confirming.
        assertFalse(latestDialog().isShowing());
        pass(1000);
        click(form, R.id.rl_join_job_time);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        pass(1000);
        click(form, R.id.rl_experience);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        // the region wheels read the address.txt asset; the row shows what was picked
        ((android.widget.TextView) form.findViewById(R.id.tv_address)).setText("浙江省杭州市西湖区");
        pass(1000);
        // Save sends the form; on success it toasts and finishes.
        click(form, R.id.tv_save);
        waitFor(() -> "操作成功".equals(toast()));
        assertTrue(form.isFinishing());

        // The form's result goes back to the grid through the add intent; the grid reloads to 5
        // cells with the new member last, at index 4.
        returnResult(grid, add.intent, form);
        GridView cells = grid.findViewById(R.id.gridview);
        waitFor(() -> cells.getAdapter().getCount() == 5);
        assertEquals("小美", nickName(cells, 4));
    }

    @Test
    public void staffWithoutNameOrPhoneGetsTheAppsMessages() throws Exception {
        // Built with no intent extras. Each save below stops at the first failing check, so the
        // toasts come in a fixed order: nick name, real name, then mobile.
        StaffAddActivity form = Robolectric.buildActivity(StaffAddActivity.class).setup().get();
        click(form, R.id.tv_save);
        assertEquals("请输入员工昵称", toast());
        type(form, R.id.et_nickname, "小美");
        pass(1000);
        click(form, R.id.tv_save);
        assertEquals("请输入员工姓名", toast());
        type(form, R.id.et_realname, "韩美美");
        // Seven digits are refused as a mobile number.
        type(form, R.id.et_mobile, "1380000");
        pass(1000);
        click(form, R.id.tv_save);
        assertEquals("请输入正确的注册手机号", toast());
        // a phone already on the staff is refused by the backend, and the form stays
        type(form, R.id.et_mobile, "13800000002");
        type(form, R.id.et_work_number, "A009");
        type(form, R.id.et_address_details, "文一路 5 号");
        click(form, R.id.rl_birthday);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        pass(1000);
        click(form, R.id.rl_join_job_time);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        ((android.widget.TextView) form.findViewById(R.id.tv_address)).setText("浙江省杭州市西湖区");
        pass(1000);
        click(form, R.id.tv_save);
        // With everything set but experience and photo, save stops on the missing experience.
        assertEquals("请输入从业经验", toast());
        pickPhoto(form);
        pass(1000);
        click(form, R.id.rl_experience);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        pass(1000);
        click(form, R.id.tv_save);
        // The refusal arrives as the backend's message in a toast, and isFinishing false shows it
        // did not close the form.
        waitFor(() -> "该手机号已是员工".equals(toast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void editedStaffMemberKeepsTheNewValuesAndPickedLevel() throws Exception {
        Bundle extras = new Bundle();
        // The id sits in one Bundle so the same extras open the details screen twice, before and
        // after the edit.
        extras.putInt("id", 3);
        StaffDetailsActivity screen = Robolectric.buildActivity(StaffDetailsActivity.class,
                new Intent().putExtras(extras)).setup().get();
        waitFor(() -> "陈思远".equals(text(screen, R.id.et_realname)));
        assertEquals("男", text(screen, R.id.tv_sex));
        // rb_type3 is checked from the loaded type of member 3.
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb_type3)).isChecked());

        click(screen, R.id.rl_grade);
        ShadowActivity.IntentForResult pick = startedForResult(screen);
        assertEquals(LevelControlActivity.class.getName(), pick.intent.getComponent().getClassName());
        LevelControlActivity levels = Robolectric.buildActivity(LevelControlActivity.class, pick.intent).setup().get();
        ListView rows = levels.findViewById(R.id.mListView);
        // LevelControlActivity lists 3 levels; clicking row 2 picks one and finishes the picker at
        // once.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        shadowOf(rows).performItemClick(2);
        assertTrue(levels.isFinishing());
        // returnResult hands the picker's result to the details screen, which shows the chosen
        // level in tv_grade.
        returnResult(screen, pick.intent, levels);
        assertEquals("高级美容师", text(screen, R.id.tv_grade));

        type(screen, R.id.et_nickname, "思远");
        pass(1000);
        click(screen, R.id.tv_save);
        waitFor(() -> "保存成功".equals(toast()));
        assertTrue(screen.isFinishing());

        // Still 4 cells, with the edited member at index 2 showing the new nick name.
        StaffManageActivity grid = openGrid(4);
        assertEquals("思远", nickName((GridView) grid.findViewById(R.id.gridview), 2));
        // A second details screen from the same extras shows nick name, grade and the untouched
        // sex as saved.
        StaffDetailsActivity again = Robolectric.buildActivity(StaffDetailsActivity.class,
                new Intent().putExtras(extras)).setup().get();
        waitFor(() -> "思远".equals(text(again, R.id.et_nickname)));
        assertEquals("高级美容师", text(again, R.id.tv_grade));
        assertEquals("男", text(again, R.id.tv_sex));
    }

    @Test
    public void gradeListShowsItsFixedRows() {
        // No wait here: the 5 rows are there as soon as setup returns.
        Activity grades = Robolectric.buildActivity(StaffGradeActivity.class).setup().get();
        ListView rows = grades.findViewById(R.id.listView);
        assertEquals(5, rows.getAdapter().getCount());
        // tv_add opens a dialog, not a new screen.
        click(grades, R.id.tv_add);
        assertTrue(latestDialog().isShowing());
    }
}
