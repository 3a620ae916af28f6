package com.zenbezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-height GridView for use inside a ScrollView (the store data screen's photo, honour and
 * service grids); it measures like NoScrollGridView.
 */
public class GridViewForScrollView extends NoScrollGridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
