/*
 * Lets the user pick coupon services from two lists, brand-level and store-own, filtered by the
 * search box text, and returns the picks to the calling screen. initViews binds the adapters and
 * row-click toggles, then loadCoupons posts the search text with the logged-in brand and store ids
 * and fills brandCoupons and selfCoupons from the reply, regrouping the store list by category.
 * Four panels (scroll content, error, no-network, no-data) are switched so that one shows at a
 * time. Tapping a row flips its choose flag, and the finish button collects every chosen row of
 * both lists into StoreCouponsProductList items and sets them as the result.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.BrandCouponAdapter;
import com.zenbezo.manager.adapter.CouponServiceAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.CouponServiceModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StoreCouponsProductList;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.ChildListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnEditorActionListener so that the search box's keyboard search action triggers a
 * fresh load through onEditorAction.
 */
public class CouponServiceActivity extends BaseActivity implements TextView.OnEditorActionListener {


    @BindView(R.id.brandListview)
    ChildListView brandListView;
    @BindView(R.id.selfListview)
    ChildListView selfListView;
    @BindView(R.id.tv_brand_null)
    TextView tvBrandNull;
    @BindView(R.id.tv_self_null)
    TextView tvSelfNull;
    @BindView(R.id.et_search)
    EditText etSearch;

