/*
 * Shows one withdrawal's details, fetched by the id passed in the "id" extra. loadData sends a GET
 * request and fills the amount, labels, status timeline and masked account from the response. It
 * also stores the model in withdrawDetails. Tapping the account row uses that stored model to open
 * AccountMessageActivity with the bank, account number and holder name. Label views get their
 * values appended to the text already in the layout, and colorizeAfterColon recolors the appended
 * part.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpCallback;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.WithdrawDetailsModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.ToastUtils;

/**
 * Description: 提现详情
 */
public class WithdrawDetilasActivity extends BaseActivity {
    @BindView(R.id.mMoneyTv)
    TextView mMoneyTv;
    @BindView(R.id.mTypeTv)
    TextView mTypeTv;
    @BindView(R.id.mCreateTimeTv)
    TextView mCreateTimeTv;
    @BindView(R.id.mOrderNoTv)
    TextView mOrderNoTv;
    @BindView(R.id.mBalanceTv)
    TextView mBalanceTv;
    @BindView(R.id.mAccountNameTv)
    TextView mAccountNameTv;
    @BindView(R.id.mAccountMsgTv)
    TextView mAccountMsgTv;
    @BindView(R.id.mIsSuccessIv)
    ImageView mIsSuccessIv;
    @BindView(R.id.mStartTimeTv)
    TextView mStartTimeTv;
    @BindView(R.id.mEndDesTv)
    TextView mEndDesTv;
    @BindView(R.id.mEndTimeTv)
    TextView mEndTimeTv;
    @BindView(R.id.mBottomDesTv)
    TextView mBottomDesTv;
    /**
     * Stays 0 when no "id" extra is passed. loadData runs either way.
     */
    private int withdrawId;
    /**
     * Null until a successful response arrives, so taps on the account row do nothing before then.
     */
    private WithdrawDetailsModel withdrawDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_financial_withdraw_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("提现详情");
        setStatusBarStyle(Color.TRANSPARENT, true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                withdrawId = bundle.getInt("id");
            }
        }

        loadData();
    }

    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
        } else {
            // The id is appended straight onto the URL; id 15 gives withdrawDetailsUrl + "15".
            String url = ApiUrls.getInstance().withdrawDetailsUrl + withdrawId;

            DialogUtils.showProgress(this);
            HttpManager.getInstance().getWithoutParams(url, new HttpCallback<Response<WithdrawDetailsModel>>() {
                @Override
                public void onSuccess(Response<WithdrawDetailsModel> multipleModelResponse) {
                    DialogUtils.dismissProgressDialog();

                    if (multipleModelResponse.getCode() == 200) {
                        WithdrawDetailsModel data = multipleModelResponse.getData();
                        if (data != null) {
                            withdrawDetails = data;
                            // Amounts arrive in hundredths and are divided as floats: 1000 shows
                            // "-10.0" and 12345 shows "-123.45".
                            mMoneyTv.setText("-" + (data.withdrawalAmount / 100f));

                            // The label text from the layout is read and the value is appended to
                            // it. This relies on the view still holding only its label, ending in
                            // a full-width colon.
                            mCreateTimeTv.setText(colorizeAfterColon(mCreateTimeTv.getText().toString() + DateUtils.formatTimestampWithPattern(data.createTime, "yyyy-MM-dd  HH:mm:ss")));
                            mOrderNoTv.setText(colorizeAfterColon(mOrderNoTv.getText().toString() + data.numberBankSlip));
                            mBalanceTv.setText(colorizeAfterColon(mBalanceTv.getText().toString() + (data.remainingAmount / 100f)));
                            mTypeTv.setText(colorizeAfterColon(mTypeTv.getText() + "收益提现"));

                            // Status 1 shows the expected remittance label with the gray icon.
                            // Status 2 shows the remitted label, hides the bottom note and uses
                            // the colored icon. Any other value leaves the layout defaults.
                            switch (data.withdrawalStatus) {
                                case 1:
                                    mEndDesTv.setText("平台预计汇款时间");
                                    mIsSuccessIv.setBackgroundResource(R.drawable.bank_money_gray);
                                    break;
                                case 2:
                                    mEndDesTv.setText("平台汇款");
                                    mBottomDesTv.setVisibility(View.GONE);
                                    mIsSuccessIv.setBackgroundResource(R.drawable.bank_money);
                                    break;
                            }
                            mStartTimeTv.setText(DateUtils.formatTimestampWithPattern(data.createTime, "yyyy-MM-dd"));
                            mEndTimeTv.setText(DateUtils.formatTimestampWithPattern(data.arriveTime, "yyyy-MM-dd"));

                            mAccountNameTv.setText(data.bank);
                            String accountNum = data.accountNumber;
                            // Only the last four characters are shown; "12345678" becomes "
                            // 尾号5678".
                            mAccountMsgTv.setText(" 尾号" + accountNum.substring(accountNum.length() - 4, accountNum.length()));
                        }
                    } else {
                        ToastUtils.show(multipleModelResponse.getMessage());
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
    @OnClick({R.id.account_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_layout:
                // No screen opens until the details have loaded.
                if (withdrawDetails != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bank_name", withdrawDetails.bank);
                    bundle.putString("account_num", withdrawDetails.accountNumber);
                    bundle.putString("account_name", withdrawDetails.userName);
                    startActivityWithExtras(AccountMessageActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Colors the text after the full-width colon.
     */
    private SpannableString colorizeAfterColon(String s) {
        SpannableString spannableString = new SpannableString(s);
        // For "Label：value" the span starts just after the colon. Without a colon, indexOf gives
        // -1, start becomes 0, and the whole string is colored.
        int start = s.indexOf("：") + 1;
        // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start take the color, but not text
        // added at its end.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), start, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity after super.onCreate returns.
        ButterKnife.bind(this);
    }
}
