/*
 * Shows employee performance as a ranked list on ItemAdapter. Each holder looks up its views once.
 * bind then sets the avatar through Glide, the name, the employee type, a rank taken from the row
 * position, the amount divided by 100 and the order count. The rank follows list position alone,
 * so it is right only when the items are already in ranking order.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.EmployeeModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.bumptech.glide.Glide;

/**
 * 员工绩效列表
 */
public class EmployeeAdapter extends ItemAdapter<EmployeeModel.ListBean> {

    public EmployeeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_employee;
    }


    @Override
    public ItemHolder<EmployeeModel.ListBean> createHolder(int viewType) {
        return new EmployeeHolder();
    }

    private class EmployeeHolder extends ItemHolder<EmployeeModel.ListBean> {

        ImageView headImage;
        TextView nameView;
        TextView typeView;
        TextView rankView;
        TextView moneyView;
        TextView orderCountView;

        @Override
        public void initView(View parent, int viewType) {
            headImage =  parent.findViewById(R.id.head_iv);
            nameView =  parent.findViewById(R.id.name_tv);
            typeView =  parent.findViewById(R.id.type_tv);
            rankView =  parent.findViewById(R.id.rank_tv);
            moneyView = parent.findViewById(R.id.money_tv);
            orderCountView =  parent.findViewById(R.id.order_count_tv);
        }

        @Override
        public void bind(EmployeeModel.ListBean model, int position) {
         Glide.with(context).load(model.headImgUrl).into(headImage);
         nameView.setText(model.beauticianName);
            // Positions 0, 1 and 2 each get their own rank color, and all later rows share
            // color_999999. Every branch sets a color, so a reused row does not keep a top-three
            // color.
            if (position == 0){
                rankView.setTextColor(context.getResources().getColor(R.color.color_ee443d));
            }else if (position == 1){
                rankView.setTextColor(context.getResources().getColor(R.color.color_EE6F3D));
            }else if (position == 2){
                rankView.setTextColor(context.getResources().getColor(R.color.color_EEA13D));
            }else {
                rankView.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
          // Type 3 is shown as part-time and type 2 as full-time. Any other type clears the
          // text and the background of typeView.
          if (model.beauticianType == 3){
              typeView.setText("兼职");
              typeView.setBackgroundResource(R.drawable.shape_solid_8eaeeb_c5);
          }else if (model.beauticianType == 2){
              typeView.setText("全职");
              typeView.setBackgroundResource(R.drawable.shape_solid_f29225);
          }else {
              typeView.setText("");
              typeView.setBackgroundResource(0);
          }
            // Position 4 shows "No.5".
            rankView.setText("No."+(position+1));
            // An amount of 12345 shows as 123.45 after the rmb string; float division by 100.0f
            // keeps the fractional part.
            moneyView.setText(context.getResources().getString(R.string.rmb)+model.amount/100.0f);
          // An oderNumber of 7 reads "7单".
          orderCountView.setText(model.oderNumber+"单");
        }
    }

}
