/*
 * Screen for adding a member card that registers itself with App, sets its toolbar title and maps
 * the back key to exitApp. Its onClick has an empty @OnClick id list and an empty switch.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

/**
 * 新增会员卡
 */
public class MemberCardAddActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membercard_add;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("新增会员卡");
    }

    private void getRomType() {

    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key-down is consumed; other key events fall through to the default
        // handling.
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
