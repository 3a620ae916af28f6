/*
 * Binds the four views of CheckMobileActivity by ID. Clicks on the get-code and title-right views
 * go to its single onClick, which switches on the view ID. Each clickable view is kept in a field
 * so unbind can detach its listener. unbind clears the activity's view fields and may run only
 * once. Every lookup requires its view to exist, so the constructor must run after the content
 * view is set.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class CheckMobileActivity_ViewBinding implements Unbinder {
    private CheckMobileActivity target;

    /**
     * Kept only so unbind can remove the listener from the get-code view.
     */
    private View view2131755462;

    private View view2131755491;

    @UiThread
    public CheckMobileActivity_ViewBinding(CheckMobileActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckMobileActivity_ViewBinding(final CheckMobileActivity target, View source) {
        this.target = target;

        View view;
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // findRequiredView throws an exception naming the field and method if the layout lacks
        // this ID.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetCode'", TextView.class);
        view2131755462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.titleRight, "field 'tvRight'", TextView.class);
        view2131755491 = view;
        // Both listeners call the same onClick, and the view passed in decides which branch runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickSource) {
                target.onClick(clickSource);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckMobileActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvRight = null;

        // Detaching each listener drops the anonymous listeners' references to the activity.
        view2131755462.setOnClickListener(null);
        view2131755462 = null;
        view2131755491.setOnClickListener(null);
        view2131755491 = null;
    }
}
