/*
 * Shows a payment-confirmation screen for the order number taken from the launching intent. It
 * offers two ways on: to that order's details or to the main screen. initViews reads the extra
 * "orderNo" and shows it, or calls exitApp when the extra is absent or empty. The stored number is
 * later forwarded to StockOrderDetailsActivity. Both buttons and the back key first set RESULT_OK
 * and call exitApp, so the caller sees the same result whichever way the user leaves.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.ui.mine.activity.StockOrderDetailsActivity;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.ac_pay_success_order_no_text)
    TextView mOrderNoTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String orderNo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_success;
    }

    @Override
    protected void initViews() {
        setupToolbar("支付成功");
        setStatusBarStyle(Color.WHITE,true);
        applyStatusBarPadding(toolbar);
        // Hands this activity to App; onClick later asks App to finish this class and
        // CommitOrderActivity by class.
        App.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (null == intent) {
            exitApp();
        } else {
            orderNo = intent.getStringExtra("orderNo");
            // A missing or empty extra (null or "") never reaches the text view; exitApp is called
            // instead.
            if (TextUtils.isEmpty(orderNo)) {
                exitApp();
            } else {
                mOrderNoTv.setText("支付成功，订单编号：" + orderNo);
            }
        }
    }

    @OnClick({ R.id.ac_pay_success_order_text, R.id.ac_pay_success_main_text })
    @Override
    public void onClick(View v) {
        // RESULT_OK and exitApp run before the switch, for either button alike.
        setResult(Activity.RESULT_OK);
        exitApp();
        switch (v.getId()) {
            case R.id.ac_pay_success_order_text:
                // 查看订单详情
                Intent intent = new Intent(this, StockOrderDetailsActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                App.getInstance().finishActivity(PaySuccessActivity.class);
                App.getInstance().finishActivity(CommitOrderActivity.class);
                break;
            case R.id.ac_pay_success_main_text:
                // 返回首页
                startActivityChecked(MainActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(Activity.RESULT_OK);
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler through
        // PaySuccessActivity_ViewBinding, after super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
