/*
 * Binds each monthly bill to one row of the bill list. The holder looks up the row's four text
 * views and fills them per bill, choosing a settled or an unsettled look from the bill's
 * settlement flag.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.AssetsModel;
import com.zenbezo.manager.ui.ItemAdapter;

import java.text.DecimalFormat;

/**
 * The store's monthly bills: month, income (cents, shown in yuan) and whether the month is
 * settled, with the settlement time once it is.
 */
public class BillAdapter extends ItemAdapter<AssetsModel.BillListBean> {

    public BillAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_bill;
    }

    @Override
    public ItemHolder<AssetsModel.BillListBean> createHolder(int viewType) {
        return new BillHolder();
    }

    private class BillHolder extends ItemHolder<AssetsModel.BillListBean> {
        TextView monthText;
        TextView moneyText;
        TextView stateText;
        TextView timeText;

        @Override
        public void initView(View contentView, int position) {
            // The views are kept in fields so that bind only has to set their values.
            monthText = contentView.findViewById(R.id.item_bill_month_text);
            moneyText = contentView.findViewById(R.id.item_bill_money_text);
            stateText = contentView.findViewById(R.id.item_bill_state_text);
            timeText = contentView.findViewById(R.id.item_bill_time_text);
        }

        @Override
        public void bind(AssetsModel.BillListBean bill, int position) {
            monthText.setText(bill.getYearMonth());
            // The income is divided by 100 and formatted with the pattern 0.00, so the amount
            // always shows two decimals after the yuan sign.
            moneyText.setText("¥" + new DecimalFormat("0.00").format(bill.getMonthIncome() / 100));
            // Each branch sets the state text, its colour and the time row's visibility, so a row
            // shows only the bill bound last, whatever it showed before; the settlement time
            // appears only for settled bills.
            if (bill.isSettlementStatus()) {
                stateText.setText("已结算");
                stateText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                timeText.setText(bill.getSettlementTime());
                timeText.setVisibility(View.VISIBLE);
            } else {
                stateText.setText("未结算");
                stateText.setTextColor(ContextCompat.getColor(context, R.color.color_ee443d));
                timeText.setVisibility(View.GONE);
            }
        }
    }
}
