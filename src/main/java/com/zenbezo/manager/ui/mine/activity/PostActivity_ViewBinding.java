/*
 * Fills PostActivity's annotated view fields from the layout and sends back-image clicks to its
 * onClick. Every view it looks up must exist, and unbind later releases the fields and the
 * listener.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.ChildListView;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  private View backView;

  @UiThread
  public PostActivity_ViewBinding(PostActivity target) {
    // With no explicit root view, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActivity_ViewBinding(final PostActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view is of a different type, and the quoted
    // text names the field in that failure.
    target.mMarkLayout = Utils.findRequiredViewAsType(source, R.id.ac_post_mark_layout, "field 'mMarkLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.ac_post_listview, "field 'mListView'", ChildListView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.ac_post_address_text, "field 'mAddressTv'", TextView.class);
    target.mPostTv = Utils.findRequiredViewAsType(source, R.id.ac_post_name_text, "field 'mPostTv'", TextView.class);
    target.mPostNoTv = Utils.findRequiredViewAsType(source, R.id.ac_post_no_text, "field 'mPostNoTv'", TextView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.ac_post_image, "field 'mHeadIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ac_post_back_image, "method 'onClick'");
    // The back view is kept so that unbind can detach its listener later.
    backView = view;
    // The debouncing listener passes clicks to the activity's onClick, which exits the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so that the activity no longer holds its views once unbound.
    target.mMarkLayout = null;
    target.mListView = null;
    target.mAddressTv = null;
    target.mPostTv = null;
    target.mPostNoTv = null;
    target.mHeadIv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
