/*
 * Renders one order row inside a task: product name, a start–end time range, a label for the
 * service type and a coloured status badge, all read from TaskModel.ListBean.BeauticianOrderBean
 * items.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.TaskModel;
import com.zenbezo.manager.utils.DateUtils;

public class TaskChildAdapter extends DataListAdapter<TaskModel.ListBean.BeauticianOrderBean> {
    public TaskChildAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskChildViewHolder viewHolder;
        if (convertView == null) {
            // A new row looks up its views once and stores the holder as the tag; recycled rows
            // read it back.
            viewHolder = new TaskChildViewHolder();
            convertView = View.inflate(context, R.layout.item_task_child, null);
            viewHolder.finishIcon = convertView.findViewById(R.id.iv_finish);
            viewHolder.circleIcon = convertView.findViewById(R.id.iv_circle);
            viewHolder.titleText = convertView.findViewById(R.id.tv_title);
            viewHolder.typeText = convertView.findViewById(R.id.tv_type);
            viewHolder.timeText = convertView.findViewById(R.id.tv_time);
            viewHolder.statusText = convertView.findViewById(R.id.status_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TaskChildViewHolder) convertView.getTag();
        }

        TaskModel.ListBean.BeauticianOrderBean data = items.get(position);
        viewHolder.titleText.setText(data.getProduct_name());
        // Both times go through DateUtils.formatTime separately and are joined with " - ".
        viewHolder.timeText.setText(DateUtils.formatTime(data.getServerStartTime()) + " - " + DateUtils.formatTime(data.getServerEndTime()));
        // Only types 0 and 1 set a label; any other value leaves typeText as inflated or as the
        // last bind left it.
        switch (data.getType()) {
            case 0:
                viewHolder.typeText.setText("到店");
                break;
            case 1:
                viewHolder.typeText.setText("上门");
                break;
        }
        // Status 2, status 3, and status 4 or 5 each pick a text and a rounded background
        // drawable, with 4 and 5 sharing one; any other status changes neither.
        switch (data.getStatus()) {
            case 2:
                viewHolder.statusText.setText("未开始");
                viewHolder.statusText.setBackgroundResource(R.drawable.shape_solid_cccccc_c15);
                break;
            case 3:
                viewHolder.statusText.setText("进行中");
                viewHolder.statusText.setBackgroundResource(R.drawable.shape_solid_f29225_c15);
                break;
            case 4:
            case 5:
                viewHolder.statusText.setText("已完成");
                viewHolder.statusText.setBackgroundResource(R.drawable.shape_solid_333333_c15);
                break;
        }
        return convertView;
    }

    class TaskChildViewHolder {
        private ImageView finishIcon;
        private ImageView circleIcon;
        private TextView titleText;
        private TextView typeText;
        private TextView timeText;
        private TextView statusText;
    }
}
