/*
 * Lets the user view and edit a store's profile and save it back to the server. On start it
 * fetches the store data and then the service catalogue, fills the form, and marks the services
 * the store already offers. The user can add or remove store photos (at most three) and honor
 * photos through the camera or the gallery, with a crop step in between. The user can also toggle
 * services and pick an address in LocationChooseActivity. The grids share list state, with a "1"
 * entry as the add tile at the end. Submitting runs a chain: upload new store photos, then upload
 * new honor photos, then send the JSON.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StoreHonorAdapter;
import com.zenbezo.manager.adapter.StorePhotoAdapter;
import com.zenbezo.manager.adapter.StoreServiceAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.FileListResponseHandler;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ListResponseHandler;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.LocationBean;
import com.zenbezo.manager.model.MyStoreDataServiceModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.ResponseFileList;
import com.zenbezo.manager.model.ResponseList;
import com.zenbezo.manager.model.StoreDataModel;
import com.zenbezo.manager.model.StoreDataSaveModel;
import com.zenbezo.manager.model.StoreDataServiceModel;
import com.zenbezo.manager.model.UserInfoModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.ui.login.StoreAuthActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.PermissionUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StorageDirs;
import com.zenbezo.manager.widget.GridViewForScrollView;
import com.zenbezo.manager.widget.dialog.ChoosePictureDialog;
import com.zenbezo.manager.widget.dialog.CommonDialog;
import com.loopj.android.http.RequestParams;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * @Description: 店铺资料
 */
