/*
 * Shows one tab of the store's on-door service orders as a paged pull-to-refresh list and runs the
 * per-order actions the adapter reports. onCreateView inflates and caches the view once. loadData
 * builds the adapter and sends the first request only when the view exists, the tab is visible and
 * nothing has been loaded yet. loadOrders sends a filter chosen by the tab index plus the current
 * page; the response handler then replaces or appends rows according to the refreshing and
 * loadingMore flags, which the refresh listener, the retry clicks and onResume set before calling
 * it. Refund actions first fetch the refund details, then open either a refusal screen or a
 * confirmation dialog; confirming posts the agreement and reloads page one.
 */
package com.zenbezo.manager.ui.order.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.OrderAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.BankCardModel;
import com.zenbezo.manager.model.OrderModel;
import com.zenbezo.manager.model.RefundModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseViewpagerFragment;
import com.zenbezo.manager.ui.homepage.activity.ScanActivity;
import com.zenbezo.manager.ui.order.activity.ChangeBeauticianActivity;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;
import com.zenbezo.manager.ui.order.activity.RefuseActivity;
import com.zenbezo.manager.ui.order.activity.ReplyActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.PermissionUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.widget.dialog.RefundConfirmDialog;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 上门服务订单Tab Fragment
 */
public class OnDoorOrderTabFragment extends BaseViewpagerFragment implements
        View.OnClickListener, OrderAdapter.OrderOperationListener {

    /**
     * Bundle key under which newInstance stores the tab index, which onCreateView reads back.
     */
    private static final String ARG_TAB_INDEX = "fragment_index";
    @BindView(R.id.listView)
    PullableListView listView;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    private View rootView;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;

    /**
     * Stays -1 until the arguments are read. An index outside 0 to 4 adds no status filter in
     * loadOrders.
     */
    private int tabIndex = -1; // 当前切换到的页面索引值
    /**
     * Compared with pageNo * pageSize to decide whether load-more asks for another page. It is
     * updated only when a response contains rows.
     */
    private int totalCount = 0; // 返回的数据总量
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * viewCreated and dataLoaded, together with the base class's userVisible, gate loadData so the
     * list is set up once and only while the tab is shown.
     */
    private boolean viewCreated;
    private boolean dataLoaded;
    /**
     * Also true during load-more. While it is set, loadOrders skips the progress dialog, and the
     * handlers end the pull gesture instead of swapping panels.
     */
    private boolean refreshing = false; // 标识是否处于刷新状态
    private boolean loadingMore = false; // 标识是否处于加载更多状态
    /**
     * Stays true until setupList has sent the first request, so onResume does not send a request
     * before the adapter exists.
     */
    private boolean initialLoadPending = true;

    private OrderAdapter orderAdapter;
    private RefundModel refundModel;

    /**
     * When offline, both callbacks switch to the no-network panel and end the gesture with code 1,
     * so the pull indicator does not stay open.
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
            } else {
                // A pull-down always restarts from page one. Because loadingMore is false, the
                // response replaces the list.
                loadingMore = false;
                refreshing = true;
                pageNo = 1;
                loadOrders();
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
                // Asks for another page only while rows remain on the server. With pageSize 10 and
                // totalCount 25, pageNo 2 gives 20 < 25, so page 3 loads; at pageNo 3, 30 is not
                // below 25, so the gesture ends with code 2.
                if (pageNo * pageSize < totalCount) {
                    // refreshing is set along with loadingMore, so a successful response appends
                    // rows and a failure steps pageNo back.
                    loadingMore = true;
                    refreshing = true;
                    pageNo++;
                    loadOrders();
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    /**
     * The index chooses the status filter in loadOrders; tab 3 also enables the extra row
     * filtering in needsReply.
     */
    public static OnDoorOrderTabFragment newInstance(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TAB_INDEX, tabIndex);
        OnDoorOrderTabFragment fragment = new OnDoorOrderTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call. Later calls, such as when a pager
        // recreates the fragment's view, return the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_ondoor, container, false);
            ButterKnife.bind(this, rootView);
            Bundle bundle = getArguments();
            if (bundle != null) {
                tabIndex = bundle.getInt(ARG_TAB_INDEX);
            }
            viewCreated = true;
            // Does nothing unless the tab is already visible, because loadData also checks
            // userVisible.
            loadData();
        }
        // 缓存的rootView需要判断是否已经被加过一次parent
        // 需要判断是否有parent并将其从parent中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    protected int getLayoutId() {
        // The layout is inflated directly in onCreateView, which does not read this value.
        return 0;
    }

    @Override
    protected void loadData() {
        // All three conditions must hold. A call made before the view exists, while the tab is
        // hidden, or after setup returns without effect.
        if (!viewCreated || !userVisible || dataLoaded) {
            return;
        }

        setupList();
    }

    private void setupList() {
        // Set first so a loadData call during setup cannot build a second adapter.
        dataLoaded = true;
        orderAdapter = new OrderAdapter(getActivity(), 1);
        // Makes this fragment receive the onOperation callbacks for each row's buttons.
        orderAdapter.setOperationListener(this);
        listView.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter attached to the list, so position maps directly
                // to a loaded order. Its id goes to the details screen as a string.
                OrderModel.ListBean daoOrder = (OrderModel.ListBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", daoOrder.getId() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // First request. refreshing is false here, so it shows the progress dialog and, on
        // success, replaces the list.
        loadOrders();
        // Cleared only after the first request is sent, so only later resumes trigger a reload.
        initialLoadPending = false;
    }

    private void loadOrders() {
        // When offline, no request is sent and the flags are left unchanged. The pull listener
        // checks the network itself first and ends its gesture there.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        } else {
            // During a gesture the pull indicator already shows progress, so the blocking dialog
            // is used only for initial loads, retries and reloads.
            if (!refreshing) {
                DialogUtils.showProgress(getActivity());
            }
            DebugLog.info("mCurIndex-----------" + tabIndex);
            JSONObject jsonObject = new JSONObject();
            try {
                // storeId comes from the logged-in session and is sent for every tab. Tabs 1 to 3
                // also restrict returnStatus to 0, tab 3 adds beauticianReplyCommentStatus, and
                // tab 4 filters only by returnStatus.
                jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
                if (tabIndex == 0) {// 全部
                    jsonObject.put("status", -1);
                } else if (tabIndex == 1) {
                    jsonObject.put("status", 2);
                    jsonObject.put("returnStatus", 0);
                } else if (tabIndex == 2) {
                    jsonObject.put("status", 3);
                    jsonObject.put("returnStatus", 0);
                } else if (tabIndex == 3) {
                    jsonObject.put("status", 5);
                    jsonObject.put("beauticianReplyCommentStatus", 1);
                    jsonObject.put("returnStatus", 0);
                } else if (tabIndex == 4) {// 退款
                    jsonObject.put("returnStatus", "100");
                }
                jsonObject.put("type", "1");// 上门服务
                jsonObject.put("isEnabled", 1);
            } catch (JSONException e) {
                // If this happens, the request is still sent with whatever fields were put before
                // the failure.
                e.printStackTrace();
            }

            // Paging goes in the query string and the filter goes in the JSON body.
            HttpManager.getInstance().postJson(getActivity(), ApiUrls.getInstance().orderListUrl +
                            "?pageNo=" + pageNo +
                            "&pageSize=" + pageSize,
                    jsonObject, new ResponseHandler<Response<OrderModel>>() {
                        @Override
                        public void onSuccess(Response<OrderModel> response) {
                            // Only code 200 is handled here. A non-200 code shows the server's
                            // message, and a null data object takes the same failure path as a
                            // network error.
                            if (200 == response.getCode()) {
                                if (response.getData() != null) {
                                    if (response.getData().getList() != null && response.getData().getList().size() != 0) {
                                        // totalCount is refreshed from every non-empty page and
                                        // drives the next load-more decision.
                                        totalCount = response.getData().getTotal();
                                        // There are three outcomes. Load-more appends rows and
                                        // ends that gesture. A pull-down replaces the list and
                                        // ends the refresh. A plain load replaces the list with no
                                        // gesture to finish. Both replacements scroll back to the
                                        // top.
                                        if (refreshing) {
                                            if (loadingMore) {
                                                appendOrders(response.getData().getList());
                                                refreshLayout.loadMoreFinish(0);
                                            } else {
                                                replaceOrders(response.getData().getList());
                                                listView.setSelection(0);
                                                refreshLayout.refreshFinish(0);
                                            }
                                        } else {
                                            replaceOrders(response.getData().getList());
                                            listView.setSelection(0);
                                        }
                                        // The list panel is shown only if rows survive filtering.
                                        // When filtering removed every row, replaceOrders has
                                        // already shown the no-data panel.
                                        if (orderAdapter.getCount() != 0) {
                                            rlError.setVisibility(View.GONE);
                                            rlNoData.setVisibility(View.GONE);
                                            refreshLayout.setVisibility(View.VISIBLE);
                                            rlNoNet.setVisibility(View.GONE);
                                        }
                                    } else if (loadingMore) {
                                        refreshLayout.loadMoreFinish(2);
                                    } else {
                                        // An empty first page, or an empty result from a
                                        // pull-down, shows the no-data panel.
                                        if (refreshing) {
                                            refreshLayout.refreshFinish(0);
                                        }
                                        rlError.setVisibility(View.GONE);
                                        rlNoData.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                        rlNoNet.setVisibility(View.GONE);
                                    }
                                } else {
                                    finishFailedLoad();
                                }
                            } else {
                                showToast(response.getMessage());
                                finishFailedLoad();
                            }
                            // The flags are reset after every response, so the next call is a
                            // plain load unless a listener sets them again.
                            DialogUtils.dismissProgressDialog();
                            refreshing = false;
                            loadingMore = false;
                        }

                        @Override
                        public void onErrorMessage(String errorMessage) {
                            finishFailedLoad();
                            refreshing = false;
                            loadingMore = false;
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }

    }

    /**
     * During a gesture, a failed request keeps the current list and only ends the gesture; a
     * failed load-more steps pageNo back. Outside one, the error panel replaces the list.
     */
    private void finishFailedLoad() {
        // Example: a load-more for page 3 that fails sets pageNo back to 2, so the next pull-up
        // asks for page 3 again.
        if (refreshing) {
            if (loadingMore) {
                pageNo--;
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
    }

    /**
     * Filters the page in place using the same rule as replaceOrders, then passes the remaining
     * rows to the adapter's addAll.
     */
    private void appendOrders(List<OrderModel.ListBean> list) {
        // Removing the row at i shifts the next row into i, so i is stepped back and size is
        // reduced to check that index again. For rows [disabled, ok], the first pass removes index
        // 0, i returns to 0, and the remaining row is kept.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            OrderModel.ListBean order = list.get(i);
            if (!order.isEnabled() || needsReply(order)) {
                list.remove(i--);
                --size;
            }
        }
        orderAdapter.addAll(list);
    }

    private void replaceOrders(List<OrderModel.ListBean> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            OrderModel.ListBean order = list.get(i);
            if (!order.isEnabled() || needsReply(order)) {
                list.remove(i--);
                --size;
            }
        }
        // A page whose rows were all filtered out shows the no-data panel, even though the server
        // returned rows; the adapter is still given the empty list.
        if (list.size() == 0) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.GONE);
        }
        orderAdapter.setItems(list);
    }

    /**
     * Only tab 3 filters by this rule. There an order is dropped when beauticianCommentId is 0, or
     * when the reply status is present and not 1. An order with a null status and a nonzero
     * comment id is kept.
     */
    private boolean needsReply(OrderModel.ListBean order) {
        return this.tabIndex == 3 &&
                (order.getBeauticianCommentId() == 0 ||
                        (order.getBeauticianReplyCommentStatus() != null &&
                                order.getBeauticianReplyCommentStatus() != 1));
    }

    /**
     * Both retry panels restart a plain load from page one with the progress dialog, because the
     * flags are cleared first.
     */
    @OnClick({R.id.tv_error, R.id.tv_nonet})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_error:
                pageNo = 1;
                refreshing = false;
                loadingMore = false;
                loadOrders();
                break;
            case R.id.tv_nonet:
                pageNo = 1;
                refreshing = false;
                loadingMore = false;
                loadOrders();
                break;
        }
    }

    @Override
    public void onOperation(int action, final OrderModel.ListBean order) {
        // Action codes come from OrderAdapter. Codes 2 and 6 both fetch the refund details first,
        // and ToastHelper.isFastClick gates that request.
        switch (action) {
            case 1: {// 更换美容师
                Bundle extras = new Bundle();
                extras.putString("orderNo", order.getOrderNo());
                startActivityWithExtras(ChangeBeauticianActivity.class, extras);
                break;
            }
            case 2: {// 拒绝退款
                if (!ToastHelper.isFastClick()) {
                    handleRefundAction(2, order.getOrderNo(), order.getId() + "");
                }
                break;
            }
            case 3: {// 联系顾客
                // A missing number, or the placeholder text, is rejected before any dialog
                // appears.
                if (StringUtils.isEmpty(order.getCustomerPhone()) || "暂无".equals(order.getCustomerPhone())) {
                    showToast("未获取到顾客手机号");
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(order.getCustomerPhone())
                            .setMessage("拨打顾客手机号码，联系顾客")
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DebugLog.debug("tel ::::::::::::::::::" + order.getCustomerPhone());
                                    // The dial action only places the number in the dialer, so no
                                    // call permission is requested here.
                                    Intent intent = new Intent(
                                            "android.intent.action.DIAL",
                                            Uri.parse("tel:" + order.getCustomerPhone()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();
                    alertDialog.show();
                }
                break;
            }
            case 4: {// 扫码核销

                // 动态获取相机权限
                com.tbruyelle.rxpermissions.RxPermissions.getInstance(this.getActivity())
                        .request("android.permission.CAMERA")
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean hasPermission) {
                                if (hasPermission) {//同意授权了
                                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "order");
                                    bundle.putString("orderNo", order.getOrderNo());
                                    bundle.putString("orderId", order.getId() + "");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    PermissionUtils.showPermissionDeniedDialog(getActivity(),
                                            "在设置-应用-" + getString(R.string.app_name) +
                                                    "-权限中开启相机权限，以正常使用App功能");
                                }
                            }
                        });
                break;
            }
            case 5: {// 回复评论
                Intent intent = new Intent(getActivity(), ReplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", order.getId() + "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 6: {// 同意退款
                if (!ToastHelper.isFastClick()) {
                    handleRefundAction(6, order.getOrderNo(), order.getId() + "");
                }
                break;
            }
        }
    }

    /**
     * action is the onOperation code, 2 or 6. The fetched details are kept in refundModel and, for
     * code 2, passed to RefuseActivity together with the order id and number.
     */
    private void handleRefundAction(final int action, final String orderNo, final String orderId) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("网络未连接");
        } else {
            DialogUtils.showProgress(getActivity());
            JSONObject jsonObject = new JSONObject();
            HttpManager.getInstance().getJson(getActivity(), ApiUrls.getInstance().refundDetailUrl + "/" + orderNo,
                    jsonObject, new ResponseHandler<Response<RefundModel>>() {
                        @Override
                        public void onSuccess(Response<RefundModel> response) {
                            // If the code is not 200 or no data arrives, nothing opens and only
                            // the progress dialog is closed.
                            if (200 == response.getCode() && response.getData() != null) {
                                refundModel = response.getData();
                                if (2 == action) {
                                    Intent intent = new Intent(getActivity(), RefuseActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("refundModel", refundModel);
                                    bundle.putString("orderId", orderId);
                                    bundle.putString("orderNo", orderNo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (6 == action) {
                                    RefundConfirmDialog.RefundConfirmListener listener = new RefundConfirmDialog.RefundConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            agreeRefund(orderId, orderNo);
                                        }
                                    };
                                    // The dialog shows the refund's returnAmount and cannot be
                                    // cancelled with back or an outside touch. Only its listener's
                                    // onConfirm leads to agreeRefund.
                                    Dialog dialog = new RefundConfirmDialog(getActivity(), listener, R.style.auth_dialog, response.getData().getReturnAmount());
                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                            }
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onErrorMessage(String errorMessage) {
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * outTradeNo is sent under the key orderNo, together with the order id and the session's
     * beautician id.
     */
    private void agreeRefund(String orderId, String outTradeNo) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("网络未连接");
        } else {
            DialogUtils.showProgress(getActivity());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("agree", "true");
                jsonObject.put("storeOwnerBeauticianId", SessionStore.getBeauticianId());
                jsonObject.put("orderId", orderId);
                jsonObject.put("orderNo", outTradeNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpManager.getInstance().postJson(getActivity(), ApiUrls.getInstance().agreeRefundUrl, jsonObject,
                    new ResponseHandler<Response<BankCardModel>>() {
                        @Override
                        public void onSuccess(Response<BankCardModel> response) {
                            if (200 == response.getCode()) {
                                showToast("已同意退款");
                            } else {
                                showToast(response.getMessage());
                            }
                            // After any server response, including a non-200 one, the list reloads
                            // from page one as a plain load so it reflects the order's current
                            // status. A network error only shows the message.
                            pageNo = 1;
                            loadingMore = false;
                            refreshing = false;
                            loadOrders();
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onErrorMessage(String errorMessage) {
                            showToast(errorMessage);
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after setup reloads from the first page, so changes made on the screens opened
        // from this list appear here.
        if (!initialLoadPending) {
            pageNo = 1;
            loadOrders();
        }
    }
}
