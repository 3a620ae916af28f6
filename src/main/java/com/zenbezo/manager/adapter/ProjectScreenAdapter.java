/*
 * Supplies the chips for the screening list. ItemAdapter creates a ProjectScreenHolder for each
 * row, and initView finds its single text view. onBind draws the chip with its text and a checked
 * or unchecked style, chosen from the isCheck flag the base class passes in.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.ProjectScreenAdapterModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * 项目控请求筛选适配器
 */

public class ProjectScreenAdapter extends ItemAdapter<ProjectScreenAdapterModel> {

    public ProjectScreenAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_project_control_screen;
    }

    @Override
    public ItemHolder<ProjectScreenAdapterModel> createHolder(int position) {
        return new ProjectScreenHolder();
    }

    private class ProjectScreenHolder extends ItemHolder<ProjectScreenAdapterModel> {

        TextView screenText;

        @Override
        public void initView(View convertView, int position) {
            screenText = convertView.findViewById(R.id.item_project_control_screen_text);
        }

        @Override
        public void onBind(ProjectScreenAdapterModel model, int position,boolean isCheck) {
            screenText.setText(model.text);
            // Both branches set the background and the text colour, so a recycled chip never keeps
            // the other state's style.
            if (isCheck){
                screenText.setBackgroundResource(R.drawable.shape_solid_fdf4e9_c15);
                screenText.setTextColor(context.getResources().getColor(R.color.color_f29225));
            }else {
                screenText.setBackgroundResource(R.drawable.shape_solid_f1f1f1_c15);
                screenText.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
    }
}
