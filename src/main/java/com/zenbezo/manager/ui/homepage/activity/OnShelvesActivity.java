/*
 * Lets a manager put one product on the shelves of the logged-in store. It reads the product model
 * and an optional serviceType from the launching intent, shows the product, and shows or hides the
 * to-store and on-door sections according to which modes the product supports. Each staff row
 * opens ChooseBeauticianActivity with type 0 for to-store or 1 for on-door, and the list that
 * comes back replaces storeStaffList or homeStaffList and updates that row's count label. Submit
 * checks that the lists required by the supported modes are not empty, then posts the product,
 * fee, store id and chosen staff ids. On a 200 reply it sets result 998 with add=success before
 * calling exitApp.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ProductModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnShelvesActivity extends BaseActivity {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_daodian)
    TextView tvDaodian;
    @BindView(R.id.tv_shangmen)
    TextView tvShangmen;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tostore_people)
    TextView tvToStorePeople;
    @BindView(R.id.tv_ondoor_people)
    TextView tvOnDoorPeople;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.ll_ondoor_people)
    LinearLayout llOndoorPeople;
    @BindView(R.id.ll_tostore_people)
    LinearLayout llToStorePeople;
    @BindView(R.id.tostore_view)
    View viewTostore;
    @BindView(R.id.rl_servicecharge)
    RelativeLayout rlServiceCharge;

    /**
     * Read once from the "model" extra in initViews; the lines there call its getters without a
     * null check, so the launching screen has to supply it.
     */
    private ProductModel.ListBean product;//产品信息
    /**
     * Stays null when the intent has no serviceType extra, and is then forwarded as null to the
     * staff chooser.
     */
    private String serviceType;
    private int homeFee;//上门服务费
    private int productId;//产品id
    private boolean isSupportStore;//是否支持到店
    private boolean isSupportHome;//是否支持上门
    /**
     * Replaced wholesale by the list returned from the chooser; the ids in these lists become the
     * beautician id arrays of the submit request.
     */
    private List<StaffModel.ListBean> storeStaffList;//到店美容师列表
    private List<StaffModel.ListBean> homeStaffList;//上门美容师列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_shelves;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("上架服务");
        setStatusBarStyle(Color.TRANSPARENT, true);
        //获取屏幕宽度
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Width in pixels of the default display; the header row and cover image are sized from it
        // so they scale with the screen.
        int width = wm.getDefaultDisplay().getWidth();

        //按屏幕宽度的五分之一设置高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
        // Integer division: on a 1080-pixel-wide screen the row height and both sides of the image
        // all become 216 pixels.
        params.height = width / 5;
        rl.setLayoutParams(params);

        // The image gets the same value for width and height, so it stays square and matches the
        // row's height.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivImg.getLayoutParams();
        params1.height = width / 5;
        params1.width = width / 5;
        ivImg.setLayoutParams(params1);

        product = (ProductModel.ListBean)getIntent().getSerializableExtra("model");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("serviceType")) {
            serviceType = bundle.getString("serviceType");
        }
        // An empty server name leaves whatever text the layout defines.
        if (!StringUtils.isEmpty(product.getServerName()))
            tvName.setText(product.getServerName());
        ImageLoader2.loadWithPlaceholder(product.getCoverImg(), ivImg, R.drawable.ic_default_square);

        // Sale price is held in cents: 12800 becomes 128.0 before decimalFormat formats it, and
        // the result is wrapped as ¥…/次.
        tvPrice.setText("¥"+decimalFormat.format(product.getSalePrice()/100.0)+"/次");
        isSupportStore = product.isIsSupportStore();//判断是否支持到店
        isSupportHome = product.isIsSupportHome();//判断是否支持上门
        // With both modes offered, only the two mode tags are forced visible and the staff and
        // service-charge rows keep their layout visibility; if neither mode is offered, no branch
        // runs and every view keeps its layout state.
        if(isSupportStore&&isSupportHome){
            tvDaodian.setVisibility(View.VISIBLE);
            tvShangmen.setVisibility(View.VISIBLE);
        }else if(isSupportStore&&!isSupportHome){
            llToStorePeople.setVisibility(View.VISIBLE);
            llOndoorPeople.setVisibility(View.GONE);
            rlServiceCharge.setVisibility(View.GONE);
            tvDaodian.setVisibility(View.VISIBLE);
            tvShangmen.setVisibility(View.GONE);
        }else if(!isSupportStore&&isSupportHome){
            llToStorePeople.setVisibility(View.GONE);
            llOndoorPeople.setVisibility(View.VISIBLE);
            rlServiceCharge.setVisibility(View.VISIBLE);
            tvDaodian.setVisibility(View.GONE);
            tvShangmen.setVisibility(View.VISIBLE);
        }
        // Product types 1, 2 and 3 map to the three labels; any other value leaves the layout's
        // text in tvType.
        if (product.getProductType() == 2) {
            tvType.setText("品牌");
        } else if (product.getProductType() == 1) {
            tvType.setText("自营");
        }else if (product.getProductType() == 3) {
            tvType.setText("平台");
        }
        homeFee = product.getHomeFee();
        productId = product.getId();
        // The home fee is also in cents and is formatted the same way as the price.
        tvServiceCharge.setText("¥"+ decimalFormat.format(product.getHomeFee() / 100.0));
        // Both lists start empty rather than null, so the submit check and putOnShelves can call
        // size() before any staff is chosen.
        homeStaffList = new ArrayList<>();
        storeStaffList = new ArrayList<>();
    }

    /**
     * All three clickable views reach this method through the generated binding, which debounces
     * rapid clicks.
     */
    @OnClick({R.id.tv_submit, R.id.rl_tostore_peoople, R.id.rl_ondoor_people})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://提交
                // With both modes offered, either list alone is enough: && binds tighter than ||,
                // so this reads (store list non-empty) or (home list non-empty).
                if(isSupportHome&&isSupportStore){//支持上门和到店
                    if(storeStaffList!=null&&storeStaffList.size()!=0||homeStaffList!=null&&homeStaffList.size()!=0){
                        putOnShelves();
                    }else{
                        ToastUtils.show("请选择服务人员");
                    }
                    return;
                }
                if(isSupportHome&&!isSupportStore){//只支持上门服务
                    if (homeStaffList!=null&&homeStaffList.size()!=0){
                        putOnShelves();
                    }else{
                        ToastUtils.show("请选择服务人员");
                    }
                    return;
                }
                if(isSupportStore&&!isSupportHome){//只支持到店服务
                    if (storeStaffList!=null&&storeStaffList.size()!=0){
                        putOnShelves();
                    }else{
                        ToastUtils.show("请选择服务人员");
                    }
                    return;
                }
                // Reached only when the product supports neither mode, so submitting never
                // succeeds in that case.
                ToastUtils.show("请选择服务人员");
                break;
            case R.id.rl_tostore_peoople:
                // Type 0 asks for to-store staff and type 1 for on-door staff; onActivityResult
                // uses the same values to pick the list to replace.
                chooseBeautician(0);
                break;
            case R.id.rl_ondoor_people:
                chooseBeautician(1);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the staff chooser with request code 999, passing the product id, the type and
     * serviceType; the selection comes back through onActivityResult.
     */
    private void chooseBeautician(int type) {
        Intent intent = new Intent(this, ChooseBeauticianActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id",productId);
        bundle.putInt("type",type);
        bundle.putString("serviceType", serviceType);
        intent.putExtras(bundle);
        startActivityForResult(intent, 999);
    }

    private void putOnShelves() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
        } else {
            DialogUtils.showProgress(this);
            // This local JSONObject shadows the product field, which is why the model is read
            // through this.product below.
            JSONObject product = new JSONObject();
            try {
                product.put("homeFee", this.product.getHomeFee());
                product.put("productId", this.product.getId());
                // The store id is taken from the stored login session, so a logged-in session is
                // expected here.
                product.put("storeId", SessionStore.getLoginModel().getStoreId());
                // Each id array is added only when its list has entries, so an empty selection
                // leaves the key absent rather than sending an empty array.
                if(homeStaffList.size()!=0){
                    JSONArray array = new JSONArray();
                    for(StaffModel.ListBean bean:homeStaffList) {
                        array.put(bean.getId());
                    }
                    product.put("homeBeauticianIdList",array);
                }
                if(storeStaffList.size()!=0){
                    JSONArray array = new JSONArray();
                    for(StaffModel.ListBean bean:storeStaffList) {
                        array.put(bean.getId());
                    }
                    product.put("storeBeauticianIdList",array);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpManager.getInstance().postJson(this, ApiUrls.getInstance().onShelvesUrl, product, new ResponseHandler<Response<ProductModel>>() {
                @Override
                public void onSuccess(Response<ProductModel> data) {
                    // Only code 200 counts as success; any other code shows the server message and
                    // exitApp is not called, so the user can try again.
                    if (200 == data.getCode()) {
                        Intent intent = new Intent();
                        intent.putExtra("add", "success");
                        // Result 998 with add=success is set before exitApp, letting the caller
                        // tell a successful shelving from a back press, which sets no result.
                        setResult(998, intent);
                        exitApp();
                        showToast("上架成功");
                    } else {
                        showToast(data.getMessage());
                    }
                    // The dialog is dismissed on both branches here and in onErrorMessage,
                    // balancing the showProgress call above.
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onErrorMessage(String message) {
                    showToast(message);
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go through exitApp and are consumed, so super.onKeyDown is skipped and no
        // result is set.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, so it relies on the chooser returning 999 as its result
        // code; the type extra in the reply selects which list is replaced.
        switch(resultCode) {
            case 999:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    int type = bundle.getInt("type");
                    DebugLog.info("type-------" + type);
                    if (type == 1) {
                        // The returned list replaces the previous selection entirely rather than
                        // merging with it.
                        homeStaffList = (List<StaffModel.ListBean>) bundle.getSerializable("list");
                        showSelectedStaff(homeStaffList,tvOnDoorPeople);
                    }else if (type == 0) {
                        storeStaffList = (List<StaffModel.ListBean>) bundle.getSerializable("list");
                        showSelectedStaff(storeStaffList,tvToStorePeople);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the count in the darker colour, e.g. 3 staff gives "已选3人"; an empty list resets the
     * label to "请选择" in the lighter colour.
     */
    private void showSelectedStaff(List<StaffModel.ListBean> list , TextView textView ){
        DebugLog.debug("size --------------"+list.size());
        if (list.size() > 0) {
            textView.setText("已选" + list.size() + "人");
            textView.setTextColor(getColorRes(R.color.color_333333));
        } else {
            textView.setText("请选择");
            textView.setTextColor(getColorRes(R.color.color_999999));
        }
    }
}
