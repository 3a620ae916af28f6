/*
 * EditText that shows a clear icon in its right compound-drawable slot while it holds text, and
 * empties the field when a touch is released over that icon. It listens to its own text and focus
 * changes to keep the icon in sync. It also offers a horizontal shake animation.
 */
package com.zenbezo.manager.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.zenbezo.manager.R;

import java.util.GregorianCalendar;

/**
 * 带删除按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * The icon is kept even while hidden, because setClearIconVisible hides it by removing it from
     * the compound drawables.
     */
    private Drawable clearIcon; //删除按钮图标

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right drawable; an icon set in layout XML is reused, otherwise a default
        // icon is loaded.
        clearIcon = getCompoundDrawables()[2]; //获得删除按钮图标对象
        if (null == clearIcon) { //如果没设置删除按钮图标，设置默认显示的图标
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_cancel_gray_24dp);
        }
        // Drawables applied with setCompoundDrawables need explicit bounds, or they draw with zero
        // size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight()); //设置图标边界
        setClearIconVisible(false); //隐藏删除按钮
        setOnFocusChangeListener(this); //为EditText添加焦点改变监听
        addTextChangedListener(this); //为EditText添加文字改变监听
        setClearIconVisible(getText().length() > 0); //根据文字内容长度判断是否显示删除按钮
        new GregorianCalendar();
    }

    @Override
    /**
     * 由于删除按钮的图标设在了EditText的右边，所以根据触摸事件判断用户点击的是删除按钮
     */
    public boolean onTouchEvent(MotionEvent event) {
        // The slot is empty while the icon is hidden, so touches there do nothing when the text is
        // empty.
        if (null != getCompoundDrawables()[2]) { //判断删除按钮图标是否为空
            // The hit zone is the icon's width just left of the right padding. For example, with a
            // width of 400, padding of 16 and a 48-pixel icon, a release at x between 336 and 384
            // clears the field.
            boolean isClearButtonClicked = event.getAction() == MotionEvent.ACTION_UP
                    && (event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                    && event.getX() < (getWidth() - getPaddingRight()));
            if (isClearButtonClicked) { //ACTION_UP事件
                // setText triggers onTextChanged, which hides the icon again.
                setText(""); //设置空文字
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    /**
     * 焦点改变时，根据文字长度显示删除按钮
     */
    public void onFocusChange(View view, boolean hasFocus) {
        setClearIconVisible(getText().length() > 0);
    }

    /**
     * 设置删除按钮的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int count, int after) {
        // Runs for every edit, including programmatic setText, so the icon always tracks the text
        // length.
        setClearIconVisible(text.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void shake() {
        startAnimation(createShakeAnimation(5));
    }

    /**
     * The view swings up to 10 pixels to either side of its place, repeating count full cycles
     * within 1000 ms; shake passes 5.
     */
    public static Animation createShakeAnimation(final int count) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(count);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
