/*
 * Lets the user pick one staff member from a paged list and assign them to the order named by the
 * orderNo extra. loadStaffList posts the store id to the staff-list endpoint, with pageNo and
 * pageSize in the query string. Its callback either replaces or appends to staffList and the
 * adapter, then switches between the success, error, no-data and no-network panels. The pull
 * listener and the retry buttons set pageNo, isRefreshing and isLoadingMore before each call, and
 * the callback reads those flags and then clears them. A list tap marks one row as chosen, and the
 * save button sends that row's id to the change endpoint.
 */
package com.zenbezo.manager.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StaffAdapter2;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ProductModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.homepage.activity.StaffAddActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own OnItemClickListener, and initViews registers it on listView to handle
 * row taps.
 */
public class ChangeBeauticianActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.rl_success)
    RelativeLayout rlSuccess;
    @BindView(R.id.listView)
    PullableListView listView;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    private StaffAdapter2 beauticianAdapter;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    /**
     * Total row count from the last non-empty response. It stays 0 until then, so a load-more
     * before any success ends with state 2, because 1 * 10 < 0 is false.
     */
    private int totalCount = 0;
    /**
     * One-based page number, paired with the fixed pageSize of 10 in each list request's query
     * string.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Both pull gestures set this, not only refresh. While it is true, loadStaffList skips the
     * progress dialog and the callback finishes the pull layout instead.
     */
    private boolean isRefreshing = false; // 是否正在刷新
    /**
     * Separates load-more from refresh: when true, the callback appends the page instead of
     * clearing staffList, and a failure steps pageNo back.
     */
    private boolean isLoadingMore = false; // 是否正在加载更多

    private String orderNo;

    /**
     * Every row loaded so far, in display order. onItemClick and the save button index into it by
     * list position, so it must stay in step with the adapter's items.
     */
    private List<StaffModel.ListBean> staffList = new ArrayList<>();

    //刷新&加载更多
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // Both gestures check connectivity first. When offline they show only the no-network
            // panel and end the gesture with state 1 without sending a request.
            if (!NetworkUtils.isNetworkAvailable(ChangeBeauticianActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                rlSuccess.setVisibility(View.GONE);

                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
            } else {
                isLoadingMore = false;
                isRefreshing = true;
                // A refresh always restarts from page 1, and with isLoadingMore false the callback
                // clears staffList before adding.
                pageNo = 1;
                loadStaffList();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(ChangeBeauticianActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                rlSuccess.setVisibility(View.GONE);

                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.loadMoreFinish(1);
            } else {
                // Loads another page only while pages times pageSize is below totalCount. For
                // example, with totalCount 25, page 1 gives 10 < 25 and page 2 gives 20 < 25, so
                // pages 2 and 3 load; then 30 < 25 fails and the gesture ends with state 2.
                if (pageNo * pageSize < totalCount) {
                    isLoadingMore = true;
                    isRefreshing = true;
                    // Incremented before the request; the failure paths decrement it so a later
                    // load-more asks for the same page again.
                    pageNo++;
                    loadStaffList();
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_beautician;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("调换美容师");
        beauticianAdapter = new StaffAdapter2(this);
        listView.setAdapter(beauticianAdapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(this);
        // Without an orderNo extra the field stays null, and changeBeautician later puts that null
        // into its request parameters.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("orderNo")) {
                orderNo = bundle.getString("orderNo");
            }
        }

        DebugLog.info("orderNo----------"+orderNo);

        // The first load runs with both flags false, so the progress dialog shows and the list is
        // replaced rather than appended.
        loadStaffList();
    }

    /**
     * 加载美容师列表
     */
    private void loadStaffList() {
        // When offline no request is sent and no gesture is finished here; the pull callbacks run
        // their own connectivity check before calling.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            rlSuccess.setVisibility(View.GONE);

            rlNoNet.setVisibility(View.VISIBLE);
        } else {
            // Pull gestures have their own indicator, so the modal progress dialog appears only
            // for the first load and for retry-button loads.
            if (!isRefreshing) {
                DialogUtils.showProgress(this);
            }
            // The store id goes in the JSON body and paging in the URL. A JSONException is only
            // printed, and the request is still sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpManager.getInstance().postJson(this, ApiUrls.getInstance().staffListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize, jsonObject, new ResponseHandler<Response<StaffModel>>() {
                @Override
                public void onSuccess(Response<StaffModel> visitRecordModelResponse) {
                    // Only code 200 counts as success. Any other code shows the server message and
                    // the error panel.
                    if (200 == visitRecordModelResponse.getCode()) {
                        // An empty page shows the no-data panel, except on a load-more, and leaves
                        // staffList and totalCount unchanged.
                        boolean empty = visitRecordModelResponse.getData().getList() == null || visitRecordModelResponse.getData().getList().size() == 0;
                        if (empty && isLoadingMore) {
                            refreshLayout.loadMoreFinish(2);
                        } else if (empty) {
                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            rlSuccess.setVisibility(View.GONE);

                            rlNoNet.setVisibility(View.GONE);
                            finishPull(0);
                        } else {
                            // totalCount is updated only from non-empty pages, and onLoadMore's
                            // page test then reads it.
                            totalCount = visitRecordModelResponse.getData().getTotal();
                            List<StaffModel.ListBean> tempList = visitRecordModelResponse.getData().getList();
                            // The first load, retries and refreshes start staffList over; a
                            // load-more keeps the earlier rows.
                            if (!isLoadingMore) {
                                staffList.clear();
                            }
                            staffList.addAll(tempList);
                            if (isRefreshing) {//下拉刷新或上拉加载
                                // A load-more appends just the new page to the adapter. A refresh
                                // hands over the whole staffList and scrolls back to the top.
                                if (isLoadingMore) {
                                    beauticianAdapter.addAll(tempList);
                                    refreshLayout.loadMoreFinish(0);
                                } else {
                                    beauticianAdapter.setItems(staffList);
                                    listView.setSelection(0);
                                    refreshLayout.refreshFinish(0);
                                }
                            } else {
                                // First load or retry: there is no gesture to finish, so the list
                                // is replaced and scrolled to the top.
                                beauticianAdapter.setItems(staffList);
                                listView.setSelection(0);
                            }
                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                            rlSuccess.setVisibility(View.VISIBLE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(visitRecordModelResponse.getMessage());
                        finishPull(1);
                        // Undoes the increment from onLoadMore, so the failed page is requested
                        // again next time.
                        if (isLoadingMore) {
                            pageNo--;
                        }
                        rlError.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        rlSuccess.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                    // The flags are cleared after every response, so the next call is a plain load
                    // unless a listener sets them again.
                    DialogUtils.dismissProgressDialog();
                    isRefreshing = false;
                    isLoadingMore = false;
                }

                @Override
                public void onErrorMessage(String message) {
                    // A transport failure during a gesture only ends it with state 1 and keeps the
                    // current panel; outside a gesture the error panel is shown.
                    if (isRefreshing) {
                        if (isLoadingMore) {
                            pageNo--;
                            refreshLayout.loadMoreFinish(1);
                        } else {
                            refreshLayout.refreshFinish(1);
                        }
                    } else {
                        rlError.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        rlSuccess.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                    isRefreshing = false;
                    isLoadingMore = false;
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Ends whichever gesture is running with the given state. It does nothing for the first load
     * or retry loads, where isRefreshing is false.
     */
    private void finishPull(int state) {
        if (isRefreshing) {
            if (isLoadingMore) {
                refreshLayout.loadMoreFinish(state);
            } else {
                refreshLayout.refreshFinish(state);
            }
        }
    }

    /**
     * 添加，保存
     */
    @Override
    @OnClick({R.id.titleRight, R.id.tv_error, R.id.tv_nodata, R.id.tv_nonet, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRight:
                // Opens StaffAddActivity for a result with request code 998.
                startActivityForResultChecked(StaffAddActivity.class, 998);
                break;
            case R.id.tv_error:
                // The three retry buttons behave the same: back to page 1 with both flags false,
                // so loadStaffList shows the progress dialog and replaces the list.
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadStaffList();
                break;
            case R.id.tv_nodata:
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadStaffList();
                break;
            case R.id.tv_nonet:
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadStaffList();
                break;
            case R.id.tv_save:
                // Takes the id of the first chosen row; onItemClick keeps at most one row chosen.
                // If none is chosen the loop adds nothing, and the prompt is shown instead of a
                // request.
                String id = "";
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffList.get(i).isChoose()) {
                        id += staffList.get(i).getId();
                        break;
                    }
                }
                if (StringUtils.isEmpty(id)) {
                    showToast("请选择美容师");
                } else {
                    changeBeautician(id);
                }
                break;
        }
    }

    /**
     * Posts orderNo and the chosen beauticianId as form parameters. On code 200 it sets App's
     * refresh flag, sets result code 998 with a refresh extra of "true", then calls exitApp and
     * shows the message; on any other code it only shows the server message.
     */
    private void changeBeautician(String id) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
        } else {
            DialogUtils.showProgress(this);
            RequestParams requestParams = new RequestParams();
            requestParams.put("orderNo", orderNo);
            requestParams.put("beauticianId", id);
            HttpManager.getInstance().post(ApiUrls.getInstance().changeBeauticianUrl, requestParams, new ResponseHandler<Response<ProductModel>>() {
                @Override
                public void onSuccess(Response<ProductModel> productModel) {
                    if (200 == productModel.getCode()) {
                        App.getInstance().setNeedRefresh(true);

                        Intent intent = new Intent();
                        intent.putExtra("refresh", "true");

                        setResult(998, intent);
                        exitApp();
                        showToast(productModel.getMessage());
                    } else {
                        showToast(productModel.getMessage());
                    }
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onErrorMessage(String message) {
                    ToastUtils.show(message);
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every row's chosen flag first so only the tapped row ends up chosen, then hands
        // the list to the adapter again so the marks redraw.
        for (int i = 0; i < staffList.size(); i++) {
            staffList.get(i).setChoose(false);
        }
        staffList.get(position).setChoose(true);
        beauticianAdapter.setItems(staffList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed and routed to exitApp instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
