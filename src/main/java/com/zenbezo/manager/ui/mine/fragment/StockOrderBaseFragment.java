/*
 * Shared base for the stock order tabs: it loads pages of orders for one status, shows them in a
 * pull-to-refresh list, and routes row buttons to the ActivityCleaner singleton. Subclasses pick
 * the status in loadOrders, which runs once the view is inflated, and requestOrders stores that
 * status so refresh and load-more repeat it. The flags refreshing, loadingMore and hasMore,
 * together with pageNo, decide whether a response replaces the list, appends to it or ends paging.
 * Row taps and button presses record selectedPosition, which the result and replace paths later
 * use to swap an order in place.
 */
package com.zenbezo.manager.ui.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StockOrderAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.RawJsonStringHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StockOrderModel;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.mine.activity.StockOrderActivity;
import com.zenbezo.manager.ui.mine.activity.StockOrderDetailsActivity;
import com.zenbezo.manager.utils.ActivityCleaner;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StockOrderBaseFragment extends BaseFragment implements ActivityCleaner.OrderActionListener {
    @BindView(R.id.fg_stock_order_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.fg_stock_order_listview)
    PullableListView mListView;
    @BindView(R.id.iv_nodata)
    ImageView mNoDataIv;
    @BindView(R.id.tv_nodata_des)
    TextView mNoDataTv;

    /**
     * Created on the first successful response, so it is null until then, although updateOrder,
     * onTradeClosed and the dialog helpers dereference it.
     */
    protected StockOrderAdapter adapter;
    protected Context context;
    /**
     * Next page to request. requestOrders posts this value and then increments it, and a refresh
     * resets it to initialPage.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    private final int initialPage = 1;

    /**
     * refreshing is set by both refresh and load-more, and loadingMore picks append over replace.
     * hasMore turns false once an empty page or empty list arrives, which stops further load-more.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean hasMore = true;
    /**
     * Index of the row last tapped or whose button was pressed; it stays -1 until then and is read
     * again when a dialog or result returns.
     */
    private int selectedPosition = -1;
    /**
     * Status code of the last request, reused by refresh and load-more; it stays -1 until
     * requestOrders first runs.
     */
    private int status = -1;

    /**
     * Codes sent as the status filter. ALL (0) makes requestOrders leave the filter out of the
     * body.
     */
    public enum ORDER_TYPE {
        ALL(0),
        //待发货
        UNSEND(1),
        //待收货
        UNRECEIVE(2),
        //已收货
        RECEIVED(3);

        int code;

        ORDER_TYPE(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 加载刷新回调
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Without a connection the list is hidden and the pull ends with result 1, and no
            // request is sent.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.refreshFinish(1);
                return;
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
            // A refresh restarts paging at page 1, re-enables load-more, and makes the response
            // replace the list rather than append to it.
            loadingMore = false;
            refreshing = true;
            hasMore = true;
            pageNo = initialPage;
            requestOrders(status);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Once an empty page has been seen, load-more ends at once with result 2 and sends
            // nothing.
            if (!hasMore) {
                ToastUtils.show("没有更多数据了");
                mRefreshLayout.loadMoreFinish(2);
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.loadMoreFinish(1);
                return;
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
            // Both flags are set so that onSuccess takes the append branch, and pageNo continues
            // from the last page fetched.
            loadingMore = true;
            refreshing = true;
            requestOrders(status);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fg_stock_order_base;
    }

    @Override
    protected void onViewInflated(View view) {
        context = getActivity();
        // Prepares the empty-state view, which showOrders later toggles against the list.
        mNoDataIv.setBackgroundResource(R.drawable.searchresult_none);
        mNoDataIv.setVisibility(View.VISIBLE);
        mNoDataTv.setText("暂无数据");
        view.findViewById(R.id.nodata_layout).setBackgroundResource(R.color.color_f5f5f5);

        //初始化拉动刷新回调
        mRefreshLayout.setOnRefreshListener(refreshListener);

        // The first load is sent after the refresh listener is set but before any adapter exists,
        // and the adapter is built in the response.
        loadOrders();

        // Registering here lets onTradeClosed and onOrderUpdated reach this tab.
        ActivityCleaner.getInstance().setOrderListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                Intent intent = new Intent(StockOrderBaseFragment.this.getActivity(), StockOrderDetailsActivity.class);
                // The tapped item goes in extra "data". Request code 1 is the case in
                // onActivityResult that reads "payData" and replaces the row at selectedPosition.
                intent.putExtra("data", adapter.getItems().get(position));
                StockOrderBaseFragment.this.startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * Posts one page request for the given status. On success it builds the adapter if needed,
     * then replaces or appends rows according to refreshing and loadingMore. Nothing is sent
     * without a network or without a beautician id, and in the second case the progress dialog
     * just opened is closed again.
     */
    protected void requestOrders(int type) {
        status = type;
        if (NetworkUtils.isNetworkAvailable(context)) {
            JSONObject object = new JSONObject();
            DialogUtils.showProgress(getActivity());
            try {
                Integer beauticianId = SessionStore.getBeauticianId();
                if (beauticianId == null) {
                    DialogUtils.dismissProgressDialog();
                    return;
                }
                object.put("beauticianId", beauticianId);
                object.put("beauticianPhone", SessionStore.getLoginModel().getMobile());
                // Code 0 means all orders, so the key is omitted and no status filter is sent.
                if (type != 0) {
                    object.put("status", type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // pageNo is read and then incremented: a first call asks for pageNo=1&pageSize=10 and
            // leaves pageNo at 2.
            String url = ApiUrls.getInstance().stockOrderList + "?pageNo=" + pageNo++ + "&pageSize=" + pageSize;
            HttpManager.getInstance().postJsonRawString(context, url, object, new RawJsonStringHandler<Response<StockOrderModel>>() {
                @Override
                public void onSuccess(Response<StockOrderModel> response) {
                    if (response.getCode() == 200) {
                        StockOrderModel stockOrderModel = response.getData();
                        // The adapter is built only once, with the type of the first request that
                        // succeeds. Each of its three click listeners reads the row index from the
                        // clicked view's tag and branches on that order's status code.
                        if (adapter == null) {
                            adapter = new StockOrderAdapter(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectedPosition = (Integer) v.getTag();
                                    int status = adapter.getItems().get(selectedPosition).orderGoodsBase.status;
                                    // Status 0 calls customer service and status 2 confirms
                                    // receipt, while any other code does nothing for this button.
                                    if (status == 0) {
                                        openShipDialog();
                                    } else if (status == 2) {
                                        openPayDialog();
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectedPosition = (Integer) v.getTag();
                                    int status = adapter.getItems().get(selectedPosition).orderGoodsBase.status;
                                    // Status 0 starts the stock order cancel call, and any other
                                    // status opens the post activity.
                                    if (status == 0) {
                                        openRefundDialog();
                                    } else {
                                        openDetailDialog();
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectedPosition = (Integer) v.getTag();
                                    int status = adapter.getItems().get(selectedPosition).orderGoodsBase.status;
                                    // Status 0 opens the pay activity, and any other status calls
                                    // customer service.
                                    if (status == 0) {
                                        openConfirmDialog();
                                    } else {
                                        openShipDialog();
                                    }
                                }
                            }, type);
                            mListView.setAdapter(adapter);
                        }
                        // A null model or list leaves the rows untouched but still closes the
                        // progress dialog.
                        if (stockOrderModel != null && stockOrderModel.list != null) {
                            if (refreshing) {
                                if (loadingMore) {
                                    // An empty page during load-more ends paging. Otherwise the
                                    // rows are appended and the selection moves to two rows past
                                    // the first visible one.
                                    if(stockOrderModel.list.size() == 0) {
                                        hasMore = false;
                                        ToastUtils.show("没有更多数据了");
                                        mRefreshLayout.loadMoreFinish(2);
                                    } else {
                                        adapter.addItems(stockOrderModel.list);
                                        mListView.setSelection(mListView.getFirstVisiblePosition() + 2);
                                        mRefreshLayout.loadMoreFinish(0);
                                    }
                                } else {
                                    // Both a pull refresh and the initial load replace the whole
                                    // list.
                                    showOrders(stockOrderModel.list);
                                }
                            } else {
                                showOrders(stockOrderModel.list);
                            }
                        }
                        DialogUtils.dismissProgressDialog();
                    } else {
                        // A code other than 200 goes through the same error path as a failed
                        // request.
                        onErrorMessage("加载失败");
                    }
                }

                @Override
                public void onErrorMessage(String msg) {
                    ToastUtils.show(msg);
                    DialogUtils.dismissProgressDialog();
                    // A failed load-more moves pageNo back one, so the retry asks for the same
                    // page. A refresh resets pageNo itself before each request.
                    if (loadingMore) {
                        pageNo--;
                        mRefreshLayout.loadMoreFinish(1);
                    } else if (refreshing) {
                        mRefreshLayout.refreshFinish(1);
                    }
                }
            });
        } else {
            showToast("网络未连接");
        }
    }

    /**
     * Replaces all rows with data and switches between the list and the empty state, and an empty
     * list also turns off load-more. The refresh header is closed with 0 or 2 only when a pull
     * started this load.
     */
    private void showOrders(List<StockOrderModel.ListBean> data) {
        Log.d(getClass().toString(), "size :::::::" + data.size());
        adapter.setItems(data);
        if (data.size() != 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mNoDataIv.setVisibility(View.GONE);
            mNoDataTv.setVisibility(View.GONE);
            if (refreshing) {
                mRefreshLayout.refreshFinish(0);
            }
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mNoDataIv.setVisibility(View.VISIBLE);
            mNoDataTv.setVisibility(View.VISIBLE);
            hasMore = false;
            if (refreshing) {
                mRefreshLayout.refreshFinish(2);
            }
        }
    }

    /**
     * Each of these helpers sets the singleton's activity to null and points it at this fragment
     * before the call. The order-based helpers pass the row at selectedPosition.
     */
    private void openShipDialog() {
        ActivityCleaner.getInstance().setActivity(null);
        ActivityCleaner.getInstance().setFragment(this);
        ActivityCleaner.getInstance().callCustomerService();
    }

    private void openRefundDialog() {
        ActivityCleaner.getInstance().setActivity(null);
        ActivityCleaner.getInstance().setFragment(this);
        ActivityCleaner.getInstance().cancelStockOrder(adapter.getItems().get(selectedPosition), this);
    }

    private void openDetailDialog() {
        ActivityCleaner.getInstance().setActivity(null);
        ActivityCleaner.getInstance().setFragment(this);
        ActivityCleaner.getInstance().openPostActivity(adapter.getItems().get(selectedPosition));
    }

    private void openConfirmDialog() {
        ActivityCleaner.getInstance().setActivity(null);
        ActivityCleaner.getInstance().setFragment(this);
        ActivityCleaner.getInstance().openPayActivity(adapter.getItems().get(selectedPosition));
    }

    private void openPayDialog() {
        ActivityCleaner.getInstance().setActivity(null);
        ActivityCleaner.getInstance().setFragment(this);
        ActivityCleaner.getInstance().confirmReceipt(adapter.getItems().get(selectedPosition), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. The pay screen's REQUEST_CODE refetches the selected order by
        // orderNo, and request 1 takes the order returned as "payData".
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ActivityCleaner.REQUEST_CODE:
                    ActivityCleaner.getInstance().setActivity(null);
                    ActivityCleaner.getInstance().setFragment(this);
                    // The reply comes through the callback, so selectedPosition must still name
                    // the same row when it arrives.
                    ActivityCleaner.getInstance().queryStockOrder(adapter.getItems().get(selectedPosition).orderGoodsBase.orderNo, new ActivityCleaner.OrderBeanCallback() {
                        @Override
                        public void onOrderLoaded(StockOrderModel.ListBean listBean) {
                            replaceSelectedOrder(listBean);
                        }
                    });
                    break;
                case 1:
                    // replaceSelectedOrder ignores a null order, so an intent without payData
                    // changes nothing.
                    StockOrderModel.ListBean order = (StockOrderModel.ListBean) data.getSerializableExtra("payData");
                    replaceSelectedOrder(order);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Edits the list returned by getItems in place and then notifies the adapter, instead of
     * passing a new list to setItems, and a null order is ignored. The host must be a
     * StockOrderActivity, since the cast throws otherwise, and its refreshUnSend receives the new
     * order.
     */
    private void replaceSelectedOrder(StockOrderModel.ListBean order) {
        if (order != null) {
            List<StockOrderModel.ListBean> orderList = adapter.getItems();
            orderList.remove(selectedPosition);
            orderList.add(selectedPosition, order);
            adapter.notifyDataSetChanged();
            ((StockOrderActivity) getActivity()).refreshUnSend(order);
        }
    }

    /**
     * Each tab calls requestOrders here with its own ORDER_TYPE code, and onViewInflated calls it
     * once.
     */
    public abstract void loadOrders();

    @Override
    public void onTradeClosed(int orderId) {
        // The first matching row is removed from a copy while the loop walks the original, so the
        // loop never changes the list it iterates. With no match the adapter is left alone.
        List<StockOrderModel.ListBean> orderList = new ArrayList<>();
        orderList.addAll(adapter.getItems());
        for (StockOrderModel.ListBean item : adapter.getItems()) {
            if (item.orderGoodsBase.id == orderId) {
                orderList.remove(item);
                adapter.setItems(orderList);
                break;
            }
        }
    }

    @Override
    public void onOrderUpdated(StockOrderModel.ListBean order) {
        ((StockOrderActivity) getActivity()).refreshOthers(order);
    }
}
