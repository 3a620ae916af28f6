/*
 * Shows a list of training activities with a cover image, name, date-time and one status label
 * shared by every row. The label is fixed by the status given to the constructor, not by each
 * model. Each holder looks up its views and sets that label once in initView, then bind fills the
 * per-row image, name and time.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.ActivityTrainingModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.zenbezo.manager.utils.DateUtils;
import com.bumptech.glide.Glide;

public class ActivityTrainingAdapter extends ItemAdapter<ActivityTrainingModel> {
    /**
     * Chosen when the adapter is built and never changed afterwards, so every row in this list
     * shows the same status label.
     */
    private int status;

    public ActivityTrainingAdapter(Context context, int status) {
        super(context);
        this.status = status;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_activity_list;
    }

    @Override
    public ItemHolder<ActivityTrainingModel> createHolder(int viewType) {
        return new ActivityTrainingHolder();
    }

    private class ActivityTrainingHolder extends ItemHolder<ActivityTrainingModel> {
        private ImageView coverImage;
        private TextView statusText;
        private TextView nameText;
        private TextView timeText;


        @Override
        public void initView(final View itemView, int viewType) {
            coverImage = itemView.findViewById(R.id.item_activity_list_main_image);
            statusText = itemView.findViewById(R.id.item_activity_list_status_text);
            nameText = itemView.findViewById(R.id.item_activity_list_name_text);
            timeText = itemView.findViewById(R.id.item_activity_list_time_text);

            // Runs once per holder rather than per bind, because the label depends only on the
            // adapter-wide status. 0 hides the label, while 1 and 2 set its text. Any other value
            // leaves the label as the layout defines it.
            if (status == 0) {
                statusText.setVisibility(View.GONE);
            } else if (status == 1) {
                statusText.setText("已报名");
            } else if (status == 2) {
                statusText.setText("已完成");
            }
        }

        @Override
        public void bind(ActivityTrainingModel model, int position) {
            // Glide is bound to the adapter's context, so the image request follows that context's
            // lifecycle.
            Glide.with(context).load(model.imageUrl).into(coverImage);
            nameText.setText(model.name);
            // Date as yyyy-MM-dd, then a space, then the time as formatted by
            // the pattern HH:mm. Both parts come from the same model.time.
            String time = DateUtils.formatTimestampWithPattern(model.time,"yyyy-MM-dd") + " " + DateUtils.formatTimestampWithPattern(model.time, "HH:mm");
            timeText.setText(time);
        }
    }
}
