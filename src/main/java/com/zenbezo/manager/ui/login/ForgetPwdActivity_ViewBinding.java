/*
 * Binds nothing to ForgetPwdActivity: both delegating constructors end in the Context constructor,
 * whose body is empty, and unbind has nothing to release.
 */
package com.zenbezo.manager.ui.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        this(target, target);
    }

    @Deprecated
    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        // Only the view's Context is passed on; the view itself is not kept.
        this(target, source.getContext());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, Context context) {
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
