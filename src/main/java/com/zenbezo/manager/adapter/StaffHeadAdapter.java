/*
 * Shows one avatar per StaffModel.ListBean item in the item_work_staff layout, loaded with ic_head
 * as placeholder; it calls loadWithPlaceholder rather than the circle variant and binds nothing
 * else.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import any.com.loadbitmap.ImageLoader2;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.utils.DebugLog;

public class StaffHeadAdapter extends DataListAdapter<StaffModel.ListBean> {
    public StaffHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StaffHeadViewHolder viewHolder;
        // The holder is created only with a new view and recovered from the tag when a row is
        // recycled.
        if (convertView == null) {
            viewHolder = new StaffHeadViewHolder();
            convertView = View.inflate(context, R.layout.item_work_staff, null);
            viewHolder.headImage = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StaffHeadViewHolder) convertView.getTag();
        }
        StaffModel.ListBean data = items.get(position);
        DebugLog.info("url-------" + data.getHeadImgUrl());
        // Loading on every bind replaces whatever image a recycled row held.
        ImageLoader2.loadWithPlaceholder(data.getHeadImgUrl(), viewHolder.headImage, R.drawable.ic_head);

        return convertView;
    }

    class StaffHeadViewHolder {
        private ImageView headImage;
    }
}
