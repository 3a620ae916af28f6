/*
 * Collects a new staff member's profile on one form, lets the user take or pick a head photo,
 * crops it, uploads it, then posts the profile as JSON. Picker dialogs and radio groups write
 * their choices into labels or fields. The save click reads those labels back, checks them in
 * order, and starts uploadHeadImage. A successful upload stores the returned image address in
 * headImgUrl and only then calls submitStaff, so the profile carries the address from the upload
 * that just finished. Photo handling runs through startActivityForResult: a camera or gallery
 * result goes to the crop, and the crop result goes to the image view, with photoUri and
 * croppedPhotoPath shared across these steps.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.FileResponseHandler;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.ResponseFile;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StorageDirs;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastHelper;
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
 * 新增员工
 */
public class StaffAddActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;//更换员工头像
    @BindView(R.id.et_nickname)
    EditText etNickName;//员工昵称
    @BindView(R.id.et_realname)
    EditText etRealName;//员工真实姓名
    @BindView(R.id.et_mobile)
    EditText etMobile;//员工手机号码
    @BindView(R.id.et_work_number)
    EditText etWorkNumber;//员工工号

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;//出生年月
    @BindView(R.id.tv_join_job_time)
    TextView tvJobTime;//入职时间
    @BindView(R.id.tv_address)
    TextView tvAddress;//联系地址
    @BindView(R.id.et_address_details)
    EditText etAddressDetails;//详细地址
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_grade)
    TextView tvGrade;//员工等级
    @BindView(R.id.tv_experience)
    TextView tvExperience;//从业经验

    /**
     * Set in three places: by openCamera (a new MediaStore row), by a gallery pick, or to a file
     * Uri of the camera image. The REQUEST_CROP result is ignored while it is null.
     */
    private Uri photoUri;//用户头像图片的uri

    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult. They are separate
     * from the permission request codes 0 and 1 used in showPhotoPicker.
     */
    public static final int REQUEST_CAMERA = 1;     // 拍照
    public static final int REQUEST_PICK = 2;       // 相簿图片选取
    private static final int REQUEST_CROP = 3;      // 裁剪


    /**
     * Address ids and names are filled together by addressPickerListener and sent unchanged in
     * submitStaff. Submission is blocked while the address label is empty.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * The file uploadHeadImage sends. cropImage sets it before the crop starts, and a camera
     * capture sets it to the captured image's path, so it ends up naming the file the crop writes.
     */
    private String croppedPhotoPath;//选取或裁剪后的相片位置
    /**
     * Filled only by a successful upload and read by submitStaff in the same chain.
     */
    private String headImgUrl;//图片上传后返回的地址 用于提交到服务器
    /**
     * Sent as-is when no gender is chosen; replaced by the code GenderDialog passes back.
     */
    private String sexCode = "2";
    /**
     * These defaults match the radio buttons checked in initViews, so an untouched form sends type
     * 2 and status 1.
     */
    private String beauticianType = "2";//技师类型  1 店长 2 正式员工 3 其他
    private String beauticianStatus = "1";//技师状态  1 在职 0 离职

    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rg_state)
    RadioGroup rgState;
    @BindView(R.id.rb_type2)
    RadioButton rbType2;
    @BindView(R.id.rb_state1)
    RadioButton rbState1;

    private int unusedIndex;

    /**
     * 滚轮选择地址
     */
    private AddressDialog.AddressSelectListener addressPickerListener = new AddressDialog.AddressSelectListener() {
        // Stores the picked ids and names; townId is dropped. The label shows the three names
        // joined with no separator, so province A, city B and area C display as "ABC".
        @Override
        public void onAddressSelected(String province, String city, String area, int provinceId, int cityId, int countyId, int townId) {
            StaffAddActivity.this.provinceId = provinceId;
            StaffAddActivity.this.cityId = cityId;
            StaffAddActivity.this.areaId = countyId;
            StaffAddActivity.this.provinceName = province;
            StaffAddActivity.this.cityName = city;
            StaffAddActivity.this.areaName = area;
            tvAddress.setText(provinceName + cityName + areaName);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_add;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("新增员工");

        tvGrade.setText("高级");
        // Defaults are checked before the listeners are attached, so these first checks do not run
        // them; the fields already hold the matching codes.
        rgType.check(rbType2.getId());
        rgState.check(rbState1.getId());
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //获取选中的RadioButton的id
                int id = radioGroup.getCheckedRadioButtonId();
                //下面的方法，findViewById(id)，就是获取布局中的单选按钮
                RadioButton rb = findViewById(id);
                // Maps by the button's visible text rather than its id: "店长" gives 1, "正式员工" gives
                // 2, and any other text gives 3.
                if ("店长".equals(rb.getText().toString().trim())) {
                    beauticianType = "1";
                } else if ("正式员工".equals(rb.getText().toString().trim())) {
                    beauticianType = "2";
                } else {
                    beauticianType = "3";
                }
                DebugLog.info("position--------" + beauticianType);
            }
        });
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //获取选中的RadioButton的id
                int id = radioGroup.getCheckedRadioButtonId();
                //下面的方法，findViewById(id)，就是获取布局中的单选按钮
                RadioButton rb = findViewById(id);
                // Only the text "在职" gives status 1; every other button gives 0.
                if ("在职".equals(rb.getText().toString().trim())) {
                    beauticianStatus = "1";
                } else {
                    beauticianStatus = "0";
                }
            }
        });
        // Run at setup, before any crop writes its output under StorageDirs.staffHeadPhotoDir.
        StorageDirs.createStaffHeadPhotoDir();
    }

    private void refreshDisplay() {
    }

    @OnClick({R.id.tv_save, R.id.rl_address, R.id.iv_photo, R.id.rl_sex, R.id.rl_birthday
            , R.id.rl_join_job_time, R.id.rl_experience, R.id.rl_grade
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save://
                // Skipped when ToastHelper.isFastClick reports a rapid repeat, so one burst of
                // taps starts at most one upload.
                if (!ToastHelper.isFastClick()) {
                    String nickName = etNickName.getText().toString().trim();
                    String realName = etRealName.getText().toString().trim();
                    String mobile = etMobile.getText().toString().trim();
                    String workNumber = etWorkNumber.getText().toString().trim();
                    String birthday = tvBirthday.getText().toString().trim();
                    String jobTime = tvJobTime.getText().toString().trim();
                    String addressDetails = etAddressDetails.getText().toString().trim();
                    String experience = tvExperience.getText().toString().trim();
                    // Drops the last character, the "年" the experience dialog appends. For example
                    // "5年" becomes "5", which submitStaff sends as years.
                    experience = experience.substring(0, experience.length() - 1);
                    String address = tvAddress.getText().toString().trim();

                    // Checks run in this order and stop at the first failure, so each tap shows at
                    // most one toast. The mobile field is tested with StringUtils.isMobileNumber
                    // rather than an empty test.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        showToast("网络未连接");
                    } else if (StringUtils.isEmpty(nickName)) {
                        showToast("请输入员工昵称");
                    } else if (StringUtils.isEmpty(realName)) {
                        showToast("请输入员工姓名");
                    } else if (!StringUtils.isMobileNumber(mobile)) {
                        showToast("请输入正确的注册手机号");
                    } else if (StringUtils.isEmpty(workNumber)) {
                        showToast("请输入员工工牌号");
                    } else if (StringUtils.isEmpty(birthday)) {
                        showToast("请选择出生年月");
                    } else if (StringUtils.isEmpty(jobTime)) {
                        showToast("请选择入职时间");
                    } else if (StringUtils.isEmpty(address)) {
                        showToast("请选择联系地址");
                    } else if (StringUtils.isEmpty(addressDetails)) {
                        showToast("请输入详细地址");
                    } else if ("请选择从业经验".equals(experience)) {
                        showToast("请输入从业经验");
                    } else {
                        // With no photo chosen, croppedPhotoPath is null and new File(null) throws
                        // NullPointerException. That exception lands here and shows the
                        // photo-failure toast, so a photo must be picked before saving.
                        try {
                            uploadHeadImage(croppedPhotoPath, nickName, realName, mobile, workNumber,
                                    birthday, jobTime, addressDetails, experience);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("图片选择失败");
                        }


                    }
                }
                break;
            case R.id.rl_address://选择联系地址
                // Each tap builds a new dialog that shares the single addressPickerListener.
                AddressDialog addrDialog = new AddressDialog(this, addressPickerListener, R.style.auth_dialog);
                showBottomDialog(addrDialog);
                break;
            case R.id.iv_photo://更换头像
                if (!ToastHelper.isFastClick()) {
                    showPhotoPicker();
                }
                break;
            case R.id.rl_sex://选择性别
                // Each picker callback writes straight into its label (and into sexCode for
                // gender), and the save click later reads those labels back. Dates are joined as
                // year-month-day from whatever strings the dialog passes.
                GenderDialog.GenderListener listener = new GenderDialog.GenderListener() {
                    @Override
                    public void onGenderChosen(String gender, String genderCode) {
                        tvSex.setText(gender);
                        sexCode = genderCode;
                    }
                };
                GenderDialog genderDialog = new GenderDialog(this, listener, R.style.auth_dialog);
                showBottomDialog(genderDialog);
                break;
            case R.id.rl_birthday://选择出生年月
                BirthdayDialog.DateSelectListener bListener = new BirthdayDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        tvBirthday.setText(year + "-" + month + "-" + day);
                        // Switches the label from its placeholder look to the filled-in text
                        // color.
                        tvBirthday.setTextColor(ContextCompat.getColor(StaffAddActivity.this, R.color.color_333333));
                    }
                };
                BirthdayDialog bDialog = new BirthdayDialog(this, bListener, R.style.auth_dialog);
                showBottomDialog(bDialog);
                break;
            case R.id.rl_join_job_time://选择入职时间
                JobDialog.OnJobDateConfirmListener dListener = new JobDialog.OnJobDateConfirmListener() {
                    @Override
                    public void onConfirm(String year, String month, String day) {
                        tvJobTime.setText(year + "-" + month + "-" + day);
                        tvJobTime.setTextColor(ContextCompat.getColor(StaffAddActivity.this, R.color.color_333333));
                    }
                };
                JobDialog jDialog = new JobDialog(this, dListener, R.style.auth_dialog);
                showBottomDialog(jDialog);
                break;
            case R.id.rl_experience://选择从业经验
                ExperienceDialog.OnExperienceConfirmListener eListener = new ExperienceDialog.OnExperienceConfirmListener() {
                    @Override
                    public void onConfirm(String year) {
                        tvExperience.setText(year + "年");
                        tvExperience.setTextColor(ContextCompat.getColor(StaffAddActivity.this, R.color.color_333333));
                    }
                };
                ExperienceDialog eDialog = new ExperienceDialog(this, eListener, R.style.auth_dialog);
                showBottomDialog(eDialog);
                break;
            case R.id.rl_grade:
                startActivityChecked(StaffGradeActivity.class);
                break;
        }
    }

    /**
     * 提交信息
     */
    private void submitStaff(String nickName, String realName, String mobile, String
            workNumber, String birthday, String jobTime, String addressDetails, String experience) {
        // The progress dialog opened here is closed in both callbacks below; the upload's own
        // failure paths also close it.
        DialogUtils.showProgress(this);
        JSONObject params = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever keys were
        // put before it failed.
        try {
            params.put("beauticianNickName", nickName);
            params.put("beauticianName", realName);
            params.put("headImgUrl", headImgUrl);
            params.put("phone", mobile);
            params.put("workCardNo", workNumber);
            params.put("sex", sexCode);
            params.put("birthDate", birthday);
            params.put("entryDate", jobTime);
            params.put("provinceId", provinceId);
            params.put("provinceName", provinceName);
            params.put("cityId", cityId);
            params.put("cityName", cityName);
            params.put("areaId", areaId);
            params.put("areaName", areaName);
            params.put("address", addressDetails);
            params.put("beauticianType", beauticianType);//技师类型  1 店长 2 正式员工 3 其他
            params.put("years", experience);
            params.put("beauticianStatus", beauticianStatus);//技师状态  1 在职 0 离职
            // Store id and name come from the current login session, so a store must be logged in
            // before submitting.
            params.put("storeId", SessionStore.getLoginModel().getStoreId());
            params.put("storeName", SessionStore.getLoginModel().getStoreName());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().addStaff, params, new ResponseHandler<Response<StaffModel>>() {

            @Override
            public void onSuccess(Response<StaffModel> response) {
                // Only code 200 counts as success. The result intent carries "add" = "success"
                // with result code 998 and is set before exitApp runs.
                if (200 == response.getCode()) {
                    showToast("操作成功");
                    Intent mIntent = new Intent();
                    mIntent.putExtra("add", "success");
                    // 设置结果，并进行传送
                    StaffAddActivity.this.setResult(998, mIntent);
                    exitApp();
                } else {
                    showToast(response.getMessage());
                }
                // Closes the progress dialog after either branch.
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                showToast(msg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * 选择照片
     */
    private void showPhotoPicker() {
        ChoosePictureDialog.PictureListener pictureListener = new ChoosePictureDialog.PictureListener() {

            @Override
            public void onPictureChosen(boolean byCamera, int photoIndex) {

                // On API 23 and above, the camera needs both CAMERA and WRITE_EXTERNAL_STORAGE. If
                // either is missing, both are requested under code 1 and the camera is not opened;
                // onRequestPermissionsResult opens it once granted.
                if (byCamera) {//拍照
                    if (Build.VERSION.SDK_INT >= 23) {
                        //判断是否获得相机权限和读取文件权限
                        if (ContextCompat.checkSelfPermission(StaffAddActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(StaffAddActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //再次申请权限
                            StaffAddActivity.this.requestPermissions(new String[]{Manifest
                                    .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            // This toast appears as the request is made, before the user answers
                            // it.
                            showToast("使用相机及存储权限被禁止，请手动打开");
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }


                } else {//从相册选择
                    DebugLog.info("sdkint---------------" + Build.VERSION.SDK_INT);
                    // The gallery path requests only WRITE_EXTERNAL_STORAGE, under code 0, and
                    // onRequestPermissionsResult opens the gallery once it is granted.
                    if (Build.VERSION.SDK_INT >= 23) {
                        //判断是否获得读取文件权限
                        if (ContextCompat.checkSelfPermission(StaffAddActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            StaffAddActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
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

        ChoosePictureDialog pictureDialog = new ChoosePictureDialog(this, pictureListener, R.style.auth_dialog);
        // Pins the dialog to the bottom of the screen with the picker animation.
        Window window = pictureDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PickerDialog);
        pictureDialog.show();
        // The width is set after show(), to the full screen width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = pictureDialog.getWindow().getAttributes();
        p.width = dm.widthPixels;
        pictureDialog.getWindow().setAttributes(p);

    }

    private void openCamera() {
        // Needs mounted external storage; otherwise it shows the no-card toast and starts nothing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Inserts an empty row into the external images table to get a content Uri for the
            // camera to write into. photoUri keeps it for the REQUEST_CAMERA result.
            ContentValues values = new ContentValues();
            photoUri = StaffAddActivity.this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent,
                    REQUEST_CAMERA);
        } else {
            showToast("内存卡不存在");
        }
    }

    private void openGallery() {
        // Picks from external images; the chosen Uri returns in data.getData() under REQUEST_PICK.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, REQUEST_PICK);
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri uri, int requestCode) {

        // Uses the system crop action with a 100 by 90 PNG output. Setting return-data to false
        // means the image is written to the EXTRA_OUTPUT file instead of being returned in the
        // intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 90);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", false);//是否将数据保留在Bitmap中返回
        //裁剪后图片的保存位置
        croppedPhotoPath = StorageDirs.staffHeadPhotoDir + "/staffHeadPhoto.png";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + croppedPhotoPath));
        startActivityForResult(intent, requestCode);

    }

    /**
     * Reads the DATA column of the first row through managedQuery, giving the file path behind a
     * content Uri.
     */
    private String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLog.info("re-------" + requestCode);
        // Codes 0 and 1 match the requests made in showPhotoPicker, and other codes go to the
        // superclass. Only the first grant result is checked, which for code 1 is CAMERA.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 同意
                    DebugLog.info("用户同意-------");
                    openGallery();
                } else {
                    // 拒绝
                    DebugLog.info("用户拒绝-------");
                    showToast("请打开读写权限，否则无法访问相册");
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 同意
                    DebugLog.info("用户同意-------");
                    openCamera();
                } else {
                    // 拒绝
                    DebugLog.info("用户拒绝-------");
                    showToast("请打开使用相机及存储权限，否则无法完成拍照");
                }
                break;


            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, leaving photoUri and croppedPhotoPath as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case REQUEST_PICK:
                if (data == null || data.getData() == null) {
                    showToast("图片选择失败");
                    return;
                }
                // For a gallery pick, the picked content Uri goes straight to the crop.
                photoUri = data.getData();
                cropImage(photoUri, REQUEST_CROP);
                break;
            case REQUEST_CAMERA:
                String[] imageProjection = {MediaStore.Images.Media.DATA};
                // For a camera capture, queries the Uri made in openCamera to read the file path
                // the camera wrote, then crops a file Uri of that path. If the cursor is null,
                // croppedPhotoPath keeps any earlier value.
                CursorLoader imageLoader = new CursorLoader(this, photoUri, null,
                        null, null, null);
                Cursor imageCursor = imageLoader.loadInBackground();
                //读取到图片路径
                if (imageCursor != null) {
                    int imageIndex = imageCursor.getColumnIndexOrThrow(imageProjection[0]);
                    imageCursor.moveToFirst();
                    croppedPhotoPath = imageCursor.getString(imageIndex);
                    imageCursor.close();
                }

                if (croppedPhotoPath != null) {
                    // photoUri is replaced by the file Uri. Exceptions from starting the crop are
                    // only logged.
                    photoUri = Uri.fromFile(new File(croppedPhotoPath));
                    DebugLog.info("photoUri---------" + photoUri);

                    try {
                        cropImage(photoUri, REQUEST_CROP);
                    } catch (Exception e) {
                        DebugLog.info(e.toString());
                    }
                } else {
                    showToast("图片选择失败");
                    return;
                }

                break;
            case REQUEST_CROP:
                if (photoUri == null) {
                    return;
                }
                // Decodes the crop output from croppedPhotoPath. A null bitmap leaves the previous
                // image on screen.
                Bitmap bMap = BitmapFactory.decodeFile(croppedPhotoPath);
                if (bMap != null) {
                    ivPhoto.setImageBitmap(bMap);
                }
                break;

        }
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage(String path, final String nickName, final String realName, final String
            mobile, final String workNumber, final String birthday, final String jobTime, final String addressDetails, final String experience) throws Exception {
        // Sends the file as multipart field "file".
        File file = new File(path);
        RequestParams params = new RequestParams();
        params.put("file", file);
        HttpManager.getInstance().postFile(ApiUrls.getInstance().uploadFile, params, new FileResponseHandler<ResponseFile>() {

            @Override
            public void onSuccess(ResponseFile response) {
                // Chains the two requests: the form is posted only after the upload returns 200
                // and its address is stored in headImgUrl.
                if (200 == response.getCode()) {
                    headImgUrl = response.getData();//图片上传后返回的链接
                    submitStaff(nickName, realName, mobile, workNumber, birthday, jobTime, addressDetails, experience);
                } else {
                    showToast(response.getMessage());
                    // On failure the progress dialog is closed here; on success, submitStaff takes
                    // over and closes it.
                    DialogUtils.dismissProgressDialog();
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                showToast(msg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press is consumed and handed to exitApp instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 读取assets中的address.txt（GBK编码）
     *
     * @return 文件内容，读取失败时返回错误提示
     */
    public String readAddressAsset() {
        // Sizes the buffer from available() and fills it with one read before decoding the bytes
        // as GBK.
        String read = "";
        try {
            //读取文件内容
            InputStream in = getAssets().open("address.txt");
            //获取文件的字节数
            int lenght = in.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            in.close();
            read = new String(buffer, "GBK");

        } catch (IOException e) {
            e.printStackTrace();
            read = "读取错误，请检查文件名";
        }
        return read;
    }

}
