/*
 * Binds staff records to rows that can be chosen. Each holder keeps the row's image, two texts and
 * check box, and on bind fills them from one staff record. The head image is handed off to
 * ImageLoader2, and the check box is set from the record's choose flag.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * Staff to choose for a service: head image, nickname, job number and a check mark that shows
 * isChoose(); the screen flips the flag on a tap and sets the items again.
 */
public class StaffAdapter3 extends ItemAdapter<StaffModel.ListBean> {

    public StaffAdapter3(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_choose_staff;
    }

    @Override
    public ItemHolder<StaffModel.ListBean> createHolder(int viewType) {
        return new ChooseStaffHolder();
    }

    private class ChooseStaffHolder extends ItemHolder<StaffModel.ListBean> {
        ImageView headImage;
        TextView nameText;
        TextView jobNumberText;
        CheckBox chooseBox;

        @Override
        public void initView(View contentView, int position) {
            // All four views come from the item_choose_staff layout returned by getItemLayoutId.
            headImage = contentView.findViewById(R.id.item_choose_staff_head_image);
            nameText = contentView.findViewById(R.id.item_choose_staff_name_text);
            jobNumberText = contentView.findViewById(R.id.item_choose_staff_job_number_text);
            chooseBox = contentView.findViewById(R.id.item_choose_staff_choose);
        }

        @Override
        public void bind(StaffModel.ListBean staff, int position) {
            // The url and the target view go to ImageLoader2.loadCircleImage; the holder keeps no
            // image state of its own.
            ImageLoader2.loadCircleImage(staff.getHeadImgUrl(), headImage);
            nameText.setText(staff.getBeauticianNickName());
            // The work card number is shown after a fixed label meaning job number.
            jobNumberText.setText("工号：" + staff.getWorkCardNo());
            chooseBox.setChecked(staff.isChoose());
        }
    }
}
