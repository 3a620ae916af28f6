/*
 * Shows a store's staff in a paged grid loaded from the staff-list endpoint. The logged-in store's
 * id goes in a JSON body, and the page number and size go in the query string. initViews wires the
 * adapter, the pull-to-refresh listener and item clicks, then makes the first load. Pull-down
 * resets to page 1; pull-up asks for the next page while pageNo times pageSize is below the last
 * reported total. Both gestures call the same loadStaffList, and isRefreshing and isLoadingMore
 * tell the response callbacks which gesture to finish and whether to replace or append the items.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StaffAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableGridView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：员工管理界面
 */
public class StaffManageActivity extends BaseActivity {
    @BindView(R.id.titleRight)
    TextView tvRight;
    @BindView(R.id.gridview)
    PullableGridView gridView;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    /**
     * Total staff count from the latest non-empty response. It stays zero until such a response
     * arrives, so until then pull-up reports that no further pages remain.
     */
    private int totalCount = 0;

    private StaffAdapter staffAdapter;
    /**
     * 1-based page requested next. It is rolled back by one when a load-more request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True while a pull gesture's request is running. It suppresses the progress dialog and lets
     * the callbacks finish the gesture, while isLoadingMore tells pull-up (append) from pull-down
     * (replace).
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_manage;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("员工管理");
        tvRight.setText("新增员工");
        tvRight.setVisibility(View.VISIBLE);
        staffAdapter = new StaffAdapter(this);
        gridView.setAdapter(staffAdapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped item's id goes to the details screen under the "id" key. Request code
                // 998 is shared with the add screen, so onActivityResult handles both results the
                // same way.
                StaffModel.ListBean item = (StaffModel.ListBean) adapterView.getAdapter().getItem(i);
                Intent intent = new Intent(StaffManageActivity.this, StaffDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getId());
                intent.putExtras(bundle);
                startActivityForResult(intent, 998);
            }
        });
        loadStaffList();
    }

    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // Without a network, the no-network view replaces the list and the gesture ends at
            // once with code 1. loadStaffList would return without any callback to finish it.
            if (!NetworkUtils.isNetworkAvailable(StaffManageActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
                return;
            } else {
                isLoadingMore = false;
                isRefreshing = true;
                pageNo = 1;
                loadStaffList();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(StaffManageActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.loadMoreFinish(1);
                return;
            } else {
                // Example with pageSize 10 and a total of 25: from page 2, 20 < 25, so page 3
                // loads; from page 3, 30 < 25 fails, and the gesture ends with code 2 and no
                // request.
                if (pageNo * pageSize < totalCount) {
                    isLoadingMore = true;
                    // isRefreshing is set as well because the callbacks check it first and only
                    // read isLoadingMore inside that branch.
                    isRefreshing = true;
                    pageNo++;
                    loadStaffList();
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    /**
     * Ends whichever pull gesture started the current request with the given code. It does nothing
     * for loads started by initViews, a retry button or onActivityResult.
     */
    private void finishGesture(int result) {
        if (isRefreshing) {
            if (isLoadingMore) {
                refreshLayout.loadMoreFinish(result);
            } else {
                refreshLayout.refreshFinish(result);
            }
        }
    }

    private void loadStaffList() {
        // This early return does not finish a pull gesture; the refresh listener checks the
        // network itself before calling here.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            return;
        }
        // A pull gesture already shows its own indicator, so the modal progress dialog appears
        // only for non-gesture loads.
        if (!isRefreshing) {
            DialogUtils.showProgress(StaffManageActivity.this);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().staffListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize, jsonObject, new ResponseHandler<Response<StaffModel>>() {
            @Override
            public void onSuccess(Response<StaffModel> response) {
                if (200 == response.getCode()) {
                    // An empty page shows the no-data view in place of the grid, even when it was
                    // requested by pull-up.
                    if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                        rlError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                        finishGesture(0);
                    } else {
                        // Only a non-empty page updates totalCount.
                        totalCount = response.getData().getTotal();
                        if (isRefreshing) {
                            if (isLoadingMore) {
                                // Load-more appends the new page. Refresh and plain loads replace
                                // the items and scroll back to the first one.
                                staffAdapter.addAll(response.getData().getList());
                                refreshLayout.loadMoreFinish(0);
                            } else {
                                staffAdapter.setItems(response.getData().getList());
                                gridView.setSelection(0);
                                refreshLayout.refreshFinish(0);
                            }
                        } else {
                            staffAdapter.setItems(response.getData().getList());
                            gridView.setSelection(0);
                        }
                        rlError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 code shows the server's message and switches to the error view.
                    showToast(response.getMessage());
                    finishGesture(1);
                    rlError.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                // Both flags clear after every response, so the next load starts with no gesture
                // assumed.
                DialogUtils.dismissProgressDialog();
                isRefreshing = false;
                isLoadingMore = false;
            }

            @Override
            public void onErrorMessage(String error) {
                if (isRefreshing) {
                    if (isLoadingMore) {
                        // Undoes the pageNo++ from onLoadMore so the next pull-up asks for the
                        // same page again.
                        pageNo--;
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


    @Override
    @OnClick({R.id.titleRight, R.id.tv_error, R.id.tv_nodata, R.id.tv_nonet})
    public void onClick(View view) {
        // The title button opens the add screen under request code 998. Each of the three retry
        // texts restarts from page 1 as a non-gesture load, which shows the progress dialog and
        // replaces the items.
        switch (view.getId()) {
            case R.id.titleRight:
                startActivityForResultChecked(StaffAddActivity.class, 998);
                break;
            case R.id.tv_error:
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
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen through exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result from the details or the add screen reloads page 1 only when it carries an "add"
        // extra equal to "success"; any other result leaves the list unchanged.
        switch (requestCode) {
            case 998:
                if(null != data && !StringUtils.isEmpty(data.getStringExtra("add"))){
                    String add = data.getStringExtra("add");
                    if("success".equals(add)){
                        pageNo = 1;
                        loadStaffList();
                    }
                }
                break;
        }
    }
}
