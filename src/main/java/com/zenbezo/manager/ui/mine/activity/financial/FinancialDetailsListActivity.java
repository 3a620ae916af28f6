/*
 * Shows a paged list of financial statement entries fetched from the server, with pull-to-refresh
 * and load-more. initViews reads the "year_month" and "type" extras and starts the first load. The
 * refresh listener and the error button set the shared fields pageNo, refreshing and loadingMore
 * before each call to loadData. The request callback reads those same fields to decide whether to
 * replace the list, append to it, or roll pageNo back through finishRefresh. Tapping a row opens
 * FinancialDetailsActivity with that entry's id and trade type.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.FinancialDetailsAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpCallback;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.model.FinancialDetailsListModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 对账流水
 */
public class FinancialDetailsListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mListView)
    NoScrollListView mListView;

    @BindView(R.id.nodata_layout)
    RelativeLayout nodataLayout;

    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;

    @BindView(R.id.errorRL)
    RelativeLayout errorRL;
    /**
     * Created in initViews. setItems replaces the adapter's rows and addItems appends to them.
     */
    private FinancialDetailsAdapter financialAdapter;

    /**
     * Stays -1 until the "type" extra is read. 0 selects financialDetailsUrl; 1 selects
     * financialMonthlyDetailsUrl and also sends statisticsYearMonth.
     */
    private int detailType = -1;

    /**
     * Total row count reported by the server, updated on every successful page. onLoadMore
     * compares it with pageNo * pageSize.
     */
    protected int totalCount = 0;

    /**
     * One-based page index. It is incremented before a load-more request and decremented again by
     * finishRefresh if that request fails.
     */
    protected int pageNo = 1;

    protected int pageSize = 10;

    /**
     * True when the request came from the pull layout, so its animation must be closed afterwards.
     * The error button clears it.
     */
    protected boolean refreshing = false;

    /**
     * Separates load-more, whose page is appended, from pull-down refresh, whose page replaces the
     * list.
     */
    protected boolean loadingMore = false;

    private String yearMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_financial_details_list;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("对账流水");
        setStatusBarStyle(Color.WHITE, true);
        applyStatusBarPadding(toolbar);

        financialAdapter = new FinancialDetailsAdapter(this);
        mListView.setAdapter(financialAdapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both extras must be present. Otherwise no request is made here and the list stays
            // empty until the user pulls.
            if (bundle.containsKey("year_month") && bundle.containsKey("type")) {
                yearMonth = bundle.getString("year_month");
                detailType = bundle.getInt("type");
                loadData();
            }
        }

        mRefreshLayout.setOnRefreshListener(refreshListener);
    }

    protected PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        /**
         * 下拉刷新
         *
         * @param pullToRefreshLayout
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            loadingMore = false;
            refreshing = true;
            // Starting again from page 1 lets the result replace everything loaded so far.
            pageNo = 1;
            loadData();
        }

        /**
         * 加载更多
         *
         * @param pullToRefreshLayout
         */
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Example: at pageNo 2 and pageSize 10, 20 rows are loaded. With totalCount 25 page 3
            // is requested. With totalCount 20 no request is sent and the footer closes with state
            // 2.
            if (pageNo * pageSize < totalCount) {
                loadingMore = true;
                refreshing = true;
                ++pageNo;
                loadData();
            } else {
                mRefreshLayout.loadMoreFinish(2);
            }
        }
    };

    private void loadData() {
        // When offline the error layout is shown. finishRefresh then stops any pull animation and
        // undoes a load-more page increment.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            errorRL.setVisibility(View.VISIBLE);
            finishRefresh();
        } else {
            errorRL.setVisibility(View.GONE);
            String url = "";
            JSONObject params = new JSONObject();
            try {
                params.put("storeId", SessionStore.getLoginModel().getStoreId());
                if (detailType == 0) {
                    url = ApiUrls.getInstance().financialDetailsUrl;
                } else if (detailType == 1) {
                    url = ApiUrls.getInstance().financialMonthlyDetailsUrl;
                    params.put("statisticsYearMonth", yearMonth);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Paging goes in the query string, for example "?pageNo=2&pageSize=10", while the JSON
            // body carries storeId and possibly the month.
            url = url + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
            DialogUtils.showProgress(this);
            HttpManager.getInstance().postJson(this, url, params, new HttpCallback<Response<FinancialDetailsListModel>>() {
                @Override
                public void onSuccess(Response<FinancialDetailsListModel> multipleModelResponse) {
                    DialogUtils.dismissProgressDialog();

                    // Any code other than 200 counts as failure: the server message is toasted and
                    // the refresh state is rolled back.
                    if (multipleModelResponse.getCode() == 200) {
                        FinancialDetailsListModel data = multipleModelResponse.getData();

                        if (data != null && data.list != null) {
                            totalCount = data.total;
                            // There are three cases. Load-more appends. Pull-down refresh replaces
                            // the list and closes with state 0. An initial or retry load
                            // (refreshing false) replaces the list without touching the pull
                            // layout.
                            if (refreshing) {
                                if (loadingMore) {
                                    appendItems(data.list);
                                } else {
                                    showItems(data.list);
                                    mRefreshLayout.refreshFinish(0);
                                }
                            } else {
                                showItems(data.list);
                            }
                        } else {
                            // A missing data object or list is handled as a failure, so a
                            // load-more page increment is undone.
                            finishRefresh();
                        }
                    } else {
                        finishRefresh();
                        ToastUtils.show(multipleModelResponse.getMessage());
                    }
                }

                @Override
                public void onErrorMessage(String msg) {
                    finishRefresh();
                    DialogUtils.dismissProgressDialog();
                    ToastUtils.show(msg);
                }
            });
        }
    }

    /**
     * An empty page ends load-more with state 2 and keeps the advanced pageNo. A non-empty page is
     * appended and closes with state 0.
     */
    private void appendItems(List<FinancialDetailsListModel.ListBean> items) {
        if (items.size() == 0) {
            mRefreshLayout.loadMoreFinish(2);
        } else {
            financialAdapter.addItems(items);
            mRefreshLayout.loadMoreFinish(0);
        }
    }

    /**
     * An empty result swaps in the no-data layout and leaves the adapter's previous rows
     * untouched.
     */
    private void showItems(List<FinancialDetailsListModel.ListBean> items) {
        if (items.size() == 0) {
            nodataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            nodataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            financialAdapter.setItems(items);
        }
    }

    /**
     * Does nothing when refreshing is false, which is the case for initial and retry loads. For a
     * failed load-more, pageNo steps back (3 becomes 2) so the next pull asks for the same page
     * again.
     */
    private void finishRefresh() {
        if (refreshing) {
            if (loadingMore) {
                --pageNo;
                mRefreshLayout.loadMoreFinish(1);
            } else {
                mRefreshLayout.refreshFinish(1);
            }
        }
    }

    @Override
    @OnClick({R.id.tv_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_error:
                // Retry starts again at page 1 with both flags cleared, so the result replaces the
                // list like the first load.
                refreshing = false;
                loadingMore = false;
                pageNo = 1;
                loadData();
                break;
        }
    }

    @OnItemClick(R.id.mListView)
    public void onItemClick(int i) {
        // The clicked position indexes the adapter's current list directly, so list rows and
        // adapter items must line up one to one.
        List<FinancialDetailsListModel.ListBean> items = financialAdapter.getItems();
        FinancialDetailsListModel.ListBean item = items.get(i);
        if (item != null) {
            Bundle bundle = new Bundle();
            // The detail screen receives the entry id under "id" and its tradeType under "type".
            bundle.putInt("id", item.id);
            bundle.putInt("type", item.tradeType);
            startActivityWithExtras(FinancialDetailsActivity.class, bundle);
        }
    }
}
