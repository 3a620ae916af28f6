/*
 * Binds recruitment-invitation records to rows whose status area depends on a mode fixed at
 * construction. Mode 1 shows the record as pending. Mode 2 shows the outcome from auditStatus,
 * with a reason link on refusal. Mode 3 shows agree and refuse buttons while auditStatus is 0 and
 * a result label afterwards. ItemAdapter drives the holder: createHolder supplies a
 * MarryAffirmHolder, initView looks up the views and attaches whichever click listeners were
 * passed in, and bind fills the row for each position.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.ProjectBaseModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.zenbezo.manager.utils.DateUtils;

public class MarryAffirmAdapter2 extends ItemAdapter<ProjectBaseModel.ListBean> {

    private View.OnClickListener reasonClickListener;
    private View.OnClickListener agreeClickListener;
    private View.OnClickListener refuseClickListener;

    /**
     * Chooses the status layout in bind. Values 1, 2 and 3 are handled, and any other value leaves
     * the status views untouched.
     */
    private int mode;


    public MarryAffirmAdapter2(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public MarryAffirmAdapter2(Context context, int mode, View.OnClickListener reasonClickListener) {
        super(context);
        this.mode = mode;
        this.reasonClickListener = reasonClickListener;
    }

    /**
     * Only the agree and refuse listeners are set here; the reason listener stays null, so the
     * reason text gets no click handler with this constructor.
     */
    public MarryAffirmAdapter2(Context context, int mode,  View.OnClickListener agreeClickListener, View.OnClickListener refuseClickListener) {
        super(context);
        this.mode = mode;
        this.agreeClickListener = agreeClickListener;
        this.refuseClickListener = refuseClickListener;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_marry_affirm_base;
    }

    @Override
    public ItemHolder<ProjectBaseModel.ListBean> createHolder(int position) {
        return new MarryAffirmHolder();
    }

    private class MarryAffirmHolder extends ItemHolder<ProjectBaseModel.ListBean> {

        TextView nickNameText;
        TextView areaText;
        TextView statusText;
        TextView reasonText;
        TextView timeText;
        TextView agreeText;
        TextView refuseText;
        TextView typeText;
        LinearLayout starsLayout;
        LinearLayout statusLayout;
        LinearLayout agreeRefuseLayout;

        @Override
        public void initView(View convertView, int position) {
            nickNameText = convertView.findViewById(R.id.nick_name_text);
            areaText = convertView.findViewById(R.id.area_text);
            statusText = convertView.findViewById(R.id.status_text);
            reasonText = convertView.findViewById(R.id.reason_text);
            timeText = convertView.findViewById(R.id.time_text);
            agreeText = convertView.findViewById(R.id.agree_text);
            refuseText = convertView.findViewById(R.id.refuse_text);
            typeText = convertView.findViewById(R.id.type_text);
            starsLayout = convertView.findViewById(R.id.stars_layout);
            statusLayout = convertView.findViewById(R.id.status_layout);
            agreeRefuseLayout = convertView.findViewById(R.id.agree_refuse_layout);

            // Listeners are attached only when supplied, so a constructor that omits one leaves
            // that view without a click handler.
            if (reasonClickListener != null) {
                reasonText.setOnClickListener(reasonClickListener);
            }

            if (agreeClickListener != null) {
                agreeText.setOnClickListener(agreeClickListener);
            }

            if (refuseClickListener != null) {
                refuseText.setOnClickListener(refuseClickListener);
            }

        }

        @Override
        public void bind(ProjectBaseModel.ListBean model, int position) {

            // The position is stored on each clickable view on every bind. The listener objects
            // are shared by all rows, and the row view may have been reused for another position,
            // so the tag tells the listener which row was tapped.
            reasonText.setTag(position);
            agreeText.setTag(position);
            refuseText.setTag(position);
            switch (mode) {
                case 1://待确认
                    statusText.setText("待确认");
                    statusText.setTextColor(context.getResources().getColor(R.color.color_333333));
                    reasonText.setVisibility(View.GONE);
                    break;
                case 2://已经确认   成功招募或者拒绝邀请
                    // auditStatus 1 reads as recruited, and 2 reads as refused with the reason
                    // link shown. Any other value keeps the status text and reason visibility from
                    // the previous bind.
                    if (model.auditStatus == 1) {
                        statusText.setText("成功招募");
                        statusText.setTextColor(context.getResources().getColor(R.color.color_f29225));
                        reasonText.setVisibility(View.GONE);
                    } else if (model.auditStatus == 2) {
                        statusText.setText("拒绝邀请");
                        statusText.setTextColor(context.getResources().getColor(R.color.color_ee443d));
                        reasonText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3://审核记录 0待审核1审核通过2拒绝
                    reasonText.setVisibility(View.GONE);
                    // In the review list, a pending record (auditStatus 0) replaces the status
                    // area with the agree and refuse buttons. Decided records do the reverse and
                    // label 1 as agreed and 2 as refused.
                    if (model.auditStatus == 0) {
                        statusLayout.setVisibility(View.GONE);
                        agreeRefuseLayout.setVisibility(View.VISIBLE);
                        agreeText.setVisibility(View.VISIBLE);
                        refuseText.setVisibility(View.VISIBLE);
                    } else {
                        statusLayout.setVisibility(View.VISIBLE);
                        agreeRefuseLayout.setVisibility(View.GONE);
                        agreeText.setVisibility(View.GONE);
                        refuseText.setVisibility(View.GONE);
                        if (model.auditStatus == 1) {
                            statusText.setText("已同意");
                            statusText.setTextColor(context.getResources().getColor(R.color.color_f29225));
                        } else if (model.auditStatus == 2){
                            statusText.setText("已拒绝");
                            statusText.setTextColor(context.getResources().getColor(R.color.color_ee443d));
                        }
                    }
                    break;
            }

            nickNameText.setText(model.beauticianNickName);
            areaText.setText(model.serviceAddress);
            timeText.setText(DateUtils.formatTimestampWithPattern(model.createTime, "yyyy-MM-dd"));
            // The label chip is hidden when label is null or empty, so rows without a label leave
            // no gap.
            if (TextUtils.isEmpty(model.label)) {
                typeText.setVisibility(View.GONE);
            } else {
                typeText.setVisibility(View.VISIBLE);
                typeText.setText(model.label);
            }
            // beauticianStar is divided by 20 using integer division, so 100 gives 5 stars, 87
            // gives 4, and anything below 20 gives none.
            int starCount = model.beauticianStar / 20;
            // Old stars are cleared first; otherwise a recycled row would keep the previous item's
            // stars and add more.
            starsLayout.removeAllViews();
            for (int i = 0; i < starCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(R.drawable.star_yellow);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each star takes the padding_3 dimension as its left margin, converted to pixels
                // and truncated to an int.
                params.leftMargin = (int) context.getResources().getDimension(R.dimen.padding_3);
                imageView.setLayoutParams(params);
                starsLayout.addView(imageView);
            }
        }
    }
}
