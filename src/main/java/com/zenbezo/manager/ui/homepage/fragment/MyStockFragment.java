/*
 * Shows the logged-in beautician's stock as a paged list loaded from the server, with
 * pull-to-refresh and load-more. lazyLoad starts the first fetch once. The refresh listener sets
 * the isRefreshing, isLoadingMore, hasMoreData and pageNo fields and then calls loadStockList.
 * loadStockList builds the page URL, posts it, and in its success handler uses those flags to
 * replace the list, append to it, or mark the end of the data. finishFailedLoad undoes the page
 * advance on failure. The adapter is created on the first 200 response, and its two row buttons
 * open details in StockActivity or start StockConsumeActivity with the item's id.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MyStockAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.MyStockModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.StockActivity;
import com.zenbezo.manager.ui.homepage.activity.StockConsumeActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StatusBarUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.util.List;

import org.json.JSONObject;

public class MyStockFragment extends BaseFragment {

    /**
     * Spacer at the top of the screen whose height is set to the status bar height in
     * onViewInflated.
     */
    @BindView(R.id.fg_my_stock_top_padding_layout) RelativeLayout mTopPaddingLayout;
    // 无数据页面
    @BindView(R.id.nodata_layout) RelativeLayout mNoDataLayout;
    @BindView(R.id.iv_nodata) ImageView mNoDataIv;
    @BindView(R.id.tv_nodata) TextView mNoDataTv;
    @BindView(R.id.tv_nodata_des) TextView mNoDataDesTv;
    @BindView(R.id.fg_my_stock_refresh_layout) PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.fg_my_stock_listview) PullableListView mListView;

    /**
     * Null until the first response with code 200, when initAdapter creates it and attaches it to
     * the list.
     */
    private MyStockAdapter stockAdapter;
    /**
     * Holds the page to request next, starting at 1. It moves forward when a request is
     * actually sent and back again if that request fails.
     */
    private int pageNo = 1;
    /**
     * Number of items requested per page, sent as pageSize.
     */
    private final int pageSize = 10;
    /**
     * Makes lazyLoad start a fetch only on its first call.
     */
    private boolean hasLoaded = false;
    /**
     * Set true by either pull gesture and not cleared in this class. While it is true, load
     * results also end the pull layout's refresh or load-more state.
     */
    private boolean isRefreshing = false;
    /**
     * Chooses between appending a page (true, from onLoadMore) and replacing the list (false, from
     * onRefresh).
     */
    private boolean isLoadingMore = false;
    /**
     * Set false when a load-more page comes back empty and reset by onRefresh. While it is false,
     * onLoadMore ends at once with code 2 and sends no request.
     */
    private boolean hasMoreData = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fg_my_stock;
    }

    @Override
    protected void onViewInflated(View view) {
        // Only the no-data image and text are made visible here; whether the whole no-data layout
        // is shown is decided later by showStockList.
        mNoDataIv.setVisibility(View.VISIBLE);
        mNoDataTv.setVisibility(View.VISIBLE);
        mNoDataIv.setBackgroundResource(R.drawable.searchresult_none);
        mNoDataDesTv.setText("没有库存哦，要不要去买点呢~");
        mRefreshLayout.setOnRefreshListener(refreshListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this.getActivity()));
        mTopPaddingLayout.setLayoutParams(params);
    }

    /**
     * 加载项目列表
     */
    public void lazyLoad() {
        if (!hasLoaded) {
            hasLoaded = true;
            loadStockList();
        }
    }

    private void loadStockList() {
        // Without a network connection it shows a toast and returns before pageNo is advanced, so
        // no rollback is needed.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show("网络未连接");
            return;
        }
        Integer id = SessionStore.getBeauticianId();
        // Returns silently when there is no beautician id, again before pageNo moves.
        if (id == null) {
            return;
        }
        // The post-increment sends the current page and then advances the field. For example,
        // pageNo 1 requests pageNo=1&pageSize=10 and leaves the field at 2. The JSON body is an
        // empty object.
        String url = ApiUrls.getInstance().myStockUrl + id + "?pageNo=" + pageNo++ + "&pageSize=" + pageSize;
        JSONObject json = new JSONObject();
        // The progress dialog shown here is dismissed first in both callbacks.
        DialogUtils.showProgress(getActivity());
        HttpManager.getInstance().postJson(getActivity(), url, json, new ResponseHandler<Response<MyStockModel>>() {
            @Override
            public void onSuccess(Response<MyStockModel> modelResponse) {
                DialogUtils.dismissProgressDialog();
                // Only code 200 is treated as data; any other code shows the server's message as a
                // toast.
                if (200 == modelResponse.getCode()) {
                    if (stockAdapter == null) {
                        initAdapter();
                    }
                    MyStockModel data = modelResponse.getData();
                    if (null != data && null != data.list) {
                        // A load that is not from a gesture, such as the first lazyLoad, always
                        // replaces the list. A gesture load appends when isLoadingMore is true and
                        // replaces when it is false.
                        if (isRefreshing) {
                            // 加载更多
                            if (isLoadingMore) {
                                // An empty load-more page ends paging; code 2 is the same code
                                // onLoadMore uses when hasMoreData is already false.
                                if (data.list.size() == 0) {
                                    //没有更多数据
                                    hasMoreData = false;
                                    mRefreshLayout.loadMoreFinish(2);
                                } else {
                                    stockAdapter.addItems(data.list);
                                    mRefreshLayout.loadMoreFinish(0);
                                }
                            } else {
                                // 下拉刷新
                                showStockList(data.list);
                            }
                        } else {
                            showStockList(data.list);
                        }
                    } else {
                        // A missing data object or list is handled like a network error: pageNo
                        // steps back and any gesture is ended with code 1.
                        finishFailedLoad();
                    }
                } else {
                    ToastUtils.show(modelResponse.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                DialogUtils.dismissProgressDialog();
                finishFailedLoad();
                ToastUtils.show(msg);
            }
        });
    }

    /** Steps pageNo back after a failed load and ends the pull gesture, if one is under way. */
    private void finishFailedLoad() {
        // Undoes the page advance made when the URL was built, so the next attempt asks for the
        // same page again.
        pageNo--;
        // Only a load started by a gesture has a pull state to end; code 1 is used for failure in
        // both branches.
        if (isRefreshing) {
            if (isLoadingMore) {
                mRefreshLayout.loadMoreFinish(1);
            } else {
                mRefreshLayout.refreshFinish(1);
            }
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // 初始化adapter
        stockAdapter = new MyStockAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StockActivity)getActivity()).showDetailsForPosition(stockAdapter.getItems().get((int) v.getTag()).id);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume
                Intent intent = new Intent(getActivity(), StockConsumeActivity.class);
                Bundle bundle = new Bundle();
                // The item id travels as "productId" inside a Bundle stored under the extra key
                // "data".
                bundle.putInt("productId", stockAdapter.getItems().get((int)v.getTag()).id);
                intent.putExtra("data", bundle);
                getActivity().startActivity(intent);
            }
        });
        mListView.setAdapter(stockAdapter);
    }

    /**
     * 展示项目列表
     */
    private void showStockList(List<MyStockModel.ListBean> items) {
        // Replaces all items. A page of 0 items swaps the list for the no-data layout and ends any
        // refresh with code 2; otherwise the list is shown and the refresh ends with code 0.
        stockAdapter.setItems(items);
        if (0 == items.size()) {
            mListView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
            if (isRefreshing) {
                mRefreshLayout.refreshFinish(2);
            }
        } else {
            mListView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            if (isRefreshing) {
                mRefreshLayout.refreshFinish(0);
            }
        }
    }

    /**
     * 下拉上拉刷新监听
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Without a network the whole refresh layout is hidden and the refresh is ended with
            // code 1.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.refreshFinish(1);
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                // Resets the paging state so the reload replaces the list from page 1 and
                // load-more is allowed again.
                isLoadingMore = false;
                isRefreshing = true;
                hasMoreData = true;
                pageNo = 1;
                loadStockList();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Once an empty page has been seen, load-more ends at once without a request.
            if (!hasMoreData) {
                mRefreshLayout.loadMoreFinish(2);
            } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.loadMoreFinish(1);
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                // Both flags true make the success handler append the next page, at the pageNo
                // left by the previous load.
                isLoadingMore = true;
                isRefreshing = true;
                loadStockList();
            }
        }
    };

    @Override
    @OnClick({R.id.fg_my_stock_back_image, R.id.fg_my_stock_my_text, R.id.tv_nodata})
    public void onClick(View view) {
        // The back image and the "my" text both return through StockActivity.instance.goBack().
        switch (view.getId()) {
            case R.id.fg_my_stock_back_image:
            case R.id.fg_my_stock_my_text:
                StockActivity.instance.goBack();
                break;
            case R.id.tv_nodata:
                // reload
                pageNo = 1;
                loadStockList();
                break;
        }
    }
}
