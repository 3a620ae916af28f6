/*
 * Shows the checkout screen for signing up to an activity. The name, price and id come from the
 * intent, and the mobile comes from the login session. Each time the screen resumes it reads the
 * person count back from the shared PeopleChooser and shows the total as count times the
 * per-person price. The people row opens PeopleChooseActivity with that price, and the two payment
 * rows switch payType between 1 and 0. The pay button hands id, name, payType and price to
 * ActivityRegistrar. On success a dialog appears, and its confirm button returns RESULT_OK and
 * closes the screen.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.ActivityRegistrar;
import com.zenbezo.manager.utils.PeopleChooser;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.dialog.PaySuccessDialog;

public class ActivityPayActivity extends BaseActivity {

    @BindView(R.id.ac_activity_pay_name_text)
    TextView mNameTv;
    @BindView(R.id.ac_activity_pay_money_text)
    TextView mMoneyTv;
    @BindView(R.id.ac_activity_pay_mobile_text)
    TextView mMobileTv;
    @BindView(R.id.ac_activity_pay_people_text)
    TextView mBeauticianTv;

    @BindView(R.id.ac_activity_pay_alipay_image)
    ImageView mAlipayIv;
    @BindView(R.id.ac_activity_pay_wechat_image)
    ImageView mWechatIv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ac_activity_pay_pay_text)
    TextView mPayTv;
    @BindView(R.id.mPayLayout)
    LinearLayout mPayLayout;

    private String activityName;
    private int activityId;
    /**
     * Per-person price from the "money" extra, divided by 100 when shown, so 1500 displays as
     * 15.0; it stays 0 when the extras lack "money" or "id".
     */
    private int money;

    /**
     * Payment choice sent to ActivityRegistrar: 1 goes with the alipay row, 0 with the wechat row;
     * it starts at 1.
     */
    private int payType = 1;

    private boolean submitted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_activity_pay;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViews() {

        App.getInstance().addActivity(this);
        setupToolbar("活动支付");
        setStatusBarStyle(0, true);

        String mMobile = SessionStore.getLoginModel().getMobile();
        // An empty mobile in the session is treated as a broken login: the user is told, the app
        // exits and all view setup below is skipped.
        if (TextUtils.isEmpty(mMobile)){
            ToastUtils.show("登录异常，请重新登录");
            exitApp();
        } else {
            Bundle extras = getIntent().getExtras();
            // Extras are read only when both "money" and "id" are present, so a partial intent
            // leaves money at 0 and takes the sign-up-only path below.
            if (extras != null && extras.containsKey("money") && extras.containsKey("id")){
                money = extras.getInt("money");
                activityId = extras.getInt("id");
                activityName = extras.getString("name");
            }
            mNameTv.setText(activityName);
            // Placeholder total; onResume runs after this and replaces it using the chosen count.
            mMoneyTv.setText("¥0");
            mMobileTv.setText(mMobile);
            // A zero price switches to sign-up-only mode: the button text changes and the payment
            // method rows are hidden.
            if (money == 0){
                mPayTv.setText("立即报名");
                mPayLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R.id.ac_activity_pay_pay_text, R.id.ac_activity_pay_alipay_layout, R.id.ac_activity_pay_wechat_layout, R.id.ac_activity_pay_people_choose_layout})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()){
            case R.id.ac_activity_pay_people_choose_layout:
                bundle = new Bundle();
                // The chooser needs the per-person price to show its own running total.
                bundle.putInt("price", money);
                startActivityWithExtras(PeopleChooseActivity.class, bundle);
                break;
            case R.id.ac_activity_pay_alipay_layout:
                selectPayType(1);
                break;
            case R.id.ac_activity_pay_wechat_layout:
                selectPayType(0);
                break;
            case R.id.ac_activity_pay_pay_text:
                register();
                break;
            default:
                break;
        }
    }

    private void selectPayType(int type){
        // Reselecting the current method does nothing, so the backgrounds are swapped only on a
        // real change.
        if (type == payType){
            return;
        }
        payType = type;
        if (type == 0){
            mAlipayIv.setBackgroundResource(R.drawable.select_def);
            mWechatIv.setBackgroundResource(R.drawable.select);
        } else {
            mAlipayIv.setBackgroundResource(R.drawable.select);
            mWechatIv.setBackgroundResource(R.drawable.select_def);
        }
    }

    private void register(){
        // Only a success callback is supplied here; this screen does nothing of its own when
        // registration does not succeed.
        ActivityRegistrar.register(this, activityId, activityName, payType, money, new ActivityRegistrar.ActivityRegisterCallback() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onRegistered() {
                new PaySuccessDialog(ActivityPayActivity.this, R.style.dialog,
                        "记得准时参加活动哦~" ,new PaySuccessDialog.SubmitListener() {
                    @Override
                    public void onSubmit(Dialog dialog) {
                        // RESULT_OK tells a caller that started this screen for a result that
                        // registration went through.
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the count on every resume picks up choices made in PeopleChooseActivity, which
        // works on the same PeopleChooser instance.
        int count = PeopleChooser.getInstance().getChosenCount();
        if (count == 0){
            mBeauticianTv.setText("请选择人员");
            mMoneyTv.setText("¥0");
        } else {
            mBeauticianTv.setText(count + "人");
            // The integer product is divided as a float: 2 people at 1500 gives 3000 / 100.0 =
            // 30.0, shown as ¥30.0.
            mMoneyTv.setText("¥" + (count * money / 100.0F));
        }
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        ButterKnife.bind(this);
    }
}
