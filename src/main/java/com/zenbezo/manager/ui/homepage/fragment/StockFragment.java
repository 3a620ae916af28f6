/*
 * Shows one category's stock items as a paged, pull-to-refresh list and mirrors cart quantities
 * into its rows. The parent StockListFragment creates it with a category id and calls lazyLoad
 * when its page is shown, which fires the first request. Later pull gestures set the refreshing,
 * loadingMore and page fields before calling requestStockList, and its response handler reads
 * those same fields to decide whether to replace the list, append to it or just end the gesture.
 * stockList holds the server items in the same order as the adapter rows, so one row position
 * indexes both. Cart changes come in through refreshCartCounts and resetCount, which hand the
 * adapter rows with new counts.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StockListAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StockCarModel;
import com.zenbezo.manager.model.StockListModel;
import com.zenbezo.manager.model.StockModel;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.StockActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 按分类显示库存商品的子页面
 */
public class StockFragment extends BaseFragment {

    /**
     * Server items for this category, kept in step with the adapter rows so that a row position or
     * view tag picks the matching item. It is public because StockListFragment checks whether it
     * is empty before pushing cart counts.
     */
    public List<StockModel.ListBean> stockList;

    private StockListAdapter listAdapter;

    /**
     * -1 means no category was set, and lazyLoad then asks the parent fragment for the id of the
     * current tab.
     */
    private int categoryId = -1;
    /**
     * Next page number to request. requestStockList sends the current value and then increments
     * it, and failures step it back; the first load sends pageNo=1 and leaves page at 2.
     */
    private int page = 1;
    private final int pageSize = 10;

    /**
     * Set once the first load has started, so repeated lazyLoad calls from page switches do
     * nothing.
     */
    private boolean initialized = false;
    /**
     * True once a pull gesture has started a request. The response handler only ends gesture
     * animations while it is set.
     */
    private boolean refreshing = false;
    /**
     * While refreshing is true, this tells a pull-up append apart from a pull-down reload.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when a load-more returns an empty page and set again by pull-down. While it is
     * false, pull-up shows a toast instead of sending a request.
     */
    private boolean hasMore = true;

    private final String logTag = this.getClass().toString();

    @BindView(R.id.fg_stock_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.fg_stock_listview)
    PullableListView mListView;
    @BindView(R.id.iv_nodata)
    ImageView mNoDataIv;
    @BindView(R.id.tv_nodata_des)
    TextView mNoDataTv;
    @BindView(R.id.nodata_layout)
    RelativeLayout mNoDataLayout;

    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Offline: the list is hidden and the pull ends with result 1, the same code used for
            // request failures.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.refreshFinish(1);
                return;
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                loadingMore = false;
                refreshing = true;

