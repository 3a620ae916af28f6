/*
 * Shows a dialog whose title and rich-text body are supplied before it is shown. setTitle and
 * setContent only store strings and return this for chaining, and onCreate reads both once when it
 * inflates agreement_dialog_layout. A null or empty title keeps whatever text the layout gives
 * title_tv, and a non-empty body is rendered into content_tv by RichText.
 */
package com.zenbezo.manager.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zzhoujay.richtext.RichText;

public class AgreementDialog extends Dialog {
    private final Context context;
    private String title;
    private String content;
    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public AgreementDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * An overload, not an override, of Dialog.setTitle(CharSequence): a String argument lands here
     * and never reaches the window title, only the field read in onCreate.
     */
    public AgreementDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_dialog_layout);
        TextView titleTV = findViewById(R.id.title_tv);
        TextView contentTV = findViewById(R.id.content_tv);
        if (!TextUtils.isEmpty(this.title)) {
            titleTV.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.content)) {
            RichText.from(this.content).into(contentTV);
        }
    }
}
