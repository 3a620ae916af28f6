/*
 * Collects the details of a new store coupon, checks them and posts them as JSON to the coupon-add
 * endpoint. Text fields are typed directly, while the service type, per-person limit and start and
 * end dates come from bottom dialogs. Those dialogs' listeners write both the label and the
 * private fields that submitCoupon later reads. Choosing the partial-service type opens
 * CouponServiceActivity, and onActivityResult stores the products it returns. Save runs its checks
 * in order, stops at the first failure with a toast, and on a 200 reply sets result 998 before
 * calling exitApp.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.model.StoreCouponsProductList;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.SwitchView;
import com.zenbezo.manager.widget.dialog.EndTimeDialog;
import com.zenbezo.manager.widget.dialog.LimitPickerDialog;
import com.zenbezo.manager.widget.dialog.ServicePickerDialog;
import com.zenbezo.manager.widget.dialog.StartTimeDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增优惠券 Activity
 */
public class CouponAddActivity extends BaseActivity implements SwitchView.OnStateChangedListener {

    /**
     * Butterknife fills these views by id when the activity binds; they are null after unbind.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_money_full)
    EditText etMoneyFull;
    @BindView(R.id.et_money_discount)
    EditText etMoneyDiscount;
    @BindView(R.id.switchview)
    SwitchView switchView;
    @BindView(R.id.tv_servicetype)
    TextView tvServiceType;
    @BindView(R.id.tv_litmit)
    TextView tvLimit;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_explain)
    EditText etExplain;
    /**
     * Products picked in CouponServiceActivity; null unless the partial-service type "2" was
     * chosen, and sent as the storeCouponsProductList array.
     */
    private List<StoreCouponsProductList> selectedProducts;
    /**
     * Value from the limit dialog; "0" is shown as 不限制 and sent as is.
     */
    private String perPersonLimit;
    /**
     * Type code from the service dialog, or "2" after products come back; sent unchanged.
     */
    private String supportServiceType;
    /**
     * Follows the switch state and is sent as expiredRemindSwitch.
     */
    private boolean expiredRemindSwitch = false;
    private final static int defaultServiceType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_add;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("新增优惠券");
        setStatusBarStyle(0, true);
        // Both amount fields get the two-decimal input rule before the user can type.
        limitDecimalInput(etMoneyFull);
        limitDecimalInput(etMoneyDiscount);
        // The toggle callbacks below fire only once this listener is set.
        switchView.setOnStateChangedListener(this);
        getRomType();
    }

    private void getRomType() {
    }

    @Override
    @OnClick({R.id.tv_save, R.id.rl_service, R.id.rl_starttime, R.id.rl_endtime, R.id.rl_limit})
    public void onClick(View view) {
        switch (view.getId()) {

            //选择支持服务类型
            case R.id.rl_service:
                // Type "2" defers the label and type until products come back in onActivityResult;
                // any other type clears an earlier product list so it is not submitted with the
                // new type.
                ServicePickerDialog.OnServiceSelectedListener listener = new ServicePickerDialog.OnServiceSelectedListener() {
                    @Override
                    public void onServiceSelected(String data, String type) {
                        if ("2".equals(type)) {
                            // Request code 999 is the one matched in onActivityResult.
                            startActivityForResult(new Intent(CouponAddActivity.this, CouponServiceActivity.class), 999);
                        } else {
                            selectedProducts = null;
                            tvServiceType.setText(data);
                            supportServiceType = type;
                        }

                    }
                };
                ServicePickerDialog productPickerDialog = new ServicePickerDialog(this, listener, R.style.auth_dialog);
                showBottomDialog(productPickerDialog);
                break;


            //选择开始时间
            case R.id.rl_starttime:
                StartTimeDialog.OnDateSelectListener dateSelectListener = new StartTimeDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // The parts are joined with hyphens exactly as the dialog passes them.
                        tvStartTime.setText(year + "-" + month + "-" + day);
                        // The end date was picked against the previous start date, so it must be picked again.
                        tvEndTime.setText("设置时间");
                        // Grey colour together with the placeholder text marks the end date as
                        // unset again.
                        tvEndTime.setTextColor(ContextCompat.getColor(CouponAddActivity.this, R.color.color_999999));
                        tvStartTime.setTextColor(ContextCompat.getColor(CouponAddActivity.this, R.color.color_333333));
                    }
                };
                StartTimeDialog startTimeDialog = new StartTimeDialog(this, dateSelectListener, R.style.auth_dialog);
                startTimeDialog.show();
                showBottomDialog(startTimeDialog);
                break;


            //选择结束时间
            case R.id.rl_endtime:
                // The placeholder 设置时间 means no start date yet, so the end dialog opens only after
                // one is picked.
                if ("设置时间".equals(tvStartTime.getText().toString().trim())) {
                    showToast("请先设置生效时间");
                } else {
                    EndTimeDialog.OnEndTimeConfirmListener endTimeConfirmListener = new EndTimeDialog.OnEndTimeConfirmListener() {
                        @Override
                        public void onConfirm(String year, String month, String day) {
                            tvEndTime.setText(year + "-" + month + "-" + day);
                            tvEndTime.setTextColor(ContextCompat.getColor(CouponAddActivity.this, R.color.color_333333));
                        }
                    };
                    // The end dialog receives the chosen start date as text.
                    EndTimeDialog endTimeDialog = new EndTimeDialog(this, endTimeConfirmListener, R.style.auth_dialog, tvStartTime.getText().toString().trim());
                    endTimeDialog.show();
                    showBottomDialog(endTimeDialog);
                }
                break;

            //设置限领选择
            case R.id.rl_limit:
                LimitPickerDialog.OnLimitSelectedListener limitSelectedListener = new LimitPickerDialog.OnLimitSelectedListener() {
                    @Override
                    public void onLimitSelected(String data) {
                        perPersonLimit = data;
                        // "0" shows 不限制; any other value, e.g. "3", shows 3张.
                        if ("0".equals(data)) {
                            tvLimit.setText("不限制");
                        } else {
                            tvLimit.setText(data + "张");
                        }
                        tvLimit.setTextColor(ContextCompat.getColor(CouponAddActivity.this, R.color.color_333333));
                    }
                };
                LimitPickerDialog limitPickerDialog = new LimitPickerDialog(this, limitSelectedListener, R.style.auth_dialog);
                showBottomDialog(limitPickerDialog);
                break;

            //保存提交
            case R.id.tv_save:
                String name = etName.getText().toString().trim();
                String num = etNum.getText().toString().trim();
                String moneyFull = etMoneyFull.getText().toString().trim();
                String moneyDiscount = etMoneyDiscount.getText().toString().trim();
                String serviceType = tvServiceType.getText().toString().trim();
                String startTime = tvStartTime.getText().toString().trim();
                String endTime = tvEndTime.getText().toString().trim();
                String limit = tvLimit.getText().toString().trim();
                String explain = etExplain.getText().toString().trim();
                // Checks run top to bottom and only the first failing one shows a toast; the empty
                // checks come first, so the parses below never see an empty string.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast("网络未连接");
                } else if (StringUtils.isEmpty(name)) {
                    showToast("请填写优惠券名称");
                } else if (StringUtils.isEmpty(num)) {
                    showToast("请填写发放数量");
                } else if (StringUtils.isEmpty(moneyFull)) {
                    showToast("请填写满多少减");
                } else if (StringUtils.isEmpty(moneyDiscount)) {
                    showToast("请填写优惠金额");
                } else if (StringUtils.isEmpty(serviceType)) {
                    showToast("请填写支持服务");
                } else if ("设置时间".equals(startTime)) {
                    showToast("请选择生效时间");
                } else if ("设置时间".equals(endTime)) {
                    showToast("请先选择结束时间");
                } else if ("设置限领".equals(limit)) {
                    showToast("请选择每人限领");
                } else if (StringUtils.isEmpty(explain)) {
                    showToast("请输入使用说明");
                } else if (Double.parseDouble(moneyDiscount) > Double.parseDouble(moneyFull)) {
                    showToast("优惠金额不能大于满减金额");
                } else if (Integer.parseInt(num) == 0) {
                    showToast("发放总量不能为0");
                } else if (Double.parseDouble(moneyDiscount) <= 0) {
                    showToast("优惠金额不能为0");
                } else {
                    // Service type, limit and remind flag are read from fields inside submitCoupon
                    // rather than passed in.
                    submitCoupon(name, num, moneyFull, moneyDiscount, startTime, endTime, explain);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed and routed to exitApp; other keys and the key-up
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Keeps amount input to at most two decimals and no stray leading zero by rewriting the text
     * as it changes; each setText re-enters this watcher with the corrected text.
     */
    public void limitDecimalInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point are length - 1 - index; e.g. "12.345" gives 6 - 1 - 2
                    // = 3, so it is cut to its first index + 3 characters, "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        editText.setText(s);
                        // Putting the cursor at the end after setText lets typing go on where it
                        // was.
                        editText.setSelection(s.length());
                    }
                }
                // A lone point becomes "0." with the cursor after it at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is left as is.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 返回监听onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the presence of data is checked; request 999 comes from the partial-service
            // choice.
            case 999://选择部分服务
                if (data != null) {
                    // The picker returns its products as a Serializable list under the key "list".
                    selectedProducts = (List<StoreCouponsProductList>) data.getExtras().getSerializable("list");
                    tvServiceType.setText("部分服务");
                    supportServiceType = "2";
                }
                break;
            default:
                break;
        }
    }

    // 打开过期提醒开关
    @Override
    public void toggleToOn(SwitchView view) {
        // The switch is set open from this callback, and the flag is stored for submitCoupon.
        switchView.setOpened(true);
        expiredRemindSwitch = true;
    }

    // 关闭过期提醒开关
    @Override
    public void toggleToOff(SwitchView view) {
        switchView.setOpened(false);
        expiredRemindSwitch = false;
    }

    /**
     * 新增优惠券
     */
    private void submitCoupon(String couponName, String issuedTotal, String meetAmount, String discountAmount, String beginTime, String endTime, String instructions) {
        // The progress dialog is dismissed in both response callbacks.
        DialogUtils.showProgress(this);
        JSONObject jsonObject = new JSONObject();
        // The body nests the coupon under storeCoupons next to the product array.
        JSONObject coupon = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            coupon.put("couponName", couponName);
            coupon.put("issuedTotal", issuedTotal);
            // Amounts are sent in hundredths: "12.5" becomes 1250.
            coupon.put("meetAmount", Math.round(Double.parseDouble(meetAmount) * 100));
            // Rounding rather than casting matters: 19.99 * 100 is just below 1999 in double
            // arithmetic, so a cast would send 1998.
            coupon.put("discountAmount", Math.round(Double.parseDouble(discountAmount) * 100));
            coupon.put("supportServiceType", supportServiceType);
            coupon.put("beginTime", beginTime);
            coupon.put("endTime", endTime);
            coupon.put("perPersonLimit", perPersonLimit);
            coupon.put("expiredRemindSwitch", expiredRemindSwitch);
            coupon.put("instructions", instructions);
            // Store id and name come from the logged-in session.
            coupon.put("storeId", SessionStore.getLoginModel().getStoreId());
            coupon.put("storeName", SessionStore.getUserInfo().getStoreName());
            // Without partial-service products the array stays empty but is still sent.
            if (selectedProducts != null) {
                for (int i = 0; i < selectedProducts.size(); i++) {
                    JSONObject product = new JSONObject();
                    product.put("productId", selectedProducts.get(i).getId());
                    product.put("productName", selectedProducts.get(i).getProductName());
                    product.put("storeId", selectedProducts.get(i).getStoreId());
                    product.put("storeName", "string");
                    jsonArray.put(product);
                }
            }
            jsonObject.put("storeCoupons", coupon);
            jsonObject.put("storeCouponsProductList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().storeCouponAdd, jsonObject, new ResponseHandler<Response<StaffModel>>() {
            @Override
            public void onSuccess(Response<StaffModel> response) {
                // Only code 200 counts as success; other codes show the server message and leave
                // the form open.
                if (200 == response.getCode()) {
                    Intent intent = new Intent();
                    intent.putExtra("add", "success");
                    // Result 998 with the extra add=success tells the caller that a coupon was
                    // added.
                    setResult(998, intent);
                    exitApp();
                } else {
                    showToast(response.getMessage());
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                // Transport or server errors show their message and keep the form for another try.
                showToast(msg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

}
