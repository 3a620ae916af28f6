/*
 * Two-option chooser: onCreate inflates the layout, and initListeners routes both option views to
 * onClick, which sends a fixed code string to NavigateListener and closes the dialog.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.ToastHelper;

public class NavigateChooseDialog extends Dialog implements View.OnClickListener{


	public interface NavigateListener{
		public void onNavigateChosen(String navigate);
	}
	private Context context;
	/**
	 * Null with the one-argument constructor; a tap then only closes the dialog.
	 */
	private NavigateListener listener;
	

    
    public NavigateChooseDialog(Context context) {
    	super(context);     
        this.context = context; 
    }

    public NavigateChooseDialog(Context context, NavigateListener listener, int theme) {
        super(context, theme);
        this.context = context; 
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navigatechoose);
        initListeners();

    }


    /**
     * Must run after setContentView, since findViewById looks up views in the inflated layout.
     */
    public void initListeners() {
    	findViewById(R.id.tv_baidu).setOnClickListener(this);
    	findViewById(R.id.tv_gaode).setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		// The first option view reports "1" and the second reports "2"; taps flagged by
		// isFastClick are ignored and leave the dialog open.
		switch (v.getId()) {
		case R.id.tv_baidu:
			if(!ToastHelper.isFastClick()){
				if(listener != null) listener.onNavigateChosen("1");
				dismiss();
			}
			break;
		case R.id.tv_gaode:
			if(!ToastHelper.isFastClick()){
				if(listener != null) listener.onNavigateChosen("2");
				dismiss();
			}
			break;

		default:
			break;
		}
	}


}
