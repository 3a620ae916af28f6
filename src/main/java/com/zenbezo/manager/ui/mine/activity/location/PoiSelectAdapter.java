/*
 * A BaseQuickAdapter for PoiInfo items. convert casts each item and passes it to bindPoi, which
 * returns early for null and looks up the item's index in the same list given to the superclass. A
 * selected index is stored separately, starting at -1.
 */
package com.zenbezo.manager.ui.mine.activity.location;

import android.support.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PoiSelectAdapter extends BaseQuickAdapter {

    List<PoiInfo> poiList;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast requires the data list to hold only PoiInfo objects. Any other type throws
        // ClassCastException.
        bindPoi(helper, (PoiInfo) item);
    }

    public PoiSelectAdapter(int layoutResId,
                            @Nullable List data) {
        super(layoutResId, data);
        // The same list reference is handed to the superclass and kept here, so indexOf searches
        // the adapter's own data.
        this.poiList = data;

    }

    protected void bindPoi(final BaseViewHolder helper,
                           final PoiInfo poi) {
        if (poi == null)
            return;
        int position = poiList.indexOf(poi);
    }

    /**
     * -1 means no selection. Setting it does not trigger a redraw.
     */
    int selectedIndex = -1;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
