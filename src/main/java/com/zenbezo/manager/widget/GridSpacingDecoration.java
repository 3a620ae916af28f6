/*
 * Computes item offsets that give RecyclerView items even gaps in grid, staggered-grid and linear
 * layouts. getItemOffsets finds the item's column from the layout manager and hands grid cases to
 * applyGridOffsets, which splits the horizontal gap between columns and sets the row gaps.
 * includeEdge decides whether the outer edges also get spacing. lastBottomSpacing sets the bottom
 * gap of the last row in edge mode, or of the last item in no-edge mode.
 */
package com.zenbezo.manager.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private boolean includeEdge = false;
    private int lastBottomSpacing = 0;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, int lastBottomSpacing, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.lastBottomSpacing = lastBottomSpacing;
        this.includeEdge = includeEdge;
    }



    /**
     * lastBottomSpacing stays 0 with this constructor, so the end of the grid gets no extra gap.
     */
    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;//列间距
        this.verticalSpacing = verticalSpacing;//行间距
        this.includeEdge = includeEdge;
    }

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, int lastBottomSpacing) {
        this(horizontalSpacing, verticalSpacing, lastBottomSpacing, false);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // GridLayoutManager extends LinearLayoutManager, so it is tested first; otherwise grids
        // would take the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column is position % spanCount, which matches the layout only while each item
            // takes one span; for example, position 6 with 4 spans is column 2.
            int column = position % spanCount;
            applyGridOffsets(outRect, position, column, spanCount, parent);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Staggered items are not placed by position, so the column comes from the span index
            // stored in the view's layout params.
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            applyGridOffsets(outRect, position, column, spanCount, parent);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;

            // With includeEdge, every item gets a bottom gap and the first also gets a top gap;
            // without it, only items after the first get a top gap, so no space sits at the outer
            // ends.
            if (includeEdge) {
                if (position == 0) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            } else {
                if (position > 0) {
                    outRect.top = verticalSpacing;
                }
            }
        }
    }


    private void applyGridOffsets(Rect outRect, int position, int column, int spanCount, RecyclerView parent) {
        if (includeEdge) {
            Log.e("msg", "-->" + position + "==>" + column + "==>" + spanCount+"===>"+parent.getAdapter().getItemCount());

            // Neighbouring columns add up to about one spacing: with spacing 10 and 4 spans,
            // column 0 gets left 10 and right 2, and column 1 gets left 7, so integer division can
            // lose a pixel.
            outRect.left = horizontalSpacing * (spanCount - column) / spanCount;
            outRect.right = horizontalSpacing * (column + 1) / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing;
            }

            // Rows are compared by integer division: with 10 items and 4 spans the last index 9 is
            // in row 2, so positions 8 and 9 get lastBottomSpacing.
            int count = parent.getAdapter().getItemCount();

            // Every item in the last row gets lastBottomSpacing.
            if (position / spanCount == (count - 1) / spanCount) {
                outRect.bottom = lastBottomSpacing;
            } else {
                outRect.bottom = verticalSpacing; // item bottom
            }


            Log.e("msg", "-->" + position + "==>" +outRect);
        } else {
            // Outer sides get 0 and inner gaps are split; with spacing 10 and 4 spans, the columns
            // get left/right (0,7), (2,5), (5,2) and (7,0).
            outRect.left = horizontalSpacing * column / spanCount;
            outRect.right = horizontalSpacing * (spanCount - 1 - column) / spanCount;

            if (position >= spanCount) {
                outRect.top = verticalSpacing; // item top
            }

            // Here only the very last item gets lastBottomSpacing, not the whole last row.
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = lastBottomSpacing;
            }
        }
    }
}
