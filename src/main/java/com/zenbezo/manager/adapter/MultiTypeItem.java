/*
 * A list entry for BaseQuickAdapter multi-type lists: it holds a label plus the itemType that
 * getItemType reports.
 */
package com.zenbezo.manager.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiTypeItem implements MultiItemEntity {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public String label;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
