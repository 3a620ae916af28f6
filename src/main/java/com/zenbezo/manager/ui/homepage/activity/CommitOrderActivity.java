/*
 * Shows an order-confirmation screen for goods passed in as a JSON array string, lets the user
 * pick a delivery address, fetches the postage for it and submits the order. initViews parses the
 * goods into the adapter and sums their price, then requests the address list. Every address that
 * gets chosen, whether the server's default or one returned by AddressActivity, goes through
 * showAddress, which stores selectedAddress and requests postage for the current goods.
 * submitOrder sends the selected address, the goods and the last fetched postage, then opens
 * PayActivity with the total. Goods price and postage are kept as integers and divided by 100 only
 * for display.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StockCarAdapter2;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.MyAddressModel;
import com.zenbezo.manager.model.PostageModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StockCarModel;
import com.zenbezo.manager.model.SubmitOrderModel;
import com.zenbezo.manager.model.SubmitOrderSuccessModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.ChildListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommitOrderActivity extends BaseActivity {

    @BindView(R.id.ac_commit_order_listview)
    ChildListView mListView;
    private StockCarAdapter2 adapter;
    /**
     * Sum of count times price over the parsed goods, in hundredths of the shown amount. It is set
     * once by loadGoods and added to postage for the total and for the pay screen.
     */
    private int goodsPrice;
    @BindView(R.id.ac_commit_order_price_text)
    TextView mGoodsPriceTv;
    @BindView(R.id.ac_commit_order_postage_text)
    TextView mPostageTv;
    @BindView(R.id.ac_commit_order_total_price_text)
    TextView mTotalPriceTv;
    @BindView(R.id.ac_commit_order_total_price_details_text)
    TextView mTotalDetailsTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Postage returned by the last successful postage request. It stays 0 until one succeeds, and
     * whatever it holds is what submitOrder sends.
     */
    private int postage;
    /**
     * Addresses last received from the server or from the address screen; openAddressList hands
     * them to AddressActivity as a JSON string.
     */
    private List<MyAddressModel.ListBean> addressList;

    /**
     * Address used for postage and for the order. It is null until showAddress receives a non-null
     * model, and submitOrder refuses to run while it is null.
     */
    private MyAddressModel.ListBean selectedAddress;
    @BindView(R.id.ac_commit_order_address_text)
    TextView mAddressTv;

    /**
     * Request codes that onActivityResult uses to tell the address screen's result from the pay
     * screen's.
     */
    private final int addressRequestCode = 0;
    private final int payRequestCode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_commit_order;
    }

    @Override
    protected void initViews() {
        setupToolbar("提交订单");
        setStatusBarStyle(0xFFFFFFFF, true);
        applyStatusBarPadding(toolbar);
        App.getInstance().addActivity(this);
        // Without an Intent, or with an empty "order_data" string, there is nothing to order, so
        // the screen exits before any view is filled.
        Intent intent = getIntent();
        if (intent == null) {
            exitApp();
            return;
        }
        String data = intent.getStringExtra("order_data");
        if (TextUtils.isEmpty(data)) {
            exitApp();
            return;
        }
        // The list must exist before loadAddressList clears it and before onActivityResult or
        // openAddressList read it.
        addressList = new ArrayList<>();
        // Goods are loaded first because loadPostage, reached from the address callback, reads the
        // adapter that loadGoods creates.
        loadGoods(data);
        loadAddressList();
    }

    /**
     * Parses each array element into a StockCarModel with Gson, keeps only those with a non-empty
     * name and sums count times price. For example, {count 2, price 1250} and {count 1, price 300}
     * give 2800, shown as "¥28.0". If the string is not a JSON array, the exception is only
     * printed: goodsPrice stays 0 and no adapter is created.
     */
    private void loadGoods(String data) {
        JSONArray jsonArray;
        Gson gson = new Gson();
        try {
            List<StockCarModel> models = new ArrayList<>();
            jsonArray = new JSONArray(data);
            int temp = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String string = jsonObject.toString();
                StockCarModel stockCarModel = gson.fromJson(string, StockCarModel.class);
                if (stockCarModel != null && !TextUtils.isEmpty(stockCarModel.name)) {
                    models.add(stockCarModel);
                    temp += stockCarModel.count * stockCarModel.price;
                }
            }
            goodsPrice = temp;
            adapter = new StockCarAdapter2(this);
            mListView.setAdapter(adapter);
            adapter.setItems(models);
            mGoodsPriceTv.setText("¥" + temp/100.0f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills two views with the same total, (price + postage) / 100. In the first text, the index
     * one before "¥" is the space, so the size-16 style and color_ee443d cover " ¥" and the
     * number. In the second text, the size-17 style starts just after "¥", while the colour starts
     * one character earlier so that it includes "¥". For price 2500 and postage 800 the texts end
     * in "¥33.0", and the second is followed by a size-12 postage note with 8.0.
     */
    private void showTotalPrice(int price, int postage) {
        String totalPrice = "合计 ¥" + (price + postage)/100.0f;
        SpannableString totalSpan = new SpannableString(totalPrice);
        int length = totalPrice.indexOf("¥") - 1;
        totalSpan.setSpan(new TextAppearanceSpan(this, R.style.TextSize_16), length, totalPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        totalSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ee443d)), length, totalPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTotalPriceTv.setText(totalSpan, TextView.BufferType.SPANNABLE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        totalPrice = "合计：¥" + (price + postage)/100.0f;
        totalSpan = new SpannableString(totalPrice);
        length = totalPrice.indexOf("¥") + 1;
        totalSpan.setSpan(new TextAppearanceSpan(this, R.style.TextSize_17), length, totalPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        totalSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ee443d)), length - 1, totalPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(totalSpan);
        String addPrice = "（含邮费" + postage/100.0f + "元）";
        SpannableString addPriceSpan = new SpannableString(addPrice);
        addPriceSpan.setSpan(new TextAppearanceSpan(this, R.style.TextSize_12), 0, addPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(addPriceSpan);
        mTotalDetailsTv.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Requests the member's enabled addresses and passes each entry with isDefault == 1 to
     * showAddress. Each such entry starts its own postage request, and the last one shown stays
     * selected. The address view asks the user to fill in an address when the list is empty, or to
     * pick one when no default exists. Nothing is requested without a network, and the screen
     * exits without a stored member id.
     */
    private void loadAddressList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        //获取用户id
        Integer id = SessionStore.getMemberId();
        if (id == null) {
            ToastUtils.show("请先登录");
            exitApp();
            return;
        }
        try {
            jsonObject.put("memberId", id);
            jsonObject.put("isEnabled", 1);
            jsonObject.put("identification", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = ApiUrls.getInstance().addressListUrl + "?pageNo=1&pageSize=100";
        // Cleared before the request so that the callback's addAll starts from an empty list.
        addressList.clear();
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().addressListUrl, jsonObject, new ResponseHandler<Response<MyAddressModel>>() {
            @Override
            public void onSuccess(Response<MyAddressModel> response) {
                if (response.getCode() == 200) {
                    boolean hasDefault = false;
                    MyAddressModel model = response.getData();
                    if (model != null && model.list != null && model.list.size() != 0) {
                        addressList.addAll(model.list);
                        for (MyAddressModel.ListBean listBean : model.list) {
                            if (listBean.isDefault == 1) {
                                showAddress(listBean);
                                hasDefault = true;
                            }
                        }
                    }
                    if (addressList.size() == 0) {
                        mAddressTv.setText("请填写您的收货地址");
                    } else {
                        if (!hasDefault) {
                            mAddressTv.setText("请选择您的收货地址");
                        }
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
            @Override
            public void onErrorMessage(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Builds a two-line label: the address, then the receiver and phone in the TextSize_13 style
     * and color_cccccc. A null model changes nothing, so the previous selection is kept. Postage
     * is requested afterwards because it depends on the address's cityId.
     */
    private void showAddress(MyAddressModel.ListBean model) {
        if (model != null) {
            selectedAddress = model;
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            SpannableString spanStr = new SpannableString(model.address);

            ssb.append(spanStr + "\n");

            String nameStr = model.receiver + "   " + model.phone;
            SpannableString nameSpan = new SpannableString(nameStr);
            nameSpan.setSpan(new TextAppearanceSpan(this, R.style.TextSize_13), 0, nameStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_cccccc)), 0, nameStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ssb.append(nameSpan);

            mAddressTv.setText(ssb, TextView.BufferType.SPANNABLE);
            loadPostage();
        }
    }

    /**
     * Posts the selected address's cityId and one entry per goods item, holding its count as
     * physicalNumber and its id as productPhysicalId. Each PostageModel goes through Gson and back
     * into a JSONObject, so the keys are the names Gson writes for that class. On success postage
     * is stored, and both total views and the postage line are refreshed. A failure code or error
     * only shows a message and keeps the previous postage. The progress dialog is dismissed on
     * each path.
     */
    private void loadPostage() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityId", selectedAddress.cityId);
            JSONArray inventoryListArray = new JSONArray();
            Gson gson = new Gson();
            for (StockCarModel model : adapter.getItems()) {
                PostageModel postageModel = new PostageModel();
                postageModel.physicalNumber = model.count;
                postageModel.productPhysicalId = model.id;
                String temp = gson.toJson(postageModel);
                JSONObject item = new JSONObject(temp);
                inventoryListArray.put(item);
            }
            jsonObject.put("inventoryList", inventoryListArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().postageUrl, jsonObject, new ResponseHandler<Response<Integer>>() {
            @Override
            public void onSuccess(Response<Integer> response) {
                DialogUtils.dismissProgressDialog();
                if (200 == response.getCode()) {
                    postage = response.getData();
                    showTotalPrice(goodsPrice, postage);
                    mPostageTv.setText("¥" + postage/100.0f);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String message) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Handles the two views wired in CommitOrderActivity_ViewBinding: the submit text places the
     * order and the address row opens the address screen.
     */
    @Override
    @OnClick({R.id.ac_commit_order_commit_text, R.id.ac_commit_order_address_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_commit_order_commit_text:
                submitOrder();
                break;
            case R.id.ac_commit_order_address_layout:
                openAddressList();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the address, receiver and phone from selectedAddress, the stored beautician id and
     * login mobile, each goods item's count and id, the current postage and an empty remark. On
     * code 200 it opens PayActivity with the returned order model and goodsPrice + postage as
     * "price", and waits for the result under payRequestCode. The progress dialog is dismissed
     * after the response is handled.
     */
    private void submitOrder() {
        if (selectedAddress == null) {
            ToastUtils.show("请选择收货地址");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address", selectedAddress.address);
            jsonObject.put("beauticianId", SessionStore.getBeauticianId());
            jsonObject.put("beauticianPhone", SessionStore.getLoginModel().getMobile());
            jsonObject.put("consignee", selectedAddress.receiver);
            jsonObject.put("consigneePhone", selectedAddress.phone);
            List<StockCarModel> stockCarList = adapter.getItems();
            JSONArray jsonArray = new JSONArray();
            for (StockCarModel model : stockCarList) {
                SubmitOrderModel submitOrderModel = new SubmitOrderModel();
                submitOrderModel.physicalNumber = model.count;
                submitOrderModel.productPhysicalId = model.id;
                String temp = new Gson().toJson(submitOrderModel);
                JSONObject item = new JSONObject(temp);
                jsonArray.put(item);
            }
            jsonObject.put("physicalInventoryList", jsonArray);
            jsonObject.put("postage", postage);
            jsonObject.put("remark", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().submitOrderUrl, jsonObject, new ResponseHandler<Response<SubmitOrderSuccessModel>>() {
            @Override
            public void onSuccess(Response<SubmitOrderSuccessModel> response) {
                if (response.getCode() == 200) {
                    SubmitOrderSuccessModel model = response.getData();
                    Intent intent = new Intent(CommitOrderActivity.this, PayActivity.class);
                    intent.putExtra("orderData", model);
                    intent.putExtra("price", goodsPrice + postage);
                    startActivityForResult(intent, payRequestCode);
                } else {
                    ToastUtils.show(response.getMessage());
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String message) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Serializes the cached addresses into a JSON array string with Gson. When the list is empty
     * or a conversion fails, the "address" extra is null.
     */
    private void openAddressList() {
        Intent intent = new Intent(this, AddressActivity.class);
        String jsonStr = null;
        if (addressList.size() != 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                Gson gson = new Gson();
                for (MyAddressModel.ListBean model : addressList) {
                    String jsonObjectStr = gson.toJson(model);
                    JSONObject jsonObject = new JSONObject(jsonObjectStr);
                    jsonArray.put(jsonObject);
                }
                jsonStr = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("address", jsonStr);
        startActivityForResult(intent, addressRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent is ignored entirely, including one from the pay screen.
        if (data == null) {
            return;
        }
        // Even when the address screen is left without a choice, its possibly edited list is
        // taken back while the current selection is kept.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == addressRequestCode) {
                String addressObjStr = data.getStringExtra("addressList");
                parseAddressList(addressObjStr);
            }
        }

        // A successful address result shows the chosen address, which also refetches postage, and
        // replaces the cache with the returned list. A successful payment passes RESULT_OK back to
        // this screen's caller before exiting.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case addressRequestCode:
                    MyAddressModel.ListBean model = (MyAddressModel.ListBean) data.getSerializableExtra("address");
                    showAddress(model);
                    String addressListStr = data.getStringExtra("addressList");
                    parseAddressList(addressListStr);
                    break;
                case payRequestCode:
                    setResult(RESULT_OK);
                    exitApp();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the cache with the addresses in the given JSON array string. A null or empty string
     * leaves the cache untouched. Because clear runs only after the string parses as an array,
     * malformed input also keeps the old list.
     */
    private void parseAddressList(String addressListStr) {
        if (!TextUtils.isEmpty(addressListStr)) {
            try {
                JSONArray jsonArray = new JSONArray(addressListStr);
                Gson gson = new Gson();
                addressList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String modelStr = jsonObject.toString();
                    MyAddressModel.ListBean addressModel = gson.fromJson(modelStr, MyAddressModel.ListBean.class);

                    addressList.add(addressModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the annotated view fields and the click handler once the base class has created the
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
