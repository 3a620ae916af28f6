/*
 * Feeds a vlayout section with menu entries, one row per IndexFunctionItemModel, each showing an
 * icon loaded by ImageLoader2 and a name. setItems replaces the list and refreshes. The item click
 * listener is read at bind time, so it must be set before rows bind for them to use it.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.ItemClickListener;
import com.zenbezo.manager.model.IndexFunctionItemModel;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends DelegateAdapter.Adapter {

    /**
     * When true, bindFunction skips filling rows, leaving whatever a recycled holder showed
     * before.
     */
    private boolean disabled = false;
    private Context context;
    private LayoutHelper layoutHelper;
    private List<IndexFunctionItemModel> items;
    private ItemClickListener<IndexFunctionItemModel> itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFunction((FunctionHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFunctionHolder(parent, viewType);
    }

    public FunctionAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // Starts empty so getItemCount returns zero before setItems; setItems stores the caller's
        // list object itself, not a copy.
        this.items = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    public FunctionHolder createFunctionHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homepage_menu_item, parent, false);
        return new FunctionHolder(view);
    }

    public void bindFunction(FunctionHolder holder, final int position) {
        if (!disabled) {
            final IndexFunctionItemModel item = items.get(position);
            // A null entry leaves the row's views as they were, which on a recycled holder means
            // the previous item's icon and name.
            if (item != null) {
                ImageLoader2.loadImage(item.getUrl(), holder.ivMenu);
                holder.tvMenu.setText(item.getName());
                if (itemClickListener != null) {
                    // The listener is captured when this row binds, so position and item are those
                    // of this bind. A holder bound while no listener is set keeps any click
                    // handler from an earlier bind.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(position, item, v);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<IndexFunctionItemModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<IndexFunctionItemModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class FunctionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_menu)
        ImageView ivMenu;
        @BindView(R.id.tv_menu)
        TextView tvMenu;

        public FunctionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
