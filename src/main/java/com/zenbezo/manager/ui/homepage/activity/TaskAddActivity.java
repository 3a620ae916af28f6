/*
 * Screen that inflates activity_task_add, registers itself with the App singleton in initViews(),
 * sets its toolbar title and routes the back key to exitApp().
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

public class TaskAddActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_add;
    }

    @Override
    protected void initViews() {
        // Registration happens on every setup, in the same way as the other task screens.
        App.getInstance().addActivity(this);
        setupToolbar("任务详情");

        getRomType();
    }

    private void getRomType() {
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is caught on key down and closes this screen through exitApp(). Returning true
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
