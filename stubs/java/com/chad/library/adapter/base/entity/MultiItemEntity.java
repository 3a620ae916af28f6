package com.chad.library.adapter.base.entity;

/**
 * Small local stand-in for MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x (not served by
 * Maven): an item that tells BaseMultiItemQuickAdapter which view type it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
