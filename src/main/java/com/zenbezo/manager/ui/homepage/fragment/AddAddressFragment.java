/*
 * A form for adding or editing a delivery address inside AddressActivity, whose static instance
 * and addMode flag set the title and decide whether saving POSTs a new address or PUTs an edit.
 * loadCities fetches the region tree, and setupPickerData turns it into three picker columns and
 * makes the city row clickable. A pick writes the province-city-district text and cityId. fillForm
 * loads an existing address or clears the form. Saving validates the fields, then joins the
 * region, street and door number into one stored address string, and a 200 reply switches the
 * activity to tab 0.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.CityModel;
import com.zenbezo.manager.model.MyAddressModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.AddressActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StatusBarUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressFragment extends BaseFragment {

    @BindView(R.id.fg_add_address_city_layout)
    RelativeLayout mCityLayout;
    @BindView(R.id.fg_add_address_top_padding_layout)
    RelativeLayout mTopPaddingLayout;
    @BindView(R.id.fg_add_address_name_edit)
    EditText mNameEt;
    @BindView(R.id.fg_add_address_phone_edit)
    EditText mPhoneEt;
    @BindView(R.id.fg_add_address_address_edit)
    EditText mAddressEt;
    @BindView(R.id.fg_add_address_num_edit)
    EditText mNumEt;
    @BindView(R.id.fg_add_address_city_text)
    TextView mCityTv;
    @BindView(R.id.fg_add_address_title_text)
    TextView mTitleTv;
    /**
     * Built once by createPicker; it gets its columns later from setupPickerData.
     */
    private OptionsPickerView pickerView;
    /**
     * Guards createPicker so the picker is built only once, and only while the fragment is
     * attached.
     */
    private boolean pickerInitialized = false;
    /**
     * Set by the first pick and reset by fillForm. In add mode, validateInput refuses to save
     * until it is true.
     */
    private boolean cityChosen = false;
    /**
     * Set on a 200 reply from loadCities.
     */
    public boolean cityDataLoaded = false;
    /**
     * Province tree behind the picker. While it is empty, a tap on the city row does nothing.
     */
    private List<CityModel> cities;
    /**
     * Sent as cityId. It comes from the second picker column (the city, not the district) or from
     * the address being edited.
     */
    private int cityId;
    /**
     * Id of the address being edited. Only updateAddress sends it.
     */
    private int addressId;
    /**
     * Copied from the edited address or computed by addAddress. updateAddress sends 0 instead of
     * this value.
     */
    private int isDefault = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_add_address;
    }

    @Override
    protected void onViewInflated(View view) {
        // AddressActivity.instance must already be set, because the title follows its addMode.
        if (AddressActivity.instance.addMode) {
            mTitleTv.setText(R.string.add_address);
        } else {
            mTitleTv.setText(R.string.edit_address);
        }
        cities = new ArrayList<>();
        // Stays unclickable until setupPickerData has filled the picker.
        mCityLayout.setClickable(false);
        initPickerIfNeeded();
        // The top padding row is made exactly as tall as the status bar, so the title sits below
        // it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getActivity()));
        mTopPaddingLayout.setLayoutParams(layoutParams);
    }


    @Override
    @OnClick({R.id.fg_add_address_back_image, R.id.fg_add_address_save_text, R.id.fg_add_address_city_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fg_add_address_back_image:
                AddressActivity.instance.goBack();
                break;
            case R.id.fg_add_address_city_layout:
                // No regions are loaded yet, so there is nothing to show and the tap is ignored.
                if (cities.size() == 0) {
                    return;
                }
                pickerView.show();
                // Hides the keyboard so it does not cover the picker.
                InputMethodManager inputMethodManager = (InputMethodManager) AddressActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                break;
            case R.id.fg_add_address_save_text:
                // validateInput shows a toast for the first field that fails, and nothing is sent.
                if (validateInput()) {
                    saveAddress();
                }
                break;
            default:
                break;
        }
    }

    public void initPickerIfNeeded() {
        // isAdded matters because createPicker reads getResources, which throws while the fragment
        // is detached.
        if (!pickerInitialized && isAdded()) {
            pickerInitialized = true;
            createPicker();
        }
    }

    /**
     * A null model gives a blank add form. Otherwise the fields are split back out of the stored
     * address. cityChosen is cleared either way. For example, with regson "P C D", address
     * "PCDMain St12" and doorNumber "12", the region "PCD" is stripped, then "12", which leaves
     * "Main St".
     */
    public void fillForm(MyAddressModel.ListBean model) {
        cityChosen = false;
        if (model != null) {
            mTitleTv.setText(R.string.edit_address);
            mNameEt.setText(model.receiver);
            mPhoneEt.setText(model.phone);
            // Region words are shown joined by dashes, the same form the picker writes.
            mCityTv.setText(model.regson.replace(" ", "-"));
            // The stored address is the region, the street and the door number run together, as the
            // save builds it: the street field gets what lies between them.
            String address = model.address;
            String region = model.regson.replace(" ", "");
            if (address.startsWith(region)) {
                address = address.substring(region.length());
            }
            if (!TextUtils.isEmpty(model.doorNumber) && address.endsWith(model.doorNumber)) {
                address = address.substring(0, address.length() - model.doorNumber.length());
            }
            mAddressEt.setText(address);
            // The door number is shown only if street text remains after stripping; otherwise the
            // field is cleared.
            if (!TextUtils.isEmpty(mAddressEt.getText().toString()) && !TextUtils.isEmpty(model.doorNumber)) {
                mNumEt.setText(model.doorNumber);
            } else {
                mNumEt.setText(null);
            }
            addressId = model.id;
            cityId = model.cityId;
            isDefault = model.isDefault;
        } else {
            mTitleTv.setText(R.string.add_address);
            mNameEt.setText(null);
            mPhoneEt.setText(null);
            mAddressEt.setText(null);
            mNumEt.setText(null);
            // Puts back the placeholder prompt shown before a region is picked.
            mCityTv.setText("请选择");
        }
    }

    private void createPicker() {
        // The picker is built with no data. The listener maps the three selected indexes back into
        // cities, which setupPickerData turned into columns in the same order. setSelectOptions(0,
        // 0, 0) preselects the first entry of each column, and an outside tap does not dismiss the
        // picker.
        pickerView = new OptionsPickerView.Builder(AddressActivity.instance,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The text color changes from the placeholder style only on the first
                        // pick.
                        if (!cityChosen) {
                            cityChosen = true;
                            mCityTv.setTextColor(getResources().getColor(R.color.color_333333));
                        }

                        String province = cities.get(options1).regionName;
                        String city = cities.get(options1).childrens.get(options2).regionName;
                        String district = cities.get(options1).childrens.get(options2).childrens.get(options3).regionName;

                        // For example, picks "P", "C" and "D" show "P-C-D".
                        String cityString = province + "-" + city + "-" + district;
                        mCityTv.setText(cityString);
                        // cityId takes the city-level regionId, not the district's.
                        cityId = cities.get(options1).childrens.get(options2).regionId;
                    }
                })
                .setSubmitText(AddressActivity.instance.getResources().getString(R.string.confirm))
                .setCancelText(AddressActivity.instance.getResources().getString(R.string.cancel))
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.white_fff))
                .setCancelColor(getResources().getColor(R.color.white_fff))
                .setTitleBgColor(getResources().getColor(R.color.color_ee443d))
                .setBgColor(getResources().getColor(R.color.white_fff))
                .setContentTextSize(19)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
    }

    /**
     * The picker gets its data only through this call. pickerView must already be built, because
     * setupPickerData writes into it.
     */
    public void loadCities() {
        // With no network, a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(AddressActivity.instance)) {
            ToastUtils.show("网络未连接");
            return;
        }
        DialogUtils.showProgress(AddressActivity.instance);
        HttpManager.getInstance().getWithoutParams(ApiUrls.getInstance().cityListUrl,
                new ResponseHandler<Response<List<CityModel>>>() {
                    @Override
                    public void onSuccess(Response<List<CityModel>> result) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message instead.
                        if (result.getCode() == 200) {
                            cityDataLoaded = true;
                            // The columns and cities are filled from the same list in the same
                            // order, so the picker indexes match cities.
                            setupPickerData(result.getData());
                            cities.addAll(result.getData());

                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                        // The progress dialog is closed on both a reply and an error.
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        ToastUtils.show(message);
                        DialogUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * Flattens the province, city and district tree into the three nested, index-aligned lists the
     * picker takes. options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j. For example, one province with
     * two cities gives options1 of size 1, options2 [[c1, c2]] and options3 [[[d...], [d...]]].
     */
    private void setupPickerData(List<CityModel> data) {

        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        List<List<List<String>>> options3Items = new ArrayList<>();

        for (CityModel cityModel : data) {

            List<String> tempOptions2Items = new ArrayList<>();
            List<List<String>> tempOptions3Items = new ArrayList<>();

            for (CityModel.ChildrensBeanX childrensBeanX : cityModel.childrens) {

                List<String> tempOptions3Childrens = new ArrayList<>();

                for (CityModel.ChildrensBeanX.ChildrensBean childrensBean : childrensBeanX.childrens) {
                    tempOptions3Childrens.add(childrensBean.regionName);
                }

                tempOptions3Items.add(tempOptions3Childrens);

                tempOptions2Items.add(childrensBeanX.regionName);
            }

            options1Items.add(cityModel.regionName);

            options2Items.add(tempOptions2Items);

            options3Items.add(tempOptions3Items);
        }

        pickerView.setPicker(options1Items, options2Items, options3Items);

        // The city row opens only now that the picker has data.
        mCityLayout.setClickable(true);
    }

    /**
     * Checks fields in order and toasts only the first problem: name, phone, then city (add mode
     * only, since an edit keeps the stored cityId), then street. The door number is optional.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mNameEt.getText().toString())) {
            ToastUtils.show("请输入您的姓名");
        } else if (!isPhoneValid(mPhoneEt.getText().toString())) {
            ToastUtils.show("请输入正确的手机号码");
        } else if (!cityChosen && AddressActivity.instance.addMode) {
            ToastUtils.show("请选择您所在的城市");
        } else if (TextUtils.isEmpty(mAddressEt.getText().toString())) {
            ToastUtils.show("请输入详细地址");
        } else {
            return true;
        }

        return false;
    }

    private void saveAddress() {
        if (!NetworkUtils.isNetworkAvailable(AddressActivity.instance)) {
            ToastUtils.show("网络未连接");
            return;
        }
        // addAddress and updateAddress close this dialog in their callbacks.
        DialogUtils.showProgress(AddressActivity.instance);
        if (AddressActivity.instance.addMode) {
            addAddress();
        } else {
            updateAddress();
        }
    }

    /**
     * Posts a new address. regson holds the region words separated by spaces, turned back from the
     * dashes shown on screen. address is the region with spaces removed, followed by the street
     * and the door number. For example, "P-C-D", "Main St" and "12" give regson "P C D" and
     * address "PCDMain St12", which is the form fillForm splits apart again.
     */
    private void addAddress() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("regson", mCityTv.getText().toString().replace("-", " "));
            jsonObject.put("cityId", cityId);
            String adress = jsonObject.optString("regson").replace(" ", "");
            String address = adress + mAddressEt.getText().toString() + mNumEt.getText().toString();
            jsonObject.put("cityId", cityId);
            jsonObject.put("isEnabled", 1);
            jsonObject.put("memberId", SessionStore.getMemberId());
            jsonObject.put("phone", mPhoneEt.getText().toString());
            jsonObject.put("receiver", mNameEt.getText().toString());
            jsonObject.put("address", address);
            jsonObject.put("identification", 2);
            jsonObject.put("doorNumber", mNumEt.getText().toString());
            // the first address of a member becomes the default one
            if (((AddressActivity) getActivity()).addressList == null || ((AddressActivity) getActivity()).addressList.size() == 0) {
                isDefault = 1;
            } else {
                isDefault = 0;
            }
            jsonObject.put("isDefault", isDefault);
            HttpManager.getInstance().postJson(AddressActivity.instance,
                    ApiUrls.getInstance().addAddressUrl, jsonObject, new ResponseHandler<Response<Object>>() {
                        @Override
                        public void onSuccess(Response<Object> result) {
                            DialogUtils.dismissProgressDialog();
                            if (result.getCode() == 200) {
                                ToastUtils.show("添加地址成功");
                                // After success, AddressActivity shows tab 0. A non-200 code only
                                // closes the dialog, with no message.
                                AddressActivity.instance.switchTab(0);
                            }
                        }

                        @Override
                        public void onErrorMessage(String message) {
                            DialogUtils.dismissProgressDialog();
                            ToastUtils.show(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same body as addAddress, plus the id of the edited address, and sends it with
     * PUT. isDefault is always sent as 0.
     */
    private void updateAddress() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("regson", mCityTv.getText().toString().replace("-", " "));
            jsonObject.put("cityId", cityId);
            String adress = jsonObject.optString("regson").replace(" ", "");
            String address = adress + mAddressEt.getText().toString() + mNumEt.getText().toString();
            jsonObject.put("cityId", cityId);
            jsonObject.put("isEnabled", 1);
            jsonObject.put("memberId", SessionStore.getMemberId());
            jsonObject.put("isDefault", 0);
            jsonObject.put("phone", mPhoneEt.getText().toString());
            jsonObject.put("receiver", mNameEt.getText().toString());
            jsonObject.put("address", address);
            // addressId comes from fillForm and tells the server which stored address to replace.
            jsonObject.put("id", addressId);
            jsonObject.put("identification", 2);
            jsonObject.put("doorNumber", mNumEt.getText().toString());
            HttpManager.getInstance().putJson(AddressActivity.instance,
                    ApiUrls.getInstance().editAddressUrl, jsonObject, new ResponseHandler<Response<Object>>() {
                        @Override
                        public void onSuccess(Response<Object> result) {
                            DialogUtils.dismissProgressDialog();
                            if (result.getCode() == 200) {
                                ToastUtils.show("编辑地址成功");
                                // After success, AddressActivity shows tab 0. A non-200 code only
                                // closes the dialog.
                                AddressActivity.instance.switchTab(0);
                            }
                        }

                        @Override
                        public void onErrorMessage(String message) {
                            DialogUtils.dismissProgressDialog();
                            ToastUtils.show(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateCityIdFromText() {
        String[] strs = mCityTv.getText().toString().split(" ");
        if (strs != null && strs.length == 3) {

            String cityName = strs[strs.length - 1];

            for (CityModel cityModel : cities) {
                for (CityModel.ChildrensBeanX childrensBeanX : cityModel.childrens) {
                    for (CityModel.ChildrensBeanX.ChildrensBean childrensBean : childrensBeanX.childrens) {
                        if (childrensBean.regionName.equals(cityName)) {
                            cityId = childrensBean.regionId;
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts exactly 11 digits that start with 1 followed by 3, 4, 5, 7 or 8. So 13812345678
     * passes, while 12812345678 fails, as does any 10-digit number.
     */
    private boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return false;
        } else {
            return phone.matches("[1][34578]\\d{9}");
        }
    }
}
