/*
 * Shows one staff member's record for editing and sends the edited record back to the server.
 * initViews reads the "id" extra and, when the network is up, fetches the record. The response
 * fills the form and also the private fields that the save request sends, such as beauticianId,
 * grade, sex code and the address ids. Row taps open bottom dialogs or the grade screen, and their
 * results write into those same views and fields. A photo goes from camera or gallery to a crop
 * step whose PNG path is kept in photoPath. On save, a non-empty photoPath makes the upload run
 * first; its returned URL replaces headImgUrl, and only then is the record sent.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.FileResponseHandler;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.ResponseFile;
import com.zenbezo.manager.model.StaffDetailsModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StorageDirs;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.dialog.AddressDialog;
import com.zenbezo.manager.widget.dialog.BirthdayDialog;
import com.zenbezo.manager.widget.dialog.ChoosePictureDialog;
import com.zenbezo.manager.widget.dialog.ExperienceDialog;
import com.zenbezo.manager.widget.dialog.GenderDialog;
import com.zenbezo.manager.widget.dialog.JobDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen for one staff record. On save, the text boxes and the birthday, entry-date,
 * experience and address labels are read back from the views. Sex, type, status, grade and the
 * address ids and names come from the private fields below instead.
 */
public class StaffDetailsActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult. REQUEST_CAMERA also serves as the permission
     * request code for camera plus storage, handled as case 1 in onRequestPermissionsResult. The
     * literal 0 is used both for the grade screen result and for the storage-only permission
     * request; these arrive through different callbacks, so they stay apart.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_PICK_IMAGE = 2;
    private static final int REQUEST_CROP = 3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_nickname)
    EditText etNickName;
    @BindView(R.id.et_realname)
    EditText etRealName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_work_number)
    EditText etWorkNumber;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_address_details)
    EditText etAddressDetails;
    @BindView(R.id.rb_state1)
    RadioButton rbState1;
    @BindView(R.id.rb_state2)
    RadioButton rbState2;
    @BindView(R.id.rb_type1)
    RadioButton rbType1;
    @BindView(R.id.rb_type2)
    RadioButton rbType2;
    @BindView(R.id.rb_type3)
    RadioButton rbType3;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rg_state)
    RadioGroup rgState;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.iv_sex_next)
    ImageView ivSexNext;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.iv_birthday_next)
    ImageView ivBirthdayNext;
    @BindView(R.id.tv_join_job_time)
    TextView tvJobTime;
    @BindView(R.id.rl_join_job_time)
    RelativeLayout rlJoinJobTime;
    @BindView(R.id.iv_jobtime_next)
    ImageView ivJobTimeNext;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.iv_address_next)
    ImageView ivAddressNext;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.rl_experience)
    RelativeLayout rlExperience;
    @BindView(R.id.iv_experience_next)
    ImageView ivExperienceNext;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Holds the MediaStore row the camera writes into, then the gallery pick, then the file Uri of
     * a captured image. It is the crop source, and onActivityResult checks it for null before
     * showing the crop preview.
     */
    private Uri photoUri;
    /**
     * Sent as "sex" on save. Loading the record and the gender dialog set it.
     */
    private String sexCode = "1";
    /**
     * First holds the captured image's file path, then is set by cropImage to the crop output
     * file. A non-empty value at save time means a new photo must be uploaded before the record is
     * sent.
     */
    private String photoPath;
    /**
     * Sent as headImgUrl on save. It is set from the loaded record when that record has one, and
     * replaced by the upload response when a new photo was cropped.
     */
    private String headImgUrl;
    private String beauticianType = "2"; //个人类型，1代表店长，2代表正式员工
    private String beauticianStatus = "1"; //员工状态，1代表在职
    /**
     * staffId comes from the intent and is used only to build the fetch URL. beauticianId comes
     * from the fetched record and is sent as "id" when saving.
     */
    private int staffId; //员工id
    private int beauticianId; //美发师id
    /**
     * gradeId keeps the loaded grade. selectedGradeId starts equal to it, changes when the grade
     * screen returns a pick, and is the value that is sent.
     */
    private Integer gradeId; //等级id
    private Integer selectedGradeId; //等级id
    private String gradeName; //等级名称
    private int pendingIndex;
    /**
     * The address ids and names start null and stay null until the record or the address dialog
     * fills them. JSONObject.put with a null value drops the key, so an unset address sends none
     * of these keys.
     */
    private Integer provinceId; //省id
    private Integer cityId;
    private Integer areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    private final int defaultValue = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("员工详情");
        setStatusBarStyle(Color.WHITE, true);
        applyStatusBarPadding(toolbar);
        // Defaults shown before the record arrives: regular staff and in service, matching the
        // initial beauticianType "2" and beauticianStatus "1". The listeners are attached
        // afterwards, so these two calls do not run them.
        rgType.check(rbType2.getId());
        rgState.check(rbState1.getId());
        // Without an "id" extra, staffId stays 0 and the fetch URL ends in 0.
        Bundle params = getIntent().getExtras();
        if (params != null && params.containsKey("id")) {
            staffId = params.getInt("id");
        }
        // Sets the status label's background alpha to 26 of 255, about ten percent opacity. The
        // label's text is not affected.
        tvStatus.getBackground().setAlpha(26);
        //员工类型
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Derives the type code from the checked button's text: "店长" gives "1", "正式员工"
                // gives "2", and any other text gives "3". RadioGroup runs this only when the
                // checked button changes, including through the check calls in loadStaffDetails.
                int id = group.getCheckedRadioButtonId();
                RadioButton checkBtn = findViewById(id);
                if ("店长".equals(checkBtn.getText().toString().trim())) {
                    beauticianType = "1";
                } else if ("正式员工".equals(checkBtn.getText().toString().trim())) {
                    beauticianType = "2";
                } else {
                    beauticianType = "3";
                }
                DebugLog.info("position--------" + beauticianType);
            }
        });
        //在职状态
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                RadioButton checkBtn = findViewById(id);
                // Only the text "在职" gives "1". Any other button, such as rbState2, gives "0".
                if ("在职".equals(checkBtn.getText().toString().trim())) {
                    beauticianStatus = "1";
                } else {
                    beauticianStatus = "0";
                }
            }
        });
        // Runs before any photo flow can start. cropImage writes its output under
        // StorageDirs.staffHeadPhotoDir.
        StorageDirs.createStaffHeadPhotoDir();
        // When offline, a toast is shown and no fetch happens, so the form keeps its defaults.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
        } else {
            loadStaffDetails();
        }
    }

    //员工详情（查询）
    private void loadStaffDetails() {
        // Both callbacks below dismiss this progress dialog, whatever the outcome.
        DialogUtils.showProgress(this);
        JSONObject params = new JSONObject();
        // The staff id is appended directly to the detail URL (id 57 gives staffDetailUrl + "57").
        // The JSON params are empty.
        HttpManager.getInstance().getJson(this, ApiUrls.getInstance().staffDetailUrl + staffId, params, new ResponseHandler<Response<StaffDetailsModel>>() {
            @Override
            public void onSuccess(Response<StaffDetailsModel> response) {
                // The form is filled only when the code is 200 and data is non-null. Any other
                // code shows the server's message and leaves the form unchanged.
                if (200 == response.getCode()) {
                    StaffDetailsModel model = response.getData();
                    if (model != null) {
                        beauticianId = model.id;
                        // Both grade fields start at the loaded grade, so a save without visiting
                        // the grade screen sends the same grade back.
                        gradeId = model.gradeId;
                        selectedGradeId = model.gradeId;
                        gradeName = model.gradeName;
                        etNickName.setText(model.beauticianNickName);
                        etRealName.setText(model.beauticianName);
                        etMobile.setText(model.phone);
                        etWorkNumber.setText(model.workCardNo);
                        tvGrade.setText(model.gradeName);
                        // sex 0 shows 男 and any other value shows 女. sexCode keeps the raw number
                        // as a string, so sex 1 gives "1".
                        if (model.sex == 0) {
                            tvSex.setText("男");
                        } else {
                            tvSex.setText("女");
                        }
                        sexCode = model.sex + "";
                        provinceId = model.provinceId;
                        cityId = model.cityId;
                        areaId = model.areaId;
                        provinceName = model.provinceName;
                        cityName = model.cityName;
                        areaName = model.areaName;
                        tvBirthday.setText(model.birthDate);
                        tvJobTime.setText(model.entryDate);
                        // The address label is set only when a province name exists. The three
                        // names are joined with no separator.
                        if (!TextUtils.isEmpty(provinceName)) {
                            tvAddress.setText(provinceName + cityName + areaName);
                        }
                        etAddressDetails.setText(model.address);
                        // This sets the code from the record first. If the check below changes the
                        // selected button, the type listener derives the code again from the
                        // button's text, which gives the same code for types 1, 2 and 3.
                        beauticianType = model.beauticianType + "";
                        // Experience is shown as the number followed by 年. Save strips the last
                        // character to get the number back, so 5 becomes "5年" and then "5".
                        tvExperience.setText(model.years + "年");
                        beauticianStatus = model.beauticianStatus + "";
                        // Type 1 selects rbType1, type 2 selects rbType2, and any other type
                        // selects rbType3. Status 1 selects rbState1, and any other status selects
                        // rbState2.
                        rgType.check(model.beauticianType == 1 ? rbType1.getId() : model.beauticianType == 2 ? rbType2.getId() : rbType3.getId());
                        rgState.check(model.beauticianStatus == 1 ? rbState1.getId() : rbState2.getId());
                        // Any auditStatus other than 2 hides the five arrow icons. onClick does
                        // not read auditStatus, so this changes only what is shown.
                        if (2 != model.auditStatus) {
                            ivSexNext.setVisibility(View.GONE);
                            ivBirthdayNext.setVisibility(View.GONE);
                            ivJobTimeNext.setVisibility(View.GONE);
                            ivAddressNext.setVisibility(View.GONE);
                            ivExperienceNext.setVisibility(View.GONE);
                        }
                        // An empty URL leaves headImgUrl as it was and keeps the current image in
                        // the view.
                        if (!StringUtils.isEmpty(model.headImgUrl)) {
                            headImgUrl = model.headImgUrl;
                            ImageLoader2.loadWithPlaceholder(headImgUrl, ivPhoto, R.drawable.ic_default_square);
                        }
                    }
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
    @OnClick({R.id.tv_save, R.id.rl_address, R.id.iv_photo, R.id.rl_sex, R.id.rl_birthday, R.id.rl_join_job_time,
            R.id.rl_experience, R.id.rl_grade})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the grade list with isEditLevel false and request code 0. The picked grade
            // comes back in the requestCode 0 branch of onActivityResult.
            case R.id.rl_grade:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEditLevel", false);
                startActivityForResultWithExtras(LevelControlActivity.class, 0, bundle);
                break;
            case R.id.rl_experience: //工作经验
                // The picked year is shown with the 年 suffix in the darker text color. Save later
                // reads this same text back as the years value.
                ExperienceDialog.OnExperienceConfirmListener experienceConfirmListener = new ExperienceDialog.OnExperienceConfirmListener() {
                    @Override
                    public void onConfirm(String year) {
                        tvExperience.setText(year + "年");
                        tvExperience.setTextColor(ContextCompat.getColor(StaffDetailsActivity.this, R.color.color_333333));
                    }
                };
                ExperienceDialog experienceDialog = new ExperienceDialog(StaffDetailsActivity.this, experienceConfirmListener, R.style.auth_dialog);
                showBottomDialog(experienceDialog);
                break;
            case R.id.rl_join_job_time:
                JobDialog.OnJobDateConfirmListener jobDateConfirmListener = new JobDialog.OnJobDateConfirmListener() {
                    @Override
                    public void onConfirm(String year, String month, String day) {
                        // The entry date is kept only as "year-month-day" text. Save reads it back
                        // unchanged as entryDate, in whatever form the dialog's strings take.
                        tvJobTime.setText(year + "-" + month + "-" + day);
                        tvJobTime.setTextColor(ContextCompat.getColor(StaffDetailsActivity.this, R.color.color_333333));
                    }
                };
                JobDialog jobDialog = new JobDialog(StaffDetailsActivity.this, jobDateConfirmListener, R.style.auth_dialog);
                showBottomDialog(jobDialog);
                break;
            case R.id.rl_birthday:
                BirthdayDialog.DateSelectListener mDateSelectListener = new BirthdayDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // Same pattern as the entry date: the text built here is what save sends
                        // as birthDate.
                        tvBirthday.setText(year + "-" + month + "-" + day);
                        tvBirthday.setTextColor(ContextCompat.getColor(StaffDetailsActivity.this, R.color.color_333333));
                    }
                };
                BirthdayDialog birthdayDialog = new BirthdayDialog(StaffDetailsActivity.this, mDateSelectListener, R.style.auth_dialog);
                showBottomDialog(birthdayDialog);
                break;
            case R.id.rl_sex:
                GenderDialog.GenderListener genderListener = new GenderDialog.GenderListener() {
                    @Override
                    public void onGenderChosen(String genderText, String genderValue) {
                        // The gender dialog supplies both the label and the code. Only sexCode is
                        // sent on save.
                        tvSex.setText(genderText);
                        sexCode = genderValue;
                    }
                };
                GenderDialog genderDialog = new GenderDialog(this, genderListener, R.style.auth_dialog);
                showBottomDialog(genderDialog);
                break;
            case R.id.iv_photo: //选择图片
                // isFastClick blocks a rapid second tap from opening a second picker.
                if (!ToastHelper.isFastClick()) {
                    showPhotoPicker();
                }
                break;
            case R.id.rl_address:
                // addressListener writes the picked ids and names into the fields that save sends.
                AddressDialog addressDialog = new AddressDialog(this, addressListener, R.style.auth_dialog);
                showBottomDialog(addressDialog);
                break;
            case R.id.tv_save:
                // isFastClick blocks a rapid second tap from sending the record twice.
                if (!ToastHelper.isFastClick()) {
                    String nickName = etNickName.getText().toString().trim();
                    String realName = etRealName.getText().toString().trim();
                    String mobile = etMobile.getText().toString().trim();
                    String workCardNo = etWorkNumber.getText().toString().trim();
                    String birthDate = tvBirthday.getText().toString().trim();
                    String entryDate = tvJobTime.getText().toString().trim();
                    String addressDetails = etAddressDetails.getText().toString().trim();
                    String years = tvExperience.getText().toString().trim();
                    // Drops the last character, the 年 suffix, so "12年" becomes "12".
                    years = years.substring(0, years.length() - 1);
                    String addressTx = tvAddress.getText().toString().trim();
                    // The checks run in this order. The first one that fails shows its toast, and
                    // break leaves the switch without sending anything.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        showToast("网络未连接");
                        break;
                    }
                    if (StringUtils.isEmpty(nickName)) {
                        showToast("请输入员工昵称");
                        break;
                    }
                    if (StringUtils.isEmpty(realName)) {
                        showToast("请输入员工姓名");
                        break;
                    }
                    // The mobile number must pass isMobileNumber, not merely be non-empty.
                    if (!StringUtils.isMobileNumber(mobile)) {
                        showToast("请输入正确的注册手机号");
                        break;
                    }
                    if (StringUtils.isEmpty(workCardNo)) {
                        showToast("请输入员工工牌号");
                        break;
                    }
                    if (StringUtils.isEmpty(birthDate)) {
                        showToast("请选择出生年月");
                        break;
                    }
                    if (StringUtils.isEmpty(entryDate)) {
                        showToast("请选择入职时间");
                        break;
                    }
                    // The address label is checked only for emptiness. The request uses the ids
                    // and names held in fields, not this text.
                    if (StringUtils.isEmpty(addressTx)) {
                        showToast("请选择联系地址");
                        break;
                    }
                    if (StringUtils.isEmpty(addressDetails)) {
                        showToast("请输入详细地址");
                        break;
                    }
                    if ("请选择从业经验".equals(years)) {
                        showToast("请输入从业经验");
                        break;
                    }
                    // photoPath is non-empty only after a crop result; a cancelled crop sets it
                    // back to null. That means a new photo is pending, so upload runs first.
                    if (!StringUtils.isEmpty(photoPath)) {
                        DebugLog.debug("111111111111111111111111");
                        try {
                            // uploadPhotoAndSave calls saveStaffDetails only after the upload
                            // returns code 200.
                            uploadPhotoAndSave(photoPath, nickName, realName, mobile, workCardNo, birthDate, entryDate, addressDetails, years);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("图片选择失败");
                        }
                    } else {
                        DebugLog.debug("2222222222222222222222222");
                        saveStaffDetails(nickName, realName, mobile, workCardNo, birthDate, entryDate, addressDetails, years);
                    }
                }
                break;
        }
    }

    /**
     * Builds the JSON body from the arguments and the private fields, then sends it with PUT to
     * staffSaveUrl. The progress dialog shown here is dismissed in both callbacks.
     */
    private void saveStaffDetails(String nickName, String realName, String mobile, String workCardNo, String birthDate, String entryDate, String addressDetails, String years) {
        DialogUtils.showProgress(this);
        JSONObject params = new JSONObject();
        try {
            // The id sent is beauticianId from the fetched record, not the staffId from the
            // intent.
            params.put("id", beauticianId);
            params.put("beauticianNickName", nickName);
            params.put("beauticianName", realName);
            params.put("headImgUrl", headImgUrl);
            params.put("mobile", mobile);
            params.put("workCardNo", workCardNo);
            params.put("sex", sexCode);
            params.put("birthDate", birthDate);
            params.put("entryDate", entryDate);
            params.put("provinceId", provinceId);
            params.put("provinceName", provinceName);
            params.put("cityId", cityId);
            params.put("cityName", cityName);
            params.put("areaId", areaId);
            params.put("areaName", areaName);
            params.put("address", addressDetails);
            params.put("beauticianType", beauticianType);
            params.put("years", years);
            params.put("beauticianStatus", beauticianStatus);
            // The store id and name come from the logged-in session, not from the fetched record.
            params.put("storeId", SessionStore.getLoginModel().getStoreId());
            params.put("storeName", SessionStore.getLoginModel().getStoreName());
            // Sends selectedGradeId, which differs from gradeId once a grade has been picked.
            params.put("gradeId", selectedGradeId);
            params.put("gradeName", gradeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().putJson(this, ApiUrls.getInstance().staffSaveUrl, params, new ResponseHandler<Response<Integer>>() {
            @Override
            public void onSuccess(Response<Integer> response) {
                // On success, the result code is set to 998 with the extra add=success, and then
                // exitApp is called.
                if (200 == response.getCode()) {
                    ToastUtils.show("保存成功");
                    Intent intent = new Intent();
                    intent.putExtra("add", "success");
                    StaffDetailsActivity.this.setResult(998, intent);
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

    /**
     * Opens the camera-or-gallery chooser. On API 23 and above, the camera needs both CAMERA and
     * WRITE_EXTERNAL_STORAGE, and the gallery needs WRITE_EXTERNAL_STORAGE. When a permission is
     * missing, it is requested and a toast is shown; a grant resumes the flow in
     * onRequestPermissionsResult.
     */
    private void showPhotoPicker() {
        ChoosePictureDialog.PictureListener pictureListener = new ChoosePictureDialog.PictureListener() {
            @Override
            public void onPictureChosen(boolean isCamera, int modePosition) {
                if (isCamera) {
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(StaffDetailsActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(StaffDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            openCamera();
                        } else {
                            // Request code REQUEST_CAMERA (1) leads to case 1, which opens the
                            // camera once it is granted.
                            requestPermissions(
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_CAMERA);
                            showToast("使用相机及存储权限被禁止，请手动打开");
                        }
                    } else {
                        openCamera();
                    }
                } else {
                    DebugLog.info("sdkint---------------" + android.os.Build.VERSION.SDK_INT);
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(StaffDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 0 leads to case 0, which opens the gallery once it is
                            // granted.
                            requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            showToast("访问相册权限被禁止，请手动打开");
                        } else {
                            openGallery();
                        }
                    } else {
                        openGallery();
                    }
                }
            }
        };
        // Anchors the dialog to the bottom with the picker animation. After show(), its width is
        // set to the display's full pixel width.
        ChoosePictureDialog dialog = new ChoosePictureDialog(this, pictureListener, R.style.auth_dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PickerDialog);
        dialog.show();
        //选择对话框充满整个界面宽度
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.widthPixels;
        dialog.getWindow().setAttributes(p);
    }

    //调用相机
    private void openCamera() {
        // Runs only when external storage is mounted. An empty row is inserted into MediaStore
        // images to get a content Uri for the camera to write into. The REQUEST_CAMERA branch of
        // onActivityResult then reads the file path from that row.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(openCameraIntent, REQUEST_CAMERA);
        } else {
            showToast("内存卡不存在");
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Picks any image from the shared image collection. The chosen Uri comes back in
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 裁剪头像
     */
    private void cropImage(Uri uri, int code) {
        // Asks a crop activity for a 100 by 90 PNG, scaled up if needed. The result is written to
        // a file rather than returned as data. photoPath is set before the result arrives, so
        // onActivityResult clears it on cancel. Every crop overwrites the same staffHeadPhoto.png.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 90);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", false);
        photoPath = StorageDirs.staffHeadPhotoDir + "/" + "staffHeadPhoto.png";
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.parse("file://" + photoPath));
        startActivityForResult(intent, code);
    }

    /**
     * 获取相片真实路径
     */
    private String getRealPathFromUri(Uri contentUri) {
        // Queries the DATA column for the Uri through managedQuery, moves to the first row and
        // returns that row's file path.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLog.info("re-------" + requestCode);
        switch (requestCode) {
            case 0:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.info("用户同意-------");
                    openGallery();
                } else {
                    DebugLog.info("用户拒绝-------");
                    showToast("请打开读写权限，否则无法访问相册");
                }
                break;
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.info("用户同意-------");
                    openCamera();
                } else {
                    DebugLog.info("用户拒绝-------");
                    showToast("请打开使用相机及存储权限，否则无法完成拍照");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                if (data != null && data.getData() != null) {
                    // A gallery pick is cropped straight from its content Uri.
                    photoUri = data.getData();
                    cropImage(photoUri, REQUEST_CROP); // 表示对返回的数据进行裁剪
                } else {
                    showToast("图片选择失败");
                }
            } else if (requestCode == REQUEST_CAMERA) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA}; // 获取相机中的图片数据
                // loadInBackground is called directly here, so the MediaStore row inserted by
                // openCamera is queried on the calling thread. If the cursor is null, photoPath
                // keeps whatever value it had before.
                CursorLoader cursorLoader = new CursorLoader(this, photoUri, null, null,
                        null, null);
                Cursor cursor = cursorLoader.loadInBackground();
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    cursor.moveToFirst();
                    photoPath = cursor.getString(columnIndex);
                    cursor.close();
                }
                if (photoPath != null) {
                    photoUri = Uri.fromFile(new File(photoPath));
                    DebugLog.info("photoUri---------" + photoUri);
                    try {
                        cropImage(photoUri, REQUEST_CROP);
                    } catch (Exception e) {
                        DebugLog.info(e.toString());
                    }
                } else {
                    showToast("图片选择失败");
                }
            } else if (requestCode == REQUEST_CROP) {
                // The preview is decoded from photoPath, the crop output file. If decodeFile
                // returns null, the current image stays in place.
                if (photoUri != null) {
                    Bitmap photo = BitmapFactory.decodeFile(photoPath);
                    if (photo != null) {
                        ivPhoto.setImageBitmap(photo);
                    }
                }
            } else if (requestCode == 0) {
                if (data != null){
                    // Both extras must be present. The -1 default is therefore read only if
                    // gradeId exists but is not an int extra.
                    if (data.hasExtra("gradeId") && data.hasExtra("gradeName")){
                        selectedGradeId = data.getIntExtra("gradeId",-1);
                        gradeName = data.getStringExtra("gradeName");
                        tvGrade.setText(gradeName);
                    }
                }
            }
        } else if (requestCode == REQUEST_CROP) {
            // Clearing the path keeps a cancelled crop from being uploaded on save.
            photoPath = null;
        }

    }

    /**
     * Posts the file as the multipart field "file". On code 200, the returned data string becomes
     * headImgUrl and the save runs with the captured arguments. Any other code, or an error, shows
     * a toast and dismisses the progress dialog, and the record is not sent.
     */
    private void uploadPhotoAndSave(String photoPath, final String nickName, final String realName, final String mobile, final String workCardNo, final String birthDate,
                                    final String entryDate, final String addressDetails, final String years) throws Exception {
        File photo = new File(photoPath);
        RequestParams params = new RequestParams();
        params.put("file", photo);
        HttpManager.getInstance().postFile(ApiUrls.getInstance().uploadFileUrl, params, new FileResponseHandler<ResponseFile>() {
            @Override
            public void onSuccess(ResponseFile model) {
                if (200 == model.getCode()) {
                    headImgUrl = model.getData();
                    saveStaffDetails(nickName, realName, mobile, workCardNo, birthDate, entryDate, addressDetails, years);
                } else {
                    showToast(model.getMessage());
                    DialogUtils.dismissProgressDialog();
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                showToast(errorMsg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press calls exitApp and consumes the event. All other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Created with the activity and passed to each AddressDialog opened from onClick.
     */
    private AddressDialog.AddressSelectListener addressListener = new AddressDialog.AddressSelectListener() {
        @Override
        public void onAddressSelected(String province, String city, String area, int provinceId, int cityId, int countyId, int townId) {
            // The picked ids and names replace the loaded ones and are sent on save. The town id
            // is not kept.
            StaffDetailsActivity.this.provinceId = provinceId;
            StaffDetailsActivity.this.cityId = cityId;
            // The dialog's county id is stored as areaId, alongside the area name.
            areaId = countyId;
            provinceName = province;
            cityName = city;
            areaName = area;
            tvAddress.setText(provinceName + cityName + areaName);
        }
    };

    /**
     * Reads the whole "address.txt" asset into a buffer sized by available(), using a single read,
     * and decodes it as GBK. On IOException it returns a fixed message string in place of the file
     * contents.
     */
    public String readAddressAsset() {
        String json = "";
        try {
            InputStream is = getAssets().open("address.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "GBK");

        } catch (IOException ex) {
            ex.printStackTrace();
            json = "读取错误，请检查文件名";

        }
        return json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and connects the @OnClick ids to
        // onClick.
        ButterKnife.bind(this);
    }
}
