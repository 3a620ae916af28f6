/*
 * Shows selectable store services as rows with an icon, a name and a radio-style marker. The
 * chosen state stored in each MyStoreDataServiceModel decides both which icon URL is loaded and
 * which marker is drawn. A tap anywhere on the row sends only its position to the listener. The
 * adapter never changes the chosen state itself.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.MyStoreDataServiceModel;

import any.com.loadbitmap.ImageLoader2;

public class StoreServiceAdapter extends DataListAdapter<MyStoreDataServiceModel> {

    /**
     * Must be set before a row is tapped, because the click handler calls onChoose directly.
     */
    private OnServiceChooseListener listener;

    public void setListener(OnServiceChooseListener listener) {
        this.listener = listener;
    }

    public StoreServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StoreServiceHolder holder;
        if (convertView == null){
            holder = new StoreServiceHolder();
            convertView = View.inflate(context, R.layout.item_store_service, null);
            holder.imageView = convertView.findViewById(R.id.iv_img);
            holder.chooseImage = convertView.findViewById(R.id.iv_choose);
            holder.nameText = convertView.findViewById(R.id.tv_name);
            holder.layout = convertView.findViewById(R.id.layout);

            convertView.setTag(holder);
        }else {
            holder = (StoreServiceHolder) convertView.getTag();
        }

        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Multiplying before dividing keeps precision in integer arithmetic. For example,
        // 1080*13/100 gives 140 pixels, while 1080/100*13 would give 130.
        layoutParams.width = width*13/100;
        layoutParams.height = width*13/100;
        holder.imageView.setLayoutParams(layoutParams);

        MyStoreDataServiceModel model = items.get(position);

        holder.nameText.setText(model.getName());
        // isChoose selects both the marker drawable and the image URL, so a chosen service shows
        // its chosen icon and an unchosen one shows its other icon.
        if (model.isChoose()){
            holder.chooseImage.setImageResource(R.drawable.ic_radiobtn_selector);
            ImageLoader2.loadWithPlaceholder(model.getChooseImg(),
                    holder.imageView,R.drawable.ic_default_square);
        }else {
            holder.chooseImage.setImageResource(R.drawable.ic_radiobtn_unselector);
            ImageLoader2.loadWithPlaceholder(model.getUnChooseImg(),
                    holder.imageView,R.drawable.ic_default_square);
        }

        // The whole row is the tap target, and the handler is replaced on every getView so that a
        // recycled row reports its current position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChoose(position);
            }
        });

        return convertView;
    }

    class StoreServiceHolder{

        private ImageView imageView;
        private ImageView chooseImage;
        private TextView nameText;
        private LinearLayout layout;
    }

    public interface OnServiceChooseListener{
        void onChoose(int position);
    }
}
