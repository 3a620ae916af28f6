/*
 * Shows a paged list of project or employee statistics fetched from the server. The list kind
 * comes from the "type" extra and the JSON request body from the "json" extra. Project types post
 * to a project URL and fill an EmployeeRankAdapter. Employee types post to one employee URL with
 * selectType 1 or 0 and fill an EmployeeAdapter. pageNo and pageSize travel in the query string.
 * The isRefreshing and isLoadingMore flags decide whether a response replaces or appends items.
 * Pull-to-refresh restarts at page 1, load more advances while rows remain by total, and a failed
 * page is rolled back.
 */
package com.zenbezo.manager.ui.mine.activity.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.EmployeeRankAdapter;
import com.zenbezo.manager.adapter.EmployeeAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.EmployeeModel;
import com.zenbezo.manager.model.ProjectModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsDetailsActivity extends BaseActivity {
    /**
     * Values of the "type" extra: 0 and 2 show projects, 1 and 3 show employees.
     */
    public static final int TYPE_PROJECT_LIST = 0;
    public static final int TYPE_EMPLOYEE_SELECT = 1;
    public static final int TYPE_PROJECT_SUMMARY = 2;
    public static final int TYPE_EMPLOYEE_SUMMARY = 3;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.errorRL)
    RelativeLayout errorRL;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodataLayout;
    @BindView(R.id.mListView)
    NoScrollListView mListView;
    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;

    /**
     * -1 matches no case, so no adapter, title or request is made unless a known type arrives.
     */
    private int type = -1;
    /**
     * Parsed from the "json" extra and reused for every request; it stays null if parsing throws.
     */
    private JSONObject requestParams;
    /**
     * Page numbers start at 1 and are reset to 1 on refresh.
     */
    private int pageNo = 1;
    /**
     * Sent as pageSize in every request URL and used in the load-more bound.
     */
    private final int pageSize = 10;
    /**
     * Row count reported by the latest successful response; onLoadMore compares pages fetched
     * against it.
     */
    private int total;
    /**
     * Set by the pull listener: a refresh sets only isRefreshing, while load more sets both.
     * Responses read them to decide between replacing and appending.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    private EmployeeAdapter employeeAdapter;
    private EmployeeRankAdapter projectAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.ac_statistics_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);

        Bundle bundle = getIntent().getExtras();
        // Both extras are required; without either, exitApp is called and nothing is set up.
        if (bundle != null && bundle.containsKey("type") && bundle.containsKey("json")) {
            type = bundle.getInt("type");
            try {
                requestParams = new JSONObject(bundle.getString("json"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only the adapter for the chosen kind is created, and only that kind's show and
            // append methods run for this type.
            switch (type) {
                case TYPE_PROJECT_LIST:
                case TYPE_PROJECT_SUMMARY:
                    setupToolbar("项目业绩统计");
                    projectAdapter = new EmployeeRankAdapter(this);
                    mListView.setAdapter(projectAdapter);
                    break;
                case TYPE_EMPLOYEE_SELECT:
                case TYPE_EMPLOYEE_SUMMARY:
                    employeeAdapter = new EmployeeAdapter(this);
                    mListView.setAdapter(employeeAdapter);
                    setupToolbar("人员业绩统计");
                    break;
            }

            setStatusBarStyle(Color.WHITE, true);
            applyStatusBarPadding(toolbar);

            mRefreshLayout.setOnRefreshListener(refreshListener);

            loadByType();
        } else {
            exitApp();
        }
    }

    private void loadByType() {
        // When offline, only the error layout is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            errorRL.setVisibility(View.VISIBLE);
        } else {
            errorRL.setVisibility(View.GONE);
            switch (type) {
                case TYPE_PROJECT_LIST:
                    loadProjectList();
                    break;
                case TYPE_EMPLOYEE_SELECT:
                    loadEmployeeSelect();
                    break;
                case TYPE_PROJECT_SUMMARY:
                    loadProjectSummary();
                    break;
                case TYPE_EMPLOYEE_SUMMARY:
                    loadEmployeeSummary();
                    break;
            }
        }
    }

    private void loadProjectList() {
        String url = ApiUrls.getInstance().projectListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        requestProjectList(url);
    }

    private void loadEmployeeSelect() {
        JSONObject postJSONObject = null;
        try {
            // Copying through toString keeps the added selectType out of the shared requestParams
            // used by later requests.
            postJSONObject = new JSONObject(requestParams.toString());
            postJSONObject.put("selectType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestEmployeeList(postJSONObject);
    }

    private void loadProjectSummary() {
        String url = ApiUrls.getInstance().projectSummaryUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        requestProjectList(url);
    }

    private void loadEmployeeSummary() {
        JSONObject postJSONObject = null;
        try {
            postJSONObject = new JSONObject(requestParams.toString());
            // selectType 0 here, against 1 in loadEmployeeSelect, is the only difference between
            // the two employee types.
            postJSONObject.put("selectType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestEmployeeList(postJSONObject);
    }

    /**
     * Posts the unchanged requestParams to the given project URL. The page position travels in the
     * query string.
     */
    private void requestProjectList(String url) {
        HttpManager.getInstance().postJson(this, url, requestParams, new ResponseHandler<Response<ProjectModel>>() {
            @Override
            public void onSuccess(Response<ProjectModel> response) {
                DialogUtils.dismissProgressDialog();
                // A non-200 code shows a toast and finishes any running refresh or load-more
                // indicator. It leaves the list as it is.
                if (response.getCode() == 200) {
                    ProjectModel projectModel = response.getData();
                    if (projectModel != null && projectModel.list != null) {
                        total = projectModel.total;

                        mListView.setVisibility(View.VISIBLE);
                        nodataLayout.setVisibility(View.GONE);

                        // Load more appends the page. A refresh replaces the list and ends the
                        // refresh indicator with 0. The first load replaces the list with no
                        // indicator to end.
                        if (isRefreshing) {
                            if (isLoadingMore) {
                                appendProjectList(projectModel.list);
                            } else {
                                showProjectList(projectModel.list);
                                mRefreshLayout.refreshFinish(0);
                            }
                        } else {
                            showProjectList(projectModel.list);
                        }

                    } else {
                        // Null data or a null list shows the no-data view, except on load more.
                        if (!isLoadingMore) {
                            mListView.setVisibility(View.GONE);
                            nodataLayout.setVisibility(View.VISIBLE);
                        }
                        finishPullOnFailure();
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                    finishPullOnFailure();
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                ToastUtils.show(errorMsg);
                DialogUtils.dismissProgressDialog();
                finishPullOnFailure();
            }
        });
    }

    /**
     * The parameter shadows the field, so the body is the copy carrying selectType, not the shared
     * requestParams.
     */
    private void requestEmployeeList(JSONObject requestParams){
        // Both employee types share this URL and differ only by selectType in the body.
        String url = ApiUrls.getInstance().employeeStatisticsListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize;

        HttpManager.getInstance().postJson(this, url, requestParams, new ResponseHandler<Response<EmployeeModel>>() {
            @Override
            public void onSuccess(Response<EmployeeModel> response) {
                DialogUtils.dismissProgressDialog();
                if (200 == response.getCode()) {
                    EmployeeModel projectModel = response.getData();
                    if(null != projectModel && projectModel.list != null){
                        total = projectModel.total;

                        mListView.setVisibility(View.VISIBLE);
                        nodataLayout.setVisibility(View.GONE);

                        if(isRefreshing){
                            if(isLoadingMore) {
                                appendEmployeeList(projectModel.list);
                            } else {
                                showEmployeeList(projectModel.list);
                                mRefreshLayout.refreshFinish(0);
                            }
                        } else {
                            showEmployeeList(projectModel.list);
                        }

                    } else {
                        if (!isLoadingMore) {
                            mListView.setVisibility(View.GONE);
                            nodataLayout.setVisibility(View.VISIBLE);
                        }
                        finishPullOnFailure();
                    }

                } else {
                    ToastUtils.show(response.getMessage());
                    finishPullOnFailure();
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                ToastUtils.show(errorMsg);
                DialogUtils.dismissProgressDialog();
                finishPullOnFailure();
            }
        });
    }

    private void showProjectList(List<ProjectModel.ListBean> dataList) {
        // An empty page shows the no-data view without calling setItems, so the adapter keeps its
        // earlier items while hidden.
        if(dataList.size() == 0) {
            nodataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            nodataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            projectAdapter.setItems(dataList);
        }
    }

    private void appendProjectList(List<ProjectModel.ListBean> dataList) {
        if(dataList.size() == 0) {
            // An empty appended page ends with code 2, the same code onLoadMore uses once total is
            // reached.
            mRefreshLayout.loadMoreFinish(2);
        } else {
            projectAdapter.addItems(dataList);
            mRefreshLayout.loadMoreFinish(0);
        }
    }

    private void showEmployeeList(List<EmployeeModel.ListBean> dataList ) {
        if(dataList.size() == 0) {
            nodataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            nodataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            employeeAdapter.setItems(dataList);
        }
    }

    private void appendEmployeeList(List<EmployeeModel.ListBean> dataList) {
        if(dataList.size() == 0) {
            // Same end codes as appendProjectList: 2 for an empty page, 0 after adding items.
            mRefreshLayout.loadMoreFinish(2);
        } else {
            employeeAdapter.addItems(dataList);
            mRefreshLayout.loadMoreFinish(0);
        }
    }

    /**
     * Ends whichever pull gesture is running with code 1. For load more it also steps pageNo back:
     * a failed request for page 3 leaves pageNo at 2, so the next pull asks for page 3 again.
     */
    private void finishPullOnFailure() {
        if (isRefreshing) {
            if (isLoadingMore) {
                pageNo--;
                mRefreshLayout.loadMoreFinish(1);
            } else {
                mRefreshLayout.refreshFinish(1);
            }
        }
    }


    protected PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // Offline refresh ends immediately with code 1 and keeps the current list.
            if (!NetworkUtils.isNetworkAvailable(StatisticsDetailsActivity.this)) {
                errorRL.setVisibility(View.VISIBLE);
                mRefreshLayout.refreshFinish(1);
            } else {
                isLoadingMore = false;
                isRefreshing = true;

                // Starting again at page 1 makes the response replace, not append, the list.
                pageNo = 1;
                loadByType();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(StatisticsDetailsActivity.this)) {
                errorRL.setVisibility(View.VISIBLE);
                mRefreshLayout.loadMoreFinish(1);
            } else {
                // With pageSize 10 and total 25, pages 2 and 3 load (10 < 25, 20 < 25); at pageNo
                // 3 the check is 30 < 25, so loading stops.
                if (pageNo * pageSize < total) {
                    isLoadingMore = true;
                    isRefreshing = true;
                    pageNo++;
                    loadByType();
                } else {
                    mRefreshLayout.loadMoreFinish(2);
                }
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding sets toolbar, errorRL, nodataLayout, mListView and mRefreshLayout.
        ButterKnife.bind(this);
    }
}
