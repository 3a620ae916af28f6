/*
 * Lists resident or affiliated employees, with a release button on each row. The click listener is
 * attached once per holder in initView, and bind stores the row position in that button's tag so
 * the listener can read the position from the clicked view. The mode given to the constructor
 * picks the button wording. The model's fields choose the avatar, job number, description and work
 * status, and whether the row belongs to a store manager.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.EmployeeControlModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.bumptech.glide.Glide;

/**
 * 入驻员工和挂靠员工
 */
public class EmployeeControlAdapter extends ItemAdapter<EmployeeControlModel.ListBean> {

    /**
     * One listener shared by the release button of every row. It may be null, and then no handler
     * is attached.
     */
    private View.OnClickListener listener;
    /**
     * 1 labels the button 解除入驻 and 2 labels it 解除挂靠; with any other value, bind sets no label.
     */
    private int mode;

    public EmployeeControlAdapter(Context context, View.OnClickListener listener, int mode) {
        super(context);
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_employee_control;
    }


    @Override
    public ItemHolder<EmployeeControlModel.ListBean> createHolder(int viewType) {
        return new EmployeeControlHolder();
    }

    private class EmployeeControlHolder extends ItemHolder<EmployeeControlModel.ListBean> {

        ImageView headImage;
        TextView nameView;
        TextView managerView;
        TextView numView;
        TextView descView;
        TextView statusView;
        TextView relieveView;

        @Override
        public void initView(View parent, int viewType) {
            headImage = parent.findViewById(R.id.head_iv);
            nameView = parent.findViewById(R.id.name_tv);
            managerView = parent.findViewById(R.id.manager_tv);
            numView = parent.findViewById(R.id.num_tv);
            descView = parent.findViewById(R.id.des_tv);
            statusView = parent.findViewById(R.id.status_tv);
            relieveView = parent.findViewById(R.id.relieve_tv);
            if (listener != null) {
                relieveView.setOnClickListener(listener);
            }
        }

        @Override
        public void bind(EmployeeControlModel.ListBean model, int position) {
            // Set on every bind because a holder is reused for different positions.
            relieveView.setTag(position);
            // Glide loads only when a URL exists. Otherwise the view's image is cleared and it
            // gets a gray background.
            if (!TextUtils.isEmpty(model.headImgUrl)) {
                Glide.with(context).load(model.headImgUrl).into(headImage);
            } else {
                Glide.with(context).clear(headImage);
                headImage.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
            }
            nameView.setText(model.beauticianNickName);
            if (TextUtils.isEmpty(model.workCardNo)) {
                // INVISIBLE rather than GONE keeps the job-number space, so the layout does not
                // shift when the number is missing.
                numView.setVisibility(View.INVISIBLE);
            } else {
                numView.setVisibility(View.VISIBLE);
                numView.setText("工号：" + model.workCardNo);
            }
            // With 5 years and a level name L the text is "5年工作经验,L"; with no level name it is
            // just "5年工作经验".
            String des = model.years + "年工作经验";
            if (!TextUtils.isEmpty(model.levelName)) {
                des = des + "," + model.levelName;
            }
            descView.setText(des);

            if (model.isOrder) {
                statusView.setText("工作中");
                statusView.setBackgroundResource(R.drawable.shape_solid_f29225);
            } else {
                statusView.setText("休息中");
                statusView.setBackgroundResource(R.drawable.shape_solid_dddddd_c5);
            }
            // A type-1 employee shows the manager badge and has no release button or work status.
            // All others show both and hide the badge.
            if (model.beauticianType == 1) {//店长
                managerView.setVisibility(View.VISIBLE);
                relieveView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
            } else {
                managerView.setVisibility(View.GONE);
                relieveView.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);
            }
            if (mode == 1) {
                relieveView.setText("解除入驻");
            } else if (mode == 2) {
                relieveView.setText("解除挂靠");
            }
        }
    }

}
