/*
 * Shows a screen with a toolbar and registers itself in the App activity list. It turns a Back
 * press into a full app exit instead of a return to the previous screen.
 */
package com.zenbezo.manager.ui.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("员工管理");
        getRomType();
    }

    private void getRomType() {

    }

    @Override
    @OnClick({
    })
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of Back is taken here; returning true stops the default finish,
        // so Back leaves the whole app through exitApp rather than closing just this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
