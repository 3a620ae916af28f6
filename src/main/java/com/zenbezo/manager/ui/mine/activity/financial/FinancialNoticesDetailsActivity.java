/*
 * Shows a notice whose content arrives in the "text" extra. RichText renders it into a TextView
 * below a toolbar titled "通知公告".
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;
import com.zzhoujay.richtext.RichText;

/**
 * Description: 通知公告
 */
public class FinancialNoticesDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRichTv)
    TextView mRichTv;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_financial_notices_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("通知公告");
        setStatusBarStyle(Color.WHITE, true);
        applyStatusBarPadding(toolbar);

        Bundle bundle = getIntent().getExtras();
        // Without a "text" extra, mRichTv keeps whatever the layout gives it.
        if (bundle != null && bundle.containsKey("text")) {
            RichText.from(bundle.getString("text")).into(mRichTv);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity after super.onCreate returns.
        ButterKnife.bind(this);
    }
}
