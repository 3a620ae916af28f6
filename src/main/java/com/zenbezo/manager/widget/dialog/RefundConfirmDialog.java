package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;

import java.util.Locale;

/**
 * Asks the store to confirm a refund, showing the amount (given in cents, shown in yuan). Confirm
 * closes it and calls the listener; cancel only closes it (layout dialog_refund_confirm).
 */
public class RefundConfirmDialog extends Dialog implements View.OnClickListener {

    public interface RefundConfirmListener {
        void onConfirm();
    }

    private final RefundConfirmListener listener;
    private final Double amount;

    /**
     * @param amount refund amount in cents; null when it is not known
     */
    public RefundConfirmDialog(Context context, RefundConfirmListener listener, int theme, Double amount) {
        super(context, theme);
        this.listener = listener;
        this.amount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_confirm);
        String yuan = amount == null ? "--" : String.format(Locale.US, "%.2f", amount / 100);
        ((TextView) findViewById(R.id.tv_message)).setText("确认同意退款？退款金额：¥" + yuan);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm && listener != null) {
            listener.onConfirm();
        }
    }
}
