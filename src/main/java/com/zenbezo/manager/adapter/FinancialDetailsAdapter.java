/*
 * Lists the entries of one bill. Each row shows the product name, a type label and a signed amount
 * chosen by the trade type, and the creation day formatted by DateUtils. Amounts are divided by
 * 100 for display.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.FinancialDetailsListModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.zenbezo.manager.utils.DateUtils;

/**
 * 财务账单详情
 */
public class FinancialDetailsAdapter extends ItemAdapter<FinancialDetailsListModel.ListBean> {

    public FinancialDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_financial_details_list;
    }


    @Override
    public ItemHolder<FinancialDetailsListModel.ListBean> createHolder(int viewType) {
        return new FinancialDetailsHolder();
    }

    /**
     * Views are found once in initView; bind then runs again for each position the holder is
     * reused for.
     */
    private class FinancialDetailsHolder extends ItemHolder<FinancialDetailsListModel.ListBean> {

        TextView nameView;
        TextView typeView;
        TextView moneyView;
        TextView timeView;

        @Override
        public void initView(View parent, int viewType) {
            nameView = parent.findViewById(R.id.name_tv);
            typeView = parent.findViewById(R.id.type_tv);
            moneyView = parent.findViewById(R.id.money_tv);
            timeView = parent.findViewById(R.id.time_tv);
        }

        @Override
        public void bind(FinancialDetailsListModel.ListBean model, int position) {

            // Only trade types 1 (income) and 3 (refund) set the amount and type text. Other types
            // clear both.
            switch (model.tradeType) {
                case 1:
                    moneyView.setTextColor(getResourceColor(R.color.color_f29225));
                    // Income gets an explicit plus sign, so a netAmount of 2550 shows "+25.5".
                    moneyView.setText("+" + model.netAmount / 100.0f);
                    typeView.setText("项目收入");
                    break;
                case 3:
                    moneyView.setTextColor(getResourceColor(R.color.color_ee443d));
                    // Refunds print the value as it is, so any minus sign comes from netAmount
                    // itself: -2550 shows "-25.5".
                    moneyView.setText( model.netAmount / 100.0f+"");
                    typeView.setText("退款");
                    break;
                default:
                    moneyView.setText("");
                    typeView.setText("");
                    break;
            }
            // productName is set for every trade type, including those that clear the amount.
            nameView.setText(model.productName);
            // createTime is passed to DateUtils with a day-only pattern, so the time of day is
            // not shown.
            timeView.setText(DateUtils.formatTimestampWithPattern(model.createTime, "yyyy-MM-dd"));
        }
    }

    /**
     * Looks up a color by resource id through the context's resources.
     */
    private int getResourceColor(int id) {
        return context.getResources().getColor(id);
    }
}
