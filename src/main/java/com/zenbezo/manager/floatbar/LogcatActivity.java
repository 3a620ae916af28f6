/*
 * Displays the LogBuffer text in a scroll view. A back button finishes the activity, and a clear
 * button empties both the buffer and the view.
 */
package com.zenbezo.manager.floatbar;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;

public class LogcatActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	RelativeLayout mTopLayout;
	@BindView(R.id.mContentTv)
	TextView mContentTv;
	@BindView(R.id.mSv)
	ScrollView mSv;

	@Override
	protected int getLayoutId() {
		return R.layout.ac_http_logcat;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the annotated views and click bindings; they are null before this call.
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {

		mContentTv.setText(LogBuffer.getInstance().getContent());
		// Newest entries are appended last, so scrolling to the bottom shows them.
		mSv.fullScroll(ScrollView.FOCUS_DOWN);
	}

	@Override
	@OnClick({R.id.back_iv, R.id.float_clear_tv})
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.back_iv:
				finish();
				break;
			case R.id.float_clear_tv:
				LogBuffer.getInstance().clearContent();
				mContentTv.setText("");
				break;
		}
	}
}
