/*
 * Shows a paged, pull-to-refresh list of staff for the logged-in store, lets the user tap rows to
 * mark or unmark them as customer service, and posts the marked ids back. initViews starts the
 * first load. The refresh listener and the retry buttons set pageNo, isPullRefreshing and
 * isLoadMore before calling loadStaffList. Its response callbacks read those flags to choose
 * between replacing and appending rows and to pick which finish call to make, then clear them.
 * staffList holds the same rows as the adapter, so item taps and the save button read selection
 * state from it.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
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
import com.zenbezo.manager.model.CouponModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerserviceSetActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.rl_success)
    RelativeLayout rlSuccess;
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
     * Total row count reported by the server for the last non-empty page; load more compares it
     * with pageNo * pageSize to decide whether another page exists.
     */
    private int total = 0;
    /**
     * 1-based page index sent as the pageNo query parameter. It is reset to 1 on refresh and
     * retry, incremented on load more, and stepped back when a load-more request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True while a request started from the refresh or load-more gesture. It suppresses the
     * progress dialog and makes the response close refreshLayout. It is cleared when a success or
     * error arrives.
     */
    private boolean isPullRefreshing = false;
    /**
     * Set only for load-more requests, so the response appends rows instead of replacing them.
     */
    private boolean isLoadMore = false;
    private StaffAdapter2 adapter;
    /**
     * Mirrors the adapter's rows in the same order. onItemClick indexes it by list position and
     * the save button scans it, so it has to change whenever the adapter's items change.
     */
    private List<StaffModel.ListBean> staffList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_beautician;
    }
    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("客服设置");
        adapter = new StaffAdapter2(this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(this);
        // The first load runs with both flags false, so it shows the progress dialog and replaces
        // the adapter's items.
        loadStaffList();
    }

    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // Offline, the refresh is closed with code 1 and only the no-network layout is shown;
            // paging state is left as it was.
            if (!NetworkUtils.isNetworkAvailable(CustomerserviceSetActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                rlSuccess.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
            } else {
                // A refresh always restarts at the first page and replaces the list.
                isLoadMore = false;
                isPullRefreshing = true;
                pageNo = 1;
                loadStaffList();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(CustomerserviceSetActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                rlSuccess.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.loadMoreFinish(1);
            } else {
                // Another page exists only while the rows already requested are fewer than total.
                // With pageSize 10 and total 25, pageNo 2 gives 20 < 25 and loads page 3. Then
                // pageNo 3 gives 30 < 25, which is false, so the load finishes with code 2 and
                // sends no request.
                if (pageNo * pageSize < total) {
                    isLoadMore = true;
                    isPullRefreshing = true;
                    pageNo++;
                    loadStaffList();
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    private void loadStaffList() {
        // Offline, only the no-network layout is switched on; no request or dialog is started and
        // the flags are left as they are.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            rlSuccess.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        } else {
            // Gesture-driven loads skip the modal progress dialog, so it appears only for the
            // first load and retries.
            if (!isPullRefreshing)
                DialogUtils.showProgress(this);

            JSONObject jsonObject = new JSONObject();
            try {
                // The body carries the logged-in store's id and a fixed beauticianType of 2, while
                // paging goes in the query string.
                jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
                jsonObject.put("beauticianType", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpManager.getInstance().postJson(this, ApiUrls.getInstance().staffListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize, jsonObject, new ResponseHandler<Response<StaffModel>>() {
                @Override
                public void onSuccess(Response<StaffModel> body) {
                    if (200 == body.getCode()) {
                        // A missing or empty page goes to the no-data layout and leaves total and
                        // staffList unchanged.
                        if (body.getData().getList() != null && body.getData().getList().size() != 0) {
                            total = body.getData().getTotal();
                            // Non-append loads restart staffList from a new list, matching the
                            // setItems calls below; load more appends the page to both staffList
                            // and the adapter.
                            if (!isLoadMore)
                                staffList = new ArrayList<>();
                            staffList.addAll(body.getData().getList());
                            if (isPullRefreshing) {
                                if (isLoadMore) {
                                    adapter.addAll(body.getData().getList());
                                    refreshLayout.loadMoreFinish(0);
                                } else {
                                    adapter.setItems(body.getData().getList());
                                    // Scroll back to the top after the items are replaced.
                                    listView.setSelection(0);
                                    refreshLayout.refreshFinish(0);
                                }
                            } else {
                                adapter.setItems(body.getData().getList());
                                listView.setSelection(0);
                            }
                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                            rlSuccess.setVisibility(View.VISIBLE);
                            rlNoNet.setVisibility(View.GONE);
                        } else {
                            if (isPullRefreshing) {
                                if (isLoadMore)
                                    refreshLayout.loadMoreFinish(0);
                                else
                                    refreshLayout.refreshFinish(0);
                            }
                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            rlSuccess.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 code shows the server's message and the error layout.
                        if (isPullRefreshing) {
                            if (isLoadMore)
                                refreshLayout.loadMoreFinish(1);
                            else
                                refreshLayout.refreshFinish(1);
                        }
                        showToast(body.getMessage());
                        rlError.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        rlSuccess.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                    // The flags are cleared after every success so the next call starts as a plain
                    // load unless a caller sets them again.
                    DialogUtils.dismissProgressDialog();
                    isPullRefreshing = false;
                    isLoadMore = false;
                }

                @Override
                public void onErrorMessage(String errMsg) {
                    // A failed first load or retry shows the error layout. A failed gesture only
                    // closes refreshLayout with code 1 and keeps the current layouts.
                    if (isPullRefreshing) {
                        if (isLoadMore) {
                            // The failed page is given back so the next load more asks for the
                            // same pageNo again.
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
                    isPullRefreshing = false;
                    isLoadMore = false;
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    @OnClick({R.id.titleRight, R.id.tv_error, R.id.tv_nodata, R.id.tv_nonet,R.id.tv_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRight:
                startActivityForResultChecked(StaffAddActivity.class, 998);
                break;
            case R.id.tv_error:
            case R.id.tv_nodata:
            case R.id.tv_nonet:
                // Retry taps clear both flags, so the request shows the progress dialog and
                // replaces the adapter's items with the first page.
                pageNo = 1;
                isPullRefreshing = false;
                isLoadMore = false;
                loadStaffList();
                break;
            case R.id.tv_save:
                // Save is checked locally first. Offline it only shows a toast, and when no row is
                // marked as service nothing is sent.
                if (!NetworkUtils.isNetworkAvailable(CustomerserviceSetActivity.this)) {
                    showToast("网络未连接");
                } else {
                    JSONArray jsonArray = new JSONArray();
                    boolean anyChosen = false;

                    // Collects, in list order, the id of each row whose isService flag is set.
                    for (int i = 0;i<staffList.size();i++){
                        if (staffList.get(i).isIsService()) {
                            anyChosen = true;
                            jsonArray.put(staffList.get(i).getId());
                        }
                    }
                    if (anyChosen)
                        submitServices(jsonArray);
                    else
                        showToast("请选择客服");
                }
                break;
        }
    }

    /**
     * Posts the marked ids under the key idLsit together with the store id. On code 200 it toasts
     * success and calls exitApp; otherwise it toasts the server or error message. Both callbacks
     * dismiss the progress dialog.
     */
    private void submitServices(JSONArray beauticianIds) {
        DialogUtils.showProgress(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
            jsonObject.put("idLsit", beauticianIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().submitServicesUrl, jsonObject, new ResponseHandler<Response<CouponModel>>() {
            @Override
            public void onSuccess(Response<CouponModel> body) {
                if (200 == body.getCode()) {
                    showToast("操作成功");
                    exitApp();
                }else {
                    showToast(body.getMessage());
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String errMsg) {
                showToast(errMsg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the tapped row's isService flag in staffList, then hands the whole list back to
        // the adapter so the row redraws. This is correct only while staffList matches the
        // adapter's order.
        if (staffList.get(position).isIsService())
            staffList.get(position).setIsService(false);
        else
            staffList.get(position).setIsService(true);

        adapter.setItems(staffList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed on ACTION_DOWN and routed to exitApp, the same call made
        // after a successful save.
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