                // Pull-down restarts paging at page 1 and re-enables load-more, so the response
                // replaces the whole list.
                hasMore = true;
                page = 1;
                requestStockList();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // After an empty page nothing is requested. Result 2 is the same code used when a load
            // returns no items.
            if (!hasMore) {
                ToastUtils.show("没有更多数据了");
                mRefreshLayout.loadMoreFinish(2);
            } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.loadMoreFinish(1);
                return;
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                // refreshing is set together with loadingMore so that the response handler takes
                // the append branch.
                loadingMore = true;
                refreshing = true;
                requestStockList();
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.fg_stock;
    }

    @Override
    protected void onViewInflated(View view) {
        // Both row-button listeners read the row position from the clicked view's tag and store
        // the matching server item as the activity's current item. The first listener then asks
        // the activity to add that item to the cart; the second asks it to remove the item.
        listAdapter = new StockListAdapter(StockActivity.instance, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                StockActivity stockActivity = StockActivity.instance;
                stockActivity.currentBean = stockList.get(position);
                stockActivity.addToCart(null);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                StockActivity stockActivity = StockActivity.instance;
                stockActivity.currentBean = stockList.get(position);
                stockActivity.removeFromCart(null);
            }
        });

        mListView.setAdapter(listAdapter);

        stockList = new ArrayList<>();

        mNoDataIv.setBackgroundResource(R.drawable.searchresult_none);
        mNoDataTv.setText("小主，没有找到你中意的内容~");

        mRefreshLayout.setOnRefreshListener(refreshListener);

    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Starts the first request for this category at most once, and only while the network is up.
     * Offline it returns before setting initialized, so a later call tries again. With no category
     * id it reads the id for the parent pager's current tab, which needs the parent to be a
     * StockListFragment whose header items are loaded.
     */
    public void lazyLoad() {
        Log.d(logTag, "stockfragnent_init : " + initialized);
        if (initialized)
            return;
        if (!NetworkUtils.isNetworkAvailable(StockActivity.instance)) {
            ToastUtils.show("网络未连接");
            return;
        } else {
            initialized = true;
            if (categoryId == -1) {
                StockListFragment stockListFragment = (StockListFragment) getParentFragment();
                categoryId = stockListFragment.getCurrentCategoryId();
            }
            DialogUtils.showProgress(StockActivity.instance);

            requestStockList();

            Log.d(logTag, "mId : " + categoryId);
        }
    }

    /**
     * Posts the category id as JSON, with pageNo and pageSize in the query string. On code 200
     * with a list, the handler appends the items for a pull-up and otherwise replaces the list. A
     * missing body or list, like a transport error, moves page back by one so the same page is
     * requested next time, and ends any pull with result 1. Any code other than 200 changes
     * nothing after the dialog is dismissed.
     */
    private void requestStockList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryId", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Post-increment: with page at 3, the request sends pageNo=3 and leaves page at 4.
        String url = ApiUrls.getInstance().stockListUrl + "?pageNo=" + (page++) + "&pageSize=" + pageSize;

        HttpManager.getInstance().postJson(StockActivity.instance, url, jsonObject, new ResponseHandler<Response<StockModel>>() {
            @Override
            public void onSuccess(final Response<StockModel> response) {
                DialogUtils.dismissProgressDialog();
                Log.d(logTag, "getCode : " + response.getCode());
                if (200 == response.getCode()) {
                    StockModel stockModel = response.getData();
                    if (stockModel == null || stockModel.list == null) {
                        page--;
                        finishPullGesture(1);
                        return;
                    }

                    if (refreshing) {
                        if (loadingMore) {
                            if (stockModel.list.size() == 0) {
                                hasMore = false;

                                ToastUtils.show("没有更多数据了");
                                mRefreshLayout.loadMoreFinish(2);
                            } else {
                                appendStockList(stockModel.list);

                                // Scrolls one row past the current first visible row, so the list
                                // moves on toward the newly added rows.
                                mListView.setSelection(mListView.getFirstVisiblePosition() + 1);
                                mRefreshLayout.loadMoreFinish(0);
                            }
                        } else {
                            updateStockList(stockModel.list);
                        }
                    } else {
                        // The first load from lazyLoad has refreshing false, so it replaces the
                        // list without ending any gesture.
                        updateStockList(stockModel.list);
                    }
                }
            }

            @Override
            public void onErrorMessage(String message) {
                ToastUtils.show(message);
                DialogUtils.dismissProgressDialog();
                page--;
                finishPullGesture(1);
            }
        });
    }

    @OnItemClick(R.id.fg_stock_listview)
    public void onItemClick(int position) {
        // position indexes stockList, which matches the adapter order. The tapped item becomes the
        // activity's current item before the detail page opens.
        StockActivity.instance.currentBean = stockList.get(position);

        StockActivity.instance.showStockDetailPage();
    }

    /**
     * Ends whichever gesture is active with the given result code. It does nothing for the first
     * load, which has no gesture.
     */
    private void finishPullGesture(int result) {
        if (!refreshing)
            return;
        if (loadingMore)
            mRefreshLayout.loadMoreFinish(result);
        else
            mRefreshLayout.refreshFinish(result);
    }

    /**
     * Replaces both the raw list and the adapter rows. Each row copies the cover image, name,
     * price and id from its server item and starts with count 0, so cart counts have to be applied
     * again through refreshCartCounts.
     */
    private void replaceStockList(List<StockModel.ListBean> items) {
        stockList.clear();
        stockList.addAll(items);

        List<StockListModel> stockListModels = new ArrayList<>();
        Log.d(logTag, "SIZE :::::::::::::;" + items.size());
        for (StockModel.ListBean listBean : items) {
            StockListModel stockListModel = new StockListModel();
            stockListModel.coverImg = listBean.coverImg;
            stockListModel.physicalName = listBean.physicalName;
            stockListModel.salePrice = listBean.salePrice;
            stockListModel.count = 0;
            stockListModel.id = listBean.id;
            stockListModels.add(stockListModel);
        }

        listAdapter.setItems(stockListModels);
    }

    /**
     * Uses the same mapping as replaceStockList but adds to the end of both lists, leaving earlier
     * rows and their counts untouched.
     */
    private void appendStockList(List<StockModel.ListBean> items) {
        stockList.addAll(items);

        List<StockListModel> stockListModels = new ArrayList<>();
        for (StockModel.ListBean listBean : items) {
            StockListModel stockListModel = new StockListModel();
            stockListModel.coverImg = listBean.coverImg;
            stockListModel.physicalName = listBean.physicalName;
            stockListModel.salePrice = listBean.salePrice;
            stockListModel.count = 0;
            stockListModel.id = listBean.id;
            stockListModels.add(stockListModel);
        }

        listAdapter.addItems(stockListModels);
    }

    /**
     * Replaces the list and switches between the no-data views and the list. With refreshing set,
     * it also ends the pull-down with 2 for an empty result and 0 otherwise.
     */
    private void updateStockList(List<StockModel.ListBean> items) {
        boolean isEmpty = items.size() == 0;

        replaceStockList(items);

        if (isEmpty) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mNoDataTv.setVisibility(View.VISIBLE);
            mNoDataIv.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            if (refreshing)
                mRefreshLayout.refreshFinish(2);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mNoDataTv.setVisibility(View.GONE);
            mNoDataIv.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            if (refreshing)
                mRefreshLayout.refreshFinish(0);
        }
    }

    /**
     * 用购物车中的数量更新列表中商品的数量
     */
    public void refreshCartCounts() {
        // For each cart entry, finds the first row with the same id, copies the entry's count into
        // it, and then gives the adapter the list. Rows for items not in the cart keep their
        // previous count; a cart entry for id 7 with count 3 sets row 7 to 3.
        List<StockCarModel> cartModelList = StockActivity.instance.carAdapter.getItems();
        List<StockListModel> stockListModels = new ArrayList<>();
        // Only the list is new: the row objects are the ones the adapter already holds, so their
        // counts change in place.
        stockListModels.addAll(listAdapter.getItems());
        for (int i = 0; i < cartModelList.size(); i ++) {
            StockCarModel cartModel = cartModelList.get(i);

            for (int f = 0; f < stockListModels.size(); f ++) {
                StockListModel listModel = stockListModels.get(f);
                if (cartModel.id == listModel.id) {
                    listModel.count = cartModel.count;
                    break;
                }
            }
        }
        listAdapter.setItems(stockListModels);
    }

    /**
     * 将指定商品的数量清零，id 为 -1 时清零全部
     */
    public void resetCount(int id) {
        // With a real id, zeroes the first matching row and stops. With -1, zeroes every row. For
        // example, resetCount(7) zeroes only row 7.
        List<StockListModel> stockListModels = new ArrayList<>();
        stockListModels.addAll(listAdapter.getItems());
        for (StockListModel listModel : stockListModels) {
            if (listModel.id == id || id == -1) {
                listModel.count = 0;
                if (id != -1)
                    break;
            }
        }
        listAdapter.setItems(stockListModels);
    }

}
