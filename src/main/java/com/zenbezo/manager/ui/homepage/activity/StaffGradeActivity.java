/*
 * Screen that lists staff grades and opens GradeDialog to add or edit one. initViews builds the
 * adapter, registers this activity as its action listener, and fills it with five rows. The add
 * button and an adapter action of type "1" both open the same dialog at three quarters of the
 * screen width. The back key is handled through exitApp rather than the default.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StaffGradeAdapter;
import com.zenbezo.manager.model.StaffGradeModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.widget.dialog.GradeDialog;

import java.util.ArrayList;
import java.util.List;

public class StaffGradeActivity extends BaseActivity implements StaffGradeAdapter.OnGradeActionListener{

    /**
     * Created in initViews; it feeds listView and calls onAction back for row actions.
     */
    private StaffGradeAdapter adapter;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_grade;
    }

    @Override
    protected void initViews() {
        // Registers this screen with the app-wide instance, which the activity's back handling
        // goes through.
        App.getInstance().addActivity(this);
        setupToolbar("美容师等级");
        // The adapter is given this activity as its listener, so onAction below receives its row
        // events.
        adapter = new StaffGradeAdapter(this);
        listView.setAdapter(adapter);
        adapter.setListener(this);

        // Builds five models whose grades are "0美容师" through "4美容师", from i + "美容师" with i = 0 to
        // 4.
        List<StaffGradeModel> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            StaffGradeModel model = new StaffGradeModel();
            model.setGrade(i + "美容师");
            list.add(model);
        }
        adapter.setItems(list);

    }


    private void getRomType() {
    }

    /**
     * Reached through the ButterKnife binding for tv_add; any other view id falls through the
     * switch and does nothing.
     */
    @OnClick(R.id.tv_add)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:
                GradeDialog.GradeListener listener = new GradeDialog.GradeListener() {
                    @Override
                    public void onConfirm(String grade) {
                    }
                };

                // For a new grade the dialog starts from an empty grade string, where onAction
                // passes the tapped row's grade.
                Dialog dialog = new GradeDialog(this,listener, R.style.auth_dialog,"");
                dialog.setCancelable(false);//点击屏幕和按返回键均不关闭对话框
                dialog.show();
                setDialogWidth(dialog);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key down calls exitApp, which closes this screen, and returns true. The event
        // never reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAction(String type, String grade, String id) {
        if ("1".equals(type)) {
            GradeDialog.GradeListener listener = new GradeDialog.GradeListener() {
                @Override
                public void onConfirm(String grade) {

                }
            };
            Dialog dialog = new GradeDialog(this,listener, R.style.auth_dialog,grade);
            dialog.setCancelable(false);//点击屏幕和按返回键均不关闭对话框
            dialog.show();
            setDialogWidth(dialog);

        }
    }


    /**
     * 调整dialog的宽度，在dialog显示后设置
     */
    public void setDialogWidth(Dialog dialog){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog takes three quarters of the screen width in pixels, using integer math: on a
        // 1080-pixel-wide display, 1080 * 3 = 3240, and 3240 / 4 = 810.
        p.width = dm.widthPixels * 3 / 4;
        dialog.getWindow().setAttributes(p);
    }

}
