/*
 * Fills a ListView of staff grades, one text row per grade with an edit area and a delete area.
 * Taps on either area are passed to a listener set through setListener, with a type code and the
 * row's grade string. getView reuses recycled rows through a tag-held ViewHolder so the child
 * views are found only once per inflated row.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StaffGradeModel;

public class StaffGradeAdapter extends DataListAdapter<StaffGradeModel> {

    /**
     * Must be set through setListener before any edit or delete area is tapped, because both click
     * handlers call it directly.
     */
    private OnGradeActionListener listener;

    public void setListener(OnGradeActionListener listener) {
        this.listener = listener;
    }

    public StaffGradeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is built only when the list has no view to recycle. Otherwise the holder
        // stored in the recycled view's tag is reused.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_staff_grade, null);
            holder.editLayout = convertView.findViewById(R.id.ll_edit);
            holder.deleteLayout = convertView.findViewById(R.id.ll_del);
            holder.gradeText = convertView.findViewById(R.id.tv_grade);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Read after the view is ready so the grade and the click handlers below use this
        // position's item, even when the view was recycled from another row.
        final StaffGradeModel model = items.get(position);

        holder.gradeText.setText(model.getGrade());

        // Both click handlers are replaced on every getView so that each captures the current
        // row's model. A recycled view would otherwise report the grade of the row it showed
        // before. The third argument is always an empty string here.
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction("1",model.getGrade(),"");
            }
        });

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction("2",model.getGrade(),"");
            }
        });

        return convertView;
    }

    class ViewHolder {

        private LinearLayout editLayout;
        private LinearLayout deleteLayout;
        private TextView gradeText;

    }

    /**
     * The type argument is a string code, and grade carries the row's grade text.
     */
    public interface OnGradeActionListener{
        void onAction(String type,String grade,String id);//1为编辑，2为删除
    }
}
