/*
 * Finds the three text views of AccountMessageActivity by id, assigns them to its fields, and sets
 * those fields back to null on unbind.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class AccountMessageActivity_ViewBinding implements Unbinder {
    private AccountMessageActivity target;

    @UiThread
    public AccountMessageActivity_ViewBinding(AccountMessageActivity target) {
        // With only the activity given, views are searched in the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountMessageActivity_ViewBinding(AccountMessageActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type raises an error here, not later when setText is
        // called.
        target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.mBankNameTv, "field 'mBankNameTv'", TextView.class);
        target.mAccountNumTv = Utils.findRequiredViewAsType(source, R.id.mAccountNumTv, "field 'mAccountNumTv'", TextView.class);
        target.mAccountNameTv = Utils.findRequiredViewAsType(source, R.id.mAccountNameTv, "field 'mAccountNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountMessageActivity target = this.target;
        // The target reference is cleared on the first unbind, so a second call throws instead of
        // clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBankNameTv = null;
        target.mAccountNumTv = null;
        target.mAccountNameTv = null;
    }
}
