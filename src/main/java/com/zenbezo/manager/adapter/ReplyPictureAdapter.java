/*
 * Shows reply image URLs as square thumbnails. On every getView the side length is computed from
 * the display width, and a placeholder shows while ImageLoader2 loads the image.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbezo.manager.R;
import any.com.loadbitmap.ImageLoader2;

public class ReplyPictureAdapter extends DataListAdapter<String> {
    public ReplyPictureAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyPictureHolder holder;
        if (convertView == null) {
            holder = new ReplyPictureHolder();
            convertView = View.inflate(context, R.layout.item_reply_picture, null);
            holder.imageView = convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ReplyPictureHolder) convertView.getTag();
        }

        String imgUrl = items.get(position);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // The cast requires the image's parent in item_reply_picture to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Multiplying before dividing keeps integer precision. A 1080-pixel-wide display gives
        // 1080 * 13 / 50 = 280 pixels, about 26% of the width, used for both sides.
        params.width = width * 13 / 50;
        params.height = width * 13 / 50;
        holder.imageView.setLayoutParams(params);

        ImageLoader2.loadWithPlaceholder(imgUrl, holder.imageView, R.drawable.ic_default_square);

        return convertView;
    }

    class ReplyPictureHolder {
        private ImageView imageView;
    }
}
