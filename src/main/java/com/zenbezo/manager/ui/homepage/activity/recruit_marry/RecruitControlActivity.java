/*
 * Lists recruit items for the logged-in store in pages of ten, with pull-to-refresh and load-more.
 * loadRecruits sends every request. refreshListener first sets refreshing, loadingMore and pageNo,
 * and the response handler reads those flags to replace or append rows and to finish the gesture.
 * On failure, finishFailedLoad undoes the page step. Tapping a row stores it in RecruitSelection
 * before opening ProjectRecruitActivity, which reads it back; onDestroy clears that selection.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.RecruitControlAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.RecruitControlModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.RecruitSelection;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.util.List;

import org.json.JSONObject;

public class RecruitControlActivity extends BaseActivity {

    @BindView(R.id.mListView)
    PullableListView mListView;

    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;

    @BindView(R.id.mNoDataLayout)
    RelativeLayout mNoDataLayout;

    @BindView(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;

    private RecruitControlAdapter adapter;

    private Integer storeId;

    /**
     * Total from the last successful response. onLoadMore compares it with pageNo * pageSize.
     */
    private int totalCount = 0;

    /**
     * 1-based page that loadRecruits requests next.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * refreshing becomes true on the first pull or load-more and is never reset, so only the very
     * first load takes the plain branch in the response handler. loadingMore tells a load-more
     * apart from a pull refresh.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_recruit_control;
    }

    @Override
    protected void initViews() {

        App.getInstance().addActivity(this);

        setupToolbar("项目招募管理");
        setStatusBarStyle(0, true);
        applyStatusBarPadding(toolbar);

        storeId = SessionStore.getLoginModel().getStoreId();

        adapter = new RecruitControlAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index comes from the clicked view's tag, so the adapter must tag that
                // view with an Integer position.
                int position = (Integer) v.getTag();
                // Stored before the start so ProjectRecruitActivity finds the item when it reads
                // RecruitSelection.
                RecruitSelection.getInstance().setSelectedBean((RecruitControlModel.ListBean) adapter.getItems().get(position));
                startActivityChecked(ProjectRecruitActivity.class);
            }
        });
        mListView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(refreshListener);

        loadRecruits();

    }

    private void loadRecruits() {

        // Without network the error view replaces the list and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            mErrorLayout.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            return;
        } else {
            mErrorLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }

        // Paging goes in the query string and the body is an empty JSON object. For example,
        // storeId 7 on page 2 gives recruitListUrl + "7?pageNo=2&pageSize=10".
        String url = ApiUrls.getInstance().recruitListUrl + storeId + "?" + "pageNo=" + pageNo + "&" + "pageSize=" + pageSize;
        JSONObject object = new JSONObject();
        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, url, object, new ResponseHandler<Response<RecruitControlModel>>() {
            @Override
            public void onSuccess(Response<RecruitControlModel> returnObject) {

                DialogUtils.dismissProgressDialog();

                if (returnObject.getCode() == 200) {

                    RecruitControlModel model = returnObject.getData();

                    if (model == null || model.list == null) {
                        // 数据不存在
                        mErrorLayout.setVisibility(View.GONE);
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                        // Ends any pending pull or load-more, the same way as a failed request.
                        finishFailedLoad();
                        return;
                    }

                    totalCount = model.total;

                    // Load-more appends and finishes inside appendRecruits. A pull refresh
                    // replaces the rows and finishes its header with 0. The first load only
                    // replaces the rows.
                    if (refreshing) {
                        if (loadingMore) {
                            appendRecruits(model.list);
                        } else {
                            showRecruits(model.list);
                            mRefreshLayout.refreshFinish(0);
                        }
                    } else {
                        showRecruits(model.list);
                    }

                } else {
                    ToastUtils.show(returnObject.getMessage());
                    finishFailedLoad();
                }

            }

            @Override
            public void onErrorMessage(String errorMessage) {
                ToastUtils.show(errorMessage);
                DialogUtils.dismissProgressDialog();
                finishFailedLoad();
            }
        });

    }

    private void finishFailedLoad() {
        // Ends a pull refresh or load-more that got no page, and keeps pageNo on the last loaded page.
        if (refreshing) {
            if (loadingMore) {
                // Example: a load-more from page 2 raised pageNo to 3. On failure it drops back to
                // 2, so the next load-more asks for page 3 again. A failed first load has no
                // gesture to finish.
                pageNo--;
                mRefreshLayout.loadMoreFinish(1);
            } else {
                mRefreshLayout.refreshFinish(1);
            }
        }
    }

    private void appendRecruits(List<RecruitControlModel.ListBean> items) {
        // An empty page ends load-more with 2, the same value onLoadMore passes when no page is
        // left, and keeps the rows already shown.
        if (items.size() == 0) {
            mRefreshLayout.loadMoreFinish(2);
            return;
        }
        adapter.addItems(items);
        mRefreshLayout.loadMoreFinish(0);
    }

    private void showRecruits(List<RecruitControlModel.ListBean> items) {
        // An empty first load or refresh hides the list and shows the empty view instead.
        if (items.size() == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            return;
        }
        mNoDataLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        adapter.setItems(items);
    }

    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Offline, the method returns before the paging flags change, so no state moves when
            // no request will run.
            if (!NetworkUtils.isNetworkAvailable(RecruitControlActivity.this)) {
                ToastUtils.show("网络错误");
                mErrorLayout.setVisibility(View.VISIBLE);
                mNoDataLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                return;
            }
            loadingMore = false;
            refreshing = true;
            // A pull refresh starts again from page 1 and replaces all rows.
            pageNo = 1;
            loadRecruits();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(RecruitControlActivity.this)) {
                ToastUtils.show("网络错误");
                mErrorLayout.setVisibility(View.VISIBLE);
                mNoDataLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                return;
            }
            // Another page exists only while the rows already requested fall short of the total.
            // With pageNo 2, pageSize 10 and total 25, 20 < 25, so page 3 loads; with total 20
            // nothing is requested.
            if (pageNo * pageSize < totalCount) {
                loadingMore = true;
                refreshing = true;
                pageNo++;
                loadRecruits();
            } else {
                mRefreshLayout.loadMoreFinish(2);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selection shared with ProjectRecruitActivity, which each row tap sets.
        RecruitSelection.clearInstance();
    }
}
