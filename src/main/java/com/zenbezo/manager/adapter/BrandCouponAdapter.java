/*
 * Shows the services a brand coupon can apply to, one row per service with its name and a radio
 * mark. The row holder reads the choice from the model's flag on every bind and keeps no state of
 * its own.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.CouponServiceModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * The brand's services a coupon can be for, each with a radio mark that shows isChoose(); the
 * screen flips the flag on a tap and sets the items again.
 */
public class BrandCouponAdapter extends ItemAdapter<CouponServiceModel.ProductByStoreCouponsForBrandResultVoListBean> {

    public BrandCouponAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_brand_coupon;
    }

    @Override
    public ItemHolder<CouponServiceModel.ProductByStoreCouponsForBrandResultVoListBean> createHolder(int viewType) {
        return new BrandCouponHolder();
    }

    private class BrandCouponHolder extends ItemHolder<CouponServiceModel.ProductByStoreCouponsForBrandResultVoListBean> {
        TextView nameText;
        RadioButton chooseButton;

        @Override
        public void initView(View contentView, int position) {
            // Finds the row's name text and radio button by id for bind to fill.
            nameText = contentView.findViewById(R.id.item_brand_coupon_name_text);
            chooseButton = contentView.findViewById(R.id.item_brand_coupon_choose);
        }

        @Override
        public void bind(CouponServiceModel.ProductByStoreCouponsForBrandResultVoListBean model, int position) {
            nameText.setText(model.getServerName());
            // The mark mirrors isChoose() each time the row binds, so a check left over from an
            // item this holder showed earlier is overwritten.
            chooseButton.setChecked(model.isChoose());
        }
    }
}
