/*
 * Binds staff rows for a pick-staff list from StaffModel.ListBean items held by DataListAdapter:
 * nickname, id, years of experience, a round avatar, a badge by staff type and a chosen or
 * unchosen mark. Views are inflated once per row and reused through a holder stored as the view's
 * tag.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.utils.StringUtils;

public class StaffAdapter2 extends DataListAdapter<StaffModel.ListBean> {
    public StaffAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StaffViewHolder viewHolder;
        // A null convertView means a fresh row; the holder with its looked-up children is stored
        // as the tag so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new StaffViewHolder();
            convertView = View.inflate(context, R.layout.item_word_add_staff, null);
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.infoText = convertView.findViewById(R.id.tv_info);
            viewHolder.headImage = convertView.findViewById(R.id.iv_img);
            viewHolder.jobText = convertView.findViewById(R.id.tv_job_number);
            viewHolder.typeImage = convertView.findViewById(R.id.iv_type);
            viewHolder.chooseImage = convertView.findViewById(R.id.iv_choosse);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StaffViewHolder) convertView.getTag();
        }
        // The avatar is forced square at one fifth of the screen width on every bind, e.g. a
        // 1080-pixel-wide display gives 216 by 216; the cast requires the avatar's parent to be a
        // RelativeLayout.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.headImage.getLayoutParams();
        params.width = screenWidth / 5;
        params.height = screenWidth / 5;
        viewHolder.headImage.setLayoutParams(params);
        StaffModel.ListBean data = items.get(position);
        if(!StringUtils.isEmpty(data.getBeauticianNickName()))
            viewHolder.nameText.setText(data.getBeauticianNickName());
        viewHolder.jobText.setText("工号：" + data.getId());
        viewHolder.infoText.setText(data.getYears() + "年工作经验");
        ImageLoader2.loadCircleImageWithPlaceholder(data.getHeadImgUrl(), viewHolder.headImage, R.drawable.ic_head);
        // String.valueOf makes the test work whatever type getBeauticianType returns; only 1
        // selects the ic_staff_type_dianzhang badge, and any other value the meirongshi one.
        if ("1".equals(String.valueOf(data.getBeauticianType()))) {
            viewHolder.typeImage.setBackgroundResource(R.drawable.ic_staff_type_dianzhang);
        } else {
            viewHolder.typeImage.setBackgroundResource(R.drawable.ic_staff_type_meirongshi);
        }
        // Runs regardless of the emptiness check above, so the name view always ends up holding
        // the current nickname.
        viewHolder.nameText.setText(data.getBeauticianNickName());
        // A staff member already in service and one picked on this screen get the same chosen
        // mark; the else branch also clears the mark left on a recycled row.
        if (data.isIsService() || data.isChoose()) {
            viewHolder.chooseImage.setBackgroundResource(R.drawable.ic_staff_choose);
        }else {
            viewHolder.chooseImage.setBackgroundResource(R.drawable.ic_staff_unchoose);
        }

        return convertView;
    }

    class StaffViewHolder {
        private TextView nameText;
        private TextView jobText;
        private TextView infoText;
        private ImageView typeImage;
        private ImageView headImage;
        private ImageView chooseImage;
    }
}
