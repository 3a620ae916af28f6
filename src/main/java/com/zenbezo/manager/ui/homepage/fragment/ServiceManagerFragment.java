/*
 * Shows a paged product list for one tab, chosen by the index argument, and switches between the
 * list, error, no-network and no-data panels. onCreateView inflates the view once and calls
 * loadData. loadData sets up the list only when the view is bound and the userVisible flag is set;
 * setupListView then wires the adapter, row clicks and the pull listener, and loads page 1.
 * Pull-down, pull-up and retry set pageNo, isRefreshing and isLoadingMore before calling
 * loadProducts, and the response callbacks read those flags to append or replace rows and end the
 * pull. Row actions either open another screen for a result or post a take-off request, and a
 * returned "success" reloads page 1.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.ServiceManagerAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ProductModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseViewpagerFragment;
import com.zenbezo.manager.ui.homepage.activity.OnShelvesActivity;
import com.zenbezo.manager.ui.homepage.activity.ServiceDetailsActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener twice over: the three retry texts route their clicks to onClick, and
 * the adapter's row buttons call back into onAction.
 */
public class ServiceManagerFragment extends BaseViewpagerFragment implements View.OnClickListener, ServiceManagerAdapter.OnActionListener {

    private ServiceManagerAdapter adapter;

    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PullableListView listView;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;

    private boolean isInitialized;
    /**
     * Set once the root view is inflated and bound; loadData checks it so list setup never touches
     * unbound views.
     */
    private boolean viewCreated;

    /**
     * Total reported by the last non-empty page; onLoadMore compares pageNo * pageSize against it
     * to decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * 1-based page number sent in the query string. It is advanced before a load-more and stepped
     * back when that load fails, so after a failure it again names the last page shown.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * isRefreshing marks a load started by the pull layout and suppresses the progress dialog;
     * isLoadingMore further marks it as a load-more so the rows are appended. Both are cleared
     * whenever a response or error arrives.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private static final String KEY_FRAGMENT_INDEX = "fragment_index";
    /**
     * Stays -1 when no arguments are set, which selects the last branch in setupListView and sends
     * listType 0.
     */
    private int fragmentIndex = -1;
    private String status;
    private String productType;
    /**
     * Kept across onCreateView calls so that the adapter, listeners and loaded rows survive when
     * the view is requested again.
     */
    private View cachedRootView;

    /**
     * Stores the tab index in the arguments; onCreateView reads it back only on the first
     * inflation, so it must be set before the view is created.
     */
    public  static ServiceManagerFragment newInstance(int index){

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FRAGMENT_INDEX,index);
        ServiceManagerFragment fragment = new ServiceManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId( ) {
        return 0;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and reading the arguments happen only once per instance. Later calls
        // reuse cachedRootView.
        if( cachedRootView == null ){
            cachedRootView = inflater.inflate(R.layout.fragment_service, container, false);
            ButterKnife.bind(this, cachedRootView);
            Bundle bundle = getArguments();
            if(bundle != null){
                fragmentIndex = bundle.getInt(KEY_FRAGMENT_INDEX);
            }
            viewCreated = true;
            loadData();
        }
        // Android throws IllegalStateException when a view that already has a parent is added to
        // another one, so the cached view is detached first.
        ViewGroup parent = (ViewGroup) cachedRootView.getParent();
        if(parent != null){   //// 如果已有其他父容器,需要释放掉该父容器
            parent.removeView(cachedRootView);
        }
        return cachedRootView;
    }

