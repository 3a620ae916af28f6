/*
 * A dialog that wraps the NumberProgressBar from its layout, so a running update can push progress
 * values into it.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NumberProgressBar;

public class UpdateProgressDialog extends Dialog {

    private NumberProgressBar progressBar;
    private Context context;

    public UpdateProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UpdateProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        progressBar = findViewById(R.id.numberbar);
    }

    /**
     * progressBar is only assigned in onCreate, so this must be called after the dialog has been
     * shown.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
