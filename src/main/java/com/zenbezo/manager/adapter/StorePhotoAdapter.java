/*
 * Shows a grid of store photos like the honor grid. The entry equal to "1" is the add-photo tile
 * and every other entry is an image URL. Each tile is a square one fifth of the display width.
 * Delete and add taps reach the listener as a string type with the position, and each getView
 * rebinds the click handlers so they capture the current position.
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

public class StorePhotoAdapter extends DataListAdapter<String> {

    /**
     * Must be set before any tap, because both click handlers call onPhotoAction directly.
     */
    private OnPhotoActionListener listener;

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public StorePhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StorePhotoHolder holder;
        if (convertView == null){
            holder = new StorePhotoHolder();
            convertView = View.inflate(context, R.layout.item_store_photo, null);
            holder.imageView = convertView.findViewById(R.id.iv_img);
            holder.deleteLayout = convertView.findViewById(R.id.rl_del);

            convertView.setTag(holder);
        }else {
            holder = (StorePhotoHolder) convertView.getTag();
        }

        // The tile size is recomputed on every getView. For example, a width of 1080 gives squares
        // of 216 pixels.
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        // The cast assumes the image sits directly inside a FrameLayout in item_store_photo.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = width/5;
        layoutParams.height = width/5;
        holder.imageView.setLayoutParams(layoutParams);

        String url = items.get(position);
        //"1"为添加图片的占位项
        if (url.equals("1")){
            ImageLoader2.loadResourceWithPlaceholder(R.drawable.ic_add_photo,
                    holder.imageView, R.drawable.ic_add_photo);
            // GONE removes the delete area from layout on the add tile, whereas the honor grid
            // only makes it invisible.
            holder.deleteLayout.setVisibility(View.GONE);
        }else {
            ImageLoader2.loadWithPlaceholder(url, holder.imageView,R.drawable.ic_default_square);
            holder.deleteLayout.setVisibility(View.VISIBLE);
        }

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPhotoAction("del",position);
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add action is chosen by the entry's value, not by its position. A "1"
                // anywhere in the list reports "add" when tapped, and image tiles report nothing
                // on an image tap.
                if (getItems().get(position).equals("1")) {
                    listener.onPhotoAction("add",position);
                }
            }
        });

        return convertView;
    }

    class StorePhotoHolder{

        private ImageView imageView;
        private RelativeLayout deleteLayout;

    }

    public interface OnPhotoActionListener{
        void onPhotoAction(String type,int position);
    }
}
