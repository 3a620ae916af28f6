/*
 * Shows a scan result: the "result" string extra from the launching intent is put into tvResult,
 * under a toolbar titled with the scan-result label. If the extras or that key are absent, the
 * text view keeps its layout text. A back press closes the screen through exitApp.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

public class CaptureResultActivity extends BaseActivity {

    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_result;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("扫描结果");
        Bundle bundle = getIntent().getExtras();
        // Both the bundle and the key are checked, since getExtras returns null when the intent
        // carries no extras.
        if (bundle != null) {
            if (bundle.containsKey("result")) {
                String result = bundle.getString("result");
                tvResult.setText(result);
            }
        }
    }

    private void getRomType() {
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
