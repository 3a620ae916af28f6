/*
 * Lists store staff with a photo, nickname, work card number, years of experience, a role label
 * and a status label. getView reuses rows through a holder stored in the view tag and sizes the
 * photo height from the display width. It then maps the numeric beauticianType, auditStatus and
 * beauticianStatus fields to fixed labels and colours.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.utils.StringUtils;
import any.com.loadbitmap.ImageLoader2;

public class StaffAdapter extends DataListAdapter<StaffModel.ListBean> {

    public StaffAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StaffHolder holder;
        if (convertView == null) {
            holder = new StaffHolder();
            convertView = View.inflate(context, R.layout.item_staff, null);
            holder.nameText = convertView.findViewById(R.id.tv_name);
            holder.infoText = convertView.findViewById(R.id.tv_info);
            holder.headImage = convertView.findViewById(R.id.iv_img);
            holder.jobNumberText = convertView.findViewById(R.id.tv_job_number);
            holder.typeText = convertView.findViewById(R.id.tv_type);
            holder.layout= convertView.findViewById(R.id.layout);
            holder.statusText = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (StaffHolder) convertView.getTag();
        }

        WindowManager wm=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // The photo height is 9/20 of the display width, 486 pixels on a 1080-pixel display.
        // Multiplying first keeps integer precision, and the cast requires the image's parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) holder.headImage.getLayoutParams();
        params.height=width*9/20;
        holder.headImage.setLayoutParams(params);

        StaffModel.ListBean bean=items.get(position);
        if (!StringUtils.isEmpty(bean.getBeauticianNickName())){
            holder.nameText.setText(bean.getBeauticianNickName());
        }

        holder.jobNumberText.setText("工号："+bean.getWorkCardNo());

        holder.infoText.setText(bean.getYears()+"年工作经验");

        ImageLoader2.loadWithPlaceholder( bean.getHeadImgUrl(), holder.headImage, R.drawable.ic_default_square);

        // Role codes 0 to 3 each have a label; any other code leaves the text from a reused row.
        switch (bean.getBeauticianType()){

            case 0:
                holder.typeText.setText("老板");
                break;
            case 1:
                holder.typeText.setText("店长");
                break;
            case 2:
                holder.typeText.setText("正式");
                break;
            case 3:
                holder.typeText.setText("兼职   ");
                break;
        }

        // Audit status decides the label first: 0 is pending and 2 is rejected. Status 1 defers to
        // beauticianStatus, where 0 is left, 1 is working and 2 is resting. Unmatched codes at
        // either level keep the previous row's text and colour.
        if (bean.getAuditStatus() == 0){
            holder.statusText.setText("待审核");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_ee443d));
        }else if (1 == bean.getAuditStatus()){
            if (bean.getBeauticianStatus()==0){
                holder.statusText.setText("已离职");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_dddddd));
            }else if (1 == bean.getBeauticianStatus()){
                holder.statusText.setText("工作中");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_f29225));
            }else if (2 == bean.getBeauticianStatus()){
                holder.statusText.setText("休息中");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            }
        }else if (2 == bean.getAuditStatus()){
            holder.statusText.setText("审核不通过");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_ee443d));
        }

        // Sets the nickname unconditionally, so the bean's value shows even when it is empty,
        // replacing any text from the guarded assignment above.
        holder.nameText.setText(bean.getBeauticianNickName());

        return convertView;
    }

    class StaffHolder {
        private LinearLayout layout;
        private ImageView headImage;
        private TextView nameText;
        private TextView infoText;
        private TextView jobNumberText;
        private TextView typeText;
        private TextView statusText;
    }
}
