/*
 * Binds a ServiceDetailsActivity's view fields to views found by id under a source view, and wires
 * the error and no-network retry views so their clicks reach the activity's onClick. The
 * constructor does every lookup and listener setup at once. unbind later nulls those same fields
 * and detaches both listeners, and may run only once.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.youth.banner.Banner;

public class ServiceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private ServiceDetailsActivity target;

    /**
     * These two keep the retry views so unbind can remove the listeners set on them.
     */
    private View errorRetryView;
    private View noNetRetryView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before binding.
     */
    @UiThread
    public ServiceDetailsActivity_ViewBinding(ServiceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceDetailsActivity_ViewBinding(final ServiceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type, so the layout must contain every id below.
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.cosmeticServiceBanner = Utils.findRequiredViewAsType(source, R.id.cosmetic_service_banner, "field 'cosmeticServiceBanner'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceOriginal = Utils.findRequiredViewAsType(source, R.id.tv_price_original, "field 'tvPriceOriginal'", TextView.class);
        target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
        target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // tvDetails is bound to the ft_cnsd_details_tv id, whose name does not follow the field
        // name.
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.ft_cnsd_details_tv, "field 'tvDetails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
        errorRetryView = view;
        // The debouncing listener drops repeat taps that arrive before the current click is
        // handled, and passes the tapped view so target.onClick can tell the two retry views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
        noNetRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceDetailsActivity target = this.target;
        // A second call to unbind throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlError = null;
        target.rlNoNet = null;
        target.scrollView = null;
        target.cosmeticServiceBanner = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvPriceOriginal = null;
        target.tvAppointment = null;
        target.tvServicePrice = null;
        target.tvTime = null;
        target.tvDetails = null;

        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        errorRetryView.setOnClickListener(null);
        errorRetryView = null;
        noNetRetryView.setOnClickListener(null);
        noNetRetryView = null;
    }
}
