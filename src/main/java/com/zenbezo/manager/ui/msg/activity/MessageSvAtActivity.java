/*
 * Shows one paged list of messages of the kind named by the msgCode extra: service, system or
 * project, in any letter case. initViews sets up the toolbar and RecyclerView, then setupAdapters
 * creates only the adapter for that kind, wires its item clicks and load-more listener, and
 * requests page 1. loadMessages posts the member id and msgCode; a reply marked as the first page
 * replaces the list, and any other page is appended. messageModel keeps the latest page so
 * load-more knows whether to ask for the next one and which. Item clicks decode the message's
 * custom payload and open a screen chosen by its numeric type.
 */
package com.zenbezo.manager.ui.msg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MessageProjectAdapter;
import com.zenbezo.manager.adapter.MessageServiceAdapter;
import com.zenbezo.manager.adapter.SystemMessageAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.MessageModel;
import com.zenbezo.manager.model.MsgProjectModel;
import com.zenbezo.manager.model.MsgServiceModel;
import com.zenbezo.manager.model.MsgSystemModel;
import com.zenbezo.manager.model.RecruitControlModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.UserInfoModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.homepage.activity.EmployeeManageActivity;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.MarryApplyActivity;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.MarryControlActivity;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.ProjectRecruitActivity;
import com.zenbezo.manager.ui.mine.activity.financial.WithdrawDetilasActivity;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.RecruitSelection;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.LinearSpacingDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;

import org.json.JSONException;

public class MessageSvAtActivity extends BaseActivity {
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;

    /**
     * At most one of these three adapters is created, the one matching msgCode; the others stay
     * null.
     */
    private MessageServiceAdapter serviceAdapter;
    private SystemMessageAdapter systemAdapter;
    private MessageProjectAdapter projectAdapter;

    private String msgCode;
    private String title;
    /**
     * Latest page response: null until the first successful reply, and read by each load-more
     * listener to decide whether to request a page and which one.
     */
    private MessageModel messageModel;

    @Override
    protected int getLayoutId() {
        return R.layout.custom_toolbar_recyclerview;
    }

