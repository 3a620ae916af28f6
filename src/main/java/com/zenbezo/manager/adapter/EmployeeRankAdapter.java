/*
 * Renders a ranked list of ProjectModel.ListBean rows into R.layout.item_employee through the
 * ItemAdapter holder pattern. createHolder supplies an EmployeeViewHolder, initView looks up its
 * views and hides the head image and type label, and bind fills each row from the item and its
 * list position. The list position alone decides the rank label and its colour, so the items must
 * already be in rank order.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.ProjectModel;
import com.zenbezo.manager.ui.ItemAdapter;

public class EmployeeRankAdapter extends ItemAdapter<ProjectModel.ListBean> {

    public EmployeeRankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_employee;
    }

    @Override
    public ItemHolder<ProjectModel.ListBean> createHolder(int viewType) {
        return new EmployeeViewHolder();
    }

    private class EmployeeViewHolder extends ItemHolder<ProjectModel.ListBean> {

        ImageView headImage;
        TextView nameText, typeText, rankText, moneyText, orderCountText;

        @Override
        public void initView(View contentView, int position) {
            headImage =  contentView.findViewById(R.id.head_iv);
            nameText = contentView.findViewById(R.id.name_tv);
            typeText = contentView.findViewById(R.id.type_tv);
            rankText = contentView.findViewById(R.id.rank_tv);
            moneyText = contentView.findViewById(R.id.money_tv);
            orderCountText = contentView.findViewById(R.id.order_count_tv);

            headImage.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
        }

        @Override
        public void bind(ProjectModel.ListBean data, int position) {
            // Positions 0, 1 and 2 each get their own colour resource and every later position
            // shares c_999999. The colour is set on every bind, so a reused row never keeps an
            // earlier colour.
            if (position == 0) {
                rankText.setTextColor(context.getResources().getColor(R.color.color_ee443d));
            } else if (position == 1) {
                rankText.setTextColor(context.getResources().getColor(R.color.color_EE6F3D));
            } else if (position == 2) {
                rankText.setTextColor(context.getResources().getColor(R.color.color_EEA13D));
            } else {
                rankText.setTextColor(context.getResources().getColor(R.color.c_999999));
            }
            // Ranks are 1-based, so position 0 shows "No.1".
            rankText.setText("No." + (position+1));
            nameText.setText(data.productName);
            // amount is divided by 100f and appended to the R.string.rmb text, so 12345 shows as
            // 123.45 and 1000 shows as 10.0, because float concatenation keeps one decimal for
            // whole values.
            moneyText.setText(context.getResources().getString(R.string.rmb) + data.amount/100f);
            orderCountText.setText(data.oderNumber + "单");
        }
    }
}
