/*
 * Shows a dialog with an editable text field, an optional title and cancel/confirm buttons.
 * Callers set the title, content and confirm listener through the chained setters. onCreate reads
 * those values only once, when it builds the view, so anything set after that is not shown.
 * Callers read the entered text back with getText.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbezo.manager.R;

public class EditLevelDialog extends Dialog {
    private EditText editText;
    private String title;
    private String content;
    private View.OnClickListener confirmListener;

    public EditLevelDialog(@NonNull Context context) {
        super(context);
    }

    public EditLevelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public EditLevelDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EditLevelDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public EditLevelDialog setConfirmListener(final View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_level);

        editText = findViewById(R.id.edit);
        // Null or empty content leaves the field with whatever text the layout defines.
        if(!TextUtils.isEmpty(content)) editText.setText(content);
        if(!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title_tv)).setText(title);
        }

        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditLevelDialog.this.dismiss();
            }
        });

        // With no listener the confirm button does nothing. With one, closing the dialog is up to
        // that listener, because only cancel calls dismiss here.
        if(confirmListener != null) findViewById(R.id.confirm_tv).setOnClickListener(confirmListener);
    }

    public String getText(){
        // Returns null until onCreate has looked up the field.
        return editText==null? null : editText.getText().toString();
    }
}
