/*
 * Shows and edits the signed-in staff member's profile. initViews builds the avatar chooser and
 * then fetches the profile by the login mobile number. The response fills the views and the fields
 * that hold the ids, address names, sex, type and status. The sex, birthday, entry date,
 * experience and address pickers write their choices back into those views and fields. Saving
 * copies the fields and trimmed view text into the session's UserInfoModel and sends it with
 * putJson. A head photo picked from the gallery or camera is uploaded as soon as the picker
 * returns, and that updates headImgUrl and the session's cached head URL. A back key-down and a
 * successful save both leave through exitApp.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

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
import com.zenbezo.manager.model.UserInfoModel;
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
import com.zenbezo.manager.widget.dialog.ExperienceDialog;
import com.zenbezo.manager.widget.dialog.GenderDialog;
import com.zenbezo.manager.widget.dialog.JobDialog;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */

public class UserInfoActivity extends BaseActivity {

    /**
     * These view fields are assigned by UserInfoActivity_ViewBinding from the ids in these
     * annotations, and unbind sets them back to null.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_nickname)
    EditText etNickName;
    /**
     * Declared as a TextView; validateInput and saveUserInfo read its text as the real name.
     */
    @BindView(R.id.et_realname)
    TextView etRealName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_join_job_time)
    TextView tvJobTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_details)
    EditText etAddressDetails;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Built once in initAvatarDialog and shown on each tap of rl_head. Item 0 opens the gallery
     * picker and item 1 the camera.
     */
    private AlertDialog.Builder avatarDialogBuilder;
    /**
     * When true, the save button goes through uploadHeadImage with localImagePath before saving,
     * instead of validating and saving directly.
     */
    private boolean hasLocalImage = false;      //判断本地是否有图片
    private String localImagePath;

    /**
     * Filled from the profile response. The ids are turned into strings by concatenating with an
     * empty string, and saveUserInfo parses them back with Integer.parseInt; for example, a
     * provinceId of 11 is kept as "11" and sent as 11.
     */
    private String userId;
    private String headImgUrl;      //头像url
    private String phone;           //手机号码
    /**
     * loadUserInfo shows 0 as 男 and any other value as 女. The gender dialog sets it to 0 for 男 and
     * 1 for any other label.
     */
    private int sex;              //0男 1女
    private String provinceName;    //省名称
    private String cityName;        //市名称
    private String areaName;        //区名称
    private String provinceId;      //省id
    private String cityId;          //市id
    private String areaId;          //地区id
    /**
     * Compared as strings in loadUserInfo; any value other than "1" or "2" is shown with the
     * part-time label.
     */
    private String beauticianType;      //1 店长；2 正式员工;3 兼职员工
    /**
     * Any value other than "0" or "1" is shown with the rest label.
     */
    private String beauticianStatus;     //0 离职;1 在职;2 休息

    public static final int TYPE_ALBUM = 1;//相册选择
    public static final int TYPE_CAMERA = 2;//相机选择
    private static final int DEFAULT_TYPE = 3;
    private Uri imageUri;

    /**
     * Created on the first tap and reused afterwards, so the listener passed at that first
     * creation is the one that keeps receiving choices.
     */
    private ExperienceDialog experienceDialog;
    /**
     * Created on the first tap and reused; its picks go to the addressListener field.
     */
    private AddressDialog addressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);

        setupToolbar("个人信息");
        setStatusBarStyle(Color.WHITE, true);

        StorageDirs.createUserHeadPhotoDir();

        // Must run before the user can tap rl_head, because onClick calls show on the builder
        // without a null check.
        initAvatarDialog();

        loadUserInfo();

    }

    /**
     * Sends a GET to userInfoUrl with the login mobile number appended and an empty JSON object.
     * The response handler updates both the fields and the views, and both the success and error
     * callbacks dismiss the progress dialog.
     */
    private void loadUserInfo() {
        JSONObject json = new JSONObject();
        HttpManager.getInstance().getJson(this, ApiUrls.getInstance().userInfoUrl + SessionStore.getLoginModel().getMobile(), json, new ResponseHandler<Response<UserInfoModel>>() {
            @Override
            public void onSuccess(Response<UserInfoModel> userInfoModelResponse) {
                // Only code 200 counts as success. Any other code shows the server message and
                // leaves the fields and views as they were.
                if (200 == (userInfoModelResponse.getCode())) {
                    userId = "" + userInfoModelResponse.getData().getId();
                    headImgUrl = userInfoModelResponse.getData().getHeadImgUrl();
                    phone = userInfoModelResponse.getData().getPhone();
                    sex = userInfoModelResponse.getData().getSex();
                    provinceName = userInfoModelResponse.getData().getProvinceName();
                    cityName = userInfoModelResponse.getData().getCityName();
                    areaName = userInfoModelResponse.getData().getAreaName();
                    provinceId = "" + userInfoModelResponse.getData().getProvinceId();
                    cityId = "" + userInfoModelResponse.getData().getCityId();
                    areaId = "" + userInfoModelResponse.getData().getAreaId();
                    beauticianType = "" + (userInfoModelResponse.getData().getBeauticianType());
                    beauticianStatus = "" + (userInfoModelResponse.getData().getBeauticianStatus());

                    ImageLoader2.loadCircleImageWithPlaceholder(headImgUrl, ivHead, R.drawable.ic_head);
                    etNickName.setText(userInfoModelResponse.getData().getBeauticianNickName());
                    etRealName.setText(userInfoModelResponse.getData().getBeauticianName());
                    tvMobile.setText(phone);
                    if (sex == 0) {
                        tvSex.setText("男");
                    } else {
                        tvSex.setText("女");
                    }
                    // Birthday and entry date are set only when non-empty, and the dark text
                    // colour marks that a value is present; otherwise the layout's own text stays.
                    if (!StringUtils.isEmpty(userInfoModelResponse.getData().getBirthDate())) {
                        tvBirthday.setText(userInfoModelResponse.getData().getBirthDate());
                        tvBirthday.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.color_333333));
                    }
                    if (!StringUtils.isEmpty(userInfoModelResponse.getData().getEntryDate())) {
                        tvJobTime.setText(userInfoModelResponse.getData().getEntryDate());
                        tvJobTime.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.color_333333));
                    }
                    // If any of the three names is empty the select prompt is shown. Otherwise the
                    // names are joined with no separator, so A, B and C show as ABC.
                    if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(areaName)) {
                        tvAddress.setText("请选择");
                    } else {
                        tvAddress.setText(provinceName + cityName + areaName);
                    }
                    etAddressDetails.setText(userInfoModelResponse.getData().getAddress());
                    if ("1".equals(beauticianType)) {
                        tvType.setText("店长");
                    } else if ("2".equals(beauticianType)) {
                        tvType.setText("正式员工");
                    } else {
                        tvType.setText("兼职员工");
                    }
                    // Concatenating with "" gives a non-empty string for any value, so this branch
                    // runs on every successful response; a years value of 3 shows "3".
                    if (!StringUtils.isEmpty("" + userInfoModelResponse.getData().getYears())) {
                        tvExperience.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.color_333333));
                        tvExperience.setText("" + userInfoModelResponse.getData().getYears());
                    }
                    if ("0".equals(beauticianStatus)) {
                        tvStatus.setText("离职");
                    } else if ("1".equals(beauticianStatus)) {
                        tvStatus.setText("在职");
                    } else {
                        tvStatus.setText("休息");
                    }
                } else {
                    showToast(userInfoModelResponse.getMessage());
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
     * The save button checks the network first. Each other row acts only when
     * ToastHelper.isFastClick returns false, and then opens its picker dialog.
     */
    @OnClick({R.id.tv_save, R.id.rl_address, R.id.rl_sex, R.id.rl_birthday, R.id.rl_join_job_time, R.id.rl_experience, R.id.rl_head})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // With no network the save stops here with a toast, before any upload or
                // validation.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast("网络未连接");
                    return;
                } else {
                    // With a pending local image, the upload runs first and its callback calls
                    // saveUserInfo. On this path validateInput is not consulted.
                    if (hasLocalImage) {
                        // Exceptions thrown while building the upload, such as a missing file when
                        // it is added to RequestParams, are caught and shown as a
                        // picture-selection failure.
                        try {
                            uploadHeadImage(localImagePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("图片选择失败");
                        }
                    } else {
                        // saveUserInfo runs only when both the nickname and the real name pass
                        // validateInput.
                        if (validateInput()) {
                            saveUserInfo();
                        }
                    }
                }
                break;
            case R.id.rl_address:
                if (!ToastHelper.isFastClick()) {
                    if (addressDialog == null) {
                        addressDialog = new AddressDialog(this, addressListener, R.style.auth_dialog);
                    }
                    showBottomDialog(addressDialog);
                }
                break;
            case R.id.rl_sex:
                if (!ToastHelper.isFastClick()) {
                    // A new dialog and listener are created on each tap. The chosen label maps
                    // back to 0 for 男 and 1 for anything else, matching how loadUserInfo displays
                    // sex.
                    GenderDialog.GenderListener listener = new GenderDialog.GenderListener() {
                        @Override
                        public void onGenderChosen(String gender, String genderKey) {
                            tvSex.setText(gender);
                            sex = gender.equals("男") ? 0 : 1;
                        }
                    };
                    showBottomDialog(new GenderDialog(this, listener, R.style.auth_dialog));
                }
                break;
            case R.id.rl_birthday:
                if (!ToastHelper.isFastClick()) {
                    BirthdayDialog.DateSelectListener birthdayListener = new BirthdayDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(String year, String month, String day) {
                            // The date parts are joined with dashes, so 1990, 05 and 12 give
                            // 1990-05-12. saveUserInfo sends this text as birthDate.
                            tvBirthday.setText(year + "-" + month + "-" + day);
                            tvBirthday.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.color_333333));
                        }
                    };
                    showBottomDialog(new BirthdayDialog(this, birthdayListener, R.style.auth_dialog));
                }
                break;
            case R.id.rl_join_job_time:
                if (!ToastHelper.isFastClick()) {
                    JobDialog.OnJobDateConfirmListener jobDateListener = new JobDialog.OnJobDateConfirmListener() {
                        @Override
                        public void onConfirm(String year, String month, String day) {
                            // saveUserInfo sends this text, trimmed, as entryDate.
                            tvJobTime.setText(year + "-" + month + "-" + day);
                            tvJobTime.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.color_333333));
                        }
                    };
                    showBottomDialog(new JobDialog(this, jobDateListener, R.style.auth_dialog));
                }
                break;
            case R.id.rl_experience:
                if (!ToastHelper.isFastClick()) {
                    ExperienceDialog.OnExperienceConfirmListener experienceListener = new ExperienceDialog.OnExperienceConfirmListener() {
                        @Override
                        public void onConfirm(String experience) {
                            // saveUserInfo parses this text as an integer for years, so the chosen
                            // value must be a whole number such as "5".
                            tvExperience.setText(experience);
                            tvExperience.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.color_333333));
                        }
                    };
                    if (experienceDialog == null) {
                        experienceDialog = new ExperienceDialog(this, experienceListener, R.style.auth_dialog);
                    }
                    showBottomDialog(experienceDialog);
                }
                break;
            case R.id.rl_head:
                if (!ToastHelper.isFastClick()) {
                    avatarDialogBuilder.show();
                }
                break;
        }
    }

    /**
     * Checks the nickname first, so at most one toast is shown. A value that is empty or exactly
     * one space is rejected. Two spaces pass this check, and saveUserInfo then trims them to an
     * empty string.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etNickName.getText().toString()) || TextUtils.equals(etNickName.getText().toString(), " ")) {
            ToastUtils.show("请输入昵称");
            return false;
        } else if (TextUtils.isEmpty(etRealName.getText().toString()) || TextUtils.equals(etRealName.getText().toString(), " ")) {
            ToastUtils.show("请输入您的真实姓名");
            return false;
        }
        return true;
    }

    /**
     * Adds the file under the name "file" and posts it to uploadFileUrl. On code 200 the returned
     * data becomes headImgUrl and saveUserInfo runs, so the profile is sent with the new URL. Any
     * other outcome shows a toast and nothing is saved.
     */
    private void uploadHeadImage(String imagePath) throws Exception {
        File file = new File(imagePath);
        RequestParams params = new RequestParams();
        params.put("file", file);
        HttpManager.getInstance().postFile(ApiUrls.getInstance().uploadFileUrl,
                params,
                new FileResponseHandler<ResponseFile>() {
                    @Override
                    public void onSuccess(ResponseFile responseFile) {
                        if (200 == responseFile.getCode()) {
                            headImgUrl = responseFile.getData();
                            saveUserInfo();
                        } else {
                            showToast(responseFile.getMessage());
                        }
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
     * 保存个人信息到服务器
     */
    private void saveUserInfo() {
        // Starts from SessionStore.getUserInfo, so any properties this screen does not set keep
        // their cached values. The model is stored back into the session only after the server
        // returns 200.
        final UserInfoModel userInfo = SessionStore.getUserInfo();
        userInfo.setHeadImgUrl(headImgUrl);
        userInfo.setBeauticianNickName(etNickName.getText().toString().trim());
        userInfo.setBeauticianName(etRealName.getText().toString().trim());
        userInfo.setPhone(phone);
        userInfo.setSex(sex);
        userInfo.setBirthDate(tvBirthday.getText().toString().trim());
        userInfo.setEntryDate(tvJobTime.getText().toString().trim());
        userInfo.setProvinceName(provinceName);
        // provinceId, cityId and areaId hold the strings set by loadUserInfo or addressListener;
        // for example, "440106" parses back to 440106.
        userInfo.setProvinceId(Integer.parseInt(provinceId));
        userInfo.setCityName(cityName);
        userInfo.setCityId(Integer.parseInt(cityId));
        userInfo.setAreaName(areaName);
        userInfo.setAreaId(Integer.parseInt(areaId));
        userInfo.setAddress(etAddressDetails.getText().toString().trim());
        // The years value comes from the experience view's text, so that text must parse as an
        // int; other text makes parseInt throw NumberFormatException.
        userInfo.setYears(Integer.parseInt(tvExperience.getText().toString().trim()));

        // fastjson serialises the model to a string, and org.json parses it again, because putJson
        // is handed an org.json JSONObject.
        String s = com.alibaba.fastjson.JSONObject.toJSONString(userInfo);
        org.json.JSONObject json = null;
        try {
            json = new org.json.JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends the whole model to updateUserInfoUrl. The response body's data is typed as Integer
        // but is not read; only the code and message are used.
        HttpManager.getInstance().putJson(this, ApiUrls.getInstance().updateUserInfoUrl, json, new ResponseHandler<Response<Integer>>() {
            @Override
            public void onSuccess(Response<Integer> response) {
                if (200 == (response.getCode())) {
                    showToast("操作成功");
                    // The session cache is updated only after the server answers 200, and shown
                    // at once by the mine tab. After that the app is left through exitApp.
                    SessionStore.setUserInfo(userInfo);
                    App.getInstance().onUserInfoUpdated();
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

    private void initAvatarDialog() {
        avatarDialogBuilder = new AlertDialog.Builder(this);
        String[] methods = new String[]{getString(R.string.my_album), getString(R.string.my_camera)};
        avatarDialogBuilder.setItems(methods, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into methods, so its order decides the mapping: 0 is the
                // album and 1 is the camera.
                if (which == 0) {
                    //从相册中选择照片
                    openGallery();
                } else if (which == 1) {
                    openCamera();
                }
            }
        });
    }

    /**
     * Both pickers use request code PictureConfig.CHOOSE_REQUEST, which onActivityResult matches.
     */
    private void openGallery() {
        // Opens a single-selection image gallery with a square, circle-dimmed crop. Compression is
        // switched on because onActivityResult uses only the compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(1)//单选模式
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cropCompressQuality(50)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .maxSelectNum(1)// 可选择图片的数量
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same crop and compression settings as openGallery, without the selection-count options.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cropCompressQuality(50)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Handles only PictureConfig.CHOOSE_REQUEST. The first picked item is used, and only if it was
     * compressed: the circle preview shows it and uploadPickedImage sends it straight away.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection leaves both the head view and headImgUrl unchanged.
                    if (selectList.size() != 0) {
                        LocalMedia media = selectList.get(0);
                        // Results without compression are skipped, because only getCompressPath is
                        // read.
                        if (media.isCompressed()) {
                            ImageLoader2.loadCircleImage(media.getCompressPath(), ivHead);
                            try {
                                // The photo is uploaded at pick time, not at save time. If the
                                // file is missing, the error is only printed and no toast is
                                // shown.
                                uploadPickedImage(media.getCompressPath());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Posts the picked file to uploadHeadImgUrl. On code 200 the returned data becomes headImgUrl
     * and is written into the session's cached UserInfoModel. This method does not call
     * saveUserInfo; a later save sends the new URL along with the rest of the profile.
     */
    private void uploadPickedImage(String imagePath) throws FileNotFoundException {
        File file = new File(imagePath);
        RequestParams params = new RequestParams();
        params.put("file", file);

        HttpManager.getInstance().postFile(ApiUrls.getInstance().uploadHeadImgUrl, params, new FileResponseHandler<ResponseFile>() {
            @Override
            public void onSuccess(ResponseFile response) {
                DebugLog.debug("postFile:" + response.getData());
                if (200 == response.getCode()) {
                    headImgUrl = response.getData();
                    UserInfoModel userInfoModel = SessionStore.getUserInfo();
                    userInfoModel.setHeadImgUrl(headImgUrl);
                    SessionStore.setUserInfo(userInfoModel);
                } else {
                    showToast(response.getMessage());
                }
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
     * Stores the dialog's ids as strings for saveUserInfo to parse. It joins the names into the
     * address label the same way loadUserInfo does.
     */
    private AddressDialog.AddressSelectListener addressListener = new AddressDialog
            .AddressSelectListener() {
        @Override
        public void onAddressSelected(String province, String city, String area, int provinceId, int cityId, int
                areaId, int streetId) {

            UserInfoActivity.this.provinceId = provinceId + "";
            UserInfoActivity.this.cityId = cityId + "";
            UserInfoActivity.this.areaId = areaId + "";

            provinceName = province;
            cityName = city;
            areaName = area;

            tvAddress.setText(provinceName + cityName + areaName);

        }
    };

    /**
     * A back key-down leaves through exitApp and returns true, which consumes the event so the
     * default back handling does not run. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
