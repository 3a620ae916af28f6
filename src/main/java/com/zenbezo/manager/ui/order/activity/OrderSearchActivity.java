/*
 * Searches orders by keyword and shows the results as a paged, pull-to-refresh list, with separate
 * panels for error, no network and no data. A search tap, retry tap, pull-down or pull-up sets
 * pageNo and the two flags isRefreshing and isLoadingMore, then calls loadOrders. loadOrders posts
 * the keyword and store id with the page in the query string. Its callbacks use the same flags to
 * pick whether to show a progress dialog, replace or append the list, and which pull gesture to
 * finish, then reset both flags. Row actions from the adapter come back through onOperation and
 * open other screens.
 */
package com.zenbezo.manager.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.OrderAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.OrderModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.homepage.activity.ScanActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询列表
 */
public class OrderSearchActivity extends BaseActivity implements OrderAdapter.OrderOperationListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.listView)
    PullableListView listView;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;

    /**
     * Total number of matching orders as reported by the server; onLoadMore compares it with
     * pageNo * pageSize to decide whether another page exists.
     */
    private int totalCount = 0;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True while a pull gesture (refresh or load-more) owns the request, which suppresses the
     * progress dialog; isLoadingMore then marks the load-more case, where results are appended.
     * Both go back to false after each response.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private OrderAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("搜索订单");
        showKeyboard(etSearch);
        // Registers this activity as the adapter's operation listener, so row actions arrive in
        // onOperation.
        orderAdapter = new OrderAdapter(this);
        orderAdapter.setOperationListener(this);
        listView.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderModel.ListBean item = (OrderModel.ListBean) parent.getAdapter().getItem(position);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_search, R.id.iv_del, R.id.tv_error, R.id.tv_nonet, R.id.iv_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back://返回
                exitApp();
                break;
            case R.id.tv_search://搜索
                // A blank or whitespace-only keyword only shows a toast and sends no request.
                if (StringUtils.isEmpty(etSearch.getText().toString().trim())) {
                    showToast("请输入内容");
                    return;
                }
                // A new search restarts at page 1; with both flags normally false here, loadOrders
                // shows the progress dialog and the result replaces the list.
                pageNo = 1;
                loadOrders();
                break;
            case R.id.iv_del://清除
                // Clears only the text; the list keeps showing the previous results until the next
                // search.
                etSearch.setText("");
                break;
            // A retry from the error panel clears both flags, so loadOrders shows the progress
            // dialog and the result replaces the list, from page 1.
            case R.id.tv_error:
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadOrders();
                break;
            // Same retry path as the error panel, from the no-network panel.
            case R.id.tv_nonet:
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadOrders();
                break;
        }
    }

    private void getRomType() {
    }

    /**
     * 点击返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key-down action of Back is consumed; the matching key-up and other keys
                // go to the default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    exitApp();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新 加载
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // Without network the no-network panel replaces everything, and the pull is ended at
            // once with the value 1, the value the failure paths below also use.
            if (!NetworkUtils.isNetworkAvailable(OrderSearchActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
            } else {
                // A pull-down sets isRefreshing so no progress dialog appears, and the page-1
                // result replaces the list.
                isLoadingMore = false;
                isRefreshing = true;
                pageNo = 1;
                loadOrders();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(OrderSearchActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.loadMoreFinish(1);
            } else {
                // Example: pageSize 10 and totalCount 25. At pageNo 2, 20 < 25, so page 3 is
                // requested; at pageNo 3, 30 is not below 25, so the pull ends with 2, the
                // no-more-data value.
                if ((pageNo * pageSize) < totalCount) {
                    isLoadingMore = true;
                    // isRefreshing is set for load-more too, so the progress dialog stays hidden
                    // and the response is matched to the pull gesture.
                    isRefreshing = true;
                    // pageNo is advanced before the request and is stepped back if the request
                    // fails.
                    pageNo += 1;
                    loadOrders();
                } else {
                    //没有更多数据
                    refreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    /**
     * Sends one page request using the current pageNo, pageSize, keyword and flags; callers set
     * those before calling. Every outcome leaves exactly one of the list, error, no-data or
     * no-network panels visible.
     */
    private void loadOrders() {
        // This check returns without ending any pull or resetting the flags; the pull handlers do
        // their own network check before setting the flags.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            return;
        }

        // The progress dialog is shown only for loads not started by a pull, since the pull layout
        // already shows its own indicator.
        if (!isRefreshing) {
            DialogUtils.showProgress(this);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the filters: the logged-in store's id, fixed status and
            // returnStatus values, and the trimmed keyword.
            jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
            jsonObject.put("status", "-1");
            jsonObject.put("returnStatus", "0");
            jsonObject.put("keyword", etSearch.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Paging goes in the query string, for example pageNo=2&pageSize=10, while the filters go
        // in the JSON body.
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().orderListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize, jsonObject, new ResponseHandler<Response<OrderModel>>() {
            @Override
            public void onSuccess(Response<OrderModel> response) {
                // The response's own code must be 200; any other code shows the server message as
                // a toast and the error panel.
                if (200 == response.getCode()) {
                    if (response.getData() != null) {
                        // A missing or empty list shows the no-data panel in place of the list,
                        // except on a load-more. totalCount then keeps its previous value.
                        if (response.getData().getList() != null && response.getData().getList().size() != 0) {
                            // totalCount is updated only when the page has rows, so an empty page
                            // leaves the previous total in place.
                            totalCount = response.getData().getTotal();
                            if (isRefreshing) {
                                // Load-more appends the page to the list. A pull-down, or a search
                                // or retry, replaces the list and scrolls back to the top.
                                if (isLoadingMore) {
                                    orderAdapter.addAll(response.getData().getList());
                                    refreshLayout.loadMoreFinish(0);
                                } else {
                                    orderAdapter.setItems(response.getData().getList());
                                    listView.setSelection(0);
                                    refreshLayout.refreshFinish(0);
                                }
                            } else {
                                orderAdapter.setItems(response.getData().getList());
                                listView.setSelection(0);
                            }

                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            rlNoNet.setVisibility(View.GONE);

                        } else if (isLoadingMore) {
                            // An empty page during load-more only ends the pull with 2, keeping
                            // the rows already shown.
                            refreshLayout.loadMoreFinish(2);
                        } else {
                            // An empty first page ends any pull-down with 0 and shows the no-data
                            // panel in place of the list.
                            finishPull(0);
                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                    } else {
                        // A 200 response without data is treated as an error: the pull ends with 1
                        // and the error panel is shown.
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
                // The dialog is dismissed on every success-path outcome, even when none was shown,
                // and both flags are cleared so the next call starts from a plain state.
                DialogUtils.dismissProgressDialog();
                isRefreshing = false;
                isLoadingMore = false;
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                // On a failed pull the list stays visible and only the gesture is ended. A failed
                // load-more also steps pageNo back, so a retry asks for the same page. A load not
                // started by a pull shows the error panel.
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
     * Ends whichever pull gesture is active with the given result; for a load not started by a
     * pull it does nothing, so a search tap never touches the pull layout.
     */
    private void finishPull(int result) {
        if (isRefreshing) {
            if (isLoadingMore) {
                refreshLayout.loadMoreFinish(result);
            } else {
                refreshLayout.refreshFinish(result);
            }
        }
    }

    @Override
    public void onOperation(int type, OrderModel.ListBean item) {
        switch (type) {
            case 1://派单
                Bundle extras = new Bundle();
                extras.putString("orderNo", item.getOrderNo());
                startActivityWithExtras(ChangeBeauticianActivity.class, extras);
                break;
            case 4://验证服务
                Intent intent = new Intent(OrderSearchActivity.this, ScanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "order");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
