/*
 * Lists tasks, each row showing an avatar, a name and an appointment count above a nested
 * ChildListView of that task's orders rendered by TaskChildAdapter. Taps on the row's action area
 * or on any child order are forwarded to OnTaskClickListener with the parent task's id.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.TaskModel;
import com.zenbezo.manager.widget.ChildListView;

public class TaskAdapter extends DataListAdapter<TaskModel.ListBean> {
    /**
     * Invoked without a null check, so setListener must run before any row can be tapped.
     */
    private OnTaskClickListener listener;

    public void setListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public interface OnTaskClickListener {
        void onTaskClick(String id);
    }

    public TaskAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TaskViewHolder();
            convertView = View.inflate(context, R.layout.item_task, null);
            viewHolder.headImage = convertView.findViewById(R.id.iv_head);
            viewHolder.nameText = convertView.findViewById(R.id.tv_username);
            viewHolder.headLayout = convertView.findViewById(R.id.rl_head);
            viewHolder.numText = convertView.findViewById(R.id.tv_num);
            viewHolder.childList = convertView.findViewById(R.id.listView);
            // Each inflated row owns one TaskChildAdapter, created once and kept in the holder;
            // rebinding only swaps its items.
            viewHolder.childAdapter = new TaskChildAdapter(context);
            viewHolder.childList.setAdapter(viewHolder.childAdapter);
            viewHolder.actionLayout = convertView.findViewById(R.id.ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TaskViewHolder) convertView.getTag();
        }
        final TaskModel.ListBean data = items.get(position);
        viewHolder.nameText.setText(data.getName());
        // Example: getNum() of 3 renders as 共3个预约.
        viewHolder.numText.setText("共" + data.getNum() + "个预约");
        ImageLoader2.loadCircleImageWithPlaceholder(data.getImgUrl(), viewHolder.headImage, R.drawable.ic_head);
        viewHolder.childAdapter.setItems(data.getBeauticianOrder());
        // Listeners are replaced on each bind so the final data captured by the closure matches
        // the row's current position, not the item the recycled view showed before.
        viewHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTaskClick(data.getId());
            }
        });
        // Whichever child order is tapped, the callback receives the parent task id, not the
        // order's.
        viewHolder.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                listener.onTaskClick(data.getId());
            }
        });
        return convertView;
    }

    class TaskViewHolder {
        private ImageView headImage;
        private TextView nameText;
        private RelativeLayout headLayout;
        private TextView numText;
        private ChildListView childList;
        private LinearLayout actionLayout;
        private TaskChildAdapter childAdapter;
    }
}
