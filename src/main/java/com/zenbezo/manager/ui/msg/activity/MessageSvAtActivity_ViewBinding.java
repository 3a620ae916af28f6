/*
 * Finds the RecyclerView with id my_recyclerview and stores it in MessageSvAtActivity's
 * myRecyclerview field, then clears that field on unbind. The one-argument constructor searches
 * the window's decor view.
 */
package com.zenbezo.manager.ui.msg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class MessageSvAtActivity_ViewBinding implements Unbinder {
  private MessageSvAtActivity target;

  @UiThread
  public MessageSvAtActivity_ViewBinding(MessageSvAtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSvAtActivity_ViewBinding(MessageSvAtActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not a RecyclerView.
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'myRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSvAtActivity target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerview = null;
  }
}
