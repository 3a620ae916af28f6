package com.zenbezo.manager.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

/**
 * 账单详情: one month's bill of the store assets list. Shows what StoreAssetsActivity passes: the
 * month ("year"), whether it is settled ("state", "true" or "false") and its income in yuan
 * ("money", already formatted).
 */
public class BillDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("账单详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_bill_month)).setText(bundle.getString("year"));
        ((TextView) findViewById(R.id.tv_bill_money)).setText(getStringRes(R.string.rmb) + bundle.getString("money"));
        ((TextView) findViewById(R.id.tv_bill_state)).setText("true".equals(bundle.getString("state")) ? "已结算" : "未结算");
    }
}
