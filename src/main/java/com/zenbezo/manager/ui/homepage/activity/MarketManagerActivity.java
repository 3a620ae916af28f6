/*
 * Menu screen whose three rows open the coupon, member card and customer-service screens. The back
 * key calls exitApp instead of using the default back handling.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

/**
 * 营销管理
 */
public class MarketManagerActivity extends BaseActivity {


    private void getRomType() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_manager;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("营销管理");
        setStatusBarStyle(Color.TRANSPARENT, true); //修改statusBar样式
    }

    @OnClick({ R.id.rl_coupon, R.id.rl_membercard, R.id.rl_customerservice})
    @Override
    public void onClick(View v) {
        // There is no default branch, so a click from any other view does nothing.
        switch (v.getId()) {
            //优惠券
            case R.id.rl_coupon:
                startActivityChecked(CouponActivity.class);
                break;
            // 会员卡、客服设置: nothing else in the app starts these screens
            case R.id.rl_membercard:
                startActivityChecked(MemberCardManagerActivity.class);
                break;
            case R.id.rl_customerservice:
                startActivityChecked(CustomerserviceSetActivity.class);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key-down is consumed; every other key event goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
