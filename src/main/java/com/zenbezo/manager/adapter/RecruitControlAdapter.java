/*
 * Shows services under recruitment as rows with a name, a category, a pending application count
 * and a service-mode label. Each row also has a recruit button whose click listener is supplied at
 * construction. The holder attaches that one listener in initView, and bind tags the button with
 * the row position so the listener can tell which row it came from.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.RecruitControlModel;
import com.zenbezo.manager.ui.ItemAdapter;

public class RecruitControlAdapter extends ItemAdapter<RecruitControlModel.ListBean> {
    private View.OnClickListener recruitClickListener;

    public RecruitControlAdapter(Context context, View.OnClickListener recruitClickListener) {
        super(context);
        this.recruitClickListener = recruitClickListener;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_recruit_control;
    }

    @Override
    public ItemHolder<RecruitControlModel.ListBean> createHolder(int position) {
        return new RecruitControlHolder();
    }

    private class RecruitControlHolder extends ItemHolder<RecruitControlModel.ListBean> {

        TextView nameText;
        TextView typeText;
        TextView applyCountText;
        TextView recruitText;
        TextView isHomeText;

        @Override
        public void initView(View convertView, int position) {
            nameText = convertView.findViewById(R.id.name_text);
            typeText = convertView.findViewById(R.id.type_text);
            applyCountText = convertView.findViewById(R.id.apply_count_text);
            recruitText = convertView.findViewById(R.id.recruit_text);
            isHomeText = convertView.findViewById(R.id.is_home_text);

            if (recruitClickListener != null) {
                recruitText.setOnClickListener(recruitClickListener);
            }
        }

        @Override
        public void bind(RecruitControlModel.ListBean model, int position) {
            recruitText.setTag(position);
            nameText.setText(model.serverName);

            // An empty or null category is replaced with a default label and written back into the
            // model, so the item keeps that value afterwards.
            if (TextUtils.isEmpty(model.categoryName)) {
                model.categoryName = "美容";
            }
            typeText.setText(model.categoryName);

            applyCountText.setText("待处理申请 " + model.pendingApplyCount);

            // Store support takes priority, so an item supporting both modes shows only 到店. An
            // item supporting neither gets an empty label, which clears any text left on a reused
            // row.
            if (model.isSupportStore) {
                isHomeText.setText("到店");
            } else if (model.isSupportHome) {
                isHomeText.setText("上门");
            } else {
                isHomeText.setText("");
            }
        }
    }
}
