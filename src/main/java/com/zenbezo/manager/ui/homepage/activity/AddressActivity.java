/*
 * Hosts a two-page address screen: page 0 (MyAddressFragment) lists the user's addresses, and page
 * 1 (AddAddressFragment) is a form for adding or editing one. The activity owns addressList, which
 * starts from a JSON array passed in the "address" extra and is refreshed from the server by
 * loadAddressList. Delete and set-default each reload the list on success, and a completed reload
 * tells the list page to redraw. Leaving always hands the list back as a JSON string in the
 * "addressList" result extra, together with either the chosen address or an empty string.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.MyAddressModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.homepage.fragment.AddAddressFragment;
import com.zenbezo.manager.ui.homepage.fragment.MyAddressFragment;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.ac_address_viewpager)
    NoScrollViewPager mViewPager;

    private List<BaseFragment> fragments;
    /**
     * True when the form page adds a new address and false when it edits one from the list;
     * switchTab and editAddress set it.
     */
    public boolean addMode = true;
    /**
     * Shared list behind the list page; the position passed to deleteAddress, setDefaultAddress,
     * selectAddress and editAddress indexes into it.
     */
    public List<MyAddressModel.ListBean> addressList;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_address;
    }


    @Override
    protected void initViews() {
        setStatusBarStyle(Color.WHITE, true);
        App.getInstance().addActivity(this);
        // Published in the static field so other code can reach the live activity; onDestroy
        // clears it again.
        instance = this;
        Intent intent = getIntent();
        // Without an intent there is no address data to show, so the screen closes at once.
        if (null == intent) {
            exitApp();
            return;
        }
        addressList = new ArrayList<>();
        String addressJsonString = intent.getStringExtra("address");
        // Each array element is turned into a ListBean through Gson; a string that is not a JSON
        // array is logged and leaves the list empty.
        if (!TextUtils.isEmpty(addressJsonString)) {
            try {
                JSONArray addressJsonArray = new JSONArray(addressJsonString);
                Gson gson = new Gson();
                for (int i = 0; i < addressJsonArray.length(); i++) {
                    MyAddressModel.ListBean order = gson.fromJson(addressJsonArray.optJSONObject(i).toString(), MyAddressModel.ListBean.class);
                    addressList.add(order);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        fragments = new ArrayList<>();
        MyAddressFragment myAddressFragment = new MyAddressFragment();
        AddAddressFragment addAddressFragment = new AddAddressFragment();
        fragments.add(myAddressFragment);
        fragments.add(addAddressFragment);
        // Page 0 is the list and page 1 the form; goBack, switchTab and editAddress rely on these
        // positions.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    /**
     * On the list page this closes with RESULT_CANCELED and an empty "address" extra, but still
     * returns the current list as JSON so the caller sees deletions or edits. On the form page it
     * only returns to the list.
     */
    public void goBack() {
        if (mViewPager.getCurrentItem() == 0) {
            Intent intent = new Intent();
            intent.putExtra("address", "");
            intent.putExtra("addressList", addressListToJson());
            setResult(Activity.RESULT_CANCELED, intent);
            exitApp();
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    public static AddressActivity instance;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go through goBack so the form page returns to the list instead of closing
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void switchTab(int position) {
        // The form is cleared into add mode only when moving from the list to the form here;
        // editAddress fills it instead. Switching to page 0 reloads the list from the server, and
        // switching to page 1 loads city data once.
        if (mViewPager.getCurrentItem() == 0 && position == 1) {
            //选择-> 添加地址
            addMode = true;
            ((AddAddressFragment) fragments.get(1)).fillForm(null);
        }
        mViewPager.setCurrentItem(position);

        if (position == 0) {
            loadAddressList();
        } else if (position == 1) {
            loadCitiesIfNeeded();
        }
    }

    public void loadCitiesIfNeeded() {
        // cityDataLoaded is a flag on the form page, so cities are fetched only until it is set.
        if (!((AddAddressFragment) fragments.get(1)).cityDataLoaded) {
            ((AddAddressFragment) fragments.get(1)).loadCities();
        }
    }

    public void loadAddressList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }
        // The request body carries the session's memberId with isEnabled 1 and identification 2.
        JSONObject param = new JSONObject();
        try {
            param.put("memberId", SessionStore.getMemberId());
            param.put("isEnabled", 1);
            param.put("identification", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String URL = ApiUrls.getInstance().addressListUrl + "?pageNo=1&pageSize=100";
        // The shared list is emptied before the request is sent and refilled only on a 200
        // response. Other codes and errors show a toast and leave it empty.
        addressList.clear();
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().addressListUrl, param, new ResponseHandler<Response<MyAddressModel>>() {
            @Override
            public void onSuccess(Response<MyAddressModel> response) {
                if (response.getCode() == 200) {
                    MyAddressModel myAddressModel = response.getData();
                    // A 200 response with no data or an empty list still calls reloadAddresses, so
                    // the list page redraws empty.
                    if (null != myAddressModel && null != myAddressModel.list && 0 != myAddressModel.list.size()) {
                        addressList.addAll(myAddressModel.list);
                    }
                    ((MyAddressFragment) fragments.get(0)).reloadAddresses();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public List<MyAddressModel.ListBean> getAddressList() {
        return addressList;
    }

    public void deleteAddress(final int position) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }
        DialogUtils.showProgress(this);
        // The entry's id is appended as a path segment; for example, id 15 gives deleteAddressUrl
        // + "/15". position must be a valid index into addressList.
        String URL = ApiUrls.getInstance().deleteAddressUrl + "/" + addressList.get(position).id;
        HttpManager.getInstance().delete(URL, new ResponseHandler<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                // The progress dialog is dismissed on both the success and the error path.
                DialogUtils.dismissProgressDialog();
                if (response.getCode() == 200) {
                    ToastUtils.show("删除地址成功");
                    // On success the whole list is reloaded from the server rather than removing
                    // the item locally.
                    loadAddressList();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                ToastUtils.show(msg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    public void setDefaultAddress(final int position) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }
        DialogUtils.showProgress(this);
        JSONObject param = new JSONObject();
        try {
            // Marks the entry at position as the member's default through a PUT; the list is
            // reloaded on success so the default flags come from the server.
            param.put("id", addressList.get(position).id);
            param.put("memberId", SessionStore.getMemberId());
            param.put("isDefault", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpManager.getInstance().putJson(this, ApiUrls.getInstance().setDefaultAddressUrl, param, new ResponseHandler<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                DialogUtils.dismissProgressDialog();
                if (response.getCode() == 200) {
                    ToastUtils.show("设置默认地址成功");
                    loadAddressList();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                ToastUtils.show(msg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Returns RESULT_OK with the chosen entry under "address" and the full list as JSON under
     * "addressList", the same keys goBack uses.
     */
    public void selectAddress(int position) {
        Intent intent = new Intent();
        intent.putExtra("address", addressList.get(position));
        intent.putExtra("addressList", addressListToJson());
        setResult(Activity.RESULT_OK, intent);
        exitApp();
    }

    /**
     * Each ListBean is serialized by Gson and parsed back into a JSONObject so it can go into a
     * JSONArray. An empty list gives "[]", and a JSONException returns "" rather than a partial
     * array.
     */
    public String addressListToJson() {
        String string = "";
        try {
            JSONArray jsonArray = new JSONArray();
            Gson gson = new Gson();
            for (MyAddressModel.ListBean listBean : addressList) {
                String jsonStr = gson.toJson(listBean);
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray.put(jsonObject);
            }
            string = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return string;
        }
        return string;
    }

    public void editAddress(int position) {
        // Unlike switchTab, this sets edit mode and fills the form with the existing entry before
        // showing page 1.
        addMode = false;
        ((AddAddressFragment) fragments.get(1)).fillForm(addressList.get(position));
        mViewPager.setCurrentItem(1);
        loadCitiesIfNeeded();
    }
}
