/*
 * Runs a continuous barcode/QR scanner and routes each newly decoded text either to an order-code
 * check on the server or to a generic result screen. initViews opens a camera and starts decoding.
 * The intent extras type, orderNo and orderId decide whether the manual-entry link is shown and
 * what it forwards. barcodeCallback compares each text with lastScanResult, so repeated decodes of
 * one code act once. Text carrying orderNo, verCode and three key:value segments goes to
 * verifyOrderCode with the logged-in user's session data; any other text opens
 * CaptureResultActivity.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ProductModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.loopj.android.http.RequestParams;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.Subscriber;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.barcode_scanner)
    DecoratedBarcodeView barcodeView;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_light)
    TextView tvLight;
    private Camera.Parameters cameraParameters;
    private boolean flashOn;
    private Camera camera;
    private String lastScanResult;//最后一次扫描结果
    private String scanType;
    private String orderNo;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("扫一扫");
        startCamera();

    }

    private void startCamera() {
        // Camera.open() with no argument opens the first back-facing camera and returns null when
        // there is none; the block below then looks for a front-facing one.
        try {
            camera = Camera.open();
        } catch (Exception e) {
            ToastUtils.show("摄像头打开失败。");
            return;
        }
        if (camera == null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(i);
                    break;
                }
            }
        }
        // Parameters are read once here and reused by the torch toggle in onClick, which writes
        // them back with setParameters.
        cameraParameters = camera.getParameters();
        // decodeContinuous keeps calling barcodeCallback on every decode rather than stopping
        // after the first, which is why the callback deduplicates.
        barcodeView.decodeContinuous(barcodeCallback);
        barcodeView.setStatusText("");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("type")){
            scanType = bundle.getString("type");
        }
        if (bundle != null && bundle.containsKey("orderNo")){
            orderNo = bundle.getString("orderNo");
        }
        if (bundle != null && bundle.containsKey("orderId")){
            orderId = bundle.getString("orderId");
        }
        // Only the "order" scan type shows the manual-entry link; calling equals on the literal
        // also copes with a null scanType.
        if ("order".equals(scanType)){
            tvNumber.setVisibility(View.VISIBLE);
        }
    }

    private void checkCameraPermission() {
        // From API 23 both camera and storage permissions are checked at run time. If either is
        // missing, both are requested with request code 1, which onRequestPermissionsResult
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                showToast("使用相机权限被禁止，请手动打开");
            }
        } else {//代表是低版本,不做特殊处理
            startCamera();
        }
    }


    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            DebugLog.info("result1--------------" + result);

            DebugLog.info("lastText--------------" + lastScanResult);
            // An empty text, or one equal to lastScanResult, is ignored. Example: decoding "X"
            // sets lastScanResult to "X", and further decodes of "X" only log until another text
            // arrives or the field is reset.
            if (!TextUtils.isEmpty(result.getText()) && !result.getText().equals(lastScanResult)) {
                // With no network, lastScanResult is left unchanged, so the same code is tried
                // again on its next decode.
                if (!NetworkUtils.isNetworkAvailable(ScanActivity.this)) {
                    showToast("网络未连接");
                } else {
                    // Order codes keep this value, so rescanning the same order code after a
                    // failed verification is ignored until a different text is decoded.
                    lastScanResult = result.getText();
                    // The check looks for both words anywhere in the text, not at fixed positions, and
                    // needs the three leading key:value segments that the parse below reads.
                    if (lastScanResult.contains("orderNo") && lastScanResult.contains("verCode")
                            && lastScanResult.matches("([^;]*:[^;:][^;]*;){2}[^;]*:[^;:].*")){
                        // 二维码内容以 ; 分段，每段以 : 分隔键和值
                        String[] segments = lastScanResult.split(";");
                        // Worked example: "a:1;orderNo:123;verCode:456" splits into "a:1",
                        // "orderNo:123" and "verCode:456", giving "1", "123" and "456". The
                        // pattern demands a character after a colon in each of these segments, so
                        // each split(":") has an element at index 1.
                        String[] firstField = segments[0].split(":");
                        String leadingValue = firstField[1];
                        String[] orderNoField = segments[1].split(":");
                        String scannedOrderNo = orderNoField[1];
                        String[] verCodeField = segments[2].split(":");
                        String scannedVerCode = verCodeField[1];
                        // The method's orderNo parameter shadows the field, so the scanned number,
                        // not the intent extra, is sent.
                        verifyOrderCode(scannedOrderNo, scannedVerCode);
                    }else {
                        Intent intent = new Intent(ScanActivity.this, CaptureResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("result", result.toString());//扫码结果
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Resetting to "" lets the same non-order code open the result screen
                        // again on its next decode.
                        lastScanResult = "";
                    }
                }
            } else {
                DebugLog.info("扫码相同的二维码");
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // resume and pause tie the scanner view's preview and decoding to the activity being in
        // the foreground.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera opened in startCamera; when opening threw, the field is still null
        // and this is skipped.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; the activity's default handling runs only when it
        // returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private void requestCameraPermission() {
        // onNext receives a Boolean grant flag; a refusal only shows an explanatory dialog and
        // does not ask again.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object obj) {
                        handlePermissionResult((Boolean) obj);
                    }

                    public void handlePermissionResult(Boolean granted) {
                        if (!granted) {
                            new AlertDialog.Builder(ScanActivity.this).setMessage("该程序需要相机权限，否则无法正常运行").setPositiveButton(
                                    android.R.string.ok, null).create().show();
                        }
                    }
                });

    }


    @Override
    @OnClick({R.id.tv_number, R.id.ll_light})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {//点击键盘录入 点击打开或关闭手电筒
            case R.id.tv_number:
                //点击跳转到手动键盘录入界面
                Intent intent = new Intent(this, CheckCodeActivity.class);
                Bundle bundle = new Bundle();
                // Forwards the orderNo and orderId extras read in startCamera; either may be null.
                bundle.putString("orderNo", orderNo);
                bundle.putString("orderId", orderId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_light:
                // flashOn starts false, so the first tap takes the second branch, writing
                // FLASH_MODE_OFF and setting flashOn to true; the next tap writes
                // FLASH_MODE_TORCH. Each branch pushes the cached parameters back with
                // setParameters.
                if (flashOn) {
                    tvLight.setText("轻触关闭");
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(cameraParameters);
                    ivLogo.setBackgroundResource(R.drawable.ic_light_off);
                    flashOn = false;
                } else {
                    tvLight.setText("轻触照亮");
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    ivLogo.setBackgroundResource(R.drawable.ic_light_on);
                    camera.setParameters(cameraParameters);
                    flashOn = true;
                }
                break;
            default:
                break;
        }
    }
    private void verifyOrderCode(String orderNo, String verCode) {

        DialogUtils.showProgress(this);
        RequestParams params = new RequestParams();
        // Worked example: beauticianType 1 sends isStoreOwner "0"; any other value, including 0,
        // sends "1".
        if (1 == SessionStore.getLoginModel().getBeauticianType()){
            params.put("isStoreOwner", "0");
        }else {
            params.put("isStoreOwner", "1");
        }
        params.put("mobile", SessionStore.getLoginModel().getMobile());
        params.put("storeId", String.valueOf(SessionStore.getLoginModel().getStoreId()));
        params.put("beauticianId", String.valueOf(SessionStore.getLoginModel().getBeauticianId()));
        params.put("orderNo", orderNo);
        params.put("verificationCode", verCode);
        // The progress dialog opened above is dismissed in both callbacks, so it closes on success
        // and on error.
        HttpManager.getInstance().get(ApiUrls.getInstance().verifyOrderCodeUrl, params, new ResponseHandler<Response<ProductModel>>(){

            @Override
            public void onSuccess(Response<ProductModel> response) {
                // Only code 200 counts as verified and calls exitApp; any other code shows the
                // server message and leaves the scanner running.
                if (200 == response.getCode()){
                    showToast("验证成功");
                    exitApp();
                }else {
                    showToast(response.getMessage());
                }

                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                ToastUtils.show(msg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //requestCode  1(对应上面的来的)  permissions 对应请求的权限 grantResults同意or不同意
        switch (requestCode) {
            case 1:

                // Walks grantResults in the same order as permissions. On the first granted CAMERA
                // it calls exitApp, starts ScanActivity afresh and leaves the loop, so a granted
                // storage permission alone starts nothing. Request codes other than 1 go to the
                // default handling.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            //相机权限
                            exitApp();
                            startActivityChecked(ScanActivity.class);
                            break;
                        }
                    }
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
