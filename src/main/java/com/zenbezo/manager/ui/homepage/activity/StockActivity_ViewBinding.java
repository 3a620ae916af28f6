/*
 * Binds the stock screen's views from a root view into the activity's fields, routes taps on five
 * of them to the activity's single onClick, and undoes all of it on unbind. The constructor looks
 * up every view by id, and a missing view makes the lookup throw, so the layout must contain all
 * of them. Views that get click handlers are also kept in this class so unbind can detach their
 * listeners after the activity's own references are cleared. Build one instance per view tree and
 * call unbind at most once.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.MyCircleTextView;
import com.zenbezo.manager.widget.NoScrollViewPager;
import com.zenbezo.manager.widget.swipedismiss.SwipeDismissListView;

public class StockActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value means the bindings are
     * already cleared.
     */
    private StockActivity target;

    /**
     * Clickable views are held here rather than read back from the activity, because three of them
     * have no field in the activity at all.
     */
    private View carDetailsLayoutView;

    private View commitView;

    private View carDetailsDataLayoutView;

    private View carLayoutView;

    private View clearCarView;

    @UiThread
    public StockActivity_ViewBinding(StockActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockActivity_ViewBinding(final StockActivity target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one step, so a view of the wrong type fails here rather than at first
        // use.
        target.mCarDetailsLv = Utils.findRequiredViewAsType(source, R.id.ac_stock_car_details_listview, "field 'mCarDetailsLv'", SwipeDismissListView.class);
        // This view is stored in an activity field and also given a click handler, so it is
        // fetched once and then cast, and both uses share one instance.
        view = Utils.findRequiredView(source, R.id.ac_stock_car_details_layout, "field 'mCarDetailsLayout' and method 'onClick'");
        target.mCarDetailsLayout = Utils.castView(view, R.id.ac_stock_car_details_layout, "field 'mCarDetailsLayout'", RelativeLayout.class);
        carDetailsLayoutView = view;
        // Every handler in this constructor forwards to the same onClick, which has to tell the
        // views apart by their id. The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPriceFullLayout = Utils.findRequiredViewAsType(source, R.id.ac_stock_bottom_price_full_layout, "field 'mPriceFullLayout'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ac_stock_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mCarIv = Utils.findRequiredViewAsType(source, R.id.ac_stock_car_image, "field 'mCarIv'", ImageView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_price_text, "field 'mPriceTv'", TextView.class);
        target.mPriceEmptyTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_bottom_price_empty_text, "field 'mPriceEmptyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ac_stock_commit_text, "field 'mCommitTv' and method 'onClick'");
        target.mCommitTv = Utils.castView(view, R.id.ac_stock_commit_text, "field 'mCommitTv'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCarCountTv = Utils.findRequiredViewAsType(source, R.id.ac_stock_car_count_text, "field 'mCarCountTv'", MyCircleTextView.class);
        // The last three views only get click handlers, so they are fetched without a cast and
        // kept only in this class.
        view = Utils.findRequiredView(source, R.id.ac_stock_car_details_data_layout, "method 'onClick'");
        carDetailsDataLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_stock_car_layout, "method 'onClick'");
        carLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_stock_clear_car_text, "method 'onClick'");
        clearCarView = view;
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
        StockActivity target = this.target;
        // A second call to unbind fails here, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are reset, so this object cannot bind or unbind
        // again.
        this.target = null;

        target.mCarDetailsLv = null;
        target.mCarDetailsLayout = null;
        target.mPriceFullLayout = null;
        target.mViewPager = null;
        target.mCarIv = null;
        target.mPriceTv = null;
        target.mPriceEmptyTv = null;
        target.mCommitTv = null;
        target.mCarCountTv = null;

        // Detaching the listeners drops the anonymous handlers, which hold the activity, so the
        // views no longer keep it reachable.
        carDetailsLayoutView.setOnClickListener(null);
        carDetailsLayoutView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        carDetailsDataLayoutView.setOnClickListener(null);
        carDetailsDataLayoutView = null;
        carLayoutView.setOnClickListener(null);
        carLayoutView = null;
        clearCarView.setOnClickListener(null);
        clearCarView = null;
    }
}
