/*
 * TaskAddActivity has no views or listeners to bind: each constructor leads to the empty Context
 * form, and unbind() does nothing, so unlike the other bindings it can be called repeatedly
 * without throwing.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class TaskAddActivity_ViewBinding implements Unbinder {
    @UiThread
    public TaskAddActivity_ViewBinding(TaskAddActivity target) {
        this(target, target);
    }

    @Deprecated
    @UiThread
    public TaskAddActivity_ViewBinding(TaskAddActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public TaskAddActivity_ViewBinding(TaskAddActivity target, Context context) {
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
