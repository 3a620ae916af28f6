/*
 * Provides a single-row vlayout section that summarises earnings and order counts from a
 * DayOrderAndAccountModel. The page passes the model through setData, which triggers a rebind.
 * bindIncome formats the day sum and month sum with PriceFormatter and shows the three counts as
 * plain numbers. Nothing is written until a model is set and SessionStore reports a login.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.DayOrderAndAccountModel;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.PriceFormatter;
import com.zenbezo.manager.utils.SessionStore;

public class IncomeAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private DayOrderAndAccountModel data;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIncome((IncomeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIncomeHolder(parent, viewType);
    }

    public IncomeAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    public IncomeHolder createIncomeHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homepage_item_1, parent, false);
        return new IncomeHolder(view);
    }

    public void bindIncome(IncomeHolder holder, int position) {
        // Without data or a login the row keeps whatever text it had: the layout's defaults on
        // first show, or earlier figures if it was filled before.
        if (data != null && SessionStore.getLoginModel() != null) {
            DebugLog.debug("data.getDayCount():" + data.getDayCount());
            SessionStore.getUserInfo();
            holder.tvDayIncome.setText(PriceFormatter.format(data.getDaySum()));
            // getStatisticsYearMonth must be non-null here, since its month sum is read without a
            // check.
            holder.tvMonthIncome.setText(PriceFormatter.format(data.getStatisticsYearMonth().getMonthSum()));
            // Counts become strings by concatenation with an empty string, e.g. 3 shows as "3".
            holder.tvWaitServer.setText(data.getWaitForService() + "");
            holder.tvServerIng.setText(data.getIngForService() + "");
            holder.tvWaitAppraise.setText(data.getWaitForSay() + "");
        }
    }

    @Override
    public int getItemCount() {
        // One row regardless of data, so the section is laid out even before setData.
        return 1;
    }

    public void setData(DayOrderAndAccountModel data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public class IncomeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_month_income)
        TextView tvMonthIncome;
        @BindView(R.id.tv_day_income)
        TextView tvDayIncome;
        @BindView(R.id.tv_wait_server)
        TextView tvWaitServer;
        @BindView(R.id.tv_server_ing)
        TextView tvServerIng;
        @BindView(R.id.tv_wait_appraise)
        TextView tvWaitAppraise;

        public IncomeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
