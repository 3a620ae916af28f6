/*
 * Lists monthly settlement records. The holder wires two shared listeners once, one on the action
 * button and one on the whole row, and bind writes the position into both views' tags so the
 * listeners can read it. reconciliationType picks the status text and color, the secondary account
 * line and whether the action button appears. The amount is divided by 100, and the billing period
 * text comes from formatAccountTitle.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.FinancialModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * 财务结算
 */
public class FinancialAdapter extends ItemAdapter<FinancialModel.ListBean> {

    private View.OnClickListener itemListener;
    private View.OnClickListener buttonListener;

    /**
     * The button listener comes before the item listener in the parameter list, the reverse of the
     * field order.
     */
    public FinancialAdapter(Context context, View.OnClickListener buttonListener, View.OnClickListener itemListener) {
        super(context);
        this.buttonListener = buttonListener;
        this.itemListener = itemListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_financial;
    }


    @Override
    public ItemHolder<FinancialModel.ListBean> createHolder(int viewType) {
        return new FinancialHolder();
    }

    private class FinancialHolder extends ItemHolder<FinancialModel.ListBean> {

        TextView monthView;
        TextView accountView;
        TextView buttonView;
        TextView timeView;
        TextView statusView;
        TextView moneyView;
        RelativeLayout layout;

        @Override
        public void initView(View parent, int viewType) {
            monthView =  parent.findViewById(R.id.month_tv);
            accountView =  parent.findViewById(R.id.account_tv);
            buttonView =  parent.findViewById(R.id.btn_tv);
            timeView =  parent.findViewById(R.id.time_tv);
            statusView =  parent.findViewById(R.id.status_tv);
            moneyView =  parent.findViewById(R.id.money_tv);
            layout =  parent.findViewById(R.id.layout);
            if (buttonListener != null) {
                buttonView.setOnClickListener(buttonListener);
            }
            if (itemListener != null) {
                layout.setOnClickListener(itemListener);
            }
        }

        @Override
        public void bind(FinancialModel.ListBean model, int position) {
            buttonView.setTag(position);
            layout.setTag(position);
            // Types: 0 is pending with an estimated date; 1 is settled with a 对账确认 button; 2 is
            // settled with a 提现申请 button; 3 is settled showing 已申请提现 with an arrow; 4 is settled
            // showing 已提现 with an arrow.
            switch (model.reconciliationType) {
                case 0://0, 待结算
                    accountView.setVisibility(View.VISIBLE);
                    // Clears any arrow that a reused row may still carry from type 3 or 4.
                    accountView.setCompoundDrawables(null, null, null, null);
                    // A yyyy-MM month becomes yyyy.MM.18, so the estimated settlement day is
                    // always the 18th.
                    accountView.setText("预计结算日期 " + model.statisticsYearMonth.replace("-", ".") + ".18");
                    buttonView.setVisibility(View.GONE);
                    statusView.setText("待结算");
                    statusView.setTextColor(context.getResources().getColor(R.color.color_ee443d));
                    break;
                case 1:
                    statusView.setText("已结算");
                    statusView.setTextColor(context.getResources().getColor(R.color.color_333333));
                    accountView.setVisibility(View.GONE);
                    buttonView.setVisibility(View.VISIBLE);
                    buttonView.setText("对账确认");
                    break;
                case 2:
                    statusView.setText("已结算");
                    statusView.setTextColor(context.getResources().getColor(R.color.color_333333));
                    accountView.setVisibility(View.GONE);
                    buttonView.setVisibility(View.VISIBLE);
                    buttonView.setText("提现申请");
                    break;
                case 3:
                    statusView.setText("已结算");
                    statusView.setTextColor(context.getResources().getColor(R.color.color_333333));
                    accountView.setText("已申请提现");
                    applyArrowDrawable(accountView);
                    accountView.setVisibility(View.VISIBLE);
                    buttonView.setVisibility(View.GONE);
                    break;
                case 4:
                    statusView.setText("已结算");
                    statusView.setTextColor(context.getResources().getColor(R.color.color_333333));
                    accountView.setText("已提现");
                    applyArrowDrawable(accountView);
                    accountView.setVisibility(View.VISIBLE);
                    buttonView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // An amount of 12345 shows as 123.45 after the rmb string.
            moneyView.setText(context.getResources().getString(R.string.rmb)+model.reconciliationAmount/100.0f);
            monthView.setText(model.monthAndYearStr);
            timeView.setText(formatAccountTitle(model.dateInterregionalStart, model.dateInterregionalEnd));
        }
    }

    /**
     * Puts ic_mine_next to the right of the text, with padding_10 between them. The bounds must be
     * set first because setCompoundDrawables, unlike the intrinsic-bounds variant, draws each
     * drawable with its current bounds.
     */
    private void applyArrowDrawable(TextView textView) {
        Drawable left = context.getResources().getDrawable(R.drawable.ic_mine_next);
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        textView.setCompoundDrawables(null, null, left, null);
        textView.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.padding_10));
    }

    /**
     * 时间格式：yyyy.MM.dd-MM.dd账单
     */
    private String formatAccountTitle(String start, String end) {
        // Every dash in start becomes a dot. end keeps only its month and day when it splits into
        // exactly three dash-separated parts; otherwise it is used whole. A yyyy-MM-dd start and
        // end thus give yyyy.MM.dd-MM.dd账单. Both arguments must be non-null because both are
        // dereferenced.
        String[] startTime = end.split("-");
        String month;
        if (startTime.length == 3) {
            month = startTime[1] + "." + startTime[2];
        } else {
            month = end;
        }
        return start.replace("-", ".") + "-" + month + "账单";
    }
}