    private int pageIndex = 0;
    private BrandCouponAdapter brandAdapter;
    private CouponServiceAdapter selfAdapter;
    /**
     * Rows of the brand section. List-view positions are used directly as indexes into this list,
     * so it must keep the order that was handed to the adapter.
     */
    private List<CouponServiceModel.ProductByStoreCouponsForBrandResultVoListBean> brandCoupons = new ArrayList<>();
    /**
     * Rows of the store's own section, regrouped by sortSelfCoupons before they are displayed.
     */
    private List<CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean> selfCoupons = new ArrayList<>();
    /**
     * Rebuilt on each finish click; holds the chosen rows of both lists as the result payload.
     */
    private List<StoreCouponsProductList> selectedProducts = new ArrayList<>();
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_service;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        brandAdapter = new BrandCouponAdapter(this);
        brandListView.setAdapter(brandAdapter);
        selfAdapter = new CouponServiceAdapter(this) ;
        selfListView.setAdapter(selfAdapter);
        etSearch.setOnEditorActionListener(this);
        // A tap flips the row's choose flag and hands the whole list back to the adapter so the
        // row redraws with its new state.
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(brandCoupons.get(position).isChoose()){
                    brandCoupons.get(position).setChoose(false);
                }else{
                    brandCoupons.get(position).setChoose(true);
                }
                brandAdapter.setItems(brandCoupons);
            }
        });
        // Same toggle as the brand list, applied to selfCoupons by position.
        selfListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(selfCoupons.get(position).isChoose()){
                    selfCoupons.get(position).setChoose(false);
                }else{
                    selfCoupons.get(position).setChoose(true);
                }
                selfAdapter.setItems(selfCoupons);
            }
        });
        selfListView.setAdapter(selfAdapter);

        // The first load sends whatever text the search box holds at startup as the serverName
        // filter.
        loadCoupons();
    }

    private void loadCoupons() {
        // Without a network, only the no-network panel shows and neither a request nor a progress
        // dialog is started; its tv_nonet view calls loadCoupons again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            return;
        }

        // The progress dialog is dismissed at the end of both callbacks below, whichever branch
        // runs.
        DialogUtils.showProgress(this);
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, so the request is still sent with whatever keys were put
        // before it.
        try {
            jsonObject.put("serverName", etSearch.getText().toString().trim());
            jsonObject.put("brandId", SessionStore.getLoginModel().getBrandId());
            jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().couponServiceUrl, jsonObject, new ResponseHandler<Response<CouponServiceModel>>() {
            @Override
            public void onSuccess(Response<CouponServiceModel> response) {
                // Only code 200 counts as success; any other code shows the server's message and
                // the error panel.
                if (200 == response.getCode()) {
                    if (null != response.getData()) {
                        // Both lists must be non-null. If either is null, the whole screen falls
                        // back to the no-data panel, even when the other list has rows.
                        if (null != response.getData().getProductByStoreCouponsForBrandResultVoList() && null != response.getData().getProductByStoreCouponsForSelfResultVoList()) {
                            // The no-data panel shows only when both lists are empty; if just one
                            // is empty, that section alone shows its empty-text view.
                            if (response.getData().getProductByStoreCouponsForSelfResultVoList().size()==0 && response.getData().getProductByStoreCouponsForBrandResultVoList().size()==0) {
                                showNoDataView();
                            } else {
                                if(response.getData().getProductByStoreCouponsForBrandResultVoList().size() == 0){
                                    tvBrandNull.setVisibility(View.VISIBLE);
                                    brandListView.setVisibility(View.GONE);
                                }else{
                                    List<CouponServiceModel.ProductByStoreCouponsForBrandResultVoListBean> productByStoreCouponsForBrandResultVoList
                                            = response.getData().getProductByStoreCouponsForBrandResultVoList();
                                    // Rows are appended rather than replaced; onEditorAction swaps
                                    // in fresh lists before a search so that its results don't
                                    // pile onto the old ones.
                                    brandCoupons.addAll(productByStoreCouponsForBrandResultVoList);
                                    brandAdapter.setItems(brandCoupons);
                                    tvBrandNull.setVisibility(View.GONE);
                                    brandListView.setVisibility(View.VISIBLE);
                                }

                                if(response.getData().getProductByStoreCouponsForSelfResultVoList().size() == 0){
                                    tvSelfNull.setVisibility(View.VISIBLE);
                                    selfListView.setVisibility(View.GONE);
                                }else{
                                    List<CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean> productByStoreCouponsForSelfResultVoList
                                            = response.getData().getProductByStoreCouponsForSelfResultVoList();
                                    selfCoupons.addAll(productByStoreCouponsForSelfResultVoList);
                                    // Grouping runs before the adapter receives the list, so rows
                                    // appear grouped by category.
                                    sortSelfCoupons();
                                    selfAdapter.setItems(selfCoupons);
                                    tvSelfNull.setVisibility(View.GONE);
                                    selfListView.setVisibility(View.VISIBLE);
                                }

                                // The content panel shows whenever at least one of the two lists
                                // has rows.
                                rlError.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                                rlNoNet.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.GONE);
                            }
                        } else {
                            showNoDataView();
                        }
                    } else {
                        showNoDataView();
                    }
                } else {
                    showToast(response.getMessage());
                    rlError.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String message) {
                // A failed request shows the error panel, whose tv_error view retries through
                // onClick.
                rlError.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    // Moves entries of the same category next to each other by swapping their contents
    private void sortSelfCoupons() {
        // For each position i, the loop scans from i+2 onward. When a later row matches i's
        // category while row i+1 does not, that row is swapped into i+1, so the run of i's
        // category grows by one. Example with categories [A, B, A, C]: at i=0, j=2 matches A and B
        // differs, giving [A, A, B, C]; the remaining checks find nothing. Lists of fewer than
        // three rows stay as they are, since size-2 is then at most 0.
        for(int i  = 0;i< selfCoupons.size()-2;i++){
            for(int j = i +2;j< selfCoupons.size();j++){
                if (j < selfCoupons.size() && TextUtils.equals(selfCoupons.get(i).getCategoryName(), selfCoupons.get(j).getCategoryName()) && !TextUtils.equals(selfCoupons.get(j).getCategoryName(), selfCoupons.get(i + 1).getCategoryName())) {
                    swapSelfCoupons(selfCoupons.get(j), selfCoupons.get(i + 1));
                }
            }
        }
    }

    /**
     * Exchanges id, server name, category name and sale price between the two objects instead of
     * moving them within the list; other state, such as the choose flag, is not exchanged.
     */
    private void swapSelfCoupons(CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean a, CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean b) {
        int tempId = a.getId();
        String tempServerName = a.getServerName();
        String tempCategoryName = a.getCategoryName();
        int tempPrice = a.getSalePrice();
        a.setId(b.getId());
        a.setCategoryName(b.getCategoryName());
        a.setServerName(b.getServerName());
        a.setSalePrice(b.getSalePrice());
        b.setId(tempId);
        b.setSalePrice(tempPrice);
        b.setServerName(tempServerName);
        b.setCategoryName(tempCategoryName);
    }

    /**
     * Hides the content, error and no-network panels and leaves only the no-data panel visible.
     */
    private void showNoDataView() {
        rlError.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        rlNoNet.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Back leaves without calling setResult; finish returns the selection; tv_error and tv_nonet
     * run loadCoupons again.
     */
    @OnClick({R.id.iv_back, R.id.tv_finish,R.id.tv_error,R.id.tv_nonet})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitApp();
                break;
            case R.id.tv_finish:
                // A fresh list is built on each click so that entries from an earlier click are
                // not carried over.
                selectedProducts = new ArrayList<>();
                // Brand picks come first, then store picks, each in list order. Ids are turned
                // into strings, and every entry carries the logged-in store id.
                for(int i =0;i<brandCoupons.size();i++){
                    if(brandCoupons.get(i).isChoose()){
                        StoreCouponsProductList productList = new StoreCouponsProductList();
                        productList.setId(brandCoupons.get(i).getId()+"");
                        productList.setStoreId(String.valueOf(SessionStore.getLoginModel().getStoreId()));
                        productList.setProductName(brandCoupons.get(i).getServerName());
                        selectedProducts.add(productList);
                    }
                }
                for(int j=0;j<selfCoupons.size();j++){
                    if(selfCoupons.get(j).isChoose()){
                        StoreCouponsProductList productList = new StoreCouponsProductList();
                        productList.setId(selfCoupons.get(j).getId()+"");
                        productList.setStoreId(String.valueOf(SessionStore.getLoginModel().getStoreId()));
                        productList.setProductName(selfCoupons.get(j).getServerName());
                        selectedProducts.add(productList);
                    }
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The ArrayList is cast to Serializable so it can go into the bundle under the key
                // list; the caller reads it from the result intent, which is sent with result code
                // 999.
                bundle.putSerializable("list", (Serializable) selectedProducts);
                intent.putExtras(bundle);
                setResult(999, intent);
                exitApp();
                break;
            case R.id.tv_error:
            case R.id.tv_nodata:
                loadCoupons();
                break;
            case R.id.tv_nonet:
                loadCoupons();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hardware back press on key-down goes through exitApp and is consumed; other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onEditorAction(TextView view, int action, KeyEvent event) {
        // Only the keyboard's search action is handled; other actions return false and are left to
        // the default handling.
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager=(InputMethodManager)etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the focused view's window token before the reload
            // starts.
            inputMethodManager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // New empty lists replace the old ones so that the search results are not appended to
            // previous rows. The click listeners and the finish button read these fields, so they
            // see the new lists.
            brandCoupons = new ArrayList<>();
            selfCoupons = new ArrayList<>();
            loadCoupons();
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
