/*
 * Shows TimeStringBean slots as tappable chips in a RecyclerView. Beans flagged isSelected are
 * disabled and drawn in a fixed style; a tapped bean is remembered as selectedItem and its
 * TextView as selectedView, so the previous highlight can be cleared and the highlight restored
 * when that bean is bound again.
 */
package com.zenbezo.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.TimeStringBean;

import java.util.List;

/**
 * RecyclerView adapter for time-slot chips. Only one chip at a time carries the highlighted style,
 * tracked through selectedItem and selectedView.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter {

    private List<TimeStringBean> timeSlots;
    private ItemClickListener listener;
    /**
     * The view currently drawn highlighted; it can be rebound to another bean, so onBindViewHolder
     * drops it when that happens.
     */
    private TextView selectedView;
    private TimeStringBean selectedItem;

    /**
     * Replaces the list and redraws; selectedItem is kept, so the highlight returns only if the
     * same bean object is in the new list.
     */
    public void setTimes(List<TimeStringBean> timeSlots) {
        this.timeSlots = timeSlots;
        notifyDataSetChanged();
    }

    public TimeSlotAdapter(List<TimeStringBean> timeSlots, ItemClickListener listener) {
        this.timeSlots = timeSlots;
        this.listener = listener;
    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating without a parent means the layout_ attributes of the XML root are not applied.
        View view = inflater.inflate(R.layout.order_item_pw_sub_time, null);
        return new TimeSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        TimeSlotViewHolder holder = (TimeSlotViewHolder) viewHolder;
        holder.timeText.setText(timeSlots.get(position).timeName);
        TimeStringBean item = timeSlots.get(position);
        setItemState(holder.timeText, item.isSelected);
        // Identity comparison: the tapped bean is highlighted again when scrolled back into view,
        // unless it is flagged isSelected; a recycled view that held the highlight for another
        // bean is forgotten.
        if (item == selectedItem && !item.isSelected) {
            setChipStyle(true, holder.timeText);
            selectedView = holder.timeText;
        } else if (selectedView == holder.timeText) {
            selectedView = null;
        }
        holder.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener sees the tap before the highlight moves; position is the one
                    // captured at bind time.
                    listener.onItemClick(position, timeSlots.get(position), view);
                }
                selectedItem = timeSlots.get(position);
                selectItem((TextView) view);
            }
        });

    }

    /**
     * isSelected beans are disabled and shown with color_f29225 text on the white shape, so they
     * cannot be tapped.
     */
    private void setItemState(TextView timeText, boolean isSelected) {
        if (isSelected) {
            timeText.setEnabled(false);
            timeText.setTextColor(timeText.getResources().getColor(R.color.color_f29225));
            timeText.setBackgroundResource(R.drawable.my_white_rectangle);
        } else {
            setChipStyle(false, timeText);
            timeText.setEnabled(true);
        }
    }


    public static void setChipStyle(boolean selected, TextView view) {
        view.setTextColor(selected ? view.getResources().getColor(R.color.white_fff) : view.getResources().getColor(R.color.color_666666));
        view.setBackgroundResource(selected ? R.drawable.my_theme_rectangle : R.drawable.my_white_rectangle);
    }

    /**
     * Clears the old highlight first so at most one tracked chip is drawn highlighted.
     */
    private void selectItem(TextView view) {
        if (selectedView != null) {
            setChipStyle(false, selectedView);
        }
        setChipStyle(true, view);
        selectedView = view;
    }

    @Override
    public int getItemCount() {
        return timeSlots == null ? 0 : timeSlots.size();
    }

    public class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;

        public TimeSlotViewHolder(View rootView) {
            super(rootView);
            timeText = rootView.findViewById(R.id.time_tv);
        }
    }
}
