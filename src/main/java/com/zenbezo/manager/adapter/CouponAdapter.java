/*
 * Fills coupon list rows for an adapter that draws on the inherited items list and context.
 * getView inflates item_coupon only when no recycled row is offered, caches its views in a
 * CouponHolder kept as the row's tag, and rebinds that holder later. Each bind sets the state
 * label's right margin from the screen width and writes the discount and threshold amounts divided
 * by 100, the coupon name and the date range. The coupon status string then picks the state label,
 * the backgrounds and the text colors.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.CouponModel;

import java.text.DecimalFormat;

/**
 * 优惠券
 */
public class CouponAdapter extends DataListAdapter<CouponModel.ListBean> {
    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        final CouponAdapter.CouponHolder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once. A recycled row hands back its holder from the tag, so
        // findViewById is not repeated.
        if (convertView == null) {
            holder = new CouponAdapter.CouponHolder();
            convertView = View.inflate(context, R.layout.item_coupon, null);
            holder.bgLayout = convertView.findViewById(R.id.rl_bg);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.explainView = convertView.findViewById(R.id.tv_explain);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.dateView = convertView.findViewById(R.id.tv_date);
            holder.stateView = convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        DecimalFormat df = new DecimalFormat("0.00");
        WindowManager m = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int width = m.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams stateParams = (RelativeLayout.LayoutParams) holder.stateView.getLayoutParams();
        // The right margin is width * 10 / 375 in integer math, so on a 1080-pixel-wide display it
        // is 10800 / 375 = 28 pixels (28.8 truncated).
        stateParams.setMargins(0, 0, width * 10 / 375, 0);
        holder.stateView.setLayoutParams(stateParams);
        CouponModel.ListBean mModel = items.get(position);

        // The discount is divided by 100.0 and given a 元 suffix, so 1500 becomes "15.0元";
        // buildPriceText then restyles that last character.
        holder.priceView.setText(buildPriceText(mModel.getDiscountAmount().doubleValue() / 100.0+"元"));
        // A threshold of 10000 reads "满100.0元可用".
        holder.explainView.setText("满" + mModel.getMeetAmount() / 100.0f + "元可用");
        holder.titleView.setText(mModel.getCouponName());
        holder.dateView.setText(mModel.getBeginTime() + " - " + mModel.getEndTime());
        // Status codes are compared as strings with the literal first, so a null status throws
        // nothing and matches none of the three cases.
        if ("0".equals(mModel.getCouponStatus())) {
            holder.stateView.setText("未开始");
            holder.bgLayout.setBackgroundResource(R.drawable.ic_coupon_unstart);
            holder.priceView.setTextColor(ContextCompat.getColor(context,R.color.color_f29225));
            holder.explainView.setTextColor(ContextCompat.getColor(context,R.color.color_f29225));
            holder.stateView.setBackgroundResource(R.drawable.corners11_orange_bg);
        } else if ("1".equals(mModel.getCouponStatus())) {
            holder.stateView.setText("活动中");
            holder.bgLayout.setBackgroundResource(R.drawable.ic_coupon_starting);
            holder.priceView.setTextColor(ContextCompat.getColor(context,R.color.color_f29225));
            holder.explainView.setTextColor(ContextCompat.getColor(context,R.color.color_f29225));
            holder.stateView.setBackgroundResource(R.drawable.corners11_red_bg);
        } else if ("2".equals(mModel.getCouponStatus())) {
            holder.stateView.setText("已结束");
            holder.bgLayout.setBackgroundResource(R.drawable.ic_coupon_over);
            holder.priceView.setTextColor(ContextCompat.getColor(context,R.color.color_10F29225));
            holder.explainView.setTextColor(ContextCompat.getColor(context,R.color.color_10F29225));
            holder.stateView.setBackgroundResource(R.drawable.corners11_gray_bg);
        }

        return convertView;
    }

    /**
     * Holds the six views of one coupon row; it is created once per inflated row and stored in
     * that row's tag.
     */
    class CouponHolder {
        private RelativeLayout bgLayout;
        private TextView priceView;
        private TextView explainView;
        private TextView titleView;
        private TextView dateView;
        private TextView stateView;

    }
    /**
     * 对价格进行样式处理
     */
    private SpannableString buildPriceText(String price) {
        SpannableString priceText = new SpannableString(price);
        TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.TextSize_13);
        // Only the final character gets the TextSize_13 appearance: for "15.0元" (length 5) the
        // span covers index 4 to 5. The caller's strings always end in 元, so that is the character
        // styled.
        priceText.setSpan(span, price.length() - 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceText;
    }

}