public class StoreDataActivity extends BaseActivity implements
        StoreServiceAdapter.OnServiceChooseListener, StoreHonorAdapter.OnHonorActionListener, StorePhotoAdapter.OnPhotoActionListener {

    private static final String TAG = "StoreDataActivity";
    /**
     * The location screen reports back with result code 200 rather than RESULT_OK, and
     * onActivityResult checks for exactly that value.
     */
    private static final int REQUEST_LOCATION = 10;  // 跳转定位地址
    // 选择图片相关
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 3;
    /**
     * Holds the camera's MediaStore target, the picked image or the file being cropped; a crop
     * result is only kept while this is non-null.
     */
    private Uri cameraUri;
    /**
     * Set by cropImage to the crop output file, and by the camera result to the captured file; the
     * REQUEST_CROP branch adds whatever it holds at that point.
     */
    private String imagePath;
    /**
     * "0" sends the next cropped image to the store photo grid; any other value sends it to the
     * honor grid. It is set just before the picture dialog opens and is read in cropImage and in
     * the crop result.
     */
    private String photoType;

    @BindView(R.id.tips_layout)
    RelativeLayout tipsLayout;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.et_introduce_name)
    EditText etIntroduceName;
    @BindView(R.id.tv_store_addr)
    TextView tvStoreAddr;
    @BindView(R.id.et_store_phone)
    EditText etStorePhone;
    @BindView(R.id.et_store_number)
    EditText etStoreNumber;
    @BindView(R.id.et_store_staff_number)
    EditText etStoreStaffNumber;
    @BindView(R.id.et_store_area)
    EditText etStoreArea;
    @BindView(R.id.tv_honor)
    TextView tvHonor;
    @BindView(R.id.gv_honor)
    GridViewForScrollView gvHonor;
    @BindView(R.id.gv_service)
    GridViewForScrollView gvService;
    @BindView(R.id.gv_photo)
    GridViewForScrollView gvPhoto;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The list order is shower, park, pet, tea, matching the indices 0 to 3 that onClick passes to
     * the highlight helpers.
     */
    @BindViews({R.id.iv_shower, R.id.iv_park, R.id.iv_pet, R.id.iv_tea})
    List<ImageView> ivSelector;

    /**
     * These four flags mirror the backgrounds of ivSelector at indices 0 to 3; onClick flips each
     * flag together with its image.
     */
    private boolean showerSelected;
    private boolean parkSelected;
    private boolean petSelected;
    private boolean teaSelected;

    private CommonDialog confirmDialog;
    /**
     * The ids here arrive as numbers and are kept as strings by concatenating with "". For
     * example, a productId of 12 becomes "12", which is then put into the submit JSON as is.
     */
    private String productId;
    private String cityId;
    private String areaId;
    private String storeExtendId;
    private String storeName;
    private String storeAddress;
    /**
     * One entry per store photo tile, plus the local path of each newly cropped photo; "1" entries
     * are dropped when uploadPaths is built on submit.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Local paths of cropped honor photos that are not uploaded yet; uploadHonorPhotos clears it
     * once the server returns ids.
     */
    private List<String> newHonorPaths = new ArrayList<>();
    /**
     * Rebuilt on every submit tap. Upload results are mapped back through its indices, and
     * submitStoreData uses its emptiness to decide where the three photo fields come from.
     */
    private List<String> uploadPaths = new ArrayList<>();
    /**
     * The store photo adapter's items: server URLs and local paths, with the "1" add tile always
     * last. It is null until store data loads.
     */
    private List<String> photoList;
    /**
     * Honor photo entries from the server's comma-separated field, with ids from finished honor
     * uploads appended; these are joined into storeHonorPhoto on submit.
     */
    private List<String> honorPhotoList;
    private StorePhotoAdapter photoAdapter;
    private StoreHonorAdapter honorAdapter;
    private StoreServiceAdapter serviceAdapter;
    /**
     * Null until the service list request succeeds; onChoose indexes into it.
     */
    private List<MyStoreDataServiceModel> serviceModels;
    private PoiInfo poiInfo;     // 百度定位
    private LocationBean locationBean;  // 百度定位
    /**
     * Services saved on the store, parsed from its otherService JSON; used only to preselect
     * catalogue entries.
     */
    private JSONArray otherServiceArray;
    /**
     * JSON array string of the chosen services, each as {image, name}, sent as otherService. It
     * stays null if no services were saved and nothing is toggled.
     */
    private String otherServiceJson;
    private int unusedIndex;
    private String doorPhotoUrl, cashierPhotoUrl, inPhotoUrl;
    private boolean fromInit = false;   // 是否从初始化登录密码跳转过来
    /**
     * Kept so it can be forwarded unchanged to StoreAuthActivity after a successful save.
     */
    private Bundle intentExtras;
    private String provinceName;  // 省
    private String cityName;    // 市
    private String areaName;    // 县
    private String honorPhotoIds = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_data;
    }

    @Override
    protected void initViews() {
        // Adapters are created and given this activity as listener before initStoreInfo, because
        // the network callbacks started there call setItems on them.
        App.getInstance().addActivity(this);
        tvHonor.setText("店铺资质&荣誉");
        photoAdapter = new StorePhotoAdapter(this);
        gvPhoto.setAdapter(photoAdapter);
        photoAdapter.setListener(this);
        honorAdapter = new StoreHonorAdapter(this);
        gvHonor.setAdapter(honorAdapter);
        honorAdapter.setListener(this);
        serviceAdapter = new StoreServiceAdapter(this);
        gvService.setAdapter(serviceAdapter);
        serviceAdapter.setListener(this);
        initStoreInfo();
    }

    private void initStoreInfo() {
        // The argument is not read; every selector image is set to the unselected background.
        resetSelectors(5);
        intentExtras = getIntent().getExtras();
        // Any extras at all switch the screen to the setup-flow title and a "next" label. fromInit
        // reads a boolean extra, which is false when the key is absent.
        if (null != intentExtras) {
            setupToolbar(getString(R.string.complete_info));
            fromInit = intentExtras.getBoolean("isFromInitLoginPwdActivity");
            tvSubmit.setText(R.string.next);
        } else {
            setupToolbar(getString(R.string.store_info));
        }
        setStatusBarStyle(Color.WHITE, true);
        // The request is asynchronous, so the photo and honor directories are created while it
        // runs; cropImage builds its output paths inside them.
        requestStoreData();
        // 创建相关文件夹
        StorageDirs.createStorePhotoDir();
        StorageDirs.createStoreHonorDir();
    }

    // 请求店铺资料数据
    private void requestStoreData() {
        // storeId and memberId come from the session. A JSONException is only printed, and the
        // request is sent with whatever was put.
        JSONObject object = new JSONObject();
        try {
            object.put("storeId", SessionStore.getLoginModel().getStoreId());
            object.put("memberId", SessionStore.getMemberId());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().storeInfoUrl,
                object, new ResponseHandler<Response<StoreDataModel>>() {
                    @Override
                    public void onSuccess(Response<StoreDataModel> model) {
                        if (200 == model.getCode()) {
                            provinceName = model.getData().getStore().getProvinceName();
                            cityName = model.getData().getStore().getCityName();
                            areaName = model.getData().getStore().getAreaName();
                            // Concatenation with "" turns each value into its string form before
                            // it is stored for the submit JSON.
                            productId = model.getData().getStore().getProductId() + "";
                            cityId = model.getData().getStore().getCityId() + "";
                            areaId = model.getData().getStore().getAreaId() + "";
                            storeAddress = model.getData().getStore().getStoreAddress();
                            storeExtendId = model.getData().getStoreExtend().getId() + "";
                            storeName = model.getData().getStore().getStoreName();
                            etStoreName.setText(storeName);
                            etIntroduceName.setText(model.getData().getStore().getDescription());
                            tvStoreAddr.setText(storeAddress);
                            etStoreStaffNumber.setText(model.getData().getStore().getBeauticianTotal() + "");
                            etStoreArea.setText(model.getData().getStoreExtend().getStoreArea() + "");
                            // The house number is written only when non-empty, so an empty server
                            // value leaves the field as laid out.
                            if (!TextUtils.isEmpty(model.getData().getStore().getHouseNumber())) {
                                etStoreNumber.setText(model.getData().getStore().getHouseNumber() + "");
                            }
                            etStorePhone.setText(model.getData().getStore().getStoreTel());
                            // Photos are gathered in a fixed order (door, cashier, inside), and
                            // empty ones are skipped, so positions shift. With door and inside set
                            // but cashier empty, the list is [door, inside, "1"].
                            photoList = new ArrayList<>();
                            if (!TextUtils.isEmpty(model.getData().getStoreExtend().getStoreDoorPhoto())) {
                                photoList.add(model.getData().getStoreExtend().getStoreDoorPhoto());
                            }
                            if (!TextUtils.isEmpty(model.getData().getStoreExtend().getStoreCashierPhoto())) {
                                photoList.add(model.getData().getStoreExtend().getStoreCashierPhoto());
                            }
                            if (!TextUtils.isEmpty(model.getData().getStoreExtend().getStoreInPhoto())) {
                                photoList.add(model.getData().getStoreExtend().getStoreInPhoto());
                            }
                            // The trailing "1" is the add tile; new photos are inserted just
                            // before it in onActivityResult.
                            photoList.add("1");
                            photoAdapter.setItems(photoList);
                            // photoPaths gets one "1" per item, the tile included. For example,
                            // two server photos give three "1" entries, which the submit filter
                            // later drops.
                            for (int i = 0; i < photoList.size(); i++) {
                                photoPaths.add("1");
                            }
                            honorPhotoList = new ArrayList<>();
                            if (!TextUtils.isEmpty(model.getData().getStoreExtend().getStoreHonorPhoto())) {
                                // A value such as "a,b" yields the entries "a" and "b".
                                String[] ids = model.getData().getStoreExtend().getStoreHonorPhoto().split(",");
                                for (int k = 0; k < ids.length; k++) {
                                    honorPhotoList.add(ids[k]);
                                }
                            }
                            refreshHonorPhotos();
                            // other_service字符串转成数组
                            if (!TextUtils.isEmpty(model.getData().getStoreExtend().getOtherService())) {
                                try {
                                    otherServiceArray = new JSONArray(model.getData().getStoreExtend().getOtherService());
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                }
                            }
                            // The catalogue is fetched only after the store data arrives, so
                            // otherServiceArray is ready when entries are preselected.
                            requestServiceList();
                        } else {
                            showToast(model.getMessage());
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

    // 获取服务列表
    private void requestServiceList() {
        // The catalogue request sends an empty JSON object.
        JSONObject object = new JSONObject();
        HttpManager.getInstance().getJsonList(this, ApiUrls.getInstance().storeServiceListUrl,
                object, new ListResponseHandler<ResponseList<StoreDataServiceModel>>() {
                    @Override
                    public void onSuccess(ResponseList<StoreDataServiceModel> serviceList) {
                        if (200 == serviceList.getCode()) {
                            serviceModels = new ArrayList<MyStoreDataServiceModel>();
                            for (int i = 0; i < serviceList.getData().size(); i++) {
                                MyStoreDataServiceModel model = new MyStoreDataServiceModel();
                                model.setChoose(false);
                                // Each catalogue value holds two image references separated by
                                // "|": the part before it is the chosen image and the part after
                                // is the unchosen one. The full value is kept separately and later
                                // sent as "image".
                                model.setChooseImg(serviceList.getData().get(i).getValue().split("\\|")[0]);
                                model.setUnChooseImg(serviceList.getData().get(i).getValue().split("\\|")[1]);
                                model.setName(serviceList.getData().get(i).getName());
                                model.setValue(serviceList.getData().get(i).getValue());
                                serviceModels.add(model);
                            }
                            // 判断other_service是否包含从服务端获取的服务列表中的某些元素，否则置为false
                            // 如果包含，则将对应的positon置为选中
                            try {
                                // Every saved entry is compared by name with every catalogue
                                // entry. Saved names that are not in the catalogue mark nothing.
                                if (otherServiceArray != null && otherServiceArray.length() != 0) {
                                    for (int i = 0; i < serviceModels.size(); i++) {
                                        for (int j = 0; j < otherServiceArray.length(); j++) {
                                            if (otherServiceArray.getJSONObject(j).get("name").equals(serviceModels.get(i).getName())) {
                                                serviceModels.get(i).setChoose(true);
                                            }
                                        }
                                    }
                                    // 将服务数组转成服务字符串
                                    JSONArray array = new JSONArray();
                                    for (int i = 0; i < serviceModels.size(); i++) {
                                        if (serviceModels.get(i).isChoose()) {
                                            JSONObject object = new JSONObject();
                                            object.put("image", serviceModels.get(i).getValue());
                                            object.put("name", serviceModels.get(i).getName());
                                            array.put(object);
                                        }
                                    }
                                    otherServiceJson = array.toString();
                                    DebugLog.info("otherService----------" + otherServiceJson);
                                }
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                            // The adapter receives the list even when the store had no saved
                            // services, in which case every entry starts unchosen.
                            serviceAdapter.setItems(serviceModels);
                        } else {
                            showToast(serviceList.getMessage());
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

    @Override
    @OnClick({R.id.iv_tips, R.id.tv_store_addr, R.id.tv_submit, R.id.ll_shower, R.id.ll_park, R.id.ll_pet, R.id.ll_tea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tips:
                tipsLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_store_addr:
                // Fine location is requested on every tap; onNext receives the grant result as a
                // boolean.
                RxPermissions.getInstance(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        LogLevelUtils.debug(TAG, "RxPermissions onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogLevelUtils.debug(TAG, "RxPermissions onError");
                    }

                    @Override
                    public void onNext(Object o) {
                        boolean success = (boolean) o;
                        if (success) {
                            // The chosen address comes back through onActivityResult with
                            // REQUEST_LOCATION.
                            ActivityUtils.startForResult(StoreDataActivity.this, LocationChooseActivity.class, REQUEST_LOCATION);
                        } else {
                            PermissionUtils.showPermissionDeniedDialog(StoreDataActivity.this, "在设置-应用-" + getString(R.string.app_name) + "-权限中开启定位权限，以正常使用App功能");
                        }
                    }
                });
                break;
            case R.id.tv_submit:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // 过滤掉占位项，得到需要上传的门店照片
                    uploadPaths = new ArrayList<>();
                    for (int i = 0; i < photoPaths.size(); i++) {
                        if (!"1".equals(photoPaths.get(i))) {
                            uploadPaths.add(photoPaths.get(i));
                        }
                    }
                    try {
                        // Only the first step is started here; each upload's success callback
                        // starts the next step. Store photos go first, then honor photos, then the
                        // data submit.
                        if (uploadPaths.size() > 0) {
                            uploadStorePhotos();
                        } else if (newHonorPaths.size() > 0) {
                            uploadHonorPhotos();
                        } else {
                            submitStoreData();
                        }
                    } catch (Exception e) {
                        DialogUtils.dismissProgressDialog();
                        showToast("图片上传失败");
                    }
                } else {
                    showToast("网络未连接");
                }
                break;
            case R.id.ll_shower:
                // Each toggle flips its flag and repaints the matching selector image by its index
                // in ivSelector.
                if (showerSelected) {
                    unhighlightSelector(0);
                    showerSelected = false;
                } else {
                    highlightSelector(0);
                    showerSelected = true;
                }
                break;
            case R.id.ll_park:
                if (parkSelected) {
                    unhighlightSelector(1);
                    parkSelected = false;
                } else {
                    highlightSelector(1);
                    parkSelected = true;
                }
                break;
            case R.id.ll_pet:
                if (petSelected) {
                    unhighlightSelector(2);
                    petSelected = false;
                } else {
                    highlightSelector(2);
                    petSelected = true;
                }
                break;
            case R.id.ll_tea:
                if (teaSelected) {
                    unhighlightSelector(3);
                    teaSelected = false;
                } else {
                    highlightSelector(3);
                    teaSelected = true;
                }
                break;
        }
    }

    /**
     * Only the image at index j gets the selected background; an index outside 0 to 3 changes
     * nothing.
     */
    private void highlightSelector(int j) {
        for (int i = 0; i < ivSelector.size(); i++) {
            if (i == j) {
                ivSelector.get(i).setBackgroundResource(R.drawable.ic_radiobtn_selector);
            }
        }
    }

    private void resetSelectors(int j) {
        for (int i = 0; i < ivSelector.size(); i++) {
            ivSelector.get(i).setBackgroundResource(R.drawable.ic_radiobtn_unselector);
        }
    }

    /**
     * The counterpart of highlightSelector: only index j is set back to the unselected background.
     */
    private void unhighlightSelector(int j) {
        for (int i = 0; i < ivSelector.size(); i++) {
            if (i == j) {
                ivSelector.get(i).setBackgroundResource(R.drawable.ic_radiobtn_unselector);
            }
        }
    }

    @Override
    protected void onNavigationClick() {
        // Outside the setup flow the back arrow exits right away; inside it, a dialog warns that
        // the entered data will be lost.
        if (!fromInit) {
            exitApp();
        } else {
            showLeaveDialog();
        }
    }

    // 离开页面弹框
    private void showLeaveDialog() {
        // The dialog is built once and reused on later back presses.
        if (null == confirmDialog) {
            confirmDialog = new CommonDialog(this, R.style.dialog).setTitle("提醒")
                    .setContent("离开此页面，已填写的信息会丢失哦～").setNegativeText("我要离开").setPositiveText("继续填写")
                    .setListener(new CommonDialog.ConfirmListener() {
                        @Override
                        public void onResult(boolean confirm) {
                            // A confirm result during the setup flow opens MainActivity; a
                            // non-confirm result just closes the dialog.
                            if (confirm) {
                                if (fromInit) {
                                    ActivityUtils.startActivity(StoreDataActivity.this, MainActivity.class);
                                } else {
                                    exitApp();
                                }
                            } else {
                                confirmDialog.dismiss();
                            }
                        }
                    });
        }
        confirmDialog.show();
    }

    // 选择照片的dialog
    private void showPhotoPickDialog() {
        ChoosePictureDialog.PictureListener listener = new ChoosePictureDialog.PictureListener() {
            @Override
            public void onPictureChosen(boolean which, int requestCode) {
                // which is true for the camera and false for the gallery. On API 23 and up, the
                // camera path needs both the CAMERA and storage permissions; if either is missing,
                // request code 1 asks for them and onRequestPermissionsResult retries takePhoto.
                if (which) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(StoreDataActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(StoreDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            takePhoto();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            showToast("使用相机及存储权限被禁止，请手动打开");
                        }
                    } else {
                        takePhoto();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {     // 6.0运行时权限问题
                        // The gallery path needs only the storage permission; request code 0 makes
                        // onRequestPermissionsResult call pickPhoto once it is granted.
                        if (ContextCompat.checkSelfPermission(StoreDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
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
        ChoosePictureDialog dialog = new ChoosePictureDialog(this,
                listener, R.style.auth_dialog);
        Window window = dialog.getWindow();
        // The dialog slides in at the bottom. Its width is set to the screen width after show(),
        // once the window exists.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PickerDialog);
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.width = dm.widthPixels;
        dialog.getWindow().setAttributes(wl);
    }

    // 照相
    private void takePhoto() {
        // A capture needs mounted external storage. An empty MediaStore row is inserted to get a
        // content Uri for the camera to write into, and that Uri is kept for the result.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            showToast("内存卡不存在");
        }
    }

    // 选择相册
    private void pickPhoto() {
        // The picked image's Uri comes back in the result intent's data and is sent on to the crop
        // step.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    // 调用系统裁剪工具
    private void cropImage(Uri uri, int requestCode) {
        // Asks the system crop activity for a 100 by 100 image written to a file rather than
        // returned as data. The output path depends on photoType, and its timestamp suffix makes
        // the name unique down to the second.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputX", 100); // 输出是X方向的像素
        intent.putExtra("outputY", 100);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // 不需要人脸检测
        intent.putExtra("return-data", false);
        if ("0".equals(photoType)) {
            imagePath = StorageDirs.storePhotoDir + "/storePhoto" + timestampSuffix() + ".png";
        } else {
            imagePath = StorageDirs.storeHonorDir + "/honorPhoto" + timestampSuffix() + ".png";
        }
        // Because return-data is false, the result intent carries no bitmap; the REQUEST_CROP
        // branch reads the image location from imagePath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + imagePath));
        startActivityForResult(intent, requestCode);
    }

    // 根据uri获取图片地址
    private String getImagePath(Uri uri) {
        // Reads the file path in the DATA column of the first row the content resolver returns for
        // the Uri.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        DebugLog.info("re-------" + requestCode);
        // Code 0 comes from the gallery path and code 1 from the camera path. Only the first grant
        // result is checked, which for code 1 is the CAMERA permission.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.info("用户同意-------");
                    pickPhoto();
                } else {
                    DebugLog.info("用户拒绝-------");
                    showToast("请打开读写权限，否则无法访问相册");
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.info("用户同意-------");
                    takePhoto();
                } else {
                    DebugLog.info("用户拒绝-------");
                    showToast("请打开使用相机及存储权限，否则无法完成拍照");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permission, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results fall through to the location check, which matches on its own
        // result code.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK) {
                if (null != intent && null != intent.getData()) {
                    // A picked image is cropped straight from its content Uri.
                    cameraUri = intent.getData();
                    cropImage(cameraUri, REQUEST_CROP);
                } else {
                    showToast("图片选择失败");
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // The camera wrote into the MediaStore row inserted by takePhoto. Its DATA column
                // gives the file path, which is turned into a file Uri for the crop step.
                String[] proj = {MediaStore.Images.Media.DATA};
                @SuppressWarnings("deprecation")
                CursorLoader loader = new CursorLoader(this, cameraUri, null, null, null, null);
                Cursor cursor = loader.loadInBackground();
                if (null != cursor) {
                    int column = cursor.getColumnIndexOrThrow(proj[0]);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(column);
                    cursor.close();
                }
                if (null != imagePath) {
                    cameraUri = Uri.fromFile(new File(imagePath));
                    try {
                        cropImage(cameraUri, REQUEST_CROP);
                    } catch (Exception e) {
                        DebugLog.info(e.toString());
                    }
                } else {
                    showToast("图片选择失败");
                }
            } else if (requestCode == REQUEST_CROP) {
                if (null != cameraUri) {
                    if ("0".equals(photoType)) {
                        // The new path goes in just before the add tile; for example, [door, "1"]
                        // becomes [door, new, "1"].
                        photoList.add(photoList.size() - 1, imagePath);
                        photoAdapter.setItems(photoList);
                        // photoPaths gets the same local path, which makes it part of uploadPaths
                        // on the next submit.
                        photoPaths.add(imagePath);
                    } else {
                        newHonorPaths.add(imagePath);
                        refreshHonorPhotos();
                    }
                }
            }
        } else if (requestCode == REQUEST_LOCATION && resultCode == 200) {
            // The address picker returns a PoiInfo and a LocationBean. Only the address text is
            // shown here; submitStoreData sends the coordinates and region names.
            poiInfo = intent.getParcelableExtra("store_addr");
            locationBean = (LocationBean) intent.getSerializableExtra("mLocationBean");
            tvStoreAddr.setText(poiInfo.address);
        }
    }

    // 刷新最新的照片
    private void refreshHonorPhotos() {
        // Grid positions follow this order: server entries first, then new local paths, then the
        // "1" tile. For example, 2 server entries and 1 new photo occupy positions 0 to 1, then 2,
        // and the tile is at 3. onAction relies on this order.
        List<String> paths = new ArrayList<>();
        paths.addAll(honorPhotoList);
        paths.addAll(newHonorPaths);
        paths.add("1");
        honorAdapter.setItems(paths);
    }

    // 门店照片删除或添加
    @Override
    public void onPhotoAction(String key, int pos) {
        if ("del".equals(key)) {
            // photoPaths.remove(Object) removes the first equal string, so deleting a new local
            // photo also drops its path from the upload set. Deleting a server URL finds no match
            // there.
            String removed = photoList.remove(pos);
            if (photoPaths.size() > 0) {
                photoPaths.remove(removed);
            }
            photoAdapter.setItems(photoList);
        } else {
            // A size of 4 means three photos plus the add tile.
            if (photoAdapter.getItems().size() == 4) {
                showToast("最多上传三张图片");
            } else {
                photoType = "0";
                showPhotoPickDialog();
            }
        }
    }

    // 门店荣誉删除或添加
    @Override
    public void onAction(String key, int pos) {
        if ("del".equals(key)) {
            // 判断位置是honorPhotoList的位置还是newHonorPaths的位置
            if (pos > (honorPhotoList.size() - 1)) {
                newHonorPaths.remove(pos - honorPhotoList.size());
            } else {
                honorPhotoList.remove(pos);
            }
            refreshHonorPhotos();
        } else {
            photoType = "1";
            showPhotoPickDialog();
        }
    }

    // 门店服务选择
    @Override
    public void onChoose(int pos) {
        // After toggling, the whole string is rebuilt from every chosen entry, so it always
        // matches the grid; any exception is swallowed.
        if (serviceModels.get(pos).isChoose()) {
            serviceModels.get(pos).setChoose(false);
        } else {
            serviceModels.get(pos).setChoose(true);
        }
        serviceAdapter.setItems(serviceModels);
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < serviceModels.size(); i++) {
                if (serviceModels.get(i).isChoose()) {
                    JSONObject object = new JSONObject();
                    object.put("image", serviceModels.get(i).getValue());
                    object.put("name", serviceModels.get(i).getName());
                    array.put(object);
                }
            }
            otherServiceJson = array.toString();
        } catch (Exception e) {
        }
    }

    // 以当前时间生成图片名称的后缀
    public static String timestampSuffix() {
        // The pattern yields 14 digits, year through second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    // 批量文件上传，获取图片id用于提交
    public void uploadStorePhotos() throws Exception {
        // All files go in a single multipart "file" parameter. The returned data list is read by
        // the same index as uploadPaths.
        DialogUtils.showProgress(this);
        RequestParams params = new RequestParams();
        File[] files = new File[uploadPaths.size()];
        for (int j = 0; j < uploadPaths.size(); j++) {
            files[j] = new File(uploadPaths.get(j));
        }
        params.put("file", files);
        HttpManager.getInstance().postFileList(ApiUrls.getInstance().uploadFilesUrl, params, new FileListResponseHandler<ResponseFileList>() {
            @Override
            public void onSuccess(ResponseFileList model) {
                if (200 == model.getCode()) {
                    // 按照位置，循环视情况设置门店图片，收银台图片，门口图片字段
                    // (the grid's order: kept server photos, and each new one by its upload's URL)
                    List<String> urls = new ArrayList<>();
                    // The grid is walked in display order, with each uploaded path swapped for its
                    // returned URL and the tile skipped. For example, [serverA, /n.png, "1"] with
                    // a response of [urlN] gives [serverA, urlN]: door is serverA, cashier is
                    // urlN, and inside is "".
                    for (String photo : photoList) {
                        if (uploadPaths.contains(photo)) {
                            urls.add(model.getData().get(uploadPaths.indexOf(photo)).toString());
                        } else if (!"1".equals(photo)) {
                            urls.add(photo);
                        }
                    }
                    // Slots are reset first, so any slot past the number of photos is sent as an
                    // empty string.
                    doorPhotoUrl = cashierPhotoUrl = inPhotoUrl = "";
                    for (int i = 0; i < urls.size(); i++) {
                        if (i == 0) {
                            doorPhotoUrl = urls.get(i);
                        } else if (i == 1) {
                            cashierPhotoUrl = urls.get(i);
                        } else if (i == 2) {
                            inPhotoUrl = urls.get(i);
                        }
                    }
                    try {
                        // The chain moves on to honor photos only when some are pending; otherwise
                        // it submits directly.
                        if (newHonorPaths.size() > 0) {
                            uploadHonorPhotos();
                        } else {
                            submitStoreData();
                        }
                    } catch (Exception e) {
                        showToast("图片上传失败");
                    }
                } else {
                    showToast(model.getMessage());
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

    // 上传门店荣誉资质照片
    public void uploadHonorPhotos() throws Exception {
        // This runs either as the first step or after the store photo upload, and always ends in
        // submitStoreData when it succeeds.
        DialogUtils.showProgress(this);
        RequestParams params = new RequestParams();
        File[] files = new File[newHonorPaths.size()];
        for (int j = 0; j < newHonorPaths.size(); j++) {
            files[j] = new File(newHonorPaths.get(j));
        }
        params.put("file", files);
        HttpManager.getInstance().postFileList(ApiUrls.getInstance().uploadFilesUrl, params, new FileListResponseHandler<ResponseFileList>() {
            @Override
            public void onSuccess(ResponseFileList model) {
                if (200 == model.getCode()) {
                    // Returned ids are appended after the existing entries, so they take the
                    // positions the new local paths held in the grid.
                    for (String id : model.getData()) {
                        honorPhotoList.add(id);
                    }
                    // Clearing the pending paths after success keeps them from being uploaded
                    // again on a later submit.
                    newHonorPaths.clear();
                    refreshHonorPhotos();
                    submitStoreData();
                } else {
                    showToast(model.getMessage());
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

    // 提交店铺资料信息
    private void submitStoreData() {
        JSONObject object = new JSONObject();
        JSONObject store = new JSONObject();
        JSONObject storeExtend = new JSONObject();

        // 将荣誉照片的id拼接成以逗号分隔的字符串
        honorPhotoIds = "";
        for (int i = 0; i < honorPhotoList.size(); i++) {
            honorPhotoIds = honorPhotoIds + honorPhotoList.get(i);
            if (i != (honorPhotoList.size() - 1)) {
                honorPhotoIds = honorPhotoIds + ",";
            }
        }
        try {
            store.put("storeName", etStoreName.getText().toString().trim());
            store.put("id", SessionStore.getLoginModel().getStoreId());
            store.put("description", etIntroduceName.getText().toString().trim());
            store.put("productId", productId);
            store.put("storeAddress", tvStoreAddr.getText().toString().trim());
            // Coordinates and region names are included only when an address was picked during
            // this session; otherwise those keys are left out.
            if (null != poiInfo && null != locationBean) {
                store.put("storeLatitude", poiInfo.location.latitude);
                store.put("storeLongitude", poiInfo.location.longitude);
                store.put("provinceName", locationBean.getProvince());
                store.put("cityName", locationBean.getCity());
                store.put("areaName", locationBean.getDistrict());
            }
            store.put("storeTel", etStorePhone.getText().toString().trim());
            store.put("houseNumber", etStoreNumber.getText().toString().trim());
            store.put("beauticianTotal", etStoreStaffNumber.getText().toString().trim());

            storeExtend.put("id", storeExtendId);
            storeExtend.put("storeArea", etStoreArea.getText().toString().trim());
            // With no upload in this submit, the three fields follow the photos kept in the grid,
            // and an empty slot is sent as "".
            if (uploadPaths.isEmpty() && null != photoList) {
                // On a first submit with no new store photos, uploadPaths is still its initial
                // empty list, so this branch also runs then.
                List<String> kept = new ArrayList<>(photoList);
                kept.remove("1");
                doorPhotoUrl = kept.size() > 0 ? kept.get(0) : "";
                cashierPhotoUrl = kept.size() > 1 ? kept.get(1) : "";
                inPhotoUrl = kept.size() > 2 ? kept.get(2) : "";
            }
            storeExtend.put("storeDoorPhoto", doorPhotoUrl);
            storeExtend.put("storeCashierPhoto", cashierPhotoUrl);
            storeExtend.put("storeInPhoto", inPhotoUrl);
            storeExtend.put("storeHonorPhoto", honorPhotoIds);
            storeExtend.put("otherService", otherServiceJson);

            object.put("store", store);
            object.put("storeExtend", storeExtend);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // The request body has the shape {store:{...}, storeExtend:{...}}. The progress dialog
        // from an earlier upload step, if any, is dismissed in these callbacks.
        HttpManager.getInstance().putJson(this, ApiUrls.getInstance().saveStoreInfoUrl,
                object, new ResponseHandler<Response<StoreDataSaveModel>>() {
                    @Override
                    public void onSuccess(Response<StoreDataSaveModel> model) {
                        if (200 == model.getCode()) {
                            showToast("操作成功");
                            // the mine tab's header shows the saved store name
                            UserInfoModel userInfo = SessionStore.getUserInfo();
                            if (userInfo != null) {
                                userInfo.setStoreName(etStoreName.getText().toString().trim());
                                SessionStore.setUserInfo(userInfo);
                                App.getInstance().onUserInfoUpdated();
                            }
                            // In the setup flow, a qualification status of 0 leads to
                            // StoreAuthActivity with the original extras; any other status goes to
                            // MainActivity. Outside the setup flow, the app exits after saving.
                            if (fromInit) {
                                if (SessionStore.getLoginModel().getQualificationStatus() == 0) {
                                    ActivityUtils.startActivity(StoreDataActivity.this, StoreAuthActivity.class, intentExtras);
                                } else {
                                    ActivityUtils.startActivity(StoreDataActivity.this, MainActivity.class);
                                }
                            } else {
                                exitApp();
                            }
                        } else {
                            showToast(model.getMessage());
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

    @Override
    protected void onCreate(Bundle bundle) {
        // Adds nothing to BaseActivity's onCreate.
        super.onCreate(bundle);
    }
}
