/*
 * Connects a ReplyActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's fields, and sends clicks on the error, no-network and reply views
 * to the activity's single onClick. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may be called only once per binding.
 */
package com.zenbezo.manager.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.MyGridView;

public class ReplyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Once it is null, the binding counts as cleared, and that is how a repeated
   * unbind is detected.
   */
  private ReplyActivity target;

  /**
   * Kept only so unbind can remove the click listeners; these three views are not stored on the
   * activity.
   */
  private View viewTvError;
  private View viewTvNonet;
  private View viewTvReply;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread 
  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the view is not of the given class.
    // The quoted string names the field in that error message.
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.gvService = Utils.findRequiredViewAsType(source, R.id.service_gridview, "field 'gvService'", GridView.class);
    target.gvEnvironment = Utils.findRequiredViewAsType(source, R.id.environment_gridview, "field 'gvEnvironment'", GridView.class);
    target.gvQuality = Utils.findRequiredViewAsType(source, R.id.quality_gridview, "field 'gvQuality'", GridView.class);
    target.tvServiceEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_service_evaluate, "field 'tvServiceEvaluate'", TextView.class);
    target.tvEnvironment = Utils.findRequiredViewAsType(source, R.id.tv_environment_evaluate, "field 'tvEnvironment'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality_evaluate, "field 'tvQuality'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etReplyContent = Utils.findRequiredViewAsType(source, R.id.et_reply_content, "field 'etReplyContent'", EditText.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gv'", MyGridView.class);
    // All three click targets forward to the same onClick, so the activity must tell them apart by
    // the clicked view's id. The debouncing listener drops clicks that arrive before the previous
    // one has finished being handled.
    viewTvError = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    viewTvError.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewTvNonet = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
    viewTvNonet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewTvReply = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
    viewTvReply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyActivity target = this.target;
    // A second unbind fails here rather than reaching the listener views below, which were nulled
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that the check above rejects any later call.
    this.target = null;

    target.rlError = null;
    target.rlNoNet = null;
    target.rlData = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.gvService = null;
    target.gvEnvironment = null;
    target.gvQuality = null;
    target.tvServiceEvaluate = null;
    target.tvEnvironment = null;
    target.tvQuality = null;
    target.tvContent = null;
    target.etReplyContent = null;
    target.gv = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from the views.
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewTvNonet.setOnClickListener(null);
    viewTvNonet = null;
    viewTvReply.setOnClickListener(null);
    viewTvReply = null;
  }
}
