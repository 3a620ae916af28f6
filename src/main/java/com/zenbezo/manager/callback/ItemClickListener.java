/*
 * A callback that receives a clicked item's name and integer id.
 */
package com.zenbezo.manager.callback;

public interface ItemClickListener {
    public void onItemClick(String name, int id);
}
