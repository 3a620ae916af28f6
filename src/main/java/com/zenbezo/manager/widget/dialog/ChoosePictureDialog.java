/*
 * Bottom sheet offering two picture sources: a tap on either one reports a boolean and a request
 * code to the PictureListener, then the sheet slides down before the dialog really closes. show
 * slides sheetLayout up from 1000 px below its place. The overridden dismiss runs the reverse
 * slide and calls Dialog.dismiss only when that animation ends.
 */
package com.zenbezo.manager.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.ToastHelper;

/**
 * 选择图片 拍照、相册
 */
public class ChoosePictureDialog extends Dialog implements View.OnClickListener{

	public interface PictureListener{
		/**
		 * isPaizhao is true for ll_paizhao and false for ll_xiangce; mRequestCode is always 102
		 * from this class.
		 */
		public void onPictureChosen(boolean isPaizhao, int mRequestCode);
	}

	/**
	 * Null when built with the one-argument constructor; taps then just close the sheet.
	 */
	private PictureListener listener;
	private LinearLayout sheetLayout;

    public ChoosePictureDialog(Context context) {
    	super(context);     
    }

    public ChoosePictureDialog(Context context, PictureListener listener, int theme) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_picture);   
        initViews();
    }

    public void initViews() {
    	findViewById(R.id.ll_xiangce).setOnClickListener(this);
    	findViewById(R.id.ll_paizhao).setOnClickListener(this);
    	findViewById(R.id.cancelLL).setOnClickListener(this);
        sheetLayout = findViewById(R.id.linearLayout);
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_paizhao:
			// A tap that isFastClick flags is ignored and the sheet stays open.
			if(!ToastHelper.isFastClick()){
				if (listener != null) listener.onPictureChosen(true, 102);
				dismiss();
			}
			break;
		case R.id.ll_xiangce:
			if(!ToastHelper.isFastClick()){
				if (listener != null) listener.onPictureChosen(false,  102);
				dismiss();
			}
			break;
		case R.id.cancelLL:
			dismiss();
			break;
		default:
			break;
		}
	}

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so sheetLayout is found before animateIn
        // needs it.
        super.show();
        animateIn(400);
    }

    @Override
    public void dismiss() {
        // Only starts the 400 ms slide-out; the window closes later, so code that runs right after
        // dismiss still sees the dialog showing.
        animateOut(400);
    }

    private void animateIn(int time) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(sheetLayout, "translationY", 1000f, 0f).setDuration(time)
        );
        set.start();
    }

    private void animateOut(int time) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(sheetLayout, "translationY", 0f, 1000f).setDuration(time)
        );
        set.start();
        // The listener is added after start but still receives the end event, because the
        // animation finishes on a later frame.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Calls Dialog.dismiss directly, since this.dismiss would only start another
                // slide-out.
                ChoosePictureDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
