/*
 * A popup that shows a text value and lets the user copy it. The text is set through the chainable
 * setContent before the dialog is first shown. onCreate puts it into the content view only if it
 * is non-empty, so the layout's own text stays otherwise. The copy button reads the field at click
 * time and writes it to the system clipboard, confirming with a toast.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.ToastUtils;

public class StoreCodeDialog extends Dialog {

  private String content;
  private Context context;

  public StoreCodeDialog(@NonNull Context context) {
    super(context);
    this.context = context;
  }

  public StoreCodeDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  /**
   * Returns this so calls can be chained. The text view is filled in onCreate, so a value set
   * after the dialog has been created reaches the copy button but not the displayed text.
   */
  public StoreCodeDialog setContent(String content) {
    this.content = content;
    return this;
  }

  protected StoreCodeDialog(@NonNull Context context, boolean cancelable,
      @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_store_code);
    TextView contentTv = findViewById(R.id.content);
    if (!TextUtils.isEmpty(content)) {
      contentTv.setText(content);
    }
    findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
    findViewById(R.id.copy_tv).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With empty or null content the copy button does nothing, and no toast appears.
        if (!TextUtils.isEmpty(content)) {
          ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
          manager.setText(content);
          ToastUtils.show("已复制到剪切板");
        }
      }
    });
  }
}
