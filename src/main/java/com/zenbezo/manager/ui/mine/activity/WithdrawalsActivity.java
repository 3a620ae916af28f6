/*
 * Screen with no bound views and no click cases. It registers with App in initViews, and a back
 * key-down leaves through exitApp, consuming the event instead of using the default back handling.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

/**
 * 其他 账户提现
 */

public class WithdrawalsActivity extends BaseActivity {

    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
    }

    @OnClick({})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
