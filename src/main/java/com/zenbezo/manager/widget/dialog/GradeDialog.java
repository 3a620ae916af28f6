/*
 * Single text-field dialog for entering a grade. The field starts with initialText; confirm sends
 * the trimmed text to GradeListener.onConfirm and closes, and cancel just closes.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.utils.ToastUtils;

public class GradeDialog extends Dialog implements View.OnClickListener{


	public interface GradeListener{
		public void onConfirm(String code);
	}
	private Context context;
	private GradeListener listener;
	private EditText editText;
	/**
	 * Prefill for the field; the one-argument constructor leaves it null.
	 */
	private String initialText;

    
    public GradeDialog(Context context) {
    	super(context);     
        this.context = context; 
    }

    public GradeDialog(Context context, GradeListener listener, int theme, String initialText) {
        super(context, theme);
        this.context = context; 
        this.listener = listener;
		this.initialText = initialText;

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_staff_grade);   
        initViews();
    }

    public void initViews() {
    	findViewById(R.id.tv_cancel).setOnClickListener(this);
    	findViewById(R.id.tv_confirm).setOnClickListener(this);
		editText = findViewById(R.id.et);
		editText.setText(initialText);
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			if(!ToastHelper.isFastClick()){
				// Trimmed first, so input made only of spaces counts as empty.
				String lv = editText.getText().toString().trim();
				// Empty input shows a toast and returns before dismiss, which keeps the dialog
				// open for another try.
				if(StringUtils.isEmpty(lv)){
					ToastUtils.show("请输入员工等级");
					return;
				}else{
					if (listener != null) listener.onConfirm(lv);
				}


				dismiss();
			}
			break;
		case R.id.tv_cancel:
			// Cancel is also guarded by isFastClick, so a flagged tap leaves the dialog open.
			if(!ToastHelper.isFastClick()){
				dismiss();
			}
			break;

		default:
			break;
		}
	}


}
