/*
 * Shows the owner's header, the three unread message counts and the entries into the store's
 * screens. Data arrives in three ways. The stored user info is shown on inflation, and later
 * UserInfoModel events on the bus update it. The unread model comes from MainActivity through
 * setUnread, before or after the views exist. The pay password flag is read on each resume. All
 * clicks go through one listener, which starts the target screen or opens the message centre for
 * one kind, and the bus subscription is held until onDestroy.
 */
package com.zenbezo.manager.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import com.zenbezo.manager.R;
import com.zenbezo.manager.event.RxBus;
import com.zenbezo.manager.model.UnreadMessageModel;
import com.zenbezo.manager.model.UserInfoModel;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.StaffManageActivity;
import com.zenbezo.manager.ui.homepage.activity.WorkManagerActivity;
import com.zenbezo.manager.ui.mine.activity.SetActivity;
import com.zenbezo.manager.ui.mine.activity.SetPayPwdActivity;
import com.zenbezo.manager.ui.mine.activity.StockOrderActivity;
import com.zenbezo.manager.ui.mine.activity.StoreAssetsActivity;
import com.zenbezo.manager.ui.mine.activity.StoreDataActivity;
import com.zenbezo.manager.ui.mine.activity.UserInfoActivity;
import com.zenbezo.manager.ui.mine.activity.WithdrawalsActivity;
import com.zenbezo.manager.ui.mine.activity.financial.FinancialCheckActivity;
import com.zenbezo.manager.ui.mine.activity.statistics.BusinessActivity;
import com.zenbezo.manager.ui.mine.activity.statistics.MarryActivity;
import com.zenbezo.manager.ui.msg.activity.MessageSvAtActivity;
import com.zenbezo.manager.utils.SessionStore;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The "mine" tab of the main screen: the owner's profile header (the user info the home tab loads,
 * kept up to date through App.onUserInfoUpdated), the message centre's three kinds with their
 * unread counts (given by MainActivity), and the entries into the store's own screens: store
 * data, assets, stock orders, statistics, finance, withdrawals, the pay password (while none is
 * set) and settings.
 */
public class MineFragment extends BaseFragment {

    /**
     * Every view that gets this fragment as its click listener; onClick has a case for each of
     * these ids.
     */
    private static final int[] ENTRIES = {R.id.rl_user_info, R.id.ll_msg_service, R.id.ll_msg_system,
            R.id.ll_msg_project, R.id.tv_store_data, R.id.tv_store_assets, R.id.tv_stock_order,
            R.id.tv_business, R.id.tv_marry, R.id.tv_financial_check, R.id.tv_withdrawals,
            R.id.tv_pay_password, R.id.tv_staff_manage, R.id.tv_work_manage, R.id.tv_set};

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvStoreName;
    private TextView tvPayPassword;
    private TextView tvServiceCount;
    private TextView tvSystemCount;
    private TextView tvProjectCount;

