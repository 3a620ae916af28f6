package com.zenbezo.manager.widget.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Items of a MyWheelView from a list of strings, each shown in a centred TextView. The current item
 * (first currentIndex, then as the wheel moves) has the selected text size and colour, the others
 * the normal ones.
 */
public class ArrayWheelAdapter {

    private static final int SELECTED_COLOR = 0xFF707070;
    private static final int NORMAL_COLOR = 0xFF9C9C9C;

    private final Context context;
    private final ArrayList<String> items;
    private int currentIndex;
    private final int selectedTextSize;
    private final int normalTextSize;
    private final ArrayList<View> itemViews = new ArrayList<View>();

    public ArrayWheelAdapter(Context context, ArrayList<String> items, int currentIndex, int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.items = items;
        this.currentIndex = currentIndex;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public CharSequence getItemText(int index) {
        return (CharSequence) getItem(index);
    }

    /**
     * The view of item index, made on first use and kept for getItemViews.
     */
    public View getItemView(int index) {
        while (itemViews.size() <= index) {
            int i = itemViews.size();
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            tv.setText(items.get(i));
            style(tv, i == currentIndex);
            itemViews.add(tv);
        }
        return itemViews.get(index);
    }

    private void style(TextView tv, boolean selected) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        tv.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
    }

    /**
     * Called by the wheel when its current item changes: restyles the old and the new one.
     */
    public void setCurrentIndex(int index) {
        if (currentIndex >= 0 && currentIndex < itemViews.size()) {
            style((TextView) itemViews.get(currentIndex), false);
        }
        currentIndex = index;
        if (index >= 0 && index < itemViews.size()) {
            style((TextView) itemViews.get(index), true);
        }
    }

    /**
     * The item views made so far, in item order.
     */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }
}
