/*
 * Shows one hall activity's details and drives sign-up for it. initViews reads the "id" extra and
 * loadActivityDetails fetches the record for that id and the session member. The response fills
 * the text views, the banner and the rich-text description, stores the cost and sets applyStatus
 * through updateButtonState. The two buttons then either run checkEligibility, which on success
 * opens the payment screen, or open the apply-details screen. A RESULT_OK back from payment
 * reloads the details so the buttons reflect the new status.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ActivityDetailsModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.zzhoujay.richtext.RichText;

/**
 * 功能:活动大厅活动详情
 */

public class ActivityDeatilsActivity extends BaseActivity {

    @BindView(R.id.ac_activity_details_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.ac_activity_details_banner)
    Banner mBanner;
    @BindView(R.id.ac_activity_details_button_text)
    TextView mTopBtnTv;
    @BindView(R.id.ac_training_course_name_text)
    TextView mNameTv;
    @BindView(R.id.ac_activity_details_time_text)
    TextView mTimeTv;
    @BindView(R.id.ac_activity_details_place_text)
    TextView mAddressTv;
    @BindView(R.id.ac_activity_details_duration_text)
    TextView mDaysTv;
    @BindView(R.id.ac_activity_details_money_text)
    TextView mMoneyTv;
    @BindView(R.id.ac_activity_details_rich_text)
    TextView mContentTv;
    @BindView(R.id.ac_activity_details_bottom_button_text)
    TextView mBottomBtnTv;

    private boolean isLoaded = false;
    /**
     * Stays -1 until a load matches one of the three apptype/status cases in updateButtonState;
     * onClick treats every value other than 0, -1 included, as "open apply details".
     */
    private int applyStatus = -1;//0——可报名，1——已报名，2——已完成
    private int activityId = -1;//活动id
    private final int initialCost = 0;
    /**
     * Amount in the server's integer units, shown divided by 100 and passed unchanged to the
     * payment screen as "money"; it stays 0 until a load succeeds.
     */
    private int costs = initialCost;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_activity_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setStatusBarStyle(Color.TRANSPARENT, true);
        // Without an "id" extra, activityId stays -1 and no details are requested, so every field
        // keeps its layout content.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("id")) {
            activityId = bundle.getInt("id");
            loadActivityDetails();
        }
        // Prepares RichText's cache directory for this context; onDestroy releases what RichText
        // holds for it with RichText.clear.
        RichText.initCacheDir(this);
        RichText.debugMode = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    @OnClick({R.id.ac_activity_details_back_image, R.id.ac_activity_details_button_text, R.id.ac_activity_details_bottom_button_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_activity_details_back_image:
                exitApp();
                break;
            case R.id.ac_activity_details_button_text:
                // The top button does nothing unless the activity is open for sign-up.
                if (applyStatus == 0) checkEligibility();
                break;
            case R.id.ac_activity_details_bottom_button_text:
                if (applyStatus == 0) {
                    checkEligibility();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", activityId);
                    startActivityWithExtras(ApplyDetailsActivity.class, bundle);
                }
                break;
        }
    }

    //获取详情
    private void loadActivityDetails() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }
        Integer memberId = SessionStore.getMemberId();
        // With no member in the session the method returns without a request or a message.
        if (memberId == null) return;
        DialogUtils.showProgress(this);
        // For example, activityId 15 and member 42 give activityDetailUrl + "15/42".
        String url = ApiUrls.getInstance().activityDetailUrl + activityId + "/" + memberId;
        HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response<ActivityDetailsModel>>() {
            @Override
            public void onSuccess(Response<ActivityDetailsModel> response) {
                if (response.getCode() == 200) {
                    ActivityDetailsModel model = response.getData();
                    mNameTv.setText(model.mtitle);
                    mTimeTv.setText(DateUtils.formatTimestampWithPattern(model.startTime, "yyyy-MM-dd  HH：mm"));
                    mAddressTv.setText(model.address);
                    mDaysTv.setText(model.dayLength + "天");
                    // The cost is shown in units of 1/100: costs 1250 gives 1250 / 100f = 12.5,
                    // appended after the currency string; costs 100 shows as "1.0".
                    mMoneyTv.setText(getStringRes(R.string.rmb) + model.costs / 100f);
                    costs = model.costs;
                    RichText.from(model.description).into(mContentTv);
                    // Runs after costs is stored, so once the button becomes active the payment
                    // screen receives the loaded amount.
                    updateButtonState(model);
                    // The banner is started only for a non-empty image list; otherwise it is left
                    // untouched.
                    if (model.imgURLList != null && model.imgURLList.size() != 0)
                        mBanner.setImages(model.imgURLList).setImageLoader(new GlideImageLoader()).start();
                } else {
                    ToastUtils.show(response.getMessage());
                }
                // The progress dialog closes whether or not the code was 200.
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(errorMessage);
            }
        });
    }

    //查看是否可报名
    private void checkEligibility() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            return;
        }
        // A missing store id is reported as a login error and no request is sent.
        Integer storeId = SessionStore.getLoginModel().getStoreId();
        if (storeId == null) {
            ToastUtils.show("登录错误，请重新登录");
            return;
        }
        // For example, store 7 and activity 15 give activityConditionUrl + "7/15/2".
        String url = ApiUrls.getInstance().activityConditionUrl + storeId + "/" + activityId + "/2";
        DialogUtils.showProgress(this);
        Log.d("ActivityDetails", "condition url = = = =" + url);
        HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response>() {
            @Override
            public void onSuccess(Response response) {
                DialogUtils.dismissProgressDialog();
                if (response.getCode() == 200) {
                    // Only a 200 response leads to payment; any other code shows the server's
                    // message instead.
                    gotoPayPage();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(errorMessage);
            }
        });
    }

    //跳转到支付页面
    private void gotoPayPage() {
        Intent intent = new Intent(this, ActivityPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", activityId);
        bundle.putInt("money", costs);
        bundle.putString("name", mNameTv.getText().toString());
        intent.putExtras(bundle);
        // Request code 0 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 0);
    }

    //更新按钮状态
    private void updateButtonState(ActivityDetailsModel model) {
        // If none of the three pairs matches, applyStatus keeps its previous value and the switch
        // below leaves both buttons unchanged.
        if (model.apptype == 0 && model.status == 1) applyStatus = 0;
        else if (model.apptype == 1) applyStatus = 1;
        else if (model.apptype == 0 && model.status == 3) applyStatus = 2;
        switch (applyStatus) {
            case 0:
                //可报名
                mTopBtnTv.setBackgroundResource(R.drawable.shape_training_activity_top_button_click);
                mBottomBtnTv.setText("报名活动");
                mTopBtnTv.setText("报名活动");
                break;
            case 1:
                //已报名
                mTopBtnTv.setBackgroundResource(R.drawable.shape_training_activity_top_button_click);
                mBottomBtnTv.setText("报名详情");
                mTopBtnTv.setText("已报名");
                break;
            case 2:
                //已完成
                mTopBtnTv.setBackgroundResource(R.drawable.shape_training_activity_top_button_gray);
                mBottomBtnTv.setText("报名详情");
                mTopBtnTv.setText("已完成");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // A reload after a successful payment reruns updateButtonState, so a
                    // now-applied activity switches its buttons away from sign-up.
                    loadActivityDetails();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
