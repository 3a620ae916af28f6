/*
 * Runs actions on stock orders for whichever screen hosts them: dialling support, cancelling,
 * confirming receipt, looking up a single order, and opening the shipping and payment screens. One
 * shared instance holds the current host Activity or Fragment, a resolved Context and one
 * registered OrderActionListener. A screen must call setActivity or setFragment before any action,
 * and may call release to drop everything. Each network action shows a progress dialog and calls
 * HttpManager. On the reply it notifies listeners or toasts the server message, then dismisses the
 * dialog. Confirming receipt chains into a fresh order lookup so listeners receive the updated
 * order.
 */
package com.zenbezo.manager.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StockOrderModel;
import com.zenbezo.manager.model.SubmitOrderSuccessModel;
import com.zenbezo.manager.ui.homepage.activity.PayActivity;
import com.zenbezo.manager.ui.mine.activity.PostActivity;
import com.zenbezo.manager.widget.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCleaner {

    /**
     * Request code passed to startActivityForResult when opening PayActivity; the host's
     * onActivityResult compares against it.
     */
    public static final int REQUEST_CODE = 0;
    /**
     * Created lazily by getInstance and cleared by release. All host and listener state lives on
     * this one object, so a later screen's setActivity or setFragment replaces an earlier
     * screen's.
     */
    private static ActivityCleaner instance;
    /**
     * Takes precedence over fragment in every action method; fragment is only consulted when this
     * is null.
     */
    private Activity activity;
    /**
     * Context for dialogs and network checks. The setters set it, confirmReceipt re-resolves it on
     * each call, and cancelStockOrder resolves it only when it is still null.
     */
    private Context context;
    private Fragment fragment;
    /**
     * Registered listener, notified in addition to any per-call listener; it stays until replaced
     * through setOrderListener or until the instance is released.
     */
    private OrderActionListener listener;

    private ActivityCleaner() {
    }

    /**
     * Returns the shared instance, creating it on first use or after release; a new instance
     * starts with no host and no listener.
     */
    public static ActivityCleaner getInstance() {
        if (null == instance) {
            instance = new ActivityCleaner();
        }
        return instance;
    }

    /**
     * Drops the shared instance with its host references and listener; the next getInstance builds
     * an empty one that needs a new setActivity or setFragment.
     */
    public static void release() {
        instance = null;
    }

    /**
     * Passing null makes actions fall back to the fragment. context keeps its previous value,
     * because it is only overwritten for a non-null activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        if (this.activity != null) {
            context = this.activity;
        }
    }

    /**
     * context becomes the fragment's Activity, which is null if the fragment is not attached at
     * this point. As with setActivity, passing null leaves context unchanged.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        if (null != this.fragment) {
            context = this.fragment.getActivity();
        }
    }

    /**
     * 呼叫人工客服
     */
    public void callCustomerService() {
        // Prefers the activity; without one, the fragment must have been set. A detached fragment
        // yields a null context, and then nothing is dialled.
        Context finalContext = null;
        if (activity != null) {
            finalContext = activity;
        } else {
            finalContext = fragment.getActivity();
        }
        if (null != finalContext) {
            // ACTION_DIAL only opens the dialer with the fixed number filled in, so no call
            // permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4000000000");
            intent.setData(data);
            finalContext.startActivity(intent);
        }
    }

    public void cancelStockOrder(final StockOrderModel.ListBean bean, final OrderActionListener listener) {
        // Context is resolved only when still null; otherwise the one stored by the last setter is
        // reused.
        if (null == context) {
            if (activity != null) {
                context = activity;
            } else {
                context = fragment.getActivity();
            }
        }
        // Nothing is sent until the user presses this dialog's confirm button; the negative button
        // only clears any progress dialog.
        DialogUtils.showCustomDialog(context, "确定取消订单？", "确定", "取消", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears any progress dialog still showing before the network check, so
                        // the early return below leaves no spinner behind.
                        DialogUtils.dismissProgressDialog();
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show("网络未连接");
                            return;
                        }
                        // The order's numeric id is appended directly to the cancel URL; e.g. id
                        // 42 gives the base URL followed by 42, fetched with a plain GET.
                        String url = ApiUrls.getInstance().cancelOrderUrl + bean.orderGoodsBase.id;
                        Log.d(getClass().toString(), "cancelStockOrderUrl :::" + url);
                        DialogUtils.showProgress(context);
                        HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response>() {
                            @Override
                            public void onSuccess(Response data) {
                                if (null != listener) {
                                    listener.onTradeClosed(bean.orderGoodsBase.id);
                                }
                                // Only a 200 code makes the registered listener hear
                                // onTradeClosed; any other code shows the server message instead.
                                if (200 == data.getCode()) {
                                    if (ActivityCleaner.this.listener != null) {
                                        ActivityCleaner.this.listener.onTradeClosed(bean.orderGoodsBase.id);
                                    }
                                } else {
                                    ToastUtils.show(data.getMessage());
                                }
                                // Dismissed on both branches, so the spinner shown before the
                                // request always closes on a reply.
                                DialogUtils.dismissProgressDialog();
                            }

                            @Override
                            public void onErrorMessage(String errorMessage) {
                                DialogUtils.dismissProgressDialog();
                                ToastUtils.show(errorMessage);
                            }
                        });
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DialogUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * goodsInfoList must hold at least one item, since its first entry supplies the cover image.
     * The post screen receives the order number, that image URL and the delivery address as
     * extras.
     */
    public void openPostActivity(StockOrderModel.ListBean bean) {
        Activity ac = null;
        if (null == activity) {
            ac = fragment.getActivity();
        } else {
            ac = activity;
        }
        Intent intent = new Intent(ac, PostActivity.class);
        intent.putExtra("orderNo", bean.orderGoodsBase.orderNo);
        intent.putExtra("imageUrl", bean.goodsInfoList.get(0).coverImg);
        intent.putExtra("address", bean.orderGoodsBase.address);
        ac.startActivity(intent);
    }

    /**
     * Only the order id and order number are copied into the SubmitOrderSuccessModel that
     * PayActivity receives, together with the order total as price.
     */
    public void openPayActivity(StockOrderModel.ListBean bean) {
        SubmitOrderSuccessModel orderSuccessModel = new SubmitOrderSuccessModel();
        orderSuccessModel.goodsOrderId = bean.orderGoodsBase.id;
        orderSuccessModel.goodsOrderNo = bean.orderGoodsBase.orderNo;
        Intent intent = null;
        if (null == activity) {
            intent = new Intent(fragment.getActivity(), PayActivity.class);
        } else {
            intent = new Intent(activity, PayActivity.class);
        }
        intent.putExtra("orderData", orderSuccessModel);
        intent.putExtra("price", bean.orderGoodsBase.amountTotal);
        // Launching from the fragment routes the result to the fragment's onActivityResult, so the
        // result returns to whichever host started the payment.
        if (null != activity) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Looks up one order by number by POSTing {"orderNo": orderNo} to the stock order list URL.
     * callback runs only when the reply has code 200 and the list holds exactly one entry. Zero or
     * several matches end silently after the spinner closes. callback must be non-null.
     */
    public void queryStockOrder(String orderNo, final OrderBeanCallback callback) {
        Activity ac = null;
        if (null != activity) {
            ac = activity;
        } else {
            ac = fragment.getActivity();
        }
        // A detached fragment gives no Activity, and the method returns without any feedback.
        if (null != ac) {
            if (!NetworkUtils.isNetworkAvailable(ac)) {
                ToastUtils.show("网络未连接");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("orderNo", orderNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DialogUtils.showProgress(ac);
            HttpManager.getInstance().postJson(ac, ApiUrls.getInstance().urlStockOrderList, object,
                    new ResponseHandler<Response<StockOrderModel>>() {
                        @Override
                        public void onSuccess(Response<StockOrderModel> data) {
                            if (200 == data.getCode()) {
                                StockOrderModel orderModel = data.getData();
                                if (null != orderModel) {
                                    if (null != orderModel.list && orderModel.list.size() == 1) {
                                        callback.onOrderLoaded(orderModel.list.get(0));
                                    }
                                }
                            } else {
                                ToastUtils.show(data.getMessage());
                            }
                            // Runs for every code, including a 200 that carried no single match.
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onErrorMessage(String errorMessage) {
                            ToastUtils.show(errorMessage);
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * Unlike cancelStockOrder, context is re-resolved from the current host on every call.
     */
    public void confirmReceipt(final StockOrderModel.ListBean bean, final OrderActionListener listener) {
        if (activity != null) {
            context = activity;
        } else {
            context = fragment.getActivity();
        }
        if (null != context) {
            // Connectivity is checked before the dialog opens, not again after the user confirms.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show("网络未连接");
                return;
            }
            new ConfirmDialog(context, R.style.dialog, "确认收货后，货款会打到商户账户，请再次确认", new
                    ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onResult(final Dialog dlg, boolean confirmed) {
                            // Only a confirmed result sends the request; any other result does
                            // nothing here.
                            if (confirmed) {
                                DialogUtils.showProgress(context);
                                String url = ApiUrls.getInstance().confirmReceiptUrl + bean.orderGoodsBase.id;
                                HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response>() {
                                    @Override
                                    public void onSuccess(Response data) {
                                        // On 200 the order is reloaded so listeners get its new
                                        // state, and the dialog is closed. For other codes the
                                        // dialog stays open for another try. The server message is
                                        // toasted in both cases.
                                        if (data.getCode() == 200) {
                                            queryStockOrderAndNotify(bean.orderGoodsBase.orderNo, listener);
                                            dlg.dismiss();
                                        }
                                        ToastUtils.show(data.getMessage());
                                        DialogUtils.dismissProgressDialog();
                                    }

                                    @Override
                                    public void onErrorMessage(String errorMessage) {
                                        ToastUtils.show(errorMessage);
                                        DialogUtils.dismissProgressDialog();
                                    }
                                });
                            }
                        }
                    }).setCancelText("取消").setConfirmText("确认").setTitle("确认收货").show();
        }
    }

    /**
     * Same lookup as queryStockOrder, but a single match goes through onOrderUpdated to both the
     * per-call listener and the registered one, each skipped when null.
     */
    private void queryStockOrderAndNotify(String orderNo, final OrderActionListener listener) {
        Activity ac = null;
        if (null != activity) {
            ac = activity;
        } else {
            ac = fragment.getActivity();
        }
        if (null != ac) {
            if (!NetworkUtils.isNetworkAvailable(ac)) {
                ToastUtils.show("网络未连接");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("orderNo", orderNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DialogUtils.showProgress(ac);
            HttpManager.getInstance().postJson(ac, ApiUrls.getInstance().urlStockOrderList, object,
                    new ResponseHandler<Response<StockOrderModel>>() {
                        @Override
                        public void onSuccess(Response<StockOrderModel> data) {
                            if (200 == data.getCode()) {
                                StockOrderModel orderModel = data.getData();
                                if (null != orderModel) {
                                    if (null != orderModel.list && orderModel.list.size() == 1) {
                                        if (null != listener) {
                                            listener.onOrderUpdated(orderModel.list.get(0));
                                        }
                                        if (null != ActivityCleaner.this.listener) {
                                            ActivityCleaner.this.listener.onOrderUpdated(orderModel.list.get(0));
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.show(data.getMessage());
                            }
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onErrorMessage(String errorMessage) {
                            ToastUtils.show(errorMessage);
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * Replaces any earlier registered listener; passing null stops the extra notifications.
     */
    public void setOrderListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the single order found by queryStockOrder.
     */
    public interface OrderBeanCallback {
        void onOrderLoaded(StockOrderModel.ListBean listBean);
    }

    /**
     * onOrderUpdated carries the reloaded order after receipt is confirmed; onTradeClosed carries
     * the id of a cancelled order.
     */
    public interface OrderActionListener {
        void onOrderUpdated(StockOrderModel.ListBean listBean);

        void onTradeClosed(int orderId);
    }
}
