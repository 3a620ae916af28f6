/*
 * Shows a static refund-rules page with a toolbar title. No view is wired for clicks, and the back
 * key is handled the same way as on the other refund screens.
 */
package com.zenbezo.manager.ui.order.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

public class RefundRuleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund_rule;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("退款规则");
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the back key's down action is consumed; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
