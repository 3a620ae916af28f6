/*
 * Member card management screen that turns the title bar's right-hand view into an add button
 * opening MemberCardAddActivity. It also attaches a MemberCardAdapter to the pullable list. The
 * back key calls exitApp instead of the default back handling.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MemberCardAdapter;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

/**
 * 会员卡管理
 */
public class MemberCardManagerActivity extends BaseActivity {

    @BindView(R.id.titleRight)
    TextView tvRight;

    @BindView(R.id.listView)
    PullableListView listView;

    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;

    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;

    private MemberCardAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_membercard;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("会员卡管理");
        // The shared titleRight view becomes the add button: its text is set, it is made visible,
        // and its clicks reach onClick through the binding.
        tvRight.setText("新增会员卡");
        tvRight.setVisibility(View.VISIBLE);
        adapter = new MemberCardAdapter(this);
        listView.setAdapter(adapter);
    }

    private void getRomType() {

    }

    @OnClick({R.id.titleRight})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRight:  //新增会员卡
                startActivityChecked(MemberCardAddActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key-down is consumed; other key events go to the default handling.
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
