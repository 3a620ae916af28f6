/*
 * Shows one order's details, fetched by the order id from the launch extras each time the screen
 * resumes. The fetch fills the customer, beautician, product, money and time views, then picks
 * which status rows and buttons to reveal from the refund status and the order status. After the
 * details load, a second request looks up the customer's chat account by phone number. The click
 * handler relies on fields saved by these requests (order number, statuses, phone, product, chat
 * account) to open the scan, reply or refund screens, a chat deep link, the dialer or a map app.
 * Three panels (data, no network, error) are switched so that the last load outcome decides which
 * one is visible.
 */
package com.zenbezo.manager.ui.order.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import any.com.chatlibrary.bean.HxUserBean;
import any.com.chatlibrary.utils.EaseUserUtils;
import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.MemberInfoModel;
import com.zenbezo.manager.model.OrderDetailsModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.homepage.activity.ScanActivity;
import com.zenbezo.manager.utils.AppLaunchUtils;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.PermissionUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.dialog.NavigateChooseDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 订单详情页
 */
public class OrderDetailsActivity extends BaseActivity {
    /**
     * Log tag used only by the camera-permission subscriber below.
     */
    private static final String TAG = "OrderDetailsActivity";

    @BindView(R.id.tv_userinfo)
    TextView tvUserInfo;
    @BindView(R.id.tv_book_time)
    TextView tvBookTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_goodsPrice)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_order_total_money)
    TextView tvOrderTotalMoney;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_membercard_money)
    TextView tvMemberCardMoney;
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;

    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_createtime)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_verificate_time)
    TextView tvVerificateTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;

    @BindView(R.id.iv_beautician_head)
    ImageView ivBeauticianHead;
    @BindView(R.id.iv_beautician_name)
    TextView tvBeauticianName;

    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_finish_time)
    RelativeLayout rlFinishTime;
    @BindView(R.id.rl_verificate_time)
    RelativeLayout rlVerificateTime;
    @BindView(R.id.rl_returnmoney_time)
    RelativeLayout rlReturnMoneyTime;
    /**
     * Container for the bottom action button; it is made visible for status 5 and for every refund
     * status from 1 to 3.
     */
    @BindView(R.id.ll_orderInfo_tvBtn)
    LinearLayout llOrderInfoTvBtn;
    /**
     * Its click is routed by returnStatus and orderStatus in onClick, mirroring the branches that
     * revealed it.
     */
    @BindView(R.id.tv_orderinfo_tvBtn)
    TextView tvOrderInfoTvBtn;
    /**
     * Made visible only for a paid order waiting for service whose order type is 0; its click
     * starts the camera-permission and scan flow.
     */
    @BindView(R.id.tv_verificate_service)
    TextView tvVerificaateService;
    @BindView(R.id.tv_returnmoney_time)
    TextView tvReturnMoneyTime;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    /**
     * Exactly one of these three panels is left visible after each load attempt: data on success,
     * no-network when offline, error on a failed or non-200 reply.
     */
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;

    /**
     * Read from the "id" launch extra; stays null if the extra is missing, and is used in the
     * detail URL and forwarded to every child screen.
     */
    private String orderId;
    private int beauticianId;//美容师ID
    /**
     * Set only after a successful load, so child screens opened earlier receive null.
     */
    private String orderNo;//订单号
    /**
     * Holds the member's phone, or the customer phone when the member phone is empty; used both
     * for the chat-account lookup and for dialing.
     */
    private String memberPhone;
    /**
     * Kept so the chat deep link can carry the service's name, price and image.
     */
    private OrderDetailsModel.OrderProductBean product;
    private int returnStatus;//退款状态 0：未申请退款  1：待处理退款申请  2：退款成功  3：已拒绝退款
    private int orderStatus;//订单状态,2待服务，3服务中，4、5服务完成

    /**
     * These three chat fields are filled only by getMemberInfo when exactly one account matches;
     * the contact action refuses to open chat while imUsername is empty.
     */
    private String imUsername;
    private String memberNickname;
    private String memberImgUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_new;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("\u8ba2\u5355\u8be6\u60c5");
        setStatusBarStyle(0, true);
        // Extras are optional; without an "id" key orderId keeps its previous value.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("id")) {
            orderId = extras.getString("id");
        }
        // Sizes both images from the display width so they scale with the screen rather than with
        // fixed layout values.
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ivGoodsImg.getLayoutParams();
        // The product image becomes a square of one fifth of the width, e.g. 1080 / 5 = 216 px.
        llParams.width = width / 5;
        llParams.height = width / 5;
        ivGoodsImg.setLayoutParams(llParams);
        LinearLayout.LayoutParams llTParams = (LinearLayout.LayoutParams) ivBeauticianHead.getLayoutParams();
        // Multiplying before dividing keeps precision in integer math: 1080 * 2 / 25 = 2160 / 25 =
        // 86 px for the beautician head, where 2 / 25 first would give 0.
        llTParams.width = width * 2 / 25;
        llTParams.height = width * 2 / 25;
        ivBeauticianHead.setLayoutParams(llTParams);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {

        // When offline no request is made and only the no-network panel shows; its retry view
        // calls this method again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            rlData.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        } else {
            // Each response path below dismisses this progress dialog, whether the request
            // succeeds or fails.
            DialogUtils.showProgress(OrderDetailsActivity.this);
            JSONObject obj = new JSONObject();

            // A GET for the order id appended as a path segment; the JSON object is sent empty.
            HttpManager.getInstance().getJson(this, ApiUrls.getInstance().orderDetailUrl + "/" + orderId,
                    obj, new ResponseHandler<Response<OrderDetailsModel>>() {
                        @Override
                        public void onSuccess(Response<OrderDetailsModel> response) {
                            if (200 == response.getCode()) {
                                // With code 200 but no data, nothing is filled and the panels keep
                                // their previous visibility; only the progress dialog is
                                // dismissed.
                                if (response.getData() != null) {
                                    // These values are stored in fields because the click handler
                                    // and navigateToActivity read them after this callback
                                    // returns.
                                    beauticianId = response.getData().getOrderBeautician().getId();
                                    orderNo = response.getData().getOrderBase().getOrderNo();
                                    returnStatus = response.getData().getOrderBase().getReturnStatus();
                                    orderStatus = response.getData().getOrderBase().getStatus();


                                    ImageLoader2.loadCircleImageWithPlaceholder(response.getData().getOrderBeautician().getImgUrl(), ivBeauticianHead, R.drawable.ic_head);

                                    tvBeauticianName.setText(response.getData().getOrderBeautician().getBeauticianName());

                                    tvType.setText(StringUtils.getDeliveryTypeText(response.getData().getOrderBase().getType()));
                                    memberPhone = response.getData().getOrderBase().getMemberPhone();
                                    // With no member phone the header shows the customer name and
                                    // phone, and the customer phone replaces memberPhone so the
                                    // lookup and the call action still have a number.
                                    if (TextUtils.isEmpty(memberPhone)) {
                                        tvUserInfo.setText(response.getData().getOrderBase().getCustomerName() + "" + " " +
                                                response.getData().getOrderBase().getCustomerPhone() + "");
                                        memberPhone = response.getData().getOrderBase().getCustomerPhone();
                                    } else {
                                        tvUserInfo.setText(response.getData().getOrderBase().getMemberNickName() + "" + "  " +
                                                response.getData().getOrderBase().getMemberPhone() + "");
                                    }

                                    // Must run after memberPhone is chosen above, since the lookup
                                    // posts that number.
                                    getMemberInfo();

                                    tvBookTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getServerStartTime()));//预约时间
                                    tvRemark.setText(response.getData().getOrderBase().getRemark());//备注
                                    ImageLoader2.loadWithPlaceholder(response.getData().getOrderProduct().getProductImg(), ivGoodsImg, R.drawable.ic_default_square);
                                    tvGoodsName.setText(response.getData().getOrderProduct().getProductName());
                                    product = response.getData().getOrderProduct();
                                    // Amounts arrive as integer cents and are shown in float units
                                    // after the prefixed sign, e.g. 12990 becomes 129.9 and 5000
                                    // becomes 50.0.
                                    tvGoodsPrice.setText("\u00a5" + (float) response.getData().getOrderProduct().getProductPrice() / 100);

                                    tvOrderTotalMoney.setText("\u00a5" + (float) response.getData().getOrderBase().getAmountTotal() / 100);
                                    tvCouponMoney.setText("\u00a5" + (float) response.getData().getOrderBase().getCouponReduce() / 100);
                                    tvMemberCardMoney.setText("\u00a5" + (float) response.getData().getOrderBase().getOneCardReduce() / 100);
                                    tvNeedMoney.setText("\u00a5" + (float) response.getData().getOrderBase().getNeedPay() / 100);
                                    tvRealPay.setText("\u00a5" + (float) response.getData().getOrderBase().getAmountPay() / 100);

                                    tvPayType.setText(response.getData().getOrderBase().getPayType());//支付方式
                                    tvOrderNo.setText(response.getData().getOrderBase().getOrderNo());
                                    // Appending an empty string turns the value into text before
                                    // it is formatted.
                                    tvCreateTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getAddTime() + ""));//下单时间
                                    tvPayTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getPayTime() + ""));

                                    // The refund status takes priority: orderStatus only matters
                                    // when no refund was requested. Other orderStatus values leave
                                    // the state label unchanged. This method only ever switches
                                    // these rows on and never hides them again, so rows revealed
                                    // by an earlier load stay visible after a reload.
                                    if (returnStatus == 0) {//0未申请退款
                                        if (2 == orderStatus) {
                                            tvOrderState.setText("\u4e70\u5bb6\u5df2\u4ed8\u6b3e\u5f85\u670d\u52a1");
                                            // The in-store verification button appears only for
                                            // order type 0.
                                            if ((response.getData().getOrderBase().getType() == 0)) {
                                                tvVerificaateService.setVisibility(View.VISIBLE);
                                            }
                                        } else if (3 == orderStatus) {
                                            tvOrderState.setText("\u670d\u52a1\u8fdb\u884c\u4e2d");
                                        } else if ((4 == orderStatus) || (5 == orderStatus)) {
                                            // Status 5 shows the button container and its text
                                            // button (the reply). Status 4 shows neither, and both
                                            // 4 and 5 reveal the actual start and end times.
                                            if (5 == orderStatus) {
                                                tvOrderInfoTvBtn.setVisibility(View.VISIBLE);
                                                llOrderInfoTvBtn.setVisibility(View.VISIBLE);
                                            }
                                            tvOrderState.setText("\u670d\u52a1\u5b8c\u6210");
                                            tvVerificateTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getActualStartTime() + ""));//服务开始时间
                                            tvFinishTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getActualEndTime() + ""));
                                            rlVerificateTime.setVisibility(View.VISIBLE);
                                            rlFinishTime.setVisibility(View.VISIBLE);
                                        }
                                    } else if (returnStatus == 1) {//1待处理退款申请
                                        // A pending refund shows the time the refund was
                                        // requested, not the service times.
                                        tvOrderState.setText("\u5f85\u5904\u7406\u4e70\u5bb6\u9000\u6b3e\u7533\u8bf7");
                                        tvReturnMoneyTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getReturnTime() + ""));
                                        rlReturnMoneyTime.setVisibility(View.VISIBLE);
                                        llOrderInfoTvBtn.setVisibility(View.VISIBLE);
                                    } else if (returnStatus == 2) {//2同意退款
                                        // Refund statuses 2 and 3 differ only in the label; both
                                        // reveal the actual service times and the action button
                                        // container.
                                        tvOrderState.setText("\u9000\u6b3e\u6210\u529f");
                                        tvVerificateTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getActualStartTime() + ""));//服务开始时间
                                        tvFinishTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getActualEndTime() + ""));
                                        rlVerificateTime.setVisibility(View.VISIBLE);
                                        rlFinishTime.setVisibility(View.VISIBLE);
                                        llOrderInfoTvBtn.setVisibility(View.VISIBLE);
                                    } else if (returnStatus == 3) {//3 : 拒绝退款
                                        tvOrderState.setText("\u5df2\u62d2\u7edd\u9000\u6b3e\u7ed9\u4e70\u5bb6");
                                        tvVerificateTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getActualStartTime() + ""));//服务开始时间
                                        tvFinishTime.setText(DateUtils.formatDateTime(response.getData().getOrderBase().getActualEndTime() + ""));
                                        rlVerificateTime.setVisibility(View.VISIBLE);
                                        rlFinishTime.setVisibility(View.VISIBLE);
                                        llOrderInfoTvBtn.setVisibility(View.VISIBLE);
                                    }

                                    // Reached only when data was present, so the data panel is
                                    // shown only for a filled page.
                                    rlError.setVisibility(View.GONE);
                                    rlData.setVisibility(View.VISIBLE);
                                    rlNoNet.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-200 code shows the server message and the error panel,
                                // whose retry view reloads.
                                showToast(response.getMessage());
                                rlError.setVisibility(View.VISIBLE);
                                rlData.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                            }
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onErrorMessage(String msg) {
                            showToast(msg);
                            rlError.setVisibility(View.VISIBLE);
                            rlData.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);

                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * 根据手机号查询顾客的聊天账号信息
     */
    private void getMemberInfo() {
        // Offline, the chat fields keep whatever values they had before.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("\u7f51\u7edc\u672a\u8fde\u63a5");
        } else {
            JSONObject obj = new JSONObject();
            try {
                // The phone is the only lookup key, so an empty memberPhone is still posted as is.
                obj.put("registerPhone", memberPhone);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This dialog is shown while the detail callback's own progress dialog may still be
            // up; both requests dismiss through the same DialogUtils call.
            DialogUtils.showProgress(this);
            HttpManager.getInstance().postJson(this, ApiUrls.getInstance().memberInfoUrl, obj,
                    new ResponseHandler<Response<MemberInfoModel>>() {
                        @Override
                        public void onSuccess(Response<MemberInfoModel> response) {
                            DialogUtils.dismissProgressDialog();
                            if (response.getCode() == 200) {
                                MemberInfoModel data = response.getData();
                                if (data != null) {
                                    // Only a single match is accepted; zero or several matching
                                    // accounts leave the chat fields unchanged.
                                    if (data.list.size() == 1) {
                                        MemberInfoModel.ListBean aMemberList = data.list.get(0);
                                        // An entry without a chat user name is ignored, so
                                        // imUsername is never set to an empty value here.
                                        if (aMemberList != null && !TextUtils.isEmpty(aMemberList.imUsername)) {
                                            imUsername = aMemberList.imUsername;
                                            memberNickname = aMemberList.memberNickname;
                                            memberImgUrl = aMemberList.memberImgUrl;
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.show(response.getMessage());
                            }
                        }

                        @Override
                        public void onErrorMessage(String msg) {
                            DialogUtils.dismissProgressDialog();
                            ToastUtils.show(msg);
                        }
                    });
        }
    }

    @Override
    @OnClick({R.id.tv_orderinfo_tvBtn, R.id.ll_contact, R.id.tv_change_beautician, R.id.tv_error, R.id.tv_nonet, R.id.tv_verificate_service, R.id.rl_navigate, R.id.ll_call})
    public void onClick(View v) {
        // Dispatches every click bound in the annotation above; ids not listed there fall through
        // to the default branch and do nothing.
        switch (v.getId()) {
            // Scanning needs a network connection, so the permission request is skipped when
            // offline.
            case R.id.tv_verificate_service:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast("\u7f51\u7edc\u672a\u8fde\u63a5");
                } else {
                    requestCameraPermission();
                }
                break;
            case R.id.tv_change_beautician:
                navigateToActivity(ChangeBeauticianActivity.class);
                break;
            case R.id.rl_navigate:
                // The fast-click guard stops a double tap from stacking two bottom dialogs.
                if (!ToastHelper.isFastClick()) {
                    NavigateChooseDialog.NavigateListener navigateListener = new NavigateChooseDialog.NavigateListener() {
                        @Override
                        public void onNavigateChosen(String naviChoice) {
                            // Choice "1" opens the first map package; any other value opens the
                            // second one. Either way the app is launched only if it is installed,
                            // otherwise a toast asks the user to install it.
                            if ("1".equals(naviChoice)) {
                                if (isAppInstalled(OrderDetailsActivity.this, "com.baidu.BaiduMap")) {
                                    AppLaunchUtils.launchApp(OrderDetailsActivity.this, "com.baidu.BaiduMap");
                                } else {
                                    showToast("\u672a\u5b89\u88c5\u767e\u5ea6\u5730\u56fe\uff0c\u8bf7\u5148\u4e0b\u8f7d");
                                }
                            } else {
                                if (isAppInstalled(OrderDetailsActivity.this, "com.autonavi.minimap")) {
                                    AppLaunchUtils.launchApp(OrderDetailsActivity.this, "com.autonavi.minimap");
                                } else {
                                    showToast("\u672a\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe\uff0c\u8bf7\u5148\u4e0b\u8f7d");
                                }
                            }
                        }
                    };

                    NavigateChooseDialog dialog = new NavigateChooseDialog(this, navigateListener, R.style.auth_dialog);
                    showBottomDialog(dialog);
                }
                break;
            case R.id.ll_contact:
                // imUsername is null until getMemberInfo has found a single match for the phone.
                DebugLog.info("imUsername--------------" + imUsername);
                if (StringUtils.isEmpty(imUsername)) {
                    showToast("\u6ca1\u6709\u987e\u5ba2\u8d26\u53f7\u4fe1\u606f");
                    return;
                }
                HxUserBean user = new HxUserBean();
                user.hxUname = imUsername;
                user.nickName = memberNickname;
                user.portraitUrl = memberImgUrl;
                // Registers the customer's nickname and portrait under their chat user name before
                // the chat screen opens.
                EaseUserUtils.addUserInfo(imUsername, user);
                // The current user's chat name comes from the stored login session.
                String myUserName = SessionStore.getLoginModel().getImUsername();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The chat screen is reached through a custom-scheme URI. The product query part
                // is added only after a load has set product; the name and image URL are
                // URI-encoded, and the price is passed as raw integer cents.
                intent.setData(Uri.parse("open_manager://chat_manager?myChat=" + myUserName
                        + "&toChat=" + imUsername
                        // the order's service, for the chat's product card
                        + (product == null ? "" : "&shopName=" + Uri.encode(product.getProductName())
                        + "&shopPrice=" + product.getProductPrice() + "&shopUrl=" + Uri.encode(product.getProductImg()))));
                startActivity(intent);
                break;
            case R.id.ll_call:
                // Rejects both an empty phone and a fixed placeholder text that can stand in for a
                // missing number.
                if (StringUtils.isEmpty(memberPhone) || "\u6682\u65e0".equals(memberPhone)) {
                    showToast("\u672a\u83b7\u53d6\u5230\u987e\u5ba2\u624b\u673a\u53f7");
                } else {
                    new AlertDialog.Builder(this).setTitle(memberPhone)
                            .setMessage("\u62e8\u6253\u987e\u5ba2\u624b\u673a\u53f7\u7801\uff0c\u8054\u7cfb\u987e\u5ba2")
                            .setPositiveButton("\u62e8\u6253", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // so the user still has to confirm the call and no call
                                    // permission is needed.
                                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + memberPhone));
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            })
                            .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                // Left empty because the dialog's buttons dismiss the dialog by
                                // default.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create().show();
                }
                break;
            case R.id.tv_orderinfo_tvBtn://returnStatus,0：未申请退款  1：待处理退款申请  2：退款成功  3：已拒绝退款
                // A text button with no refund request leads only to the reply screen, and only
                // for status 5; other order statuses do nothing.
                if (returnStatus == 0) {
                    if (5 == orderStatus) {
                        navigateToActivity(ReplyActivity.class);
                    }
                } else if (1 == returnStatus) {
                    navigateToActivity(RefundingActivity.class);
                } else if (2 == returnStatus) {
                    navigateToActivity(RefundAgreeActivity.class);
                } else if (3 == returnStatus) {
                    navigateToActivity(RefuseDetailsActivity.class);
                }
                break;
            // Both retry views simply rerun the full load, which re-checks the network first.
            case R.id.tv_error:
                loadOrderDetail();
                break;
            case R.id.tv_nonet:
                loadOrderDetail();
                break;
            default:
                break;
        }

    }

    /**
     * The scan screen opens only after camera permission is granted, with the "type" extra of
     * "order" and the order's "orderNo" and "orderId". Denial shows a dialog, while an error in
     * the permission stream is only logged.
     */
    private void requestCameraPermission() {
        // RxPermissions emits a single Boolean for the one requested permission, which onNext
        // receives.
        RxPermissions.getInstance(this).request(
                Manifest.permission.CAMERA).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onNext(Boolean granted) {
                LogLevelUtils.debug(TAG, "RxPermissions onNext");
                // The "type" value tells the scan screen that it is scanning for an order,
                // alongside that order's number and id.
                if (granted) {
                    Intent intent = new Intent(OrderDetailsActivity.this, ScanActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "order");
                    bundle.putString("orderNo", orderNo);
                    bundle.putString("orderId", orderId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // On denial the dialog text points the user to the app's permission settings,
                    // including the app name from resources.
                    PermissionUtils.showPermissionDeniedDialog(OrderDetailsActivity.this, "\u5728\u8bbe\u7f6e-\u5e94\u7528-" + getString(R.string.app_name) + "-\u6743\u9650\u4e2d\u5f00\u542f\u76f8\u673a\u6743\u9650\uff0c\u4ee5\u6b63\u5e38\u4f7f\u7528App\u529f\u80fd");
                }
            }

            @Override
            public void onCompleted() {
                LogLevelUtils.debug(TAG, "RxPermissions onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so a failed request gives the user no feedback.
                LogLevelUtils.debug(TAG, "RxPermissions onError");
            }
        });
    }

    private void navigateToActivity(Class<?> activityClass) {
        // Every child screen gets the same two extras; orderNo is null if no load has succeeded
        // yet.
        Intent intent = new Intent(this, activityClass);
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // A back key press is consumed here and handed to exitApp instead of the default back
        // handling; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event
                .getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the page after returning from any screen opened
        // here, such as scan, reply or the refund screens.
        loadOrderDetail();
    }

    /**
     * 判断是否安装目标应用
     *
     * @param context     上下文
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public boolean isAppInstalled(Context context, String packageName) {

        // A null or empty package name returns false without querying the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package; the flag
            // also matches packages that were removed but whose data was kept.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }
}
