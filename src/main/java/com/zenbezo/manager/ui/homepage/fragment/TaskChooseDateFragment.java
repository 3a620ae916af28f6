/*
 * Shows a paged list of tasks for one date, fetched from the task list endpoint for the logged-in
 * store. loadData sends the request, and its callback decides which of four panels is visible: the
 * list inside refreshLayout, or the error, no-data or no-network panel. The pull-to-refresh
 * listener and the retry buttons only set currentPage, isRefresh and isLoadMore before calling
 * loadData. The callback reads those flags to choose between replacing rows, appending rows or
 * ending a gesture, and then clears both. Tapping a row opens the task details screen for that
 * order and date.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.TaskAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.TaskModel;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.TaskDetailsActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;
import com.loopj.android.http.RequestParams;

/**
 * The date arrives through the one-argument constructor and is kept in the fragment's arguments,
 * so a fragment that the system builds again reads it back. The lint check on that constructor is
 * silenced here.
 */
@SuppressLint("ValidFragment")
public class TaskChooseDateFragment extends BaseFragment implements TaskAdapter.OnTaskClickListener {

    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PullableListView listView;

    /**
     * Date sent as chooseTime and passed on to the details screen; it is read from the arguments
     * in onViewInflated.
     */
    private String date;
    private TaskAdapter adapter;

    /**
     * 1-based page number sent as pageNo; a load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Server-reported total from the last non-empty page, which onLoadMore uses to decide whether
     * another page exists.
     */
    private int totalCount = 0;
    /**
     * Together with isLoadMore this marks the request in flight: both are false for a first load
     * or retry, isRefresh alone is set for a pull-to-refresh, and both are set for a load-more.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * The system re-creates a fragment through this no-argument constructor and restores its saved
     * arguments, from which onViewInflated reads the date.
     */
    public TaskChooseDateFragment() {
    }

    public TaskChooseDateFragment(String date) {
        Bundle arguments = new Bundle();
        arguments.putString("date", date);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_choosedate;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // Expects the arguments stored by the date constructor or restored by the system.
        date = getArguments().getString("date");
        adapter = new TaskAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter and refresh listener are set before loadData, so the first response has an
        // adapter to fill and gestures already reach refreshListener.
        adapter.setListener(this);
        refreshLayout.setOnRefreshListener(refreshListener);
        loadData();
    }

    /**
     * Each retry button restarts from page 1 with both flags cleared, so the reload shows the
     * progress dialog and its result replaces any rows through setItems.
     */
    @OnClick({R.id.tv_error, R.id.tv_nodata, R.id.tv_nonet})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_error:
                currentPage = 1;
                isRefresh = false;
                isLoadMore = false;
                loadData();
                break;
            case R.id.tv_nodata:
                currentPage = 1;
                isRefresh = false;
                isLoadMore = false;
                loadData();
                break;
            case R.id.tv_nonet:
                currentPage = 1;
                isRefresh = false;
                isLoadMore = false;
                loadData();
                break;
        }
    }

    private void loadData() {
        // With no network no request is made and the flags are left as they are; only the
        // no-network panel is shown.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        } else {
            // A gesture already shows its own indicator, so the blocking progress dialog is shown
            // only for a first load or a retry.
            if (!isRefresh) {
                DialogUtils.showProgress(getActivity());
            }

            DebugLog.info("date--------" + date);
            // Page values are sent as strings; for example, page 2 of size 10 gives pageNo "2" and
            // pageSize "10".
            RequestParams map = new RequestParams();
            map.put("pageNo", currentPage + "");
            map.put("pageSize", pageSize + "");
            map.put("storeId", String.valueOf(SessionStore.getLoginModel().getStoreId()));
            map.put("chooseTime", date);

            HttpManager.getInstance().get(ApiUrls.getInstance().taskListUrl, map, new ResponseHandler<Response<TaskModel>>() {

                @Override
                public void onSuccess(Response<TaskModel> response) {
                    // Any code other than 200 shows the error panel and leaves the adapter rows as
                    // they are.
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // A null or empty list is treated like missing data, except that a
                            // load-more only ends, and totalCount keeps its previous value.
                            if (response.getData().getList() != null && response.getData().getList().size() != 0) {
                                // Updated on every non-empty page, so onLoadMore compares against
                                // the latest total.
                                totalCount = response.getData().getTotal();
                                if (isRefresh) {
                                    if (isLoadMore) {
                                        adapter.addAll(response.getData().getList());
                                        refreshLayout.loadMoreFinish(0);
                                    } else {
                                        adapter.setItems(response.getData().getList());
                                        // After a pull-to-refresh the list scrolls back to the
                                        // first row of the new page.
                                        listView.setSelection(0);
                                        refreshLayout.refreshFinish(0);
                                    }
                                } else {
                                    // A first load or retry has no gesture to finish, so only the
                                    // rows are replaced.
                                    adapter.setItems(response.getData().getList());
                                }

                                rlError.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            } else if (isLoadMore) {
                                // An empty further page keeps the rows already shown.
                                refreshLayout.loadMoreFinish(2);
                            } else {
                                if (isRefresh) {
                                    refreshLayout.refreshFinish(0);
                                }
                                rlError.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                            }
                        } else {
                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                    } else {
                        rlError.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                    // Runs after every response, whatever its code, so the dialog is dismissed and
                    // the next call starts as a plain load unless a listener sets the flags again.
                    DialogUtils.dismissProgressDialog();
                    isRefresh = false;
                    isLoadMore = false;
                }

                @Override
                public void onErrorMessage(String message) {
                    // A failed gesture leaves the current rows on screen and only ends the
                    // gesture; a failed first load or retry swaps to the error panel.
                    if (isRefresh) {
                        if (isLoadMore) {
                            // Steps back to the page last shown. For example, a load-more from
                            // page 2 raised currentPage to 3; after the failure it is 2 again, so
                            // the next load-more asks for page 3 once more.
                            currentPage--;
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
                    isRefresh = false;
                    isLoadMore = false;
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // Without network the gesture is ended at once, so the pull indicator does not stay
            // open, and the no-network panel replaces the list.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
            } else {
                // A refresh always restarts from page 1 and takes the replace-rows path in the
                // callback.
                isLoadMore = false;
                isRefresh = true;
                currentPage = 1;
                loadData();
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
            } else {
                // Asks for another page only while the pages already loaded cover less than the
                // total. With pageSize 10 and totalCount 25, page 2 gives 20 < 25, so page 3 is
                // fetched; on page 3, 30 < 25 fails and the gesture ends without a request.
                if ((currentPage) * pageSize < totalCount) {
                    isLoadMore = true;
                    isRefresh = true;
                    currentPage++;
                    loadData();
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    @Override
    public void onTaskClick(String orderId) {
        // The details screen receives this fragment's date as "date" and the clicked row's order
        // id as "id".
        Intent intent = new Intent(new Intent(getActivity(), TaskDetailsActivity.class));
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        bundle.putString("id",orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
