/*
 * Shows course records as a timeline list built on ItemAdapter. getItemLayoutId and createHolder
 * supply the row layout and a holder; the holder's initView looks up the views and its bind fills
 * them for each position. The connector lines around each row's circle depend on where the row
 * sits in the list, so the line ends at the first and last rows.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.CourseRecordModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * 课程记录列表
 */
public class CourseRecordAdapter extends ItemAdapter<CourseRecordModel.ListBean> {

    public CourseRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_course_record;
    }


    @Override
    public ItemHolder<CourseRecordModel.ListBean> createHolder(int viewType) {
        return new CourseRecordHolder();
    }

    private class CourseRecordHolder extends ItemHolder<CourseRecordModel.ListBean> {

        TextView yearView;
        TextView nameView;
        TextView timeView;
        ImageView topLineView;
        ImageView circleView;
        ImageView lineView;

        @Override
        public void initView(View parent, int viewType) {
            yearView = parent.findViewById(R.id.year_tv);
            nameView = parent.findViewById(R.id.name_tv);
            timeView = parent.findViewById(R.id.time_tv);
            topLineView = parent.findViewById(R.id.top_line_iv);
            circleView = parent.findViewById(R.id.circle_iv);
            lineView = parent.findViewById(R.id.line_iv);
        }

        @Override
        public void bind(CourseRecordModel.ListBean model, int position) {
            // Only the last row hides the line below its circle: with three rows, position 2 hides
            // it while 0 and 1 show it. Both branches set visibility because holders are reused
            // across positions.
            if (position >= getCount() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) circleView.getLayoutParams();
            // The first row has no line above and its circle is pushed down by padding_3. Every
            // other row shows the top line and uses padding_00. A single-item list hides both
            // lines.
            if (position == 0) {
                topLineView.setVisibility(View.GONE);
                params.topMargin = dimenToPixels(R.dimen.padding_3);
            } else {
                topLineView.setVisibility(View.VISIBLE);
                params.topMargin = dimenToPixels(R.dimen.padding_00);
            }
            circleView.setLayoutParams(params);
            yearView.setText(model.yearStr);

            nameView.setText(model.courseName);
            timeView.setText(model.traininDate);
        }
    }

    /**
     * getDimension returns pixels as a float and the cast truncates, so 7.5 becomes 7.
     */
    private int dimenToPixels(int id) {
        float dimen = context.getResources().getDimension(id);
        return (int) (dimen);
    }
}
