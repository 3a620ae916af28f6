/*
 * Lists beauticians that can be invited, showing nickname, optional label, area and a row of
 * stars, with an invite button on each row. The single invite listener from the constructor is
 * attached in initView. bind stores the row position as the button's tag so the listener can tell
 * which row was tapped.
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
import com.zenbezo.manager.model.MarryInviteModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * 邀请页面适配器
 */
public class MarryInviteAdapter extends ItemAdapter<MarryInviteModel.ListBean> {

    private View.OnClickListener onInviteClickListener;

    public MarryInviteAdapter(Context context, View.OnClickListener onInviteClickListener) {
        super(context);
        this.onInviteClickListener = onInviteClickListener;
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_marry_invite;
    }

    @Override
    public ItemHolder<MarryInviteModel.ListBean> createHolder(int type) {
        return new MarryInviteHolder();
    }


    private class MarryInviteHolder extends ItemAdapter<MarryInviteModel.ListBean>.ItemHolder<MarryInviteModel.ListBean> {
        TextView nickNameText;
        TextView typeText;
        TextView areaText;
        TextView inviteText;

        LinearLayout starsLayout;

        @Override
        public void initView(View view, int position) {
            nickNameText = view.findViewById(R.id.nick_name_text);
            typeText = view.findViewById(R.id.type_text);
            areaText = view.findViewById(R.id.area_text);
            inviteText = view.findViewById(R.id.invite_text);

            starsLayout = view.findViewById(R.id.stars_layout);

            // A null listener leaves the invite button without a click handler.
            if (onInviteClickListener != null) {
                inviteText.setOnClickListener(onInviteClickListener);
            }
        }

        @Override
        public void bind(MarryInviteModel.ListBean bean, int position) {

            // Set on every bind so the tag matches the item now shown.
            inviteText.setTag(position);

            nickNameText.setText(bean.beauticianNickName);
            // Null or empty labels hide the tag view; otherwise it shows the label.
            if (TextUtils.isEmpty(bean.label)) {
                typeText.setVisibility(View.GONE);
            } else {
                typeText.setText(bean.label);
                typeText.setVisibility(View.VISIBLE);
            }
            areaText.setText(bean.areaName);

            //设置星
            int starSize = bean.beauticianStar / 20;
            // beauticianStar / 20 uses integer division, so 60 gives 3 stars and 59 gives 2.
            // Clearing first stops stars from an earlier bind from adding up.
            starsLayout.removeAllViews();
            for (int i = 0; i < starSize; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(R.drawable.star_yellow);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The padding_3 dimension in pixels, truncated to int, sets each star's left
                // margin.
                lp.leftMargin = (int) (context.getResources().getDimension(R.dimen.padding_3));
                imageView.setLayoutParams(lp);
                starsLayout.addView(imageView);
            }
        }
    }

}
