/*
 * A two-button confirm dialog whose title, content and button texts are set through setters. The
 * constructor inflates the layout and binds the views with ButterKnife, so the setters work right
 * after construction, before show(). A tap on either button goes to the OnDialogClickListener when
 * one is set; otherwise the tap just dismisses the dialog.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.R;

public class OkCancelDialog extends Dialog {


    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_cancel_btn)
    TextView dialogCancelBtn;
    @BindView(R.id.dialog_ok_btn)
    TextView dialogOkBtn;

    private final Context context;
    private OnDialogClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getWindowManager().getDefaultDisplay();
    }

    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    public void setDialogContent(String content) {
        dialogContent.setText(content);
    }

    public void setCancelText(String text) {
        dialogCancelBtn.setText(text);
    }

    /**
     * Takes a View visibility constant, such as View.GONE, to hide the OK button.
     */
    public void setOkVisibility(int visibility) {
        dialogOkBtn.setVisibility(visibility);
    }
    public void setOkText(String text) {
        dialogOkBtn.setText(text);
    }


    public OkCancelDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        View view = getLayoutInflater().inflate(R.layout.data_save_remind_layout, null);
        // The title feature is removed before setContentView, because Android requires window
        // features to be requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.dialog_cancel_btn, R.id.dialog_ok_btn})
    public void onViewClicked(View view) {
        // With a listener set, the dialog stays open for both buttons, so onOk or onCancel must
        // dismiss it if that is wanted.
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                if (listener != null) {
                    listener.onCancel();
                } else {
                    dismiss();
                }
                break;
            case R.id.dialog_ok_btn:
                if (listener != null) {
                    listener.onOk();
                } else {
                    dismiss();
                }
                break;
        }
    }


    public interface OnDialogClickListener {
        void onOk();

        void onCancel();
    }
}
