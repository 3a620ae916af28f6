/*
 * Connects BeauticianDetailsActivity to its layout: it finds each annotated view in a root view,
 * assigns it to the matching activity field, and attaches debounced click listeners on the message
 * and comment tab layouts that forward to the activity's onClick. unbind reverses this once,
 * clearing the fields and detaching both listeners.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollViewPager;
import com.willy.ratingbar.ScaleRatingBar;

public class BeauticianDetailsActivity_ViewBinding implements Unbinder {
    private BeauticianDetailsActivity target;

    /**
     * viewSource holds the message tab layout and viewSource1 the comment tab layout; they are
     * kept only so unbind can detach their listeners.
     */
    private View viewSource;
    private View viewSource1;

    @UiThread
    public BeauticianDetailsActivity_ViewBinding(BeauticianDetailsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeauticianDetailsActivity_ViewBinding(final BeauticianDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name appears in the error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.mHeadIv, "field 'mHeadIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.mNameTv, "field 'mNameTv'", TextView.class);
        target.mDesTv = Utils.findRequiredViewAsType(source, R.id.mDesTv, "field 'mDesTv'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mStarsBar = Utils.findRequiredViewAsType(source, R.id.mStarsBar, "field 'mStarsBar'", ScaleRatingBar.class);
        view = Utils.findRequiredView(source, R.id.message_layout, "method 'onClick'");
        viewSource = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a fast double tap gives one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout, "method 'onClick'");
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
        BeauticianDetailsActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mHeadIv = null;
        target.mNameTv = null;
        target.mDesTv = null;
        target.mViewPager = null;
        target.mStarsBar = null;

        // Detaching the listeners releases the anonymous classes that still hold the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
