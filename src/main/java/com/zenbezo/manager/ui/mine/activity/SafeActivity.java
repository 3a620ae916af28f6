/*
 * Shows the account and security screen with two rows, one for the login password and one for the
 * payment password. Each row opens CheckMobileActivity with a type string in its extras. The back
 * key exits through exitApp instead of the default back handling.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

public class SafeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        // Sets the toolbar title, which reads "Account and Security".
        setupToolbar("账户与安全");
        setStatusBarStyle(Color.TRANSPARENT, true);
        getRomType();
    }

    @Override
    @OnClick({R.id.rl_change_login_pwd, R.id.rl_change_pay_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_login_pwd:// 修改登录密码
                // "0" means the login password and "2" means the payment password (the types
                // CheckMobileActivity goes on with). Both are passed as strings under the "type" key.
                openCheckMobile("0");
                break;
            case R.id.rl_change_pay_pwd:// 修改支付密码
                openCheckMobile("2");
                break;
            default:
                break;
        }
    }

    private void getRomType() {

    }

    /**
     * Wraps the type in a Bundle under the key "type" and starts CheckMobileActivity without
     * asking for a result.
     */
    private void openCheckMobile(String type) {
        Intent intent = new Intent(this, CheckMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        // Only a back key-down is consumed. It returns true, so the default back handling never
        // runs, and every other key goes to super.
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
