/*
 * Draws a row of star icons from a list of integers. A position is lit when its 1-based index does
 * not exceed the value stored at that position.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbezo.manager.R;

public class ReplyStarAdapter extends DataListAdapter<Integer> {

    public ReplyStarAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyStarHolder holder;
        if (convertView == null) {
            holder = new ReplyStarHolder();
            convertView = View.inflate(context, R.layout.item_reply_star, null);
            holder.starImage = convertView.findViewById(R.id.iv_star);
            convertView.setTag(holder);
        } else {
            holder = (ReplyStarHolder) convertView.getTag();
        }

        int iStar = items.get(position);

        // With five items that all hold 3, positions 0 to 2 show ic_star and positions 3 and 4
        // show ic_star_default.
        if (position + 1 <= iStar) {
            holder.starImage.setBackgroundResource(R.drawable.ic_star);
        } else {
            holder.starImage.setBackgroundResource(R.drawable.ic_star_default);
        }

        return convertView;
    }

    class ReplyStarHolder {
        private ImageView starImage;
    }
}
