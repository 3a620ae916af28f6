/*
 * Lists stock items with a cover image, name, price in yuan and a count between a minus button and
 * a plus button. The optional add and reduce listeners are shared by all rows: initView attaches
 * them once per holder, and bind stores the row position in each button's tag. A shared listener
 * can therefore tell which row was tapped from the clicked view.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StockListModel;
import com.zenbezo.manager.ui.ItemAdapter;

import any.com.loadbitmap.ImageLoader2;

public class StockListAdapter extends ItemAdapter<StockListModel> {
    /**
     * Both listeners are null when the one-argument constructor is used, and then the buttons get
     * no click handler.
     */
    private View.OnClickListener addListener;
    private View.OnClickListener cutdownListener;

    public StockListAdapter(Context context) {
        super(context);
    }

    public StockListAdapter(Context context, View.OnClickListener addListener, View.OnClickListener cutdownListener) {
        super(context);
        this.addListener = addListener;
        this.cutdownListener = cutdownListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_stock;
    }

    @Override
    public ItemHolder<StockListModel> createHolder(int viewType) {
        return new StockListHolder();
    }

    private class StockListHolder extends ItemHolder<StockListModel> {
        private ImageView coverImage;
        private TextView titleText;
        private TextView priceText;
        private ImageView cutdownImage;
        private TextView countText;
        private ImageView addImage;

        @Override
        public void initView(final View itemView, int viewType) {
            coverImage = itemView.findViewById(R.id.item_stock_image);
            titleText = itemView.findViewById(R.id.item_stock_title_text);
            priceText = itemView.findViewById(R.id.item_stock_price_text);
            cutdownImage = itemView.findViewById(R.id.item_stock_cutdown_image);
            countText = itemView.findViewById(R.id.item_stock_count_text);
            addImage = itemView.findViewById(R.id.item_stock_add_image);

            // The listeners are attached only when they are non-null, and only once per holder,
            // because the same listener instance serves every row.
            if (StockListAdapter.this.cutdownListener != null)
            {
                cutdownImage.setOnClickListener(cutdownListener);
            }
            if (StockListAdapter.this.addListener != null){
                addImage.setOnClickListener(addListener);
            }
        }

        @Override
        public void bind(StockListModel model, int position) {
            // The tag is rewritten on every bind because holders are reused across positions. A
            // stale tag would send the click to the row previously shown.
            cutdownImage.setTag(position);
            addImage.setTag(position);
            ImageLoader2.loadWithPlaceholder(model.coverImg,coverImage,R.drawable.ic_default_square);
            titleText.setText(model.physicalName);
            // salePrice is in cents. For example, 2580 shows as "¥25.8", because a float loses
            // trailing zeros.
            priceText.setText("¥" + model.salePrice / 100.0f);
            // Appending an empty string turns the count into text, so setText gets a String rather
            // than a value it could treat as a resource id.
            countText.setText(model.count + "");
        }
    }
}
