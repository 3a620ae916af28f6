/*
 * Lets the user refuse a refund request. It shows the refund's number, application time, amount,
 * reason and note from the launching Intent, collects a refusal note and up to three evidence
 * photos, and posts the refusal as JSON. Each photo goes camera or gallery, then crop, then
 * upload. The request codes given to startActivityForResult route each result through
 * onActivityResult. photoIndex is set by whichever image was tapped and decides which URL field
 * and ImageView the upload fills. On API 23 and above, runtime permission checks gate the camera
 * and gallery, and onRequestPermissionsResult resumes the chosen path once permission is granted.
 */
package com.zenbezo.manager.ui.order.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.BankCardModel;
import com.zenbezo.manager.model.RefundModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StorageDirs;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.dialog.ChoosePictureDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared across the asynchronous picker, crop and upload steps, so
 * each step reads what the previous step left behind.
 */
public class RefuseActivity extends BaseActivity {
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * The URI of the image being worked on. It starts as an empty MediaStore row that receives the
     * camera output, then is replaced by the gallery URI or a file URI. A CROP_REQUEST result is
     * uploaded only when this is non-null.
     */
    private Uri photoUri;
    /**
     * Set first to the camera image's file path, then overwritten by cropImage with the crop
     * output path, which uploadImage later reads.
     */
    private String photoPath;
    /**
     * Also used as the permission request code for camera plus storage, so
     * onRequestPermissionsResult can route back to takePhoto.
     */
    public static final int CAMERA_REQUEST = 1;
    public static final int PICK_REQUEST = 2;
    private static final int CROP_REQUEST = 3;
    /**
     * Slot 0, 1 or 2, matching ivPhoto1 to ivPhoto3. It is also part of the cropped file name.
     */
    private int photoIndex = 0;//图片上传的位置
    /**
     * Filled by successful uploads and joined by buildVoucherString. Each stays null until its
     * slot uploads.
     */
    private String photoUrl1, photoUrl2, photoUrl3;
    private String orderId;
    private String orderNo;
    /**
     * Compared with "refundingActivity" after a successful refusal to decide how many times
     * exitApp runs.
     */
    private String sourceType;
    private String voucherBuffer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);

        setupToolbar("处理退款申请");
        // The "refundModel" extra must be present, because model is dereferenced without a null
        // check in the setText calls below.
        RefundModel model=(RefundModel)getIntent().getSerializableExtra("refundModel");
        // Makes sure the directory that cropImage writes its output into exists.
        StorageDirs.createRefusePhotoDir();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("orderId")) {
            this.orderId = bundle.getString("orderId");
        }
        if (bundle != null && bundle.containsKey("orderNo")) {
            this.orderNo = bundle.getString("orderNo");
        }
        if (bundle != null && bundle.containsKey("type")) {
            this.sourceType = bundle.getString("type");
        }
        tvOrderNo.setText("退款编号：" + model.getReturnNo());
        // applyTime is concatenated onto an empty string so that DateUtils.formatMinute receives
        // its String form.
        tvRefundTime.setText("申请退款时间：" + DateUtils.formatMinute("" + model.getApplyTime()));
        // The amount is stored in hundredths of a yuan and divided by 100 for display. For
        // example, 1250 shows as 12.5元.
        tvMoney.setText("需要退款金额：" + (model.getReturnAmount().doubleValue()/100.0)+"元");
        tvReason.setText("退款原因：" + model.getReason());
        tvRemark.setText("退款说明：" + model.getRemark());
        refreshDisplay();
    }

    private void refreshDisplay() {
    }

    @Override
    @OnClick({R.id.tv_submit, R.id.iv_photo1, R.id.iv_photo2,
            R.id.iv_photo3})
    public void onClick(View view) {
        // Submit rejects a note that is empty after trimming. Each photo tap records its slot
        // before opening the picker, so the later upload knows which view and URL to fill.
        switch (view.getId()) {
            case R.id.tv_submit:
                //提交拒绝
                String remark = etRemark.getText().toString().trim();
                if (StringUtils.isEmpty(remark)) {
                    showToast("请输入拒绝说明");
                } else {
                    submitRefuse(remark);
                }
                break;
            case R.id.iv_photo1:
                photoIndex = 0;
                showPhotoPicker();
                break;
            case R.id.iv_photo2:
                photoIndex = 1;
                showPhotoPicker();
                break;
            case R.id.iv_photo3:
                photoIndex = 2;
                showPhotoPicker();
                break;
        }
    }

    /**
     * Joins the uploaded URLs with semicolons, relying on slots being filled in order. The next
     * slot is revealed only after the previous upload succeeds. For example, url1 "a" and url2 "b"
     * give "a;b;", and all three give "a;b;c" with no trailing semicolon. When url1 is empty the
     * result is "" whatever the others hold.
     */
    private String buildVoucherString() {
        String result;
        if (StringUtils.isEmpty(photoUrl1)) {
            result = "";
        } else if (StringUtils.isEmpty(photoUrl2)) {
            voucherBuffer = photoUrl1 + ";";
            result = voucherBuffer;
        } else {
            if (StringUtils.isEmpty(photoUrl3)) {
                result = photoUrl1 + ";" + photoUrl2 + ";";
            } else {
                result = photoUrl1 + ";" + photoUrl2 + ";" + photoUrl3;
            }
        }
        return result;
    }
    /**
     * With no network it only shows a toast. Otherwise it shows the progress dialog and posts
     * agree=false with the beautician id, order id and number, and the note. Both callbacks
     * dismiss the dialog.
     */
    private void submitRefuse(String remark) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
        } else {
            DialogUtils.showProgress(this);
            JSONObject json = new JSONObject();
            try {
                json.put("agree", false);
                json.put("storeOwnerBeauticianId", SessionStore.getBeauticianId());
                json.put("orderId", orderId);
                json.put("orderNo", orderNo);
                json.put("refuseReason", remark);
                // refuseVoucher is left out of the JSON entirely when no photo has been uploaded.
                if (!StringUtils.isEmpty(buildVoucherString())) {
                    json.put("refuseVoucher", buildVoucherString());
                }
            } catch (JSONException e) {
                // A JSONException is only logged, and the request is still sent with whatever
                // fields were put before it.
                e.printStackTrace();
            }
            HttpManager.getInstance().postJson(this, ApiUrls.getInstance().refuseUrl, json,
                    new ResponseHandler<Response<BankCardModel>>() {
                        @Override
                        public void onSuccess(Response<BankCardModel> response) {
                            // Only the code and message of the response are read. The
                            // BankCardModel payload is not used.
                            if (200 == response.getCode()) {
                                // Raises the app-wide refresh flag before leaving this screen.
                                App.getInstance().setNeedRefresh(true);
                                showToast("已拒绝退款");
                                // When launched with type "refundingActivity", exitApp is called
                                // twice; otherwise it is called once.
                                if ("refundingActivity".equals(sourceType)) {
                                    exitApp();
                                    exitApp();
                                } else {
                                    exitApp();
                                }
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
    }

    /**
     * The dialog callback picks the camera or gallery path. The camera needs CAMERA and
     * WRITE_EXTERNAL_STORAGE, and the gallery needs WRITE_EXTERNAL_STORAGE. The request code
     * (CAMERA_REQUEST or 0) tells onRequestPermissionsResult which action to resume once the user
     * answers.
     */
    private void showPhotoPicker() {
        ChoosePictureDialog.PictureListener listener = new ChoosePictureDialog.PictureListener() {
            @Override
            public void onPictureChosen(boolean pickFromCamera, int resultCode) {
                if (pickFromCamera) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(RefuseActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED || ContextCompat
                                .checkSelfPermission(RefuseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    CAMERA_REQUEST);
                            // The toast appears right after the request is issued, before the user
                            // has answered it.
                            showToast("使用相机及存储权限被禁止，请手动打开");
                        } else {
                            takePhoto();
                        }
                    } else {
                        takePhoto();
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(RefuseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Request code 0 is the gallery route handled in
                            // onRequestPermissionsResult.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    0);
                            showToast("访问相册权限被禁止，请手动打开");
                        } else {
                            pickPhoto();
                        }
                    } else {
                        pickPhoto();
                    }

                }
            }
        };
        // The dialog is anchored to the bottom with a slide animation. After show() its width is
        // set to the full screen width in pixels, so the attributes apply to the displayed window.
        ChoosePictureDialog editNameDialog = new ChoosePictureDialog(this, listener,
                R.style.auth_dialog);
        Window window = editNameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PickerDialog);
        editNameDialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = editNameDialog.getWindow().getAttributes();
        p.width = dm.widthPixels;
        editNameDialog.getWindow().setAttributes(p);
    }

    /**
     * Back is consumed here and routed through exitApp, so the default back handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requires mounted external storage. It inserts an empty row into the external images table to
     * get a content URI, and the camera writes its picture to that URI through EXTRA_OUTPUT.
     */
    private void takePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, CAMERA_REQUEST);
        } else {
            showToast("内存卡不存在");
        }
    }

    /**
     * Opens the gallery for any image type. The chosen URI comes back as PICK_REQUEST data.
     */
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PICK_REQUEST);
    }

    /**
     * Launches the "com.android.camera.action.CROP" intent to produce a 100 by 100 PNG.
     * return-data is false, so the result is written to a file rather than returned as a bitmap.
     * The file is refusePhotoDir/<photoIndex><timestamp>.png, and for slot 1 the name is "1"
     * followed by 14 digits and ".png".
     */
    private void cropImage(Uri uri, int request) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);//黑边
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", false);
        photoPath = StorageDirs.refusePhotoDir + "/" + photoIndex + timestampSuffix() + ".png";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + photoPath));
        startActivityForResult(intent, request);
    }

    /**
     * A local time stamp with second resolution, so two crops for the same slot within one second
     * get the same file name.
     */
    public static String timestampSuffix() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    /**
     * Reads the DATA column of the first row for the given URI. It throws IllegalArgumentException
     * if that column is absent.
     */
    private String getRealPathFromUri(Uri photoUri1) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(photoUri1, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DebugLog.info("re-------" + requestCode);
        // An empty result array is ignored. Otherwise only the first grant entry decides the
        // outcome.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case CAMERA_REQUEST://相机和文件存储
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.info("用户同意-------");
                    takePhoto();
                } else {
                    DebugLog.info("用户拒绝-------");
                    showToast("请打开使用相机及存储权限，否则无法完成拍照");
                }
                break;
            case 0:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.info("用户同意-------");
                    pickPhoto();
                } else {
                    DebugLog.info("用户拒绝-------");
                    showToast("请打开读写权限，否则无法访问相册");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled. A gallery pick goes straight to cropping, a camera shot
     * is first resolved to its file path, and a finished crop is uploaded from photoPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_REQUEST) {
                if (data != null && data.getData() != null) {
                    photoUri = data.getData();
                    cropImage(photoUri, CROP_REQUEST);
                } else {
                    showToast("图片选择失败");
                }
            } else if (requestCode == CAMERA_REQUEST) {
                // The loader is built with a null projection, so all columns are returned.
                // loadInBackground runs synchronously here, and the DATA column of the first row
                // gives the camera file's path.
                String[] project = {MediaStore.Images.Media.DATA};
                CursorLoader loader = new CursorLoader(this, photoUri, null, null, null,
                        null);
                Cursor cursor = loader.loadInBackground();
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(project[0]);
                    cursor.moveToFirst();
                    photoPath = cursor.getString(column_index);
                    cursor.close();
                }
                if (photoPath != null) {
                    // Cropping then works on a file URI built from the resolved path instead of
                    // the MediaStore content URI.
                    photoUri = Uri.fromFile(new File(photoPath));
                    try {
                        cropImage(photoUri, CROP_REQUEST);
                    } catch (Exception e) {
                        showToast("图片上传失败");
                    }
                } else {
                    showToast("图片选择失败");
                }
            } else if (requestCode == CROP_REQUEST) {
                if (photoUri != null) {
                    try {
                        // photoPath now holds the crop output path that cropImage set.
                        uploadImage(photoPath);
                    } catch (Exception e) {
                        showToast("图片上传失败");
                    }
                } else {
                    showToast("图片上传失败");
                }
            }
        }
    }

    /**
     * Posts the file as the multipart part "file". On code 200 the returned URL is stored in the
     * slot's field, loaded into its ImageView with the add-photo placeholder, and the next slot's
     * view is made visible. Any other code shows the server message.
     */
    public void uploadImage(String photoPath) throws Exception {
        File file = new File(photoPath);
        RequestParams params = new RequestParams();
        params.put("file", file);
        // photoIndex is captured at call time, so a later tap that changes photoIndex cannot
        // redirect this upload's result to another slot.
        final int uploadIndex = photoIndex;
        HttpManager.getInstance().post(ApiUrls.getInstance().uploadImageUrl, params,
                new ResponseHandler<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (200 == response.getCode()) {
                            if (uploadIndex == 0) {
                                ImageLoader2.loadWithPlaceholder(response
                                        .getData(),ivPhoto1, R.drawable.ic_add_photo);
                                photoUrl1 = response.getData();
                                ivPhoto2.setVisibility(View.VISIBLE);
                            } else if (uploadIndex == 1) {
                                ImageLoader2.loadWithPlaceholder(response
                                        .getData(), ivPhoto2 ,R.drawable.ic_add_photo);
                                photoUrl2 = response.getData();
                                ivPhoto3.setVisibility(View.VISIBLE);
                            } else if (uploadIndex == 2) {
                                ImageLoader2.loadWithPlaceholder(response
                                        .getData(), ivPhoto3 ,R.drawable.ic_add_photo);
                                photoUrl3 = response.getData();
                            }
                        } else {
                            showToast(response.getMessage());
                        }

                        // Both callbacks dismiss the shared progress dialog.
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        showToast(msg);
                        DialogUtils.dismissProgressDialog();
                    }
                });
    }
}
