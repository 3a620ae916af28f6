/*
 * Connects MarryApplyActivity to its layout: it assigns the pager and toolbar fields from a root
 * view and attaches debounced listeners on the apply and relieve tab layouts that forward to
 * onClick. unbind clears those fields and listeners, and can run only once.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollViewPager;

public class MarryApplyActivity_ViewBinding implements Unbinder {
    private MarryApplyActivity target;

    /**
     * viewSource is the apply tab layout and viewSource1 the relieve tab layout, kept so their
     * listeners can be removed.
     */
    private View viewSource;
    private View viewSource1;

    @UiThread
    public MarryApplyActivity_ViewBinding(MarryApplyActivity target) {
        // The decor view makes the whole window the search root for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarryApplyActivity_ViewBinding(final MarryApplyActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the view is missing or has another type, naming the field in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.mApplyLayout, "method 'onClick'");
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelieveLayout, "method 'onClick'");
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MarryApplyActivity target = this.target;
        // Calling unbind a second time fails here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.toolbar = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
