/*
 * Adds vertical gaps between list items. Every item except the first gets spacing above it, and
 * the first gets it only when includeEdge is set. The last item gets spacing plus
 * extraBottomSpacing below it.
 */
package com.zenbezo.manager.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearSpacingDecoration extends RecyclerView.ItemDecoration{

    private int spacing = 0;
    private int extraBottomSpacing = 0;
    /**
     * Public and read on every offset pass, so a change takes effect on the next layout.
     */
    public boolean includeEdge = false;

    public LinearSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    public LinearSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public LinearSpacingDecoration(int spacing, boolean includeEdge, int extraBottomSpacing) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.extraBottomSpacing = extraBottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        if (position != 0) {
            outRect.top = spacing;
        } else {
            if (includeEdge) {
                outRect.top = spacing;
            }
        }
        // With spacing 8 and extraBottomSpacing 16, the last item gets 24 below; a single item is
        // both first and last, so it gets this bottom gap too.
        if (position == parent.getAdapter().getItemCount()-1) {
            outRect.bottom = spacing+extraBottomSpacing;
        }
    }
}
