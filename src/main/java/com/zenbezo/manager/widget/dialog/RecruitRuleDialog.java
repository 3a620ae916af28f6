/*
 * Shows a list of DocumentsModel.ListBean entries in a ListView through RecruitRuleAdapter, with a
 * close text that dismisses the dialog. Only the list constructor supplies entries; the other
 * constructors leave the adapter empty. initViews also sets fixed margins on the main layout:
 * padding_100 above and below, and padding_18 at the sides.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.RecruitRuleAdapter;
import com.zenbezo.manager.model.DocumentsModel;

import java.util.ArrayList;
import java.util.List;

public class RecruitRuleDialog extends Dialog {
    private TextView closeTv;
    private RelativeLayout mainLayout;
    private ListView listView;
    private RecruitRuleAdapter adapter;
    /**
     * Null unless the list constructor ran, in which case it is a separate ArrayList.
     */
    private List<DocumentsModel.ListBean> documents;
    private Context context;

    public RecruitRuleDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public RecruitRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected RecruitRuleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public RecruitRuleDialog(@NonNull Context context,  int themeResId, List<DocumentsModel.ListBean> list) {
        super(context, themeResId);
        this.context = context;
        // Copies the caller's entries into a new list, so later adds or removes on the caller's
        // list do not change this one; the entries themselves are shared.
        documents = new ArrayList<>();
        documents.addAll(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recruit_rule);
        setCanceledOnTouchOutside(true);
        // The back key does not cancel the dialog.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        listView = findViewById(R.id.listView);
        closeTv = findViewById(R.id.closeTv);

        mainLayout = findViewById(R.id.dialogMainLayout);


        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter = new RecruitRuleAdapter(context);
        listView.setAdapter(adapter);
        // A missing or empty list skips setItems, leaving the adapter as it was constructed.
        if(documents != null && documents.size() != 0) {
            adapter.setItems(documents);
        }

        // Casts the existing params, so dialogMainLayout must sit inside a RelativeLayout in
        // dialog_recruit_rule.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        params.topMargin = (int) context.getResources().getDimension(R.dimen.padding_100);
        params.bottomMargin = (int) context.getResources().getDimension(R.dimen.padding_100);
        params.leftMargin = (int) context.getResources().getDimension(R.dimen.padding_18);
        params.rightMargin = (int) context.getResources().getDimension(R.dimen.padding_18);
        mainLayout.setLayoutParams(params);
    }
}