    @Override
    protected void loadData( ) {
        if(viewCreated && userVisible && !isInitialized){
            setupListView();
        }
    }
    /**
     * 初始化ListView
     */
    private void setupListView() {
        // Maps the tab index to a status and productType pair; indexes 0, 1 and 2 get fixed pairs,
        // and any other value, including the -1 default, gets the last pair.
        if(fragmentIndex == 0){
            status = "1";
            productType = "1";
        }else if(fragmentIndex == 1){
            status = "0";
            productType = "";
        }else if(fragmentIndex == 2){
            status = "1";
            productType = "0";
        }else{
            status = "2";
            productType = "";
        }
        adapter = new ServiceManagerAdapter(getActivity(),fragmentIndex);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        // A row tap opens the detail screen with the row's id, product type and sale status, the
        // status turned into a string by concatenation. Request code 998 lets onActivityResult
        // reload the list afterwards.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductModel.ListBean model = (ProductModel.ListBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", model.getId());
                bundle.putInt("isBrand",model.getProductType());
                bundle.putString("saleStatus",model.getSaleStatus()+"");
                intent.putExtras(bundle);
                startActivityForResult(intent, 998);
            }
        });

        adapter.setActionListener(this);
        // Paging restarts at 1 before the first load; with both flags still false, the rows are
        // replaced and the dialog is shown.
        isInitialized = false;
        pageNo = 1;
        loadProducts();
    }

    /**
     * 网络请求数据
     */
    private void loadProducts() {
        // Without a network only the no-network panel is shown and no request is sent. The pull
        // indicator is not finished here, so the pull listener checks the network itself and ends
        // it.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            return;
        }
        // A pull load already has the layout's own indicator, so the blocking dialog is shown only
        // for plain loads.
        if(!isRefreshing) {
            DialogUtils.showProgress(getActivity());
        }

        JSONObject jsonObject = new JSONObject();
        try {

            // listType is the tab index plus one: tab 0 sends 1, tab 3 sends 4 and the -1 default
            // sends 0.
            jsonObject.put("listType",fragmentIndex+1);
            jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Paging goes in the query string, the tab and store in the JSON body; for example, pageNo
        // 2 with pageSize 10 appends ?pageNo=2&pageSize=10.
        HttpManager.getInstance().postJson(getActivity(), ApiUrls.getInstance().productListUrl + "?pageNo="+pageNo+"&pageSize="+pageSize, jsonObject, new ResponseHandler<Response<ProductModel>>() {
            @Override
            public void onSuccess(Response<ProductModel> response) {
                // A non-empty list shows the list panel. An empty or null list shows the no-data
                // panel. Null data or a code other than 200 shows the error panel.
                if (200 == response.getCode()) {
                    if (response.getData() != null) {
                        if (response.getData().getList() != null && response.getData().getList().size() != 0) {
                            // The total is updated only from non-empty pages, so an empty page
                            // leaves the previous total in place.
                            totalCount = response.getData().getTotal();
                            // A load-more appends the rows. A pull-down or a plain load replaces
                            // them and scrolls back to the first row.
                            if (isRefreshing) {
                                if (isLoadingMore) {
                                    adapter.addAll(response.getData().getList());
                                    refreshLayout.loadMoreFinish(0);
                                } else {
                                    adapter.setItems(response.getData().getList());
                                    listView.setSelection(0);
                                    refreshLayout.refreshFinish(0);
                                }
                            } else {
                                adapter.setItems(response.getData().getList());
                                listView.setSelection(0);
                            }
                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            rlNoNet.setVisibility(View.GONE);
                        } else {
                            // An empty page still ends the pull with result 0, then swaps the list
                            // panel for the no-data panel.
                            finishPull(0);
                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                    } else {
                        // Result 1 reports failure, which for a load-more also steps pageNo back
                        // so the same page is asked for next time.
                        finishPull(1);
                        rlError.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getMessage());
                    finishPull(1);
                    rlError.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                DialogUtils.dismissProgressDialog();
                isRefreshing = false;
                isLoadingMore = false;
            }

            @Override
            public void onErrorMessage(String message) {
                // Transport errors mirror finishPull(1): a failed load-more undoes its page
                // increment. A pull leaves the panels unchanged, while a plain load switches to
                // the error panel.
                if (isRefreshing) {
                    if (isLoadingMore) {
                        pageNo -= 1;
                        refreshLayout.loadMoreFinish(1);
                    } else {
                        refreshLayout.refreshFinish(1);
                    }
                } else {
                    rlError.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                isRefreshing = false;
                isLoadingMore = false;
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Ends the pull layout's indicator for a pull load. A failed load-more steps pageNo back.
     */
    private void finishPull(int result) {
        // A plain load has no pull indicator to end, so nothing happens unless isRefreshing is
        // set; callers in this class pass 0 for success and 1 for failure.
        if (isRefreshing) {
            if (isLoadingMore) {
                if (result != 0) {
                    pageNo -= 1;
                }
                refreshLayout.loadMoreFinish(result);
            } else {
                refreshLayout.refreshFinish(result);
            }
        }
    }

    /////// 刷新加载更多
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // With no network the pull is ended as failed at once, because loadProducts would
            // return before reaching any code that ends it.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
            } else {
                isLoadingMore = false;
                isRefreshing = true;
                pageNo = 1;
                loadProducts();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.loadMoreFinish(1);
            } else if (pageNo * pageSize < totalCount) {
                isLoadingMore = true;
                isRefreshing = true;
                // Both flags are set before the increment so the response handler appends the rows
                // and a failure can undo the increment.
                pageNo += 1;
                loadProducts();
            } else {
                refreshLayout.loadMoreFinish(2);
            }
        }
    };

    /**
     * All three retry texts are bound to this one method by the binding class, which forwards
     * their clicks here.
     */
    @Override
    @OnClick({R.id.tv_error, R.id.tv_nodata, R.id.tv_nonet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // The retry buttons start a plain load at page 1, with the dialog shown and the
                // list replaced.
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadProducts();
                break;
            case R.id.tv_nodata:           /////////没有数据
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadProducts();
                break;
            case R.id.tv_nonet://没有网络
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadProducts();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 998:
                if (data != null) {
                    if (!StringUtils.isEmpty(data.getStringExtra("add")))
                        if ("success".equals(data.getStringExtra("add"))) {
                            pageNo = 1;
                            loadProducts();
                        }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAction(String actionType,ProductModel.ListBean data) {

        if( fragmentIndex == 1){

            Intent intent = new Intent(getActivity(), OnShelvesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("model",data);
            bundle.putString("serviceType",data.getProductType()==2?"pinPai":"ziYing");
            intent.putExtras(bundle);
            startActivityForResult(intent,998);

        }else if(fragmentIndex == 0){

            takeOffShelves(data.getId());
        }else {

            Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", data.getId());
            bundle.putInt("isBrand",data.getProductType());
            bundle.putString("saleStatus",data.getSaleStatus()+"");
            intent.putExtras(bundle);
            startActivityForResult(intent, 998);
        }
    }

    //////////// 上架
    private void putOnShelves(int id,int money){
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("网络未连接");
        }else{
            DialogUtils.showProgress(getActivity());
            JSONObject jsonObject = new JSONObject();
            JSONArray homeStaff = new JSONArray();
            JSONArray recruitStaff = new JSONArray();
            JSONArray storeStaff = new JSONArray();
            try {
                jsonObject.put("homeFee",money);

                jsonObject.put("homeProductBeauticianRefList",homeStaff);
                jsonObject.put("recruitProductBeauticianRefList",recruitStaff);
                jsonObject.put("storeProductBeauticianRefList",storeStaff);
                jsonObject.put("productId",id);
                jsonObject.put("storeName", SessionStore.getLoginModel().getStoreName());
                jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());

            } catch (Exception e) {
            }



            HttpManager.getInstance().postJson(getActivity(), ApiUrls.getInstance().putOnShelvesUrl, jsonObject, new ResponseHandler<Response<ProductModel>>() {
                @Override
                public void onSuccess(Response<ProductModel> response) {
                    if (200 == response.getCode()) {

                        showToast("上架成功");
                        loadProducts();

                    } else {
                        showToast(response.getMessage());
                    }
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
    /////////// 下架
    private void takeOffShelves(int id){
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("网络未连接");
        }else{

            // The dialog shown here is dismissed in both callbacks, whatever the response code.
            DialogUtils.showProgress(getActivity());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("productId",id);
                jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
            } catch (Exception e) {
            }

            HttpManager.getInstance().postJson(getActivity(), ApiUrls.getInstance().takeOffShelvesUrl, jsonObject, new ResponseHandler<Response<ProductModel>>() {
                @Override
                public void onSuccess(Response<ProductModel> response) {
                    if (200 == response.getCode()) {

                        showToast("下架成功");
                        // After a successful take-off the list reloads from page 1 so the removed
                        // row disappears from the replaced rows.
                        pageNo = 1;
                        loadProducts();
                    } else {
                        showToast(response.getMessage());
                    }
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
}
