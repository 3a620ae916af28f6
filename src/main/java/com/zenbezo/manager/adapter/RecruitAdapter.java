/*
 * Shows recruitment messages with send time, title, service name, service type, duration, cover
 * image, a status line, home fee and commission. Each holder looks up its views once in initView.
 * bind fills them from a RecruitModel.ListBean, deriving the status text and color from
 * agreeStatus and authStatus and the money amounts by dividing by 100.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.RecruitModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.zenbezo.manager.utils.DateUtils;
import com.bumptech.glide.Glide;

/**
 * 招募信息
 */
public class RecruitAdapter extends ItemAdapter<RecruitModel.ListBean> {

    public RecruitAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_message_list_recruit;
    }

    @Override
    public ItemHolder<RecruitModel.ListBean> createHolder(int type) {
        return new RecruitHolder();
    }


    private class RecruitHolder extends ItemAdapter<RecruitModel.ListBean>.ItemHolder<RecruitModel.ListBean> {
        TextView sendTimeText;
        TextView titleText;
        TextView contentText;
        TextView typeText;
        TextView timeText;
        TextView statusText;
        TextView homeFeeText;
        TextView commissionText;

        ImageView coverImage;

        @Override
        public void initView(View view, int position) {
            sendTimeText = view.findViewById(R.id.item_message_list_recruit_send_time_text);
            titleText = view.findViewById(R.id.item_message_list_recruit_title_text);
            contentText = view.findViewById(R.id.item_message_list_recruit_content_text);
            typeText = view.findViewById(R.id.item_message_list_recruit_type_text);
            timeText = view.findViewById(R.id.item_message_list_recruit_time_text);
            statusText = view.findViewById(R.id.item_message_list_recruit_status_text);
            homeFeeText = view.findViewById(R.id.item_message_list_recruit_homefee_text);
            commissionText = view.findViewById(R.id.item_message_list_recruit_commission_text);

            coverImage = view.findViewById(R.id.item_message_list_recruit_image);
        }

        @Override
        public void bind(RecruitModel.ListBean listBean, int position) {
            // createTime is shown as year/month/day, then a comma and hour:minute.
            sendTimeText.setText(DateUtils.formatTimestampWithPattern(listBean.createTime, "yyyy/MM/dd,HH:mm"));
            titleText.setText(listBean.title);
            contentText.setText(listBean.serverName);

            // serverType 0 means in-store service and 1 means home service.
            if (listBean.serverType == 0) {
                typeText.setText("到店");
            } else if (listBean.serverType == 1) {
                typeText.setText("上门");
            }

            // serverNeedTime is shown as a number of minutes; 90 becomes 90 followed by the
            // minutes suffix.
            timeText.setText(listBean.serverNeedTime + "分钟");

            // Glide loads coverImg asynchronously into the image view, using the adapter's
            // context.
            Glide.with(context).load(listBean.coverImg).into(coverImage);

            // When agreeStatus is 1, authStatus picks the line: 0 is awaiting platform approval
            // (color_999999), 1 is success (color_f29225) and 2 is not approved (color_ee443d).
            // agreeStatus 2 is a failure (color_ee443d), and any other agreeStatus shows pending
            // (color_999999).
            if (listBean.agreeStatus == 1) {
                if (listBean.authStatus == 0) {//平台待审核
                    statusText.setText("待平台审核");
                    statusText.setTextColor(resolveColor(R.color.color_999999));
                } else if (listBean.authStatus == 1) {
                    statusText.setText("招募成功");
                    statusText.setTextColor(resolveColor(R.color.color_f29225));
                } else if (listBean.authStatus == 2) {
                    statusText.setText("审核不通过");
                    statusText.setTextColor(resolveColor(R.color.color_ee443d));
                }
            } else if (listBean.agreeStatus == 2) {
                statusText.setText("招募失败");
                statusText.setTextColor(resolveColor(R.color.color_ee443d));
            } else {
                statusText.setText("待处理");
                statusText.setTextColor(resolveColor(R.color.color_999999));
            }


            // homeFee is divided by 100 as a float, so 1500 prints 15.0 and 1550 prints 15.5 after
            // the ¥ sign.
            homeFeeText.setText("上门费：¥" + listBean.homeFee / 100f);

            // The part-time commission uses the same division, so 820 shows 8.2.
            commissionText.setText("服务提成：¥" + listBean.parttimeBeauticianCommission / 100f);
        }
    }

    /**
     * Reads a color resource through the adapter's context; every status color goes through it.
     */
    private int resolveColor(int colorResId) {
        return context.getResources().getColor(colorResId);
    }

}
