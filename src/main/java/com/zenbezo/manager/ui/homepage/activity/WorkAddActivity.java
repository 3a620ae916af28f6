/*
 * Screen for creating a new shift: the user picks a period name, a start time and an end time from
 * dialogs, and chooses staff in WorkAddStaffActivity, then saves. Each picker callback writes its
 * result both to a label and to a field (workNameId, startTime, endTime). staffList arrives
 * through onActivityResult for request 999. The save button checks the network and these values in
 * order before submitSchedule builds the JSON body and posts it. On a 200 response the caller gets
 * result code 998 before exitApp runs, and the back key also goes to exitApp.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.CircleImageView;
import com.zenbezo.manager.widget.dialog.WorkStartTimeDialog;
import com.zenbezo.manager.widget.dialog.WorkTimeDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增排班
 */
public class WorkAddActivity extends BaseActivity {
    @BindView(R.id.tv_workname)
    TextView tvWorkName;
    @BindView(R.id.tv_time_towork)
    TextView tvStartTime;
    @BindView(R.id.tv_time_offwork)
    TextView tvEndTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_head)
    ViewGroup llHead;
    /**
     * Set only by the time picker callbacks and sent as workingHours and offWorkingHours; null
     * until picked, which the save check treats as missing.
     */
    private String startTime, endTime;
    /**
     * Staff chosen on the add-staff screen, replaced wholesale on each return; null until the
     * first return, which the save check treats like an empty list.
     */
    private List<StaffModel.ListBean> staffList;
    /**
     * Id delivered together with the chosen period name and sent as scheduleType; only the label,
     * not this id, is checked before saving.
     */
    private String workNameId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_add;
    }

    private void getRomType() {
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("新增班次");

    }

    @Override
    @OnClick({R.id.tv_save, R.id.rl_starttime, R.id.rl_endtime, R.id.rl_workname,R.id.ll_add_staff})
    public void onClick(View v) {
        // Dispatches by view id; each case handles one of the five ids listed in the @OnClick
        // annotation.
        switch (v.getId()) {

            case R.id.rl_workname: {
                // Runs when a period is picked: the label shows its name in the normal text color,
                // which also stops it matching the prompt text checked on save, and the id is kept
                // for scheduleType.
                WorkTimeDialog.OnPeriodSelectListener periodListener = new WorkTimeDialog.OnPeriodSelectListener() {
                    @Override
                    public void onPeriodSelected(String timeSlot, String id) {
                        tvWorkName.setText(timeSlot);
                        tvWorkName.setTextColor(ContextCompat.getColor(WorkAddActivity.this, R.color.color_333333));
                        workNameId = id;
                    }

                };
                // Gravity and animation are set on the window before show(), while the width is
                // changed after show() by writing back the window's current attributes.
                WorkTimeDialog workTimeDialog = new WorkTimeDialog(WorkAddActivity.this, periodListener, R.style.auth_dialog);
                Window window = workTimeDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.PickerDialog);
                workTimeDialog.show();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Stretch the picker dialog to the full screen width
                WindowManager.LayoutParams params = workTimeDialog.getWindow().getAttributes();
                params.width = dm.widthPixels;
                workTimeDialog.getWindow().setAttributes(params);
                break;
            }
            case R.id.rl_starttime: {

                WorkStartTimeDialog.OnStartTimeSelectListener listener = new WorkStartTimeDialog.OnStartTimeSelectListener() {
                    @Override
                    public void onSelected(String timeSlot, String id) {
                        // Joins the two picked values with a colon, e.g. "9" and "30" give "9:30";
                        // the same string is displayed and later sent as workingHours.
                        startTime = timeSlot + ":" + id;
                        tvStartTime.setText(startTime);
                        tvStartTime.setTextColor(ContextCompat.getColor(WorkAddActivity.this, R.color.color_333333));
                    }

                };


                WorkStartTimeDialog dialog = new WorkStartTimeDialog(this, listener, R.style.auth_dialog);

                dialog.show();
                showBottomDialog(dialog);

                break;
            }
            case R.id.rl_endtime: {
                WorkStartTimeDialog.OnStartTimeSelectListener listener = new WorkStartTimeDialog.OnStartTimeSelectListener() {
                    @Override
                    public void onSelected(String timeSlot, String id) {
                        // Same joining as the start time, stored in endTime and sent as
                        // offWorkingHours.
                        endTime = timeSlot + ":" + id;
                        tvEndTime.setText(timeSlot + ":" + id);
                        tvEndTime.setTextColor(ContextCompat.getColor(WorkAddActivity.this, R.color.color_333333));

                    }

                };
                WorkStartTimeDialog dialog = new WorkStartTimeDialog(this, listener, R.style.auth_dialog);

                dialog.show();
                showBottomDialog(dialog);
                break;
            }
            case R.id.ll_add_staff: {
                // Request code 999 must match the case in onActivityResult, which is the only
                // place staffList is set.
                startActivityForResultChecked(WorkAddStaffActivity.class, 999);

                break;
            }
            case R.id.tv_save: {
                // Checks run in this order and the first failure shows its toast and returns, so
                // at most one message appears per tap and nothing is sent.
                if (!NetworkUtils.isNetworkAvailable(WorkAddActivity.this)) {
                    showToast("网络未连接");
                    return;
                }
                // No period picked is detected by the label still holding this exact prompt text,
                // since the period callback replaces it.
                if ("请选择班次名称".equals(tvWorkName.getText().toString().trim())) {
                    showToast("请选择班次名称");
                    return;
                }
                if (StringUtils.isEmpty(startTime)) {
                    showToast("请选择上班时间");
                    return;
                }

                if (StringUtils.isEmpty(endTime)) {
                    showToast("请选择下班时间");
                    return;
                }
                // null covers never returning from the staff screen; an empty list covers
                // returning with nothing chosen.
                if (staffList == null || staffList.size() == 0) {
                    showToast("请添加员工");
                    return;
                }

                submitSchedule();
                break;
            }

        }
    }
    /**
     * 生成排班
     */
    private void submitSchedule() {
        // The progress dialog opened here is dismissed in both response callbacks, including after
        // a non-200 code.
        DialogUtils.showProgress(this);
        // Body shape: beauticianRefList holds one entry per staff member with beauticianId,
        // beauticianName and the store's id and name, and storeSchedule holds the times,
        // scheduleType and the same store fields; store values come from the saved login model.
        JSONObject jsonObject = new JSONObject();
        JSONObject schedule = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {


                schedule.put("workingHours", startTime);
                schedule.put("offWorkingHours", endTime);
                schedule.put("scheduleType", workNameId);
                schedule.put("storeId", SessionStore.getLoginModel().getStoreId());
                schedule.put("storeName", SessionStore.getLoginModel().getStoreName());

            for (int i = 0; i < staffList.size(); i++) {
                JSONObject staffRef = new JSONObject();
                staffRef.put("beauticianId", staffList.get(i).getId());
                staffRef.put("storeId", SessionStore.getLoginModel().getStoreId());
                staffRef.put("beauticianName", staffList.get(i).getBeauticianName());
                staffRef.put("storeName", SessionStore.getLoginModel().getStoreName());
                jsonArray.put(staffRef);

            }

            jsonObject.put("beauticianRefList", jsonArray);
            jsonObject.put("storeSchedule", schedule);


        } catch (JSONException e) {
            // If a put fails, the request below is still sent with whatever was added before the
            // failure.
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(WorkAddActivity.this, ApiUrls.getInstance().addWorkUrl, jsonObject, new ResponseHandler<Response<StaffModel>>() {
            @Override
            public void onSuccess(Response<StaffModel> response) {
                // Only code 200 counts as success; any other code shows the server message and
                // leaves this screen open for another try.
                if (200 == response.getCode()) {
                    Intent intent = new Intent();
                    intent.putExtra("add","success");
                    // Result code 998 with extra "add" set to "success" is stored before exitApp
                    // is called, so it is already in place for the calling screen.
                    setResult(998,intent);
                    exitApp();

                } else {
                    showToast(response.getMessage());
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String message) {
                showToast(message);
                DialogUtils.dismissProgressDialog();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is intercepted; returning true consumes it so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return that carries data for request 999 replaces the
        // staff list.
        switch (requestCode) {
            case 999: {
                if (data != null) {
                    // Expects a Serializable list under "list"; the cast is unchecked, so a
                    // different element type would only fail later when elements are read.
                    staffList = (List<StaffModel.ListBean>) data.getExtras().getSerializable("list");
                    // Old avatars are removed first so repeated selections do not stack up.
                    llHead.removeAllViews();
                    WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    Display display = manager.getDefaultDisplay();
                    int width = display.getWidth();
                    // Show at most three staff avatars
                    for (int i = 0; i < staffList.size(); i++) {
                        if (i >= 3) {
                            break;
                        }
                        CircleImageView image = new CircleImageView(this);
                        // These 60 by 60 pixel params are only a start; once the image is added to
                        // llHead they are read back as LinearLayout.LayoutParams and resized.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(60, 60);
                        image.setLayoutParams(params);
                        image.setImageResource(R.drawable.ic_head);
                        // An empty URL loads the default head drawable, and either way ic_head is
                        // the placeholder.
                        if (StringUtils.isEmpty(staffList.get(i).getHeadImgUrl())) {
                            ImageLoader2.loadResourceWithPlaceholder(R.drawable.ic_head, image, R.drawable.ic_head);
                        } else {
                            ImageLoader2.loadWithPlaceholder(staffList.get(i).getHeadImgUrl(), image, R.drawable.ic_head);
                        }
                        llHead.addView(image);
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image.getLayoutParams();
                        // Side is 50/625 of the display width with integer division, e.g. a 1080
                        // pixel wide display gives 54000 / 625 = 86 pixels.
                        params1.width = width * 50 / 625;
                        params1.height = width * 50 / 625;
                        params1.setMargins(0, 0, 5, 0);
                        image.setLayoutParams(params1);
                    }
                    // With more than three staff the count is prefixed with "..." to mark hidden
                    // avatars, e.g. 5 staff give "...共5人", while 2 staff give "共2人".
                    if (staffList.size() > 3) {
                        tvNum.setText("..." + "共" + staffList.size() + "人");
                    } else {
                        tvNum.setText("共" + staffList.size() + "人");
                    }
                }
                break;
            }
        }
    }
}
