package com.zenbezo.manager.ui;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;

/**
 * The main screen after login.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
    }
}
