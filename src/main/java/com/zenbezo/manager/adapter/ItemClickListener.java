/*
 * Callback for a tapped list row, handing over its position, its data item and the view that was
 * tapped.
 */
package com.zenbezo.manager.adapter;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(int position, T item, View v);
}
