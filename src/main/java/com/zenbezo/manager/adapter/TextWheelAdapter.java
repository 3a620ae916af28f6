package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the address wheels' adapters: each item is the given layout with its text in the text
 * view set by setTextViewId; subclasses give the count and the texts.
 */
public abstract class TextWheelAdapter {

    protected final Context context;
    private final int itemResource;
    private int textViewId;
    protected int currentItem;
    protected int minValue;
    protected int maxValue;

    public TextWheelAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int minValue, int maxValue) {
        this.context = context;
        this.itemResource = itemResource;
        this.textViewId = itemTextResource;
        this.currentItem = currentItem;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setTextViewId(int textViewId) {
        this.textViewId = textViewId;
    }

    public View getView(int index, View cachedView, ViewGroup parent) {
        View view = cachedView != null ? cachedView : LayoutInflater.from(context).inflate(itemResource, parent, false);
        ((TextView) view.findViewById(textViewId)).setText(getItemText(index));
        return view;
    }

    public abstract int getCount();

    public abstract CharSequence getItemText(int index);

    public abstract CharSequence getSubText(int index);
}
