/*
 * Binds the staff entries of a shift, WorkModel.BeauticianRefList items, into item_work_child
 * cells for the grid inside WorkAdapter rows; only the name text is set.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.WorkModel;

public class WorkStaffAdapter extends DataListAdapter<WorkModel.BeauticianRefList> {
    public WorkStaffAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkStaffViewHolder viewHolder;
        // New cells look up their views once and keep them in a tag-stored holder; recycled cells
        // reuse it.
        if (convertView == null) {
            viewHolder = new WorkStaffViewHolder();
            convertView = View.inflate(context, R.layout.item_work_child, null);
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.headImage = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WorkStaffViewHolder) convertView.getTag();
        }
        WorkModel.BeauticianRefList data = items.get(position);
        // Each bind overwrites the name, so a recycled cell's name always reflects its current
        // item.
        viewHolder.nameText.setText(data.getBeauticianName());
        return convertView;
    }

    class WorkStaffViewHolder {
        private TextView nameText;
        private ImageView headImage;
    }
}