    @Override
    protected void initViews() {
        // The extras must carry title and msgCode; msgCode picks the adapter and is sent with
        // every request.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        msgCode = bundle.getString("msgCode");
        setupToolbar(title);
        applyStatusBarPadding(toolbar);
        setStatusBarStyle(0, true);
        App.getInstance().addActivity(this);
        // Without network the method returns before the list is set up, so no adapter is attached
        // and no request is made.
        if (!NetworkUtils.isNetworkAvailable(MessageSvAtActivity.this)) {
            ToastUtils.show("网络未连接");
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 30 dp is converted to pixels for this display and used as the vertical spacing between
        // items.
        LinearSpacingDecoration spacingDecoration = new LinearSpacingDecoration(LinearLayoutManager.VERTICAL, false, DensityUtil.dip2px(this, 30.0F));
        myRecyclerview.addItemDecoration(spacingDecoration);
        myRecyclerview.setLayoutManager(layoutManager);
        setupAdapters();
    }

    /**
     * Log tag for the project-message debug output below.
     */
    private static final String TAG = "MessageSvAtActivity";

    private void setupAdapters() {
        // equalsIgnoreCase lets Service or SERVICE pick the same branch; a code matching none
        // leaves the list without an adapter, though page 1 is still requested.
        if (msgCode.equalsIgnoreCase("service")) {
            serviceAdapter = new MessageServiceAdapter(null);
            myRecyclerview.setAdapter(serviceAdapter);
            // Load-more starts off so it cannot fire before page 1 arrives; loadMessages turns it
            // on when the reply says more pages exist.
            serviceAdapter.setEnableLoadMore(false);
            serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageModel.ListBean bean = (MessageModel.ListBean) serviceAdapter.getItem(position);
                    // The custom field holds the order payload; its id goes into the extra as a
                    // string, so id 42 becomes "42".
                    MsgServiceModel serviceModel = serviceAdapter.parseServiceModel(bean.getCustom());
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + serviceModel.getId());
                    ActivityUtils.startActivity(MessageSvAtActivity.this, OrderDetailsActivity.class, bundle);
                }
            });
            serviceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // No request is made before the first page has loaded or once the last page
                    // has been reached.
                    if (messageModel == null || !messageModel.isHasNextPage())
                        return;
                    loadMessages(messageModel.getNextPage());
                }
            }, myRecyclerview);
        } else if (msgCode.equalsIgnoreCase("system")) {
            systemAdapter = new SystemMessageAdapter(null);
            myRecyclerview.setAdapter(systemAdapter);
            systemAdapter.setEnableLoadMore(false);
            systemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageModel.ListBean bean = (MessageModel.ListBean) systemAdapter.getItem(position);
                    MsgSystemModel systemModel = systemAdapter.parseSystemModel(bean.getCustom());
                    UserInfoModel userInfo = SessionStore.getUserInfo();
                    // Types 5, 103, 104, 105 and 106 open screens, and any other type opens
                    // nothing; 106 opens the same apply screen as 104 but with position 1.
                    switch (systemModel.getType()) {
                        case 5: {
                            Bundle bundle = new Bundle();
                            // Withdrawal details take the id as an int, unlike the string id used
                            // in the service list.
                            bundle.putInt("id", systemModel.getId());
                            ActivityUtils.startActivity(MessageSvAtActivity.this, WithdrawDetilasActivity.class, bundle);
                            break;
                        }
                        case 103:
                            ActivityUtils.startActivity(MessageSvAtActivity.this, EmployeeManageActivity.class);
                            break;
                        case 104:
                            ActivityUtils.startActivity(MessageSvAtActivity.this, MarryApplyActivity.class);
                            break;
                        case 105:
                            ActivityUtils.startActivity(MessageSvAtActivity.this, MarryControlActivity.class);
                            break;
                        case 106: {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 1);
                            ActivityUtils.startActivity(MessageSvAtActivity.this, MarryApplyActivity.class, bundle);
                            break;
                        }
                    }
                    // Writes back the same UserInfoModel that was read before the switch.
                    SessionStore.setUserInfo(userInfo);
                }
            });
            systemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (messageModel == null || !messageModel.isHasNextPage())
                        return;
                    loadMessages(messageModel.getNextPage());
                }
            }, myRecyclerview);
        } else if (msgCode.equalsIgnoreCase("project")) {
            projectAdapter = new MessageProjectAdapter(null);
            myRecyclerview.setAdapter(projectAdapter);
            projectAdapter.setEnableLoadMore(false);
            projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageModel.ListBean bean = (MessageModel.ListBean) projectAdapter.getItem(position);
                    MsgProjectModel model = projectAdapter.parseCustom(bean.getCustom());

                    // Logs listType, while the switch below branches on type.
                    LogLevelUtils.debug(TAG, "show getListType:" + model.getListType());

                    // 201 and 202/203 differ only in the position extra, 3 versus 2; 104 to 106
                    // all open the control screen with no extras.
                    switch (model.getType()) {
                        case 201: {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 3);
                            RecruitControlModel.ListBean mPickedBean = new RecruitControlModel.ListBean();
                            // The param text must be non-empty and not the literal word null;
                            // otherwise a toast is shown and no screen opens.
                            if (!TextUtils.isEmpty(bean.getParam()) && !bean.getParam().equalsIgnoreCase("null")) {
                                mPickedBean.categoryName = model.getCategoryName();
                                mPickedBean.parttimeCommission = model.getCommission();
                                mPickedBean.salePrice = model.getProductPrice();
                                mPickedBean.serverName = model.getProductName();
                                mPickedBean.storeName = model.getStoreName();

                                // Each flag is set only when the server type equals its label,
                                // ignoring case; a type matching neither label leaves both flags
                                // false.
                                if (model.getServerType().equalsIgnoreCase("到店项目")) {//到店项目
                                    mPickedBean.isSupportStore = true;
                                }
                                if (model.getServerType().equalsIgnoreCase("上门项目")) {//上门项目
                                    mPickedBean.isSupportHome = true;
                                }
                                // fastjson's getIntValue gives 0 for an absent key, so a param
                                // without productId yields productId 0.
                                JSONObject param = JSON.parseObject(bean.getParam());
                                mPickedBean.productStoreRefId = param.getIntValue("productStoreRefId");
                                mPickedBean.productId = param.getIntValue("productId");

                                // The picked item reaches ProjectRecruitActivity through the
                                // RecruitSelection singleton, not the bundle, so it has to be set
                                // before the start call.
                                RecruitSelection.getInstance().setSelectedBean(mPickedBean);
                                ActivityUtils.startActivity(MessageSvAtActivity.this, ProjectRecruitActivity.class, bundle);
                            } else {
                                showToast("数据有问题");
                            }
                            break;
                        }
                        case 202:
                        case 203: {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 2);
                            RecruitControlModel.ListBean mPickedBean = new RecruitControlModel.ListBean();
                            if (!TextUtils.isEmpty(bean.getParam()) && !bean.getParam().equalsIgnoreCase("null")) {
                                mPickedBean.categoryName = model.getCategoryName();
                                mPickedBean.parttimeCommission = model.getCommission();
                                mPickedBean.salePrice = model.getProductPrice();
                                mPickedBean.serverName = model.getProductName();
                                mPickedBean.storeName = model.getStoreName();

                                if (model.getServerType().equalsIgnoreCase("到店项目")) {//到店项目
                                    mPickedBean.isSupportStore = true;
                                }
                                if (model.getServerType().equalsIgnoreCase("上门项目")) {//上门项目
                                    mPickedBean.isSupportHome = true;
                                }
                                JSONObject param = JSON.parseObject(bean.getParam());

                                mPickedBean.productStoreRefId = param.getIntValue("productStoreRefId");
                                mPickedBean.productId = param.getIntValue("productId");
                                RecruitSelection.getInstance().setSelectedBean(mPickedBean);
                                ActivityUtils.startActivity(MessageSvAtActivity.this, ProjectRecruitActivity.class, bundle);
                            } else {
                                showToast("数据有问题");
                            }
                            break;
                        }
                        case 104:
                        case 105:
                        case 106:
                            ActivityUtils.startActivity(MessageSvAtActivity.this, MarryControlActivity.class);
                            break;
                    }
                }
            });
            projectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (messageModel == null || !messageModel.isHasNextPage())
                        return;
                    loadMessages(messageModel.getNextPage());
                }
            }, myRecyclerview);
        }
        // Called for every msgCode; after a code that matched no branch, the reply updates no
        // adapter.
        loadMessages(1);
    }

    /**
     * Requests page pageNo of ten messages; setupAdapters calls it with 1, and the load-more
     * listeners call it with the next page number from messageModel.
     */
    private void loadMessages(int pageNo) {
        final org.json.JSONObject postData = new org.json.JSONObject();
        try {
            Integer memberId = SessionStore.getMemberId();
            // With no logged-in member it returns before showing the progress dialog, so nothing
            // is left to dismiss.
            if (memberId == null) {
                ToastUtils.show("用户登录异常，请重新登录");
                return;
            }
            postData.put("memberId", memberId);
            postData.put("msgCode", msgCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Paging goes in the query string and the filters go in the JSON body; page 2 gives
        // "?pageNo=2&pageSize=10".
        final String url = ApiUrls.getInstance().messageListUrl + "?pageNo=" + pageNo + "&pageSize=10";
        DialogUtils.showProgress(this);
        // The callbacks use the adapter field matching msgCode, which setupAdapters creates before
        // its first call here.
        HttpManager.getInstance().postJson(this, url, postData, new ResponseHandler<Response<MessageModel>>() {
            @Override
            public void onSuccess(Response<MessageModel> response) {
                DialogUtils.dismissProgressDialog();
                // Only code 200 changes the list; any other code just closes the dialog.
                if (response.getCode() == 200) {
                    // messageModel is replaced before the null checks, so a reply with null data
                    // also stops later load-more requests.
                    messageModel = response.getData();
                    if (messageModel == null || messageModel.getList() == null)
                        return;

                    if (msgCode.equalsIgnoreCase("service")) {
                        // A first page replaces the list, and later pages are appended and end the
                        // load-more spinner. For example, page 1 with hasNextPage true shows ten
                        // items and turns load-more on, and its listener then fetches page 2.
                        if (response.getData().isIsFirstPage()) {
                            serviceAdapter.setNewData(messageModel.getList());
                        } else {
                            serviceAdapter.addData(messageModel.getList());
                            serviceAdapter.loadMoreComplete();
                        }
                        serviceAdapter.setEnableLoadMore(messageModel.isHasNextPage());
                    } else if (msgCode.equalsIgnoreCase("system")) {
                        if (response.getData().isIsFirstPage()) {
                            systemAdapter.setNewData(messageModel.getList());
                        } else {
                            systemAdapter.addData(messageModel.getList());
                            systemAdapter.loadMoreComplete();
                        }
                        systemAdapter.setEnableLoadMore(messageModel.isHasNextPage());
                    } else if (msgCode.equalsIgnoreCase("project")) {
                        if (response.getData().isIsFirstPage()) {
                            projectAdapter.setNewData(messageModel.getList());
                        } else {
                            projectAdapter.addData(messageModel.getList());
                            projectAdapter.loadMoreComplete();
                        }
                        projectAdapter.setEnableLoadMore(messageModel.isHasNextPage());
                    }
                }
            }

            @Override
            public void onErrorMessage(String statusMessage) {
                DialogUtils.dismissProgressDialog();
                // Uses whichever adapter is attached, so one handler serves all three kinds; it is
                // null when msgCode matched no branch.
                BaseQuickAdapter currentAdapter = (BaseQuickAdapter) myRecyclerview.getAdapter();
                if (currentAdapter != null)
                    currentAdapter.loadMoreFail();
                ToastUtils.show(statusMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are not passed on to the base class.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
