/*
 * Connects OnShelvesActivity to its layout. The constructor looks up each view by id under a
 * source view and stores it in the activity's package-visible fields, then registers debounced
 * click listeners on the two staff rows and the submit button, all calling the activity's onClick.
 * unbind clears every field and listener and may run only once.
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

public class OnShelvesActivity_ViewBinding implements Unbinder {
    private OnShelvesActivity target;

    private View viewToStorePeople;
    private View viewOnDoorPeople;
    private View viewSubmit;

    @UiThread
    public OnShelvesActivity_ViewBinding(OnShelvesActivity target) {
        // Using the window's decor view as the lookup root means the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnShelvesActivity_ViewBinding(final OnShelvesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so the layout and these fields must stay in step.
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDaodian = Utils.findRequiredViewAsType(source, R.id.tv_daodian, "field 'tvDaodian'", TextView.class);
        target.tvShangmen = Utils.findRequiredViewAsType(source, R.id.tv_shangmen, "field 'tvShangmen'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvToStorePeople = Utils.findRequiredViewAsType(source, R.id.tv_tostore_people, "field 'tvToStorePeople'", TextView.class);
        target.tvOnDoorPeople = Utils.findRequiredViewAsType(source, R.id.tv_ondoor_people, "field 'tvOnDoorPeople'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        target.llOndoorPeople = Utils.findRequiredViewAsType(source, R.id.ll_ondoor_people, "field 'llOndoorPeople'", LinearLayout.class);
        target.llToStorePeople = Utils.findRequiredViewAsType(source, R.id.ll_tostore_people, "field 'llToStorePeople'", LinearLayout.class);
        // The target field is a plain View, so only its presence is checked, not its type.
        target.viewTostore = Utils.findRequiredView(source, R.id.tostore_view, "field 'viewTostore'");
        target.rlServiceCharge = Utils.findRequiredViewAsType(source, R.id.rl_servicecharge, "field 'rlServiceCharge'", RelativeLayout.class);
        // The click targets are kept in fields only so unbind can remove their listeners; the
        // activity has no fields for them.
        viewToStorePeople = Utils.findRequiredView(source, R.id.rl_tostore_peoople, "method 'onClick'");
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled, guarding against double submits.
        viewToStorePeople.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewOnDoorPeople = Utils.findRequiredView(source, R.id.rl_ondoor_people, "method 'onClick'");
        viewOnDoorPeople.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewSubmit = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        OnShelvesActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
        target.rl = null;
        target.ivImg = null;
        target.tvType = null;
        target.tvName = null;
        target.tvDaodian = null;
        target.tvShangmen = null;
        target.tvPrice = null;
        target.tvToStorePeople = null;
        target.tvOnDoorPeople = null;
        target.tvServiceCharge = null;
        target.llOndoorPeople = null;
        target.llToStorePeople = null;
        target.viewTostore = null;
        target.rlServiceCharge = null;

        // Removing each listener drops the anonymous class that references target.
        viewToStorePeople.setOnClickListener(null);
        viewToStorePeople = null;
        viewOnDoorPeople.setOnClickListener(null);
        viewOnDoorPeople = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

    }
}
