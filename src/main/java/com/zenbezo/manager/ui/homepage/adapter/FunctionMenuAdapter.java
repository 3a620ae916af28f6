/*
 * Fills each home-page menu cell from an IndexFunctionItemModel. The base adapter inflates
 * homepage_menu_item for every row and calls convert, which casts the untyped item and hands it to
 * convertMenuItem to load the icon from its URL and set the label.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import any.com.loadbitmap.ImageLoader2;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.IndexFunctionItemModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FunctionMenuAdapter extends BaseQuickAdapter {

    public FunctionMenuAdapter(@Nullable List data) {
        super(R.layout.homepage_menu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw BaseQuickAdapter passes items as Object, so any list element that is not an
        // IndexFunctionItemModel fails here with a ClassCastException.
        convertMenuItem(helper, (IndexFunctionItemModel) item);
    }

    protected void convertMenuItem(BaseViewHolder helper, IndexFunctionItemModel data) {
        ImageView imageView = helper.getView(R.id.iv_menu);
        ImageLoader2.loadImage(data.getUrl(), imageView);

        helper.setText(R.id.tv_menu, data.getName());
    }
}
