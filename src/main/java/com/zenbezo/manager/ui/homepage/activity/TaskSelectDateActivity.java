/*
 * Lists the tasks of one date in a pull-to-refresh list, fed ten at a time from the task-list
 * endpoint. initViews() takes the date from the extras and runs a first plain load. Pull-down
 * restarts at page 1, pull-up moves to the next page while more remain, and the retry buttons
 * repeat a plain page-1 load. The refreshing and loadingMore fields tell the shared response
 * handler what started the request, which decides whether rows are replaced or appended and which
 * pull indicator to close. Tapping a task opens TaskDetailsActivity for that task and date.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.TaskAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.TaskModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;
import com.loopj.android.http.RequestParams;

/**
 * 任务单时间界面
 */
public class TaskSelectDateActivity extends BaseActivity implements TaskAdapter.OnTaskClickListener {

    @BindView(R.id.listView)
    PullableListView listView;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;

    //翻页
    private int pageNo = 1;
    //每页的数量
    private int pageSize = 10;
    //分页总数
    private int totalCount = 0;
    //是否下拉刷新或上拉加载
    private boolean refreshing = false;
    //是否上拉加载
    private boolean loadingMore = false;

    private TaskAdapter dateAdapter;

    /**
     * Read once from the extras and used three ways: as the toolbar title, as the chooseTime
     * request parameter and as the date passed on to TaskDetailsActivity.
     */
    private String date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_selectdate;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);

        Bundle bundle = getIntent().getExtras();
        // The launching Intent must carry extras, because getExtras() is used here without a null
        // check.
        date = bundle.getString("date");

        setupToolbar(date);

        dateAdapter = new TaskAdapter(this);
        listView.setAdapter(dateAdapter);
        dateAdapter.setListener(this);

        refreshLayout.setOnRefreshListener(refreshListener);

        loadTasks();
    }

    /**
     * Pull gestures drive paging. Both handlers set refreshing, so loadTasks() skips the progress
     * dialog and the response closes the pull indicator instead.
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // 上拉加载更多
            if (!NetworkUtils.isNetworkAvailable(TaskSelectDateActivity.this)) {
                // When offline, the list is replaced by the no-network panel and the load-more
                // indicator is closed at once.
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);

                refreshLayout.loadMoreFinish(1);
            } else if (pageNo * pageSize < totalCount) {
                // Reached only while pageNo * pageSize < totalCount. With 10 per page and a total
                // of 25, pages 2 and 3 are fetched, and at page 3 the check 30 < 25 fails.
                loadingMore = true;
                refreshing = true;
                // pageNo advances before the request, and onErrorMessage() steps it back if that
                // page fails.
                pageNo = pageNo + 1;

                loadTasks();
            } else {
                // No pages remain, so no request is made.
                refreshLayout.loadMoreFinish(2);
            }
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // 刷新数据
            if (!NetworkUtils.isNetworkAvailable(TaskSelectDateActivity.this)) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);

                refreshLayout.refreshFinish(1);
            } else {
                // Pull-down starts over at page 1, and because loadingMore is false the response
                // replaces the rows.
                loadingMore = false;
                refreshing = true;
                pageNo = 1;

                loadTasks();
            }
        }
    };

    @Override
    @OnClick({R.id.tv_error, R.id.tv_nodata, R.id.tv_nonet})
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_error) {// 重新加载
            // Retrying from the error, no-data or no-network panel is a plain load. It shows the
            // dialog, replaces the list and starts again at page 1.
            pageNo = 1;
            refreshing = false;
            loadingMore = false;
            loadTasks();

        } else if (i == R.id.tv_nodata) {// 重新加载
            pageNo = 1;
            refreshing = false;
            loadingMore = false;
            loadTasks();

        } else if (i == R.id.tv_nonet) {// 重新加载
            pageNo = 1;
            refreshing = false;
            loadingMore = false;
            loadTasks();

        }
    }

    /**
     * Issues one page request using the current pageNo and pageSize. The caller sets the paging
     * fields and flags first, and the response handler reads them to choose between replacing and
     * appending.
     */
    private void loadTasks() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);

        } else {
            // Only plain loads show the progress dialog, because a pull already shows its own
            // indicator.
            if (!refreshing) {
                DialogUtils.showProgress(this);
            }

            DebugLog.info("date--------" + date);
            RequestParams params = new RequestParams();
            params.put("pageNo", pageNo + "");
            params.put("pageSize", pageSize + "");
            params.put("storeId", String.valueOf(SessionStore.getLoginModel().getStoreId()));
            params.put("chooseTime", date);
            HttpManager.getInstance().get(ApiUrls.getInstance().taskListUrl, params, new ResponseHandler<Response<TaskModel>>() {
                @Override
                public void onSuccess(Response<TaskModel> response) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            if (response.getData().getList() != null && response.getData().getList().size() != 0) {
                                // totalCount is updated only from a non-empty page, so an empty
                                // page leaves the last known total in place.
                                totalCount = response.getData().getTotal();
                                if (refreshing) {
                                    // Pull-up appends the page, while pull-down replaces the rows
                                    // and scrolls to the top.
                                    if (loadingMore) {
                                        dateAdapter.addAll(response.getData().getList());

                                        refreshLayout.loadMoreFinish(0);
                                    } else {
                                        dateAdapter.setItems(response.getData().getList());
                                        listView.setSelection(0);

                                        refreshLayout.refreshFinish(0);
                                    }
                                } else {
                                    // A plain load replaces the rows and has no pull indicator to
                                    // close.
                                    dateAdapter.setItems(response.getData().getList());
                                }

                                rlError.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                // An empty or missing list closes any pull indicator and shows the
                                // no-data panel in place of the list, including when a pull-up
                                // started the request.
                                finishPullIndicator();
                                rlError.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                            }
                        } else {
                            finishPullIndicator();
                            rlError.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 code shows the error panel, whatever started the request.
                        rlError.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                        finishPullIndicator();
                    }

                    // Both flags are cleared after every response, so the next plain load shows
                    // the dialog again.
                    DialogUtils.dismissProgressDialog();
                    refreshing = false;
                    loadingMore = false;
                }

                @Override
                public void onErrorMessage(String msg) {
                    // On a failed pull-up, pageNo is stepped back, so from page 3 it returns to 2
                    // and the next pull-up asks for page 3 again.
                    if (refreshing) {
                        if (loadingMore) {
                            pageNo = pageNo - 1;
                            refreshLayout.loadMoreFinish(1);
                        } else {
                            // A failed pull-down closes its indicator and keeps the current rows.
                            refreshLayout.refreshFinish(0);
                        }
                    } else {
                        // A failed plain load swaps the list for the error panel.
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
    }

    /**
     * Closes whichever pull indicator is open, going by the flags; it does nothing for a plain
     * load.
     */
    private void finishPullIndicator() {
        if (refreshing) {
            if (loadingMore) {
                refreshLayout.loadMoreFinish(1);
            } else {
                refreshLayout.refreshFinish(0);
            }
        }
    }

    @Override
    public void onTaskClick(String id) {
        // Passes date and id under the keys that TaskDetailsActivity.initViews() reads.
        Intent i = new Intent(new Intent(TaskSelectDateActivity.this, TaskDetailsActivity.class));
        Bundle bundle = new Bundle();
        bundle.putString("date", date); //传递选中时间
        bundle.putString("id", id);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is caught on key down and closes this screen through exitApp().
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
