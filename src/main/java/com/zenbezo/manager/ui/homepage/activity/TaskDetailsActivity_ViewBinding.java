/*
 * Binds TaskDetailsActivity's annotated view fields to its layout and wires two listeners. A
 * debounced click on the title-bar right text calls onClick(), and an item click on the list
 * passes only the row position to onItemClick(). The views that carry listeners are kept in fields
 * so that unbind() can detach them after nulling the activity's fields. A second unbind() throws.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the binding as released.
     */
    private TaskDetailsActivity target;

    private View listViewSource;
    private View viewTitleRight;

    @UiThread
    public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so the layout
        // must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the tvRight field and the click handler, so the same view is cast
        // to TextView and then kept for unbind().
        view = Utils.findRequiredView(source, R.id.titleRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.titleRight, "field 'tvRight'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
        target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
        // listView is looked up once for the field and the item clicks. setOnItemClickListener
        // belongs to AdapterView, which is why the view is cast, and the parent, item view and row
        // id are dropped so that only the position is forwarded.
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        listViewSource = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(position);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first and the listeners afterwards, through the views saved at bind
        // time, because the activity's own fields are null by then.
        target.tvRight = null;
        target.rlError = null;
        target.rlNoNet = null;
        target.llSuccess = null;
        target.listView = null;
        target.ivHead = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.tvNum = null;

        ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
        listViewSource = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
