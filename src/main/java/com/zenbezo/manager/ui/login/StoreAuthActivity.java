/*
 * Collects store verification data and submits it. The user types a legal-person name, an ID card
 * number and a business licence number, and taps one of four image slots to pick or shoot a photo.
 * photoIndex, set by the tapped slot, picks both the ImageView that previews the compressed image
 * and the storeExtendJson key that receives the data returned by its upload. Submit adds the typed
 * fields and the store id to storeExtendJson and sends it by PUT together with a store object.
 * When the user leaves, a filled form asks for confirmation first, and an intent extra decides
 * whether leaving goes to MainActivity or simply finishes.
 */
package com.zenbezo.manager.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.http.FileResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.ResponseFile;
import com.zenbezo.manager.model.StoreDataSaveModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.dialog.OkCancelDialog;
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

public class StoreAuthActivity extends BaseActivity {

    private static final String TAG = "StoreAuthActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.titleRight)
    TextView titleRight;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cardNo)
    EditText etCardNo;
    @BindView(R.id.et_business_license)
    EditText etBusinessLicense;
    @BindView(R.id.ID_Photo1)
    ImageView IDPhoto1;
    @BindView(R.id.ID_Photo2)
    ImageView IDPhoto2;
    @BindView(R.id.ID_Photo3)
    ImageView IDPhoto3;
    @BindView(R.id.ID_Photo4)
    ImageView IDPhoto4;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Kept so that each slot tap can call show(), which builds and shows a fresh list dialog every
     * time.
     */
    private AlertDialog.Builder pickerDialogBuilder;
    /**
     * Slot 0 to 3. It is read again when the picked image returns and again when its upload
     * answers, so the preview and the JSON key follow the slot selected at that moment.
     */
    private int photoIndex;
    /**
     * Collects the photo keys from each upload and gets the typed fields at submit. It is created
     * in initExtras, so it stays null until initViews has run.
     */
    private JSONObject storeExtendJson;
    private OkCancelDialog exitDialog;
    /**
     * True only when the starting intent carries isFromInitLoginPwdActivity set to true; it
     * decides what the toolbar's navigation click does.
     */
    private boolean isFromInitLogin = false;

    @Override
    protected void initViews() {
        setupToolbar("店铺认证");
        setStatusBarStyle(Color.WHITE, true);
        // Must come before any pick or submit, because it creates storeExtendJson.
        initExtras();
        initPickerDialog();
        initExitDialog();
    }

    private void initExtras() {
        storeExtendJson = new JSONObject();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean gives false when the key is absent.
            isFromInitLogin = bundle.getBoolean("isFromInitLoginPwdActivity");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_auth;
    }

    /**
     * 图片选择弹框
     */
    private void initPickerDialog() {
        pickerDialogBuilder = new AlertDialog.Builder(this);
        pickerDialogBuilder.setItems(new String[]{getString(R.string.my_album), getString(R.string.my_camera)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item order follows the array above: 0 is the album, 1 is the camera.
                if (which == 0) {
                    openGallery();
                } else if (which == 1) {
                    openCamera();
                }
            }
        });
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Single pick, cropped to 16:9 by default with free-style crop allowed, and compressed.
        // Request code PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult.
        PictureSelector.create(StoreAuthActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)// 多选 or 单选
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(16, 9)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .cropCompressQuality(50)
                .minimumCompressSize(100)
                .maxSelectNum(1)
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 处理弹窗
     */
    private void initExitDialog() {
        exitDialog = new OkCancelDialog(this);
        exitDialog.setOnDialogClickListener(new OkCancelDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                // Cancel leaves the form for MainActivity, while Ok only closes the dialog and
                // keeps the user on this screen.
                startActivityChecked(MainActivity.class);
            }

            @Override
            public void onOk() {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Same crop and compression settings and the same request code as the gallery, so both
        // paths share one result branch.
        PictureSelector.create(StoreAuthActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(16, 9)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .cropCompressQuality(50)
                .minimumCompressSize(100)
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any other request code pass through with no effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LogLevelUtils.debug(TAG, "selectList:" + selectList);
                    // An empty result list is ignored; otherwise only the first item is used,
                    // which matches the single-pick setting.
                    if (selectList.size() != 0) {
                        LocalMedia localMedia = selectList.get(0);
                        // Both pick paths ask for compression, so the compressed path is the file
                        // that is previewed and uploaded; a result that is not compressed is
                        // neither shown nor sent.
                        if (localMedia.isCompressed()) {
                            // The preview is set before the upload starts, so it stays on screen
                            // even if the upload later fails.
                            if (photoIndex == 0) {
                                ImageLoader2.loadImageSimple(localMedia.getCompressPath(), IDPhoto1);
                            } else if (photoIndex == 1) {
                                ImageLoader2.loadImageSimple(localMedia.getCompressPath(), IDPhoto2);
                            } else if (photoIndex == 2) {
                                ImageLoader2.loadImageSimple(localMedia.getCompressPath(), IDPhoto3);
                            } else if (photoIndex == 3) {
                                ImageLoader2.loadImageSimple(localMedia.getCompressPath(), IDPhoto4);
                            }

                            try {
                                // RequestParams.put(File) declares FileNotFoundException for a
                                // file that is not there; it is only printed, and no request is
                                // sent.
                                uploadFile(localMedia.getCompressPath());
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
     * Posts the file as the multipart field "file" to uploadUrl. On code 200 the returned data is
     * stored under the key for the current photoIndex: 0 businessLicense, 1 idcardPositivePhoto, 2
     * idcardNegativePhoto, 3 hygienicLicense.
     */
    private void uploadFile(String path) throws FileNotFoundException {
        File file = new File(path);
        RequestParams requestParams = new RequestParams();
        requestParams.put("file", file);
        HttpManager.getInstance().postFile(ApiUrls.getInstance().uploadUrl, requestParams, new FileResponseHandler<ResponseFile>() {
            @Override
            public void onSuccess(ResponseFile response) {
                DebugLog.debug("postFile:" + response.getData());
                // Any other code shows the server message and leaves that slot's key unset or at
                // its earlier value.
                if (200 == response.getCode()) {
                    try {
                        if (photoIndex == 0) {
                            storeExtendJson.put("businessLicense", response.getData());
                        } else if (photoIndex == 1) {
                            storeExtendJson.put("idcardPositivePhoto", response.getData());
                        } else if (photoIndex == 2) {
                            storeExtendJson.put("idcardNegativePhoto", response.getData());
                        } else if (photoIndex == 3) {
                            storeExtendJson.put("hygienicLicense", response.getData());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    StoreAuthActivity.this.showToast(response.getMessage());
                }
                // Dismissed in both callbacks, success and error alike.
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                showToast(errorMsg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.tv_submit, R.id.ID_Photo1, R.id.ID_Photo2, R.id.ID_Photo3, R.id.ID_Photo4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitStoreInfo();
                break;
            case R.id.ID_Photo1:
                // Set before the picker opens, because the result and upload paths read it to know
                // which slot was tapped.
                photoIndex = 0;
                pickerDialogBuilder.show();
                break;
            case R.id.ID_Photo2:
                photoIndex = 1;
                pickerDialogBuilder.show();
                break;
            case R.id.ID_Photo3:
                photoIndex = 2;
                pickerDialogBuilder.show();
                break;
            case R.id.ID_Photo4:
                photoIndex = 3;
                pickerDialogBuilder.show();
                break;
        }
    }

    /**
     * 提交店铺信息
     */
    private void submitStoreInfo() {
        // Goes ahead when at least one of the three trimmed fields has text; only all three empty
        // gives the fill-in toast. Photos are not checked, so a slot with no finished upload
        // simply has no key in storeExtend.
        if (!TextUtils.isEmpty(etName.getText().toString().trim()) || !TextUtils.isEmpty(etCardNo.getText().toString().trim()) || !TextUtils.isEmpty(etBusinessLicense.getText().toString().trim())) {
            JSONObject json = new JSONObject();
            JSONObject store = new JSONObject();
            try {
                // Body sent: {"store":{"id","isEnabled":true},"storeExtend":{photo
                // keys,"id","legalPersonName","legalPersonIdcard","businessLicenseNumber"}}, and
                // both ids are the session's store id. Repeated submits overwrite the same keys in
                // storeExtendJson.
                store.put("id", SessionStore.getLoginModel().getStoreId());
                store.put("isEnabled", true);
                storeExtendJson.put("id", SessionStore.getLoginModel().getStoreId());
                storeExtendJson.put("legalPersonName", etName.getText().toString().trim());
                storeExtendJson.put("legalPersonIdcard", etCardNo.getText().toString().trim());
                storeExtendJson.put("businessLicenseNumber", etBusinessLicense.getText().toString().trim());
                json.put("store", store);
                json.put("storeExtend", storeExtendJson);
                // Sent as PUT to storeAuthUrl; a JSONException while the body is built skips the
                // request and is only printed.
                HttpManager.getInstance().putJson(StoreAuthActivity.this, ApiUrls.getInstance().storeAuthUrl, json, new ResponseHandler<Response<StoreDataSaveModel>>() {
                    @Override
                    public void onSuccess(Response<StoreDataSaveModel> response) {
                        if (200 == response.getCode()) {
                            showToast("资料已提交，耐心等待审核通知");
                            ActivityUtils.startActivity(StoreAuthActivity.this, MainActivity.class);
                            // A local broadcast, so only receivers registered for
                            // REFRESH_DATA_ACTION with this process's LocalBroadcastManager
                            // receive it.
                            LocalBroadcastManager.getInstance(StoreAuthActivity.this).sendBroadcast(new Intent("REFRESH_DATA_ACTION"));
                        } else {
                            showToast(response.getMessage());
                        }
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onErrorMessage(String errorMsg) {
                        showToast(errorMsg);
                        DialogUtils.dismissProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            showToast("请完善必填项");
        }
    }

    @Override
    protected void onNavigationClick() {
        // Coming from the initial login flow, an empty form goes straight to MainActivity and a
        // partly filled one asks first; otherwise the screen just finishes.
        if (isFromInitLogin) {
            // Name and card number are tested untrimmed here, so spaces alone count as entered
            // text.
            if (TextUtils.isEmpty(etName.getText().toString()) && TextUtils.isEmpty(etCardNo.getText().toString()) && TextUtils.isEmpty(etBusinessLicense.getText().toString().trim())) {
                ActivityUtils.startActivity(StoreAuthActivity.this, MainActivity.class);
            } else {
                exitDialog.show();
            }
        } else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventProcessed;
        // Back is always consumed: with text in any field the exit dialog appears, and with all
        // fields empty the press does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Ask before leaving only when something has been entered
            if (!TextUtils.isEmpty(etName.getText().toString()) || !TextUtils.isEmpty(etCardNo.getText().toString()) || !TextUtils.isEmpty(etBusinessLicense.getText().toString().trim())) {
                exitDialog.show();
            }
            eventProcessed = true;
        } else {
            eventProcessed = super.onKeyDown(keyCode, event);
        }
        return eventProcessed;
    }
}
