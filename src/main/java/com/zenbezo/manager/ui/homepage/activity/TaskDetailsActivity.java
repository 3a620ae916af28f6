/*
 * Shows the appointments of one task on one date. initViews() reads the task id and date from the
 * Intent extras, attaches a TaskDetailsAdapter that reports row actions back to onActionClick(),
 * and calls loadTaskDetails(). The response either fills the header and list or switches to the
 * error or no-network panel. A row tap opens OrderDetailsActivity with that row's order id, the
 * title-bar button opens TaskAddActivity, and row actions either offer to dial the customer or
 * open a chat screen through a custom URI.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import any.com.chatlibrary.bean.HxUserBean;
import any.com.chatlibrary.utils.EaseUserUtils;
import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.TaskDetailsAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.TaskDetailsModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

/**
 * 任务单详情界面
 */
public class TaskDetailsActivity extends BaseActivity implements TaskDetailsAdapter.OnDetailsActionListener {

    /**
     * Title-bar right text, which initViews() makes visible as the add-appointment entry; a click
     * on it reaches onClick().
     */
    @BindView(R.id.titleRight)
    TextView tvRight;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Holds the rows shown in listView, and onItemClick() indexes its items by list position, so
     * the two must stay in step.
     */
    private TaskDetailsAdapter taskAdapter;
    /**
     * Both stay null when the launching Intent lacks the extra, and in that case they are sent as
     * the id and chooseTime request parameters as they are.
     */
    private String taskId;
    private String chooseDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("任务详情");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加预约");

        taskAdapter = new TaskDetailsAdapter(TaskDetailsActivity.this);
        taskAdapter.setListener(this);
        listView.setAdapter(taskAdapter);

        // getExtras() may return null, so each key is checked on its own;
        // TaskSelectDateActivity.onTaskClick() supplies both keys.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("id")) {
            taskId = bundle.getString("id");
        }

        if (bundle != null && bundle.containsKey("date")) {
            chooseDate = bundle.getString("date");
        }

        loadTaskDetails();
    }

    private void loadTaskDetails() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            llSuccess.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        } else {
            // A single request for page 1 with a page size of 100, so this screen shows at most
            // 100 appointments and does no paging.
            RequestParams params = new RequestParams();
            params.put("pageNo", "1");
            params.put("pageSize", "100");
            params.put("storeId", String.valueOf(SessionStore.getLoginModel().getStoreId()));
            params.put("id", taskId);
            params.put("chooseTime", chooseDate);
            HttpManager.getInstance().get(ApiUrls.getInstance().taskDetailsUrl, params, new ResponseHandler<Response<TaskDetailsModel>>() {
                @Override
                public void onSuccess(Response<TaskDetailsModel> response) {
                    // With code 200 and a null data object, none of the panels change; only a
                    // non-null list updates the screen.
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            if (response.getData().getList() != null) {
                                rlError.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                                // An empty list also hides the success panel, which leaves the
                                // error, no-network and success panels all hidden.
                                if (response.getData().getList().size() != 0) {
                                    llSuccess.setVisibility(View.VISIBLE);

                                    // The header takes its picture and beautician name from the
                                    // first row only. The count reads the list size, so three rows
                                    // show 共3个预约.
                                    ImageLoader2.loadWithPlaceholder(response.getData().getList().get(0).getImgUrl(), ivHead, R.drawable.ic_head);
                                    tvUserName.setText(response.getData().getList().get(0).getBeauticianName());
                                    tvNum.setText("共" + response.getData().getList().size() + "个预约");
                                    taskAdapter.setItems(response.getData().getList());
                                } else {
                                    llSuccess.setVisibility(View.GONE);
                                }
                            } else {
                                rlError.setVisibility(View.VISIBLE);
                                llSuccess.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any other code shows the server's message and switches to the error
                        // panel.
                        showToast(response.getMessage());
                        rlError.setVisibility(View.VISIBLE);
                        llSuccess.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                    DialogUtils.dismissProgressDialog();
                }

                // A failed request only shows a toast, and the panels keep whatever state they
                // had.
                @Override
                public void onErrorMessage(String msg) {
                    showToast(msg);
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    @Override
    @OnClick({R.id.titleRight})
    public void onClick(View v) {
        if (v.getId() == R.id.titleRight) {
            startActivityChecked(TaskAddActivity.class);
        }
    }

    @OnItemClick(R.id.listView)
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", taskAdapter.getItems().get(position).getOrderId());
        startActivityWithExtras(OrderDetailsActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActionClick(int action, TaskDetailsModel.ListBean itemBean) {
        // Action 0 dials and action 1 opens chat; any other value is ignored.
        switch (action) {
            case 0: //拨打电话
                // The member phone is used when it is non-empty. Otherwise the customer phone is
                // passed, even if that one is empty too, because callCustomer() checks it.
                callCustomer(TextUtils.isEmpty(itemBean.getMemberPhone()) ? itemBean.getCustomerPhone() : itemBean.getMemberPhone());
                break;
            case 1: //在线聊天
                openChat(itemBean);
                break;
            default:
                break;
        }
    }

    /**
     * 调取系统电话
     */
    private void callCustomer(final String phone) {
        // A blank number, or the placeholder text 暂无, stops here with a toast instead of opening
        // the dialog.
        if (StringUtils.isBlank(phone) || "暂无".equals(phone)) {
            ToastUtils.show("未获取到顾客手机号");
            return;
        }

        // Grouped 3-4-rest for the title when the number has at least seven characters. The second
        // insert counts the first dash, so 12345678901 becomes 123-4567-8901.
        StringBuilder builder = new StringBuilder(phone);
        if (phone.length() >= 7) {
            builder.insert(3, "-");
            builder.insert(8, "-");
        }
        // Only the dialog title uses the dashed form; the dial Intent uses the raw phone string.
        new AlertDialog.Builder(TaskDetailsActivity.this)
                .setTitle(builder.toString()).setMessage("拨打顾客手机号码，联系顾客")
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
            }
        }).create().show();//创建按钮并显示

    }

    /**
     * 打开聊天界面
     */
    private void openChat(TaskDetailsModel.ListBean itemBean) {
        String memberImUserName = itemBean.getMemberImUserName();
        // Chat needs the customer's IM user name; without it, a toast is shown and nothing opens.
        if (StringUtils.isBlank(memberImUserName)) {
            ToastUtils.show("没有顾客账号信息");
            return;
        }
        //将用户相关信息存入集合
        HxUserBean user = new HxUserBean();
        user.hxUname = memberImUserName;
        // The display name falls back from the member nickname to the customer name when the
        // nickname is empty.
        user.nickName = TextUtils.isEmpty(itemBean.getMemberNickName()) ? itemBean.getCustomerName() : itemBean.getMemberNickName();
        user.portraitUrl = itemBean.getImgUrl();

        // The user's name and portrait are stored under the IM user name before the chat screen is
        // launched.
        EaseUserUtils.addUserInfo(memberImUserName, user);

        SessionStore.getLoginModel().getImUsername();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The chat screen is reached through an ACTION_VIEW Intent on a custom-scheme URI. Its
        // myChat parameter is this user's IM name from SessionStore, and toChat is the customer's
        // IM name.
        intent.setData(Uri.parse("open_manager://chat_manager?myChat=" + SessionStore.getImUsername() + "&toChat=" + user.hxUname));
        startActivity(intent);
    }
}
