/*
 * Shows one tab of a store's order list, with the filter chosen by the index passed to
 * newInstance, and hands row actions to other screens or to refund requests. The layout is
 * inflated and bound once and then reused. The first load waits until loadData finds the view
 * created and the tab visible; after that, onResume and the retry views reload from page one.
 * Pull-to-refresh and load-more share loadOrders, steered by pageNo and the isPullRefresh and
 * isLoadingMore flags, which both response callbacks reset. Most outcomes set all four of the
 * error, no-data, no-network and list views so that one of them shows.
 */
package com.zenbezo.manager.ui.order.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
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
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class OrderTabFragment extends BaseViewpagerFragment implements View.OnClickListener, OrderAdapter.OrderOperationListener{

    /**
     * Bundle key under which newInstance stores the tab index that onCreateView reads back.
     */
    private final static String ARG_FRAGMENT_INDEX = "fragment_index";

    /**
     * Stays -1 when no arguments were set; loadOrders then sends only storeId and type, with no
     * status filter.
     */
    private int fragmentIndex = -1;
    /**
     * Filled by ButterKnife.bind in onCreateView through the binding class, which assigns these
     * fields directly, so they must not be private.
     */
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

    /**
     * Set once the layout is bound; loadData waits for it so that no request touches unbound
     * views.
     */
    private boolean isViewCreated;
    /**
     * Set at the start of initContent, so the adapter and listeners are built only once per
     * fragment.
     */
    private boolean isDataInitialized;

    private View rootView;

    private OrderAdapter adapter;
    /**
     * Server total from the last non-empty page; onLoadMore compares it with pageNo * pageSize.
     */
    private int totalCount = 0;

    /**
     * 1-based page number sent in the list URL; refresh, retry, resume and agreeRefund reset it to
     * 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * isPullRefresh marks a gesture in progress: no progress dialog is shown, and the refresh
     * layout must be finished when the request ends. isLoadingMore is set together with it and
     * makes the page be appended instead of replacing the list.
     */
    private boolean isPullRefresh = false;//是否需要刷新
    private boolean isLoadingMore = false; //是否需要加载更多
    /**
     * Cleared only after initContent has run, so onResume does not call loadOrders before the
     * adapter exists.
     */
    private boolean isInitialLoad = true;

    /**
     * The tab position goes into the arguments, which Android restores when it recreates the
     * fragment.
     */
    public static OrderTabFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARG_FRAGMENT_INDEX, position);
        OrderTabFragment fragment = new OrderTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflation, binding and the first
        // loadData happen once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_tab, container, false);
            ButterKnife.bind(this, rootView);
            Bundle bundle = getArguments();
            if (bundle != null) {
                fragmentIndex = bundle.getInt(ARG_FRAGMENT_INDEX);
            }

            isViewCreated = true;
            loadData();
        }

        // A reused root view may still be attached to its old container, and a view that has a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {
        // Only the first call with the view created and the tab visible initializes the list.
        // Later calls reload only when another screen has changed an order meanwhile.
        if (!isViewCreated || !userVisible) {
            return;
        }
        if (isDataInitialized) {
            // The flag is set by agreeRefund after an accepted refund; nothing in this class
            // clears it.
            if (App.getInstance().isNeedRefresh()) {
                loadOrders();
            }
            return;
        }

        initContent();
    }

    //加载内容
    private void initContent() {
        isDataInitialized = true;
        // The adapter is created before any request so that setOrders and appendOrders always have
        // a target.
        adapter = new OrderAdapter(getActivity(),0);
        adapter.setOperationListener(this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows hold OrderModel.ListBean items; the id goes to the details screen as a
                // string extra.
                OrderModel.ListBean sdk = (OrderModel.ListBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + sdk.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        loadOrders();
        // loadOrders only starts an asynchronous request, so this flag clears before any response
        // arrives.
        isInitialLoad = false;
    }

    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // With no network, the no-network view replaces the list and the gesture ends with
            // code 1, the same code the failure paths of loadOrders use.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
            } else {
                // Refresh restarts from page 1 and replaces the list, without the progress dialog.
                isPullRefresh = true;//下拉刷新
                isLoadingMore = false;//重头加载数据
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
                // Another page exists only while the rows already requested are fewer than the
                // total. With pageSize 10 and totalCount 25, pages 2 and 3 load (10 < 25, 20 <
                // 25); then 30 < 25 fails.
                if (pageNo * pageSize < totalCount) {
                    // pageNo is raised before the request, and onErrorMessage lowers it again if
                    // that page fails.
                    isPullRefresh = true;
                    isLoadingMore = true;//加载更多
                    pageNo += 1;
                    loadOrders();
                } else {
                    // no more pages to load
                    refreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    private void loadOrders() {
        // With no network, only the no-network view is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        } else {
            // The progress dialog appears only for plain loads, never during a refresh or
            // load-more gesture.
            if (!isPullRefresh) {
                DialogUtils.showProgress(getActivity());
            }
            DebugLog.info("mCurIndex-----------"+fragmentIndex);
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("storeId", SessionStore.getUserInfo().getStoreId());
                // Each tab index from 0 to 4 sends a fixed filter: tabs 1 to 3 add returnStatus 0
                // to their status, tab 4 sends only a returnStatus, and type is always 0.
                if (fragmentIndex == 0) {
                    jsonParam.put("status", "-1");
                } else if (fragmentIndex == 1) {
                    jsonParam.put("status", "2");
                    jsonParam.put("returnStatus", 0);
                } else if (fragmentIndex == 2) {
                    jsonParam.put("status", "3");
                    jsonParam.put("returnStatus", 0);
                } else if (fragmentIndex == 3) {
                    jsonParam.put("status", "5");
                    jsonParam.put("returnStatus", 0);
                } else if (fragmentIndex == 4) {
                    jsonParam.put("returnStatus", "100");
                }
                jsonParam.put("type", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Paging goes in the query string, while the filters go in the JSON body.
            HttpManager.getInstance().postJson(getActivity(), ApiUrls.getInstance().orderListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize, jsonParam, new ResponseHandler<Response<OrderModel>>() {
                @Override
                public void onSuccess(Response<OrderModel> response) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // totalCount is updated only when the page has items. An empty page
                            // shows the no-data view instead of the list, except on a load-more.
                            if (response.getData().getList() != null && 0 != response.getData().getList().size()) {
                                // The total comes from the server and counts rows that setOrders
                                // and appendOrders later filter out.
                                totalCount = response.getData().getTotal();
                                if (isPullRefresh) {//下拉刷新
                                    if (isLoadingMore) {
                                        appendOrders(response.getData().getList());
                                        refreshLayout.loadMoreFinish(0);
                                    } else {
                                        setOrders(response.getData().getList());
                                        listView.setSelection(0);
                                        refreshLayout.refreshFinish(0);
                                    }
                                } else {
                                    setOrders(response.getData().getList());
                                    listView.setSelection(0);
                                }
                                rlError.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                rlNoNet.setVisibility(View.GONE);
                            } else if (isLoadingMore) {
                                refreshLayout.loadMoreFinish(2);
                            } else {
                                if (isPullRefresh) {
                                    refreshLayout.refreshFinish(0);
                                }
                                rlError.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                            }
                        } else {
                            // A 200 response without data is handled like an error, and any open
                            // gesture ends with code 1.
                            if (isPullRefresh) {
                                if (isLoadingMore) {
                                    refreshLayout.loadMoreFinish(1);
                                } else {
                                    refreshLayout.refreshFinish(1);
                                }
                            }
                            rlError.setVisibility(View.VISIBLE);
                            rlNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                    } else {
                        // Any code other than 200 shows the server's message together with the
                        // error view.
                        showToast(response.getMessage());
                        rlError.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                    // These resets run after every success, so the next request is a plain load
                    // unless a gesture sets the flags again.
                    DialogUtils.dismissProgressDialog();
                    isPullRefresh = false;
                    isLoadingMore = false;
                }

                @Override
                public void onErrorMessage(String error) {
                    // A failure during a gesture keeps the current list. For load-more, pageNo
                    // steps back (3 to 2) so the next attempt asks for the same page again.
                    if (isPullRefresh) {
                        if (isLoadingMore) {
                            pageNo -= 1;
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
                    isPullRefresh = false;
                    isLoadingMore = false;
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    // 加载更多
    private void appendOrders(List<OrderModel.ListBean> listBean) {
        // Removes rows with a non-zero beautician comment id from the response list in place.
        // Stepping i back after a removal also checks the row that moved into that slot: ids
        // [0,5,7,0] leave [0,0].
        int length = listBean.size();
        for (int i = 0; i < length; i++) {
            if (listBean.get(i).getBeauticianCommentId() != 0) {
                listBean.remove(i);
                i--;
                length--;
            }
        }
        adapter.addAll(listBean);
    }

    private void setOrders(List<OrderModel.ListBean> listBean) {
        int length = listBean.size();
        for (int i = 0; i < length; i++) {
            if (listBean.get(i).getBeauticianCommentId() != 0) {
                listBean.remove(i);
                i--;
                length--;
            }
        }
        if (listBean.size() == 0) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.GONE);
        }
        adapter.setItems(listBean);
    }

    @Override
    @OnClick({R.id.tv_error, R.id.tv_nonet})
    public void onClick(View view) {
        // Both retry views start a plain load with the progress dialog, from page 1.
        switch (view.getId()) {
            case R.id.tv_error:
                pageNo = 1;
                isPullRefresh = false;
                isLoadingMore = false;
                loadOrders();
                break;
            case R.id.tv_nonet:
                pageNo = 1;
                isPullRefresh = false;
                isLoadingMore = false;
                loadOrders();
                break;
            default:
                break;
        }
    }


    /**
     * The last refund detail fetched by requestRefund, passed on to RefuseActivity.
     */
    private RefundModel refundModel;
    @Override
    public void onOperation(int operation, final OrderModel.ListBean item) {
        // Codes handled: 1 changes the beautician, 2 and 6 fetch refund details first, 3 offers a
        // call, 4 scans after camera permission, 5 opens the reply screen; others do nothing.
        switch (operation) {
            case 1:
                Bundle extras = new Bundle();
                extras.putString("orderNo", item.getOrderNo());
                startActivityWithExtras(ChangeBeauticianActivity.class, extras);

                break;
            case 2:
                // Skipped when isFastClick returns true, so a repeated tap sends no second
                // request.
                if (!ToastHelper.isFastClick())
                    requestRefund(2, item.getOrderNo(), item.getId()+"");
                break;
            case 3:
                // An empty phone number or the literal 暂无 stops here with a toast; the return also
                // leaves the switch.
                if (StringUtils.isEmpty(item.getMemberPhone()) || "暂无".equals(item.getMemberPhone())) {
                    showToast("未获取到顾客手机号");
                    return;
                } else {
                    new AlertDialog.Builder(getActivity()).setTitle(item.getMemberPhone()).setMessage("拨打顾客手机号码，联系顾客").setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DebugLog.debug("tel ::::::::::::::::::" + item.getMemberPhone());
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + item.getMemberPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                    break;
                }
            case 5:
                Intent intent2 = new Intent(getActivity(), ReplyActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("orderId", "" + item.getId());
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case 6:
                if (!ToastHelper.isFastClick())
                    requestRefund(6, item.getOrderNo(), item.getId()+"");
                break;
            case 4:
                // The permission result arrives as a Boolean through onNext. If it is granted, the
                // scan screen opens with the order number and id; otherwise a dialog points to the
                // app's permission settings.
                RxPermissions.getInstance(getActivity())
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object t) {
                                handlePermissionResult((Boolean) t);
                            }

                            public void handlePermissionResult(Boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "order");
                                    bundle.putString("orderNo", item.getOrderNo());
                                    bundle.putString("orderId", "" + item.getId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    PermissionUtils.showPermissionDeniedDialog(getActivity(), "在设置-应用-" + getString(R.string.app_name) + "-权限中开启相机权限，以正常使用App功能");
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * option is the operation code: 2 opens RefuseActivity with the fetched details, and 6 asks
     * for confirmation showing the refund amount. Any other value, a non-200 code or missing data
     * only dismisses the progress dialog.
     */
    private void requestRefund(final int option, final String orderNo, final String orderId) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("网络未连接");
        } else {
            DialogUtils.showProgress(getActivity());
            JSONObject jsonParam = new JSONObject();
            HttpManager.getInstance().getJson(getActivity(), ApiUrls.getInstance().refundDetailUrl + "/" + orderNo, jsonParam, new ResponseHandler<Response<RefundModel>>() {
                @Override
                public void onSuccess(Response<RefundModel> response) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            refundModel = response.getData();
                            if (2 == option) {
                                Intent intent = new Intent(getActivity(), RefuseActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("refundModel", refundModel);
                                bundle.putString("orderId", orderId);
                                bundle.putString("orderNo", orderNo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (6 == option) {
                                RefundConfirmDialog.RefundConfirmListener refundConfirmListener = new RefundConfirmDialog.RefundConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        agreeRefund(orderId, orderNo);
                                    }
                                };
                                // setCancelable(false) stops the back key and outside taps from
                                // closing it; only onConfirm goes on to agreeRefund.
                                Dialog auth_dialog = new RefundConfirmDialog(getActivity(), refundConfirmListener, R.style.auth_dialog, response.getData().getReturnAmount());
                                auth_dialog.setCancelable(false);
                                auth_dialog.show();
                            }
                        }
                    }
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onErrorMessage(String error) {
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Posts the store owner's agreement for this order, then reloads the list from page 1 whatever
     * the response code.
     */
    private void agreeRefund(String orderId, String orderNo) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("网络未连接");
            return;
        } else {
            DialogUtils.showProgress(getActivity());
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("agree", "true");
                jsonParam.put("storeOwnerBeauticianId", SessionStore.getBeauticianId());
                jsonParam.put("orderId", orderId);
                jsonParam.put("orderNo", orderNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpManager.getInstance().postJson(getActivity(), ApiUrls.getInstance().agreeRefundUrl, jsonParam, new ResponseHandler<Response<BankCardModel>>() {
                @Override
                public void onSuccess(Response<BankCardModel> response) {
                    if (200 == response.getCode()) {
                        // The app-wide flag makes other tabs reload on their next loadData.
                        App.getInstance().setNeedRefresh(true);
                        showToast("已同意退款");
                    } else {
                        showToast(response.getMessage());
                    }
                    pageNo = 1;
                    isLoadingMore = false;
                    isPullRefresh = false;
                    // Flags are cleared first, so this reload shows the progress dialog and
                    // replaces the list.
                    loadOrders();
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onErrorMessage(String error) {
                    // A transport error shows only a toast, and the list is not reloaded.
                    showToast(error);
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after the first load reloads page 1; pageNo is reset, but the gesture flags
        // are left as they are.
        if (!isInitialLoad) {
            pageNo = 1;
            loadOrders();
        }
    }
}
