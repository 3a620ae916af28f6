/*
 * Lists beauticians on a confirmation screen, showing name, area, label, date, a star row, and
 * either a status text or agree and refuse buttons. The constructor chosen decides which click
 * listeners exist and sets a screen-wide status. initView attaches those listeners once per
 * holder, and bind stores the row position as each button's tag so a shared listener can tell
 * which row was tapped. The screen status can force agree and refuse onto every row; otherwise
 * each row's auditStatus picks its status text and color.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.MarryAffirmModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.zenbezo.manager.utils.DateUtils;

/**
 * 确认页面适配器
 */
public class MarryAffirmAdapter extends ItemAdapter<MarryAffirmModel.ListBean> {

    private View.OnClickListener onNickClickListener;
    private View.OnClickListener onAgreeClickListener;
    private View.OnClickListener onRefuseClickListener;

    /**
     * Stays -1 with the context-only constructor. In bind, -1, 1 and 2 select the per-row status
     * display, while 3 and 4 select the agree and refuse buttons.
     */
    private int status = -1;


    public MarryAffirmAdapter(Context context) {
        super(context);
    }

    /**
     * With this constructor only the reason text gets a listener; agree and refuse have none.
     */
    public MarryAffirmAdapter(Context context, View.OnClickListener onNickClickListener, int status) {
        super(context);
        this.onNickClickListener = onNickClickListener;
        this.status = status;
    }

    /**
     * Sets listeners for agree and refuse only; the reason text has none.
     */
    public MarryAffirmAdapter(Context context, View.OnClickListener onAgreeClickListener, View.OnClickListener onRefuseClickListener, int status) {
        super(context);
        this.onAgreeClickListener = onAgreeClickListener;
        this.onRefuseClickListener = onRefuseClickListener;
        this.status = status;
    }


    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_marry_affirm_base;
    }

    @Override
    public ItemHolder<MarryAffirmModel.ListBean> createHolder(int type) {
        return new MarryAffirmHolder();
    }


    private class MarryAffirmHolder extends ItemAdapter<MarryAffirmModel.ListBean>.ItemHolder<MarryAffirmModel.ListBean> {
        TextView nickNameText;
        TextView areaText;
        TextView typeText;
        TextView statusText;
        TextView reasonText;
        TextView timeText;
        TextView agreeText;
        TextView refuseText;

        LinearLayout starsLayout;

        LinearLayout statusLayout;
        LinearLayout agreeRefuseLayout;

        @Override
        public void initView(View view, int position) {
            nickNameText = view.findViewById(R.id.nick_name_text);
            areaText = view.findViewById(R.id.area_text);
            typeText = view.findViewById(R.id.type_text);
            statusText = view.findViewById(R.id.status_text);
            reasonText = view.findViewById(R.id.reason_text);
            timeText = view.findViewById(R.id.time_text);
            agreeText = view.findViewById(R.id.agree_text);
            refuseText = view.findViewById(R.id.refuse_text);

            starsLayout = view.findViewById(R.id.stars_layout);

            statusLayout = view.findViewById(R.id.status_layout);
            agreeRefuseLayout = view.findViewById(R.id.agree_refuse_layout);

            // Each listener is attached only when it was supplied, so a null one leaves that view
            // without a click handler.
            if (onNickClickListener != null) {
                reasonText.setOnClickListener(onNickClickListener);
            }

            if (onAgreeClickListener != null) {
                agreeText.setOnClickListener(onAgreeClickListener);
            }

            if (onRefuseClickListener != null) {
                refuseText.setOnClickListener(onRefuseClickListener);
            }
        }

        @Override
        public void bind(MarryAffirmModel.ListBean bean, int position) {
            // Tags carry the current position to the listeners attached in initView, which read it
            // back with getTag().
            reasonText.setTag(position);
            agreeText.setTag(position);
            refuseText.setTag(position);

            // Screen status 3 or 4 shows agree and refuse on every row, whatever its auditStatus,
            // and hides the reason text.
            if (status != -1 && status != 2 && status != 1) {
                if (status == 3 || status == 4) {
                    statusLayout.setVisibility(View.GONE);
                    agreeRefuseLayout.setVisibility(View.VISIBLE);
                    agreeText.setVisibility(View.VISIBLE);
                    refuseText.setVisibility(View.VISIBLE);
                    reasonText.setVisibility(View.GONE);
                }
            } else {
                // For screen status -1, 1 or 2 the row starts in status mode and auditStatus
                // refines it: 0 is pending, 1 is accepted, 2 is refused with the reason text
                // shown, and 3 or 4 switch to the agree and refuse buttons.
                statusLayout.setVisibility(View.VISIBLE);
                agreeRefuseLayout.setVisibility(View.GONE);
                agreeText.setVisibility(View.GONE);
                refuseText.setVisibility(View.GONE);
                switch (bean.auditStatus) {
                    case 0://待确认
                        statusText.setText("待确认");
                        statusText.setTextColor(context.getResources().getColor(R.color.color_333333));
                        reasonText.setVisibility(View.GONE);
                        break;
                    case 1://通过
                        // The accepted wording depends on screen status: 2 uses one phrase, while
                        // -1 and 1 use the other.
                        if (status == 2) {
                            statusText.setText("成功挂靠");
                        } else {
                            statusText.setText("招募成功");
                        }
                        statusText.setTextColor(context.getResources().getColor(R.color.color_f29225));
                        reasonText.setVisibility(View.GONE);
                        break;
                    case 2://拒绝
                        statusText.setText("拒绝邀请");
                        statusText.setTextColor(context.getResources().getColor(R.color.color_ee443d));
                        reasonText.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 4:
                        statusLayout.setVisibility(View.GONE);
                        agreeRefuseLayout.setVisibility(View.VISIBLE);
                        agreeText.setVisibility(View.VISIBLE);
                        refuseText.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // TextUtils.isEmpty treats both a null and an empty label as absent, which hides the
            // tag.
            if (TextUtils.isEmpty(bean.label)) {
                typeText.setVisibility(View.GONE);
            } else {
                typeText.setText(bean.label);
                typeText.setVisibility(View.VISIBLE);
            }
            nickNameText.setText(bean.beauticianNickName);
            areaText.setText(bean.serviceAddress);
            // Only the day part of createTime is shown, in year-month-day order.
            timeText.setText(DateUtils.formatTimestampWithPattern(bean.createTime, "yyyy-MM-dd"));

            //设置星
            int starSize = bean.beauticianStar / 20;
            // Integer division by 20 gives the star count: 100 gives 5 stars, 85 gives 4, and
            // anything under 20 gives none. The row is emptied first so stars from an earlier bind
            // of this holder don't pile up.
            starsLayout.removeAllViews();
            for (int i = 0; i < starSize; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(R.drawable.star_yellow);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // getDimension returns pixels as a float; the cast truncates it to whole pixels
                // for the left margin.
                lp.leftMargin = (int) (context.getResources().getDimension(R.dimen.padding_3));
                imageView.setLayoutParams(lp);
                starsLayout.addView(imageView);
            }
        }
    }

}
