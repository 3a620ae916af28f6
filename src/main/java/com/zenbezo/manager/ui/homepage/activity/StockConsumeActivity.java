/*
 * Shows a paged list of consumption records for one product in the logged-in store, with
 * pull-to-refresh, load-more and a retry panel. initViews reads the product id from the launching
 * bundle and the store id from the session, then starts the first load. Each load requests one
 * page, and the flags refreshing and loadingMore tell the response handler whether to replace or
 * append the rows and which refresh-layout gesture to finish. A failure rolls back the page
 * counter for load-more and shows the error panel. Tapping its text restarts from page one, and
 * tapping a row opens that order's details.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StockConsumeAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StockConsumeModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.util.List;

public class StockConsumeActivity extends BaseActivity {

    @BindView(R.id.ac_stock_consume_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.ac_stock_consume_listview)
    PullableListView mListView;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodataLayout;
    @BindView(R.id.errorRL)
    RelativeLayout errorRL;

    // 页数
    private int pageNo = 1;
    // 总数
    private int totalCount = 0;
    /**
     * The two flags encode three modes: both false for the first load or a retry, refreshing alone
     * for pull-to-refresh, and both true for load-more.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_stock_consume;
    }

    @Override
    @OnClick(R.id.tv_error)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_error:
                // Going back to first-load mode makes the result replace the list and skips
                // finishing any gesture, since none is in progress.
                refreshing = false;
                loadingMore = false;
                pageNo = 1;
                loadConsumeRecords();
                break;
        }
    }

    /**
     * 打开订单详情界面
     *
     * @param position
     */
    @OnItemClick(R.id.ac_stock_consume_listview)
    public void onItemClick(int position) {
        Bundle mBundle = new Bundle();
        // The order id is passed as a string under the key "id". The position indexes the
        // adapter's current items, so it matches the row that was tapped.
        mBundle.putString("id", adapter.getItems().get(position).id + "");
        startActivityWithExtras(OrderDetailsActivity.class, mBundle);
    }

    private StockConsumeAdapter adapter;

    private int productId;

    /**
     * Boxed so that a session without a store id shows up as null below.
     */
    private Integer storeId;  

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);    // 将当前Activity压入栈
        setupToolbar("消耗明细");
        setStatusBarStyle(0, true);  //设置状态栏
        Bundle mData = getIntent().getBundleExtra("data");
        // Without the bundle or a store id no request can be built, so the screen exits and
        // returns before any listener is set or any load starts.
        if (mData == null) {
            exitApp();
            return;
        } else {
            productId = mData.getInt("productId");
            storeId = SessionStore.getLoginModel().getStoreId();
            DebugLog.debug("beauticianId :::::" + storeId);
            if (storeId == null) {
                exitApp();
                return;
            }
        }
        mRefreshLayout.setOnRefreshListener(refreshListener);
        loadConsumeRecords();
        adapter=new StockConsumeAdapter(this);
        mListView.setAdapter(adapter);

    }

    private final int pageSize = 10;

    private void loadConsumeRecords() {
        // When offline the request is skipped, but any gesture in progress is still finished, and
        // a load-more page is rolled back so the counter matches the rows on screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            finishFailedLoad();
            errorRL.setVisibility(View.VISIBLE);
            return;
        }
        errorRL.setVisibility(View.GONE);  //隐藏网络错误提示
        String serverUrl = ApiUrls.getInstance().stockConsumeUrl;

        // All filters go in the query string: page number, page size, store and product.
        String url = serverUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize + "&storeId=" + storeId + "&productId=" + productId;
        DebugLog.debug("url ::" + url);
        // Both callbacks dismiss the progress dialog, so every request that gets this far closes
        // it.
        DialogUtils.showProgress(this);
        HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response<StockConsumeModel>>() {
            @Override
            public void onSuccess(Response<StockConsumeModel> response) {
                DialogUtils.dismissProgressDialog();
                if (response.getCode() == 200) {
                    StockConsumeModel mData = response.getData();
                    // A 200 reply without a body or a list is handled the same way as a failure.
                    if ((mData == null) || (mData.list == null)) {
                        finishFailedLoad();
                        errorRL.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Kept for onLoadMore, which uses it to decide whether another page exists.
                    totalCount = mData.total;
                    // Load-more appends and lets appendList finish that gesture. Pull-to-refresh
                    // replaces the list and finishes the refresh here. The first load only
                    // replaces the list.
                    if (refreshing) {
                        if (loadingMore) {
                            appendList(mData.list);
                        } else {
                            replaceList(mData.list);
                            mRefreshLayout.refreshFinish(0);
                        }
                    } else {
                        replaceList(mData.list);
                    }
                } else {
                    finishFailedLoad();
                    errorRL.setVisibility(View.VISIBLE);
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                finishFailedLoad();
                errorRL.setVisibility(View.VISIBLE);
                ToastUtils.show(errorMsg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    //    加载
    private void appendList(List<StockConsumeModel.ListBean> list) {
        // An empty page ends load-more with code 2 and leaves the list as it is; otherwise
        // load-more ends with 0 and the rows are appended.
        if (list.size() == 0) {
            mRefreshLayout.loadMoreFinish(2);
        } else {
            mRefreshLayout.loadMoreFinish(0);
            adapter.addItems(list);
        }
    }

    //    刷新
    private void replaceList(List<StockConsumeModel.ListBean> list) {
        // Both branches replace the items, so an empty result also clears the old rows while the
        // no-data panel is shown.
        if (list.size() == 0) {
            nodataLayout.setVisibility(View.VISIBLE);
            adapter.setItems(list);
        } else {
            nodataLayout.setVisibility(View.GONE);
            adapter.setItems(list);
        }
    }

    /**
     * Only loads started by a gesture need finishing, and first-load mode does nothing here. A
     * failed load-more lowers pageNo, so the next attempt asks for the same page again.
     */
    private void finishFailedLoad() {
        if (refreshing) {
            if (loadingMore) {
                pageNo--;
                mRefreshLayout.loadMoreFinish(1);
            } else {
                mRefreshLayout.refreshFinish(1);
            }
        }
    }


    //刷新和加载
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            loadingMore = false;
            refreshing = true;
            // A refresh always restarts at page one and replaces the list.
            pageNo = 1;
            loadConsumeRecords();

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            if ((pageNo * 10) < totalCount) {
                loadingMore = true;
                refreshing = true;
                // The counter is raised before the request is sent, and finishFailedLoad lowers it
                // again if the request fails.
                pageNo++;
                loadConsumeRecords();
            } else {
                mRefreshLayout.loadMoreFinish(2);
            }
        }
    };


}
