/*
 * Renders task detail rows from TaskDetailsModel.ListBean: product name, service time range, the
 * customer line and a service-type tag. The call and contact buttons report back through
 * OnDetailsActionListener with an action code and the row's data.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.TaskDetailsModel;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.StringUtils;

public class TaskDetailsAdapter extends DataListAdapter<TaskDetailsModel.ListBean> {
    private OnDetailsActionListener listener;

    public void setListener(OnDetailsActionListener listener) {
        this.listener = listener;
    }

    /**
     * type is 0 for the call button and 1 for the contact button; data is the bound row item.
     */
    public interface OnDetailsActionListener {
        void onActionClick(int type, TaskDetailsModel.ListBean data);
    }

    public TaskDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskDetailsViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TaskDetailsViewHolder();
            convertView = View.inflate(context, R.layout.item_task_details, null);
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.callText = convertView.findViewById(R.id.tv_call);
            viewHolder.infoText = convertView.findViewById(R.id.tv_info);
            viewHolder.timeText = convertView.findViewById(R.id.tv_time);
            viewHolder.typeText = convertView.findViewById(R.id.tv_type);
            viewHolder.contactText = convertView.findViewById(R.id.tv_contact);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TaskDetailsViewHolder) convertView.getTag();
        }
        // final so the click listeners created below can capture it.
        final TaskDetailsModel.ListBean data = items.get(position);
        viewHolder.nameText.setText(data.getProductName());
        // Prefixing with "" turns each time into a String before DateUtils.formatTime, whatever
        // type the getters return.
        viewHolder.timeText.setText(DateUtils.formatTime("" + data.getServerStartTime()) + "-" + DateUtils.formatTime("" + data.getServerEndTime()));
        // Type 0 shows the member nickname and phone; every other type shows the customer name and
        // phone.
        if (data.getType() == 0) {
            viewHolder.infoText.setText("客户：" + data.getMemberNickName() + " " + data.getMemberPhone());
        } else {
            viewHolder.infoText.setText("客户：" + data.getCustomerName() + " " + data.getCustomerPhone());
        }
        // The listener is read when clicked, not when bound, so setListener may run after rows are
        // shown; with none set the taps do nothing.
        viewHolder.callText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick(0, data);
                }
            }
        });
        viewHolder.contactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick(1, data);
                }
            }
        });
        // The concatenated string is never empty, so this block runs for every row: types 0 and 1
        // set a label, and every row gets the red_stroke_bg background.
        if (!StringUtils.isEmpty("" + data.getType())) {
            switch (data.getType()) {
                case 0:
                    viewHolder.typeText.setText("到店");
                    break;
                case 1:
                    viewHolder.typeText.setText("上门");
                    break;
            }
            viewHolder.typeText.setBackgroundResource(R.drawable.red_stroke_bg);
        }
        return convertView;
    }

    class TaskDetailsViewHolder {
        private TextView nameText;
        private TextView timeText;
        private TextView infoText;
        private TextView callText;
        private TextView typeText;
        private TextView contactText;
    }
}
