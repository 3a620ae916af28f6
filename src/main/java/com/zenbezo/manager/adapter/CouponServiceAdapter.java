/*
 * Renders a list of coupon-eligible services as rows. Each row shows a name, a price and a select
 * marker, and the first row of each category run also shows a category header. getView reuses rows
 * through a holder stored in the view tag. It asks isCategoryStart whether the current item begins
 * a new category, which compares the item with the one before it. Items of one category must
 * therefore sit together in the list for each group to get a single header.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.CouponServiceModel;

public class CouponServiceAdapter extends DataListAdapter<CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean> {

    public CouponServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponServiceHolder holder;
        if (convertView == null) {
            holder = new CouponServiceHolder();
            convertView = View.inflate(context, R.layout.item_coupon_service_self_item, null);
            holder.priceText = convertView.findViewById(R.id.tv_price);
            holder.nameText = convertView.findViewById(R.id.tv_name);
            holder.headText = convertView.findViewById(R.id.tv_head);
            holder.headLayout = convertView.findViewById(R.id.ll_head);
            holder.chooseIcon = convertView.findViewById(R.id.iv_choose);
            convertView.setTag(holder);
        } else {
            holder = (CouponServiceHolder) convertView.getTag();
        }

        CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean model = items.get(position);
        holder.nameText.setText(model.getServerName());
        // The sale price is divided by 100 as a float and "元" is appended, so 1990 shows as 19.9元
        // and 2000 shows as 20.0元.
        holder.priceText.setText(model.getSalePrice() / 100.0f + "元");

        // Visibility is set on both branches because a recycled row may still show a header from
        // an earlier item.
        if (isCategoryStart(position)) {
            holder.headText.setText(model.getCategoryName());
            holder.headLayout.setVisibility(View.VISIBLE);
        } else {
            holder.headLayout.setVisibility(View.GONE);
        }

        if (model.isChoose()) {
            holder.chooseIcon.setBackgroundResource(R.drawable.ic_radiobtn_selector);
        } else {
            holder.chooseIcon.setBackgroundResource(R.drawable.ic_radiobtn_unselector);
        }

        return convertView;
    }

    /**
     * 判断是否是另一个分类中的一个item
     */
    private boolean isCategoryStart(int position) {
        boolean result = false;

        // Position 0 always starts a category. For other positions the category names of this item
        // and the one before are compared, so categories A, A, B give headers at positions 0 and
        // 2. A null item or a null name on either side counts as no new category.
        if (position == 0) {
            result = true;
        } else if (position < 0) {
            result = false;
        } else {
            CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean current = (CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean) getItem(position);
            CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean previous = (CouponServiceModel.ProductByStoreCouponsForSelfResultVoListBean) getItem(position - 1);

            if (current == null || previous == null) {
                return false;
            }

            String categoryName = current.getCategoryName();
            String pre = previous.getCategoryName();

            if (pre == null || categoryName == null) {
                result = false;
            } else {
                result = !categoryName.equals(pre);
            }
        }
        return result;
    }

    class CouponServiceHolder {
        private TextView nameText;
        private TextView priceText;
        private TextView headText;
        private LinearLayout headLayout;
        private ImageView chooseIcon;
    }
}
