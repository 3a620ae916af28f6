/*
 * Shows a grid of store honor images. The entry equal to "1" stands for the add-image tile, and
 * every other entry is an image URL. Each tile is a square one fifth of the display width. Delete
 * and add taps go to the listener as a string type with the row position. View recycling uses a
 * tag-held holder, and the click handlers are replaced on every getView so that they capture the
 * current position.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbezo.manager.R;

import any.com.loadbitmap.ImageLoader2;

public class StoreHonorAdapter extends DataListAdapter<String> {

    /**
     * Must be set before any tap, because both click handlers call it without a null check.
     */
    private OnHonorActionListener listener;

    public void setListener(OnHonorActionListener listener) {
        this.listener = listener;
    }

    public StoreHonorAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StoreHonorHolder holder;
        if (convertView == null){
            holder = new StoreHonorHolder();
            convertView = View.inflate(context, R.layout.item_store_honor, null);
            holder.imageView = convertView.findViewById(R.id.iv_img);
            holder.deleteLayout = convertView.findViewById(R.id.rl_del);

            convertView.setTag(holder);
        }else {
            holder = (StoreHonorHolder) convertView.getTag();
        }

        // The display width is read again on every getView. For example, a width of 1080 gives
        // 216-pixel square tiles.
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        // The cast relies on the image's parent in item_store_honor being a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = width/5;
        layoutParams.height = width/5;
        holder.imageView.setLayoutParams(layoutParams);

        String url = items.get(position);
        //"1"为添加图片的占位项
        if (url.equals("1")){
            ImageLoader2.loadResourceWithPlaceholder(R.drawable.ic_add_photo,
                    holder.imageView, R.drawable.ic_add_photo);
            // INVISIBLE hides the delete area but keeps its space, so the add tile stays the same
            // size as the image tiles.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        }else {
            ImageLoader2.loadWithPlaceholder(url, holder.imageView,R.drawable.ic_default_square);
            holder.deleteLayout.setVisibility(View.VISIBLE);
        }

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction("del",position);
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "add" is reported only for the last position, whatever that entry holds. This
                // matches the add tile only while "1" sits at the end of the list.
                if (position == getItems().size() - 1) {
                    listener.onAction("add",position);
                }
            }
        });

        return convertView;
    }

    class StoreHonorHolder{

        private ImageView imageView;
        private RelativeLayout deleteLayout;

    }

    public interface OnHonorActionListener{
        void onAction(String type,int position);
    }
}