    /**
     * Last model given by setUnread; it is kept if it comes before the views, and onViewInflated
     * shows it.
     */
    private UnreadMessageModel unread;
    private Disposable userInfoSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        ivHead = rootView.findViewById(R.id.iv_head);
        tvName = rootView.findViewById(R.id.tv_name);
        tvPhone = rootView.findViewById(R.id.tv_phone);
        tvStoreName = rootView.findViewById(R.id.tv_store_name);
        tvPayPassword = rootView.findViewById(R.id.tv_pay_password);
        tvServiceCount = rootView.findViewById(R.id.tv_msg_service_count);
        tvSystemCount = rootView.findViewById(R.id.tv_msg_system_count);
        tvProjectCount = rootView.findViewById(R.id.tv_msg_project_count);
        // Each id must exist in fragment_mine, or findViewById returns null here.
        for (int id : ENTRIES) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // Shows what the session holds now; later changes arrive through the bus subscription
        // below.
        showUserInfo(SessionStore.getUserInfo());
        // Shows counts that were given before the view existed.
        showUnread();
        // Each UserInfoModel posted on the bus refreshes the header.
        userInfoSubscription = RxBus.getInstance().toObservable(UserInfoModel.class)
                .subscribe(new Consumer<UserInfoModel>() {
                    @Override
                    public void accept(UserInfoModel userInfo) {
                        showUserInfo(userInfo);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the entry disappears when the user comes back after setting the
        // password.
        tvPayPassword.setVisibility(SessionStore.hasPayPassword() ? View.GONE : View.VISIBLE);
    }

    private void showUserInfo(UserInfoModel userInfo) {
        // A null tvName means the views are not inflated yet.
        if (userInfo == null || tvName == null) {
            return;
        }
        // The nickname comes first; a null or empty nickname falls back to the real name.
        tvName.setText(TextUtils.isEmpty(userInfo.getBeauticianNickName())
                ? userInfo.getBeauticianName() : userInfo.getBeauticianNickName());
        tvPhone.setText(userInfo.getPhone());
        tvStoreName.setText(userInfo.getStoreName());
        // ic_head is given as the placeholder image for the avatar.
        ImageLoader2.loadCircleImageWithPlaceholder(userInfo.getHeadImgUrl(), ivHead, R.drawable.ic_head);
    }

    /**
     * The unread counts of the service, system and project messages; kept when the views are not
     * there yet.
     */
    public void setUnread(UnreadMessageModel unread) {
        // Stored before showing, so a call before onViewInflated is not lost.
        this.unread = unread;
        showUnread();
    }

    private void showUnread() {
        // Nothing is shown without a model or before the views exist; onViewInflated calls this
        // again later.
        if (unread == null || tvServiceCount == null) {
            return;
        }
        // A missing kind counts 0 and hides its badge. Example: service size 4 shows "4", and a
        // null system hides its count.
        showCount(tvServiceCount, unread.service == null ? 0 : unread.service.size);
        showCount(tvSystemCount, unread.system == null ? 0 : unread.system.size);
        showCount(tvProjectCount, unread.project == null ? 0 : unread.project.size);
    }

    private static void showCount(TextView view, int count) {
        view.setText(String.valueOf(count));
        // Zero hides the badge; unlike the main tab's badge, there is no 99+ cap here.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_user_info:
                startActivityChecked(UserInfoActivity.class);
                break;
            case R.id.ll_msg_service:
                // Each message kind opens the same screen with its own title and code: service,
                // system or project.
                openMessages("服务消息", "service");
                break;
            case R.id.ll_msg_system:
                openMessages("系统消息", "system");
                break;
            case R.id.ll_msg_project:
                openMessages("项目消息", "project");
                break;
            case R.id.tv_store_data:
                startActivityChecked(StoreDataActivity.class);
                break;
            case R.id.tv_store_assets:
                startActivityChecked(StoreAssetsActivity.class);
                break;
            case R.id.tv_stock_order:
                startActivityChecked(StockOrderActivity.class);
                break;
            case R.id.tv_business:
                startActivityChecked(BusinessActivity.class);
                break;
            case R.id.tv_marry:
                startActivityChecked(MarryActivity.class);
                break;
            case R.id.tv_financial_check:
                startActivityChecked(FinancialCheckActivity.class);
                break;
            case R.id.tv_withdrawals:
                startActivityChecked(WithdrawalsActivity.class);
                break;
            case R.id.tv_pay_password:
                startActivityChecked(SetPayPwdActivity.class);
                break;
            case R.id.tv_staff_manage:
                startActivityChecked(StaffManageActivity.class);
                break;
            case R.id.tv_work_manage:
                startActivityChecked(WorkManagerActivity.class);
                break;
            case R.id.tv_set:
                startActivityChecked(SetActivity.class);
                break;
        }
    }

    /**
     * The message centre for one kind: MessageSvAtActivity reads its title and msgCode.
     */
    private void openMessages(String title, String msgCode) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msgCode", msgCode);
        startActivityWithExtras(MessageSvAtActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the view was never inflated, since the subscription is made in onViewInflated.
        if (userInfoSubscription != null) {
            // Stops header updates once the fragment is destroyed.
            userInfoSubscription.dispose();
        }
    }
}
