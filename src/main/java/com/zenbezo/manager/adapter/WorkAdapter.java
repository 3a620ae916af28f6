/*
 * Renders one row per WorkModel shift: a heading with the shift name and staff count, the working
 * hours, and a grid of staff names filled by a nested WorkStaffAdapter, or an empty-state text
 * when the shift has no staff.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.WorkModel;
import com.zenbezo.manager.utils.StringUtils;

public class WorkAdapter extends DataListAdapter<WorkModel> {

    public WorkAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new WorkViewHolder();
            convertView = View.inflate(context, R.layout.item_work, null);
            viewHolder.countText = convertView.findViewById(R.id.tv_num);
            viewHolder.timeText = convertView.findViewById(R.id.tv_time);
            viewHolder.gridView = convertView.findViewById(R.id.gridview);
            viewHolder.emptyText = convertView.findViewById(R.id.tv_null);
            // One WorkStaffAdapter per inflated row, kept in the holder and refilled with setItems
            // on each bind that has staff.
            viewHolder.childAdapter = new WorkStaffAdapter(context);
            viewHolder.gridView.setAdapter(viewHolder.childAdapter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WorkViewHolder) convertView.getTag();
        }
        WorkModel data = items.get(position);
        // A null staff list counts as zero.
        int staffCount = data.getBeauticianRefList() == null ? 0 : data.getBeauticianRefList().size();
        // getStoreSchedule must be non-null. Only types "1", "2" and "3" write a heading, e.g. "2"
        // with 3 staff gives 中班（3人）; other values leave the text unchanged.
        if (!StringUtils.isEmpty(data.getStoreSchedule().getScheduleType())) {
            switch (data.getStoreSchedule().getScheduleType()) {
                case "1":
                    viewHolder.countText.setText("早班（" + staffCount + "人）");
                    break;
                case "2":
                    viewHolder.countText.setText("中班（" + staffCount + "人）");
                    break;
                case "3":
                    viewHolder.countText.setText("晚班（" + staffCount + "人）");
                    break;
            }
        }
        // Hours show only when both ends are non-empty; otherwise the text is cleared so a
        // recycled row does not keep old hours.
        if (!StringUtils.isEmpty(data.getStoreSchedule().getWorkingHours()) && !StringUtils.isEmpty(data.getStoreSchedule().getOffWorkingHours()))
            viewHolder.timeText.setText("工作时间：" + data.getStoreSchedule().getWorkingHours() + "-" + data.getStoreSchedule().getOffWorkingHours());
        else
            viewHolder.timeText.setText("");
        // With no staff the grid is hidden instead of refilled, so its adapter keeps the previous
        // items while tv_null is shown.
        if (data.getBeauticianRefList() != null && data.getBeauticianRefList().size() > 0) {
            viewHolder.childAdapter.setItems(data.getBeauticianRefList());
            viewHolder.gridView.setVisibility(View.VISIBLE);
            viewHolder.emptyText.setVisibility(View.GONE);
        } else {
            viewHolder.gridView.setVisibility(View.GONE);
            viewHolder.emptyText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class WorkViewHolder {
        private TextView countText;
        private TextView timeText;
        private GridView gridView;
        private TextView emptyText;
        private WorkStaffAdapter childAdapter;
    }
}
