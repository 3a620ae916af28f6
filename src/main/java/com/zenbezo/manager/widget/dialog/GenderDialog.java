/*
 * Two-option picker: tapping tv_man or tv_woman sends a display label and a code to the
 * GenderListener and closes the dialog.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.ToastHelper;

public class GenderDialog extends Dialog implements View.OnClickListener{


	public interface GenderListener{
		public void onGenderChosen(String gender, String code);
	}
	private Context context;
	/**
	 * Null with the one-argument constructor; taps then only close the dialog.
	 */
	private GenderListener listener;

    
    public GenderDialog(Context context) {
    	super(context);     
        this.context = context; 
    }

    public GenderDialog(Context context, GenderListener listener, int theme) {
        super(context, theme);
        this.context = context; 
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex);   
        initViews();
    }

    public void initViews() {
    	findViewById(R.id.tv_woman).setOnClickListener(this);
    	findViewById(R.id.tv_man).setOnClickListener(this);
    }


	@Override
	public void onClick(View v) {
		// tv_man reports ("男", "0") and tv_woman reports ("女", "1"); a tap flagged by isFastClick
		// is ignored and the dialog stays open.
		switch (v.getId()) {
		case R.id.tv_man:
			if(!ToastHelper.isFastClick()){
				if (listener != null) listener.onGenderChosen("男", "0");
				// Dismisses even when there is no listener.
				dismiss();
			}
			break;
		case R.id.tv_woman:
			if(!ToastHelper.isFastClick()){
				if (listener != null) listener.onGenderChosen("女", "1");
				dismiss();
			}
			break;

		default:
			break;
		}
	}


}
