/*
 * A fragment that shows the fragment_circle layout and adds no behaviour of its own; view setup
 * and clicks go straight to BaseFragment.
 */
package com.zenbezo.manager.ui.circle;

import android.view.View;

import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseFragment;

public class CircleFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);

    }

    /**
     * The empty id list binds no views, and the switch has no cases, so only the super call has
     * any effect.
     */
    @OnClick({})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }
}
