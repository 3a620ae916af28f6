/*
 * Shows a paged, pull-to-refresh list of the current store's staff, lets the user tick entries,
 * and returns the ticked ones to the caller. Every load goes through loadStaffList, which posts
 * the store id to the staff-list endpoint for the current page. The shared fields pageNo,
 * refreshing and loadingMore tell the response handler whether to replace or append to staffList
 * and which gesture to finish. Exactly one of the error, no-data, no-network and list panels is
 * left visible after each load. The title-bar button collects the chosen entries and sets them as
 * the activity result.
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
import com.zenbezo.manager.adapter.StaffAdapter2;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkAddStaffActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.titleRight)
    TextView tvRight;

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
     * Total record count reported by the last non-empty response; onLoadMore compares it with
     * pageNo * pageSize to decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * 1-based page number sent in the query string. Pull-to-refresh and the retry buttons reset it
     * to 1. Load-more raises it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True for any load started by a pull gesture, both refresh and load-more, so the response
     * must finish that gesture. Initial loads and retry-button loads leave it false and show a
     * progress dialog instead.
     */
    private boolean refreshing = false;
    /**
     * Only meaningful while refreshing is true: it picks loadMoreFinish over refreshFinish and
     * marks the page to roll back on error.
     */
    private boolean loadingMore = false;
    private StaffAdapter2 adapter;
    private String staffType;
    /**
     * Accumulates every page loaded since the last page-1 load. Selection state lives on its
     * elements, and onItemClick indexes into it by list position.
     */
    private List<StaffModel.ListBean> staffList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_manage;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("选择员工");
        tvRight.setText("确定");
        adapter = new StaffAdapter2(this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(this);
        // The optional "type" extra is not used for loading. It is only echoed back in the result
        // bundle.
        Bundle temp = getIntent().getExtras();
        if (temp != null && temp.containsKey("type")) {
            staffType = temp.getString("type");
        }
        loadStaffList();
    }

    private void loadStaffList() {
        // Offline, the no-network panel is shown and no request is sent. Gesture callers check the
        // network themselves before getting here, so no gesture is left to finish.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            return;
        }
        // Gesture loads skip the dialog. The response handler dismisses it in every branch either
        // way.
        if (!refreshing) {
            DialogUtils.showProgress(this);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("storeId", SessionStore.getLoginModel().getStoreId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Paging goes in the query string (page 1 gives "?pageNo=1&pageSize=10") and the store id
        // goes in the JSON body.
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().staffListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize, json, new ResponseHandler<Response<StaffModel>>() {
            @Override
            public void onSuccess(Response<StaffModel> result) {
                if (200 == result.getCode()) {
                    // A null or empty list counts as no data, even on a load-more page.
                    if (result.getData().getList() != null && result.getData().getList().size() != 0) {
                        tvRight.setVisibility(View.VISIBLE);
                        totalCount = result.getData().getTotal();
                        List<StaffModel.ListBean> tempList = result.getData().getList();
                        // The first page replaces what was loaded before
                        if (pageNo == 1) {
                            staffList.clear();
                        }
                        staffList.addAll(tempList);
                        // Every branch hands the whole accumulated list to the adapter. Only
                        // non-gesture loads and pull-refreshes scroll back to the top; load-more
                        // keeps the scroll position.
                        if (refreshing) {
                            if (loadingMore) {
                                adapter.setItems(staffList);
                                refreshLayout.loadMoreFinish(0);
                            } else {
                                adapter.setItems(staffList);
                                listView.setSelection(0);
                                refreshLayout.refreshFinish(0);
                            }
                        } else {
                            adapter.setItems(staffList);
                            listView.setSelection(0);
                        }
                        rlError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        rlNoNet.setVisibility(View.GONE);
                    } else {
                        // An empty page still finishes any active gesture with code 0, the same
                        // code used on the success path, and then swaps the list for the no-data
                        // panel.
                        finishGesture(0);
                        rlError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 code shows the server message and finishes the gesture with code
                    // 1, as the failure paths do.
                    showToast(result.getMessage());
                    finishGesture(1);
                    rlError.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                // Both flags are cleared after every response so the next load is treated as
                // non-gesture unless a listener sets them again.
                DialogUtils.dismissProgressDialog();
                refreshing = false;
                loadingMore = false;
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (refreshing) {
                    if (loadingMore) {
                        refreshLayout.loadMoreFinish(1);
                        // onLoadMore raised pageNo before the request, so a failed load-more steps
                        // it back and the same page is requested next time.
                        pageNo--;
                    } else
                        refreshLayout.refreshFinish(1);
                } else {
                    // Outside a gesture a transport error replaces the list with the error panel.
                    // During a gesture the list stays visible and only the gesture is finished.
                    rlError.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                refreshing = false;
                loadingMore = false;
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Finishes whichever pull gesture is active with the given code and does nothing for
     * non-gesture loads, so callers need not check the flags themselves.
     */
    private void finishGesture(int result) {
        if (refreshing) {
            if (loadingMore)
                refreshLayout.loadMoreFinish(result);
            else
                refreshLayout.refreshFinish(result);
        }
    }

    @OnClick({R.id.titleRight, R.id.tv_error, R.id.tv_nodata, R.id.tv_nonet})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleRight:
                // Selection is read from the model flags rather than from the adapter, so entries
                // from every loaded page count.
                List<StaffModel.ListBean> tempList = new ArrayList<>();
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffList.get(i).isChoose())
                        tempList.add(staffList.get(i));
                }
                // With nothing chosen the activity leaves without calling setResult, so the caller
                // sees no result data.
                if (tempList.size() == 0) {
                    exitApp();
                    DebugLog.info("size  0-------");
                } else {
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    b.putSerializable("list", (Serializable) tempList);
                    if (!StringUtils.isEmpty(staffType)) {
                        b.putString("type", staffType);
                    }
                    i.putExtras(b);
                    // Result code 999 carries the chosen entries under "list" and, when one was
                    // given, the original "type" extra.
                    setResult(999, i);
                    exitApp();
                }
                break;
            case R.id.tv_error:
                // Retries clear both flags and start again at page 1.
                pageNo = 1;
                refreshing = false;
                loadingMore = false;
                loadStaffList();
                break;
            case R.id.tv_nodata:
                pageNo = 1;
                refreshing = false;
                loadingMore = false;
                loadStaffList();
                break;
            case R.id.tv_nonet:
                pageNo = 1;
                refreshing = false;
                loadingMore = false;
                loadStaffList();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to exitApp, the same exit the confirm button uses
        // without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            if (!NetworkUtils.isNetworkAvailable(WorkAddStaffActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                // Offline refresh swaps in the no-network panel and finishes the gesture with code
                // 1 without touching pageNo.
                refreshLayout.refreshFinish(1);
            } else {
                // loadingMore is cleared first so the response takes the refresh branch and clears
                // staffList for page 1.
                loadingMore = false;
                refreshing = true;
                pageNo = 1;
                loadStaffList();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(WorkAddStaffActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.loadMoreFinish(1);
            } else {
                // Example with totalCount 25: after page 1, 10 < 25 loads page 2; after page 2, 20
                // < 25 loads page 3; after page 3, 30 < 25 fails and the gesture finishes with
                // code 2.
                if (pageNo * pageSize < totalCount) {
                    loadingMore = true;
                    refreshing = true;
                    // pageNo is raised before the request and is lowered again if the request fails.
                    pageNo++;
                    loadStaffList();
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping flips the chosen flag. Resetting the same list on the adapter redraws the rows
        // with the new state.
        if (staffList.get(position).isChoose()) {
            staffList.get(position).setChoose(false);
        } else {
            staffList.get(position).setChoose(true);
        }
        adapter.setItems(staffList);
    }

}
