/*
 * Coordinates a chat input bar's soft keyboard, emoji panel, attachment panel and voice-record
 * mode, and keeps the message area from jumping when one replaces another. A builder-style chain
 * (with, then the bind and set methods, then build) stores the views and fragments. After that,
 * click and touch listeners toggle one shared bottom container. The container is sized to the last
 * measured keyboard height, and the emotion or media fragment is swapped into it through
 * child-fragment transactions. Around a swap between keyboard and panel, the content view's height
 * is frozen and its weight restored later. Listeners dereference the stored views and fragments
 * without null checks, so every setter must run before the first click.
 */
package any.com.chatlibrary.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import any.com.chatlibrary.R;

public class MyChatEmotionInputDetector {

    /**
     * SharedPreferences file and key under which the last positive keyboard height is cached, for
     * use while the keyboard is closed and cannot be measured.
     */
    private static final String SHARE_PREFERENCE_NAME = "com.example.MyChatEmotionInputDetector";
    private static final String SHARE_PREFERENCE_TAG = "soft_input_height";

    private Fragment mHostFragment;
    private InputMethodManager mInputManager;//软件盘管理类
    private SharedPreferences mSharedPreferences;
    private EaseVoiceRecorderView recorderView;
    private MyChatFrameLayout mContentView;//内容布局view,即除了输入栏和后面View的那部分
    private View mBottomLayout;     //底部布局
    private Fragment mEmotionFragment;  //表情布局
    private Fragment mMediaFragment;  //附加布局
    private EditText mEditText;         //输入框
    private View speakV;
    private ImageView emojiIv, speakIv;      //表情按钮
    /**
     * A touch-up anywhere in the content layout closes an open panel without reopening the
     * keyboard, then hides the keyboard.
     */
    MyChatFrameLayout.OnFrameLayoutTouch touch = new MyChatFrameLayout.OnFrameLayoutTouch() {
        @Override
        public void onLayoutTouched() {
            interceptBackPress();
            hideSoftInput();
        }
    };

    private MyChatEmotionInputDetector() {

    }

    /**
     * Needs the fragment attached to its activity, because getActivity() is dereferenced here for
     * the input manager and the preferences.
     */
    public static MyChatEmotionInputDetector with(Fragment hostFragment) {
        MyChatEmotionInputDetector mDetector = new MyChatEmotionInputDetector();
        mDetector.mHostFragment = hostFragment;
        mDetector.mInputManager = (InputMethodManager) hostFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mDetector.mSharedPreferences = hostFragment.getActivity().getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return mDetector;
    }

    /**
     * The content view's layout params must be LinearLayout.LayoutParams, because
     * lockContentHeight and unlockContentHeightDelayed cast them.
     */
    public MyChatEmotionInputDetector bindToContent(MyChatFrameLayout contentView) {
        mContentView = contentView;
        mContentView.iTouch = touch;
        return this;
    }

    public MyChatEmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("msg", "--->" + mBottomLayout.isShown());
                // Tapping the field while a panel is open freezes the content, hides the panel and
                // shows the keyboard. The unlock is scheduled 200 ms later and itself posts
                // another 200 ms, so the weight returns about 400 ms after the tap.
                if (event.getAction() == MotionEvent.ACTION_UP && mBottomLayout.isShown()) {
                    lockContentHeight();
                    hideBottomLayout(true);
                    mEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeightDelayed();
                        }
                    }, 200L);
                }
                // Returning false leaves the touch to the EditText, so cursor placement and focus
                // still work normally.
                return false;
            }
        });
        return this;
    }

    /*显示和隐藏view*/
    private void removeFragment(Fragment fragment, boolean isHide){
        // Remove empties the container. Replace puts the given fragment in
        // ft_message_chat_bottom_fl in place of what was there, so only one panel fragment sits in
        // the container at a time.
        android.support.v4.app.FragmentManager fragmentManager = mHostFragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(isHide){
            transaction.remove(fragment);
        }else{
            transaction.replace(R.id.ft_message_chat_bottom_fl, fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public MyChatEmotionInputDetector bindToEmotionButton(ImageView emotionButton) {
        emojiIv = emotionButton;
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening or closing a panel always leaves voice mode first.
                speakReset();
                // With the panel open: if emoji is already showing, switch back to the keyboard;
                // otherwise swap emoji in over the attachments, leaving the panel height as it is.
                // With the panel closed, the content is frozen only when the keyboard is up,
                // because only then does the window resize.
                if (mBottomLayout.isShown()) {
                    if(mMediaFragment.isAdded()){
                        removeFragment(mMediaFragment, true);
                    }
                    if(mEmotionFragment.isAdded()){
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideBottomLayout(true);//隐藏布局，显示软件盘
                        removeFragment(mEmotionFragment, true);//移除表情布局
                        unlockContentHeightDelayed();//软件盘隐藏后解锁内容高度，防止跳闪。
                    }else{
                        removeFragment(mEmotionFragment, false);
                    }
                } else {
                    if (isSoftInputShown()) {//同上
                        lockContentHeight();
                        removeFragment(mEmotionFragment, false);
                        showBottomLayout(true);
                        unlockContentHeightDelayed();
                    } else {
                        removeFragment(mEmotionFragment, false);
                        showBottomLayout(true);//两者都没显示，直接显示表情布局
                    }
                }
            }
        });
        return this;
    }

    public MyChatEmotionInputDetector bindToSpeak(ImageView speakButton) {
        speakIv = speakButton;
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between voice mode and text mode. Entering voice mode closes any panel
                // without the keyboard, hides the text field and shows the press-to-speak view and
                // the recorder.
                if (speakV.getVisibility() == View.VISIBLE) {
                    speakReset();
                    showSoftInput();
                } else {
                    if (mBottomLayout.isShown()) {
                        // interceptBackPress is used here only to hide the panel without reopening
                        // the keyboard.
                        interceptBackPress();
                    }
                    hideSoftInput();
                    mEditText.setVisibility(View.GONE);
                    speakIv.setImageResource(R.drawable.chat_type);
                    speakV.setVisibility(View.VISIBLE);
                    recorderView.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    private void speakReset(){
        mEditText.setVisibility(View.VISIBLE);
        speakIv.setImageResource(R.drawable.chat_voice);
        speakV.setVisibility(View.GONE);
        recorderView.setVisibility(View.GONE);
    }

    public MyChatEmotionInputDetector bindToMedia(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoji icon is reset first because the attachment panel takes the emoji
                // panel's place in the shared container.
                emojiIv.setImageResource(R.drawable.chat_emoji);
                speakReset();
                if (mBottomLayout.isShown()) {
                    if(mEmotionFragment.isAdded()){
                        removeFragment(mEmotionFragment, true);
                    }
                    // Mirrors the emotion button: a second tap returns to the keyboard, otherwise
                    // the attachments replace the emoji inside the already open panel.
                    if (mMediaFragment.isAdded()) {
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideBottomLayout(true);//隐藏布局，显示软件盘
                        removeFragment(mMediaFragment, true);//移除附加布局
                        unlockContentHeightDelayed();//软件盘隐藏后解锁内容高度，防止跳闪。
                    } else {
                        removeFragment(mMediaFragment, false);
                        emojiIv.setImageResource(R.drawable.chat_type);
                    }
                } else {
                    if (isSoftInputShown()) {//同上
                        lockContentHeight();
                        removeFragment(mMediaFragment, false);
                        showBottomLayout(false);
                        unlockContentHeightDelayed();
                    } else {
                        removeFragment(mMediaFragment, false);
                        showBottomLayout(false);//两者都没显示，直接显示附加布局
                    }
                }
            }
        });
        return this;
    }

    public MyChatEmotionInputDetector setSpeakView(final View speakV, final EaseVoiceRecorderView.EaseVoiceRecorderCallback callback){
        this.speakV = speakV;
        this.speakV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // recorderView is read when the touch happens, not here, so setRecorderView may be
                // called before or after this method.
                return recorderView.onPressToSpeakBtnTouch(v,event,callback);
            }
        });
        return this;
    }

    public MyChatEmotionInputDetector setRecorderView(EaseVoiceRecorderView recorderView){
        this.recorderView = recorderView;
        return this;
    }

    public MyChatEmotionInputDetector setEmotionView(Fragment emotionView) {
        mEmotionFragment = emotionView;
        return this;
    }

    /**
     * The height of this view's layout params is overwritten by showBottomLayout each time a panel
     * opens.
     */
    public MyChatEmotionInputDetector setBottomView(View bottomView) {
        mBottomLayout = bottomView;
        return this;
    }

    public MyChatEmotionInputDetector setMediaView(Fragment mediaView) {
        mMediaFragment = mediaView;
        return this;
    }

    /**
     * 完成绑定相关View
     */
    public MyChatEmotionInputDetector build() {
        //设置软件盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        //从而方便我们计算软件盘的高度
        mHostFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //隐藏软件盘
        hideSoftInput();
        return this;
    }

    /**
     * Returns true only when it closed a visible panel, so the caller can consume a back press.
     * The keyboard is not reopened.
     */
    public boolean interceptBackPress() {
        boolean isIntercept = false;
        //如果表情布局或者Attach布局在显示，则影藏
        if (mBottomLayout.isShown()) {
            hideBottomLayout(false);//关闭底部布局
            isIntercept = true;
        }
        return isIntercept;
    }

    /**
     * 显示底部布局
     *
     * @param isEmotion 显示表情布局还是Attach布局
     */
    private void showBottomLayout(boolean isEmotion) {
        // Measured before hideSoftInput because afterwards the reading would be 0. If the reading
        // is 0 and nothing is cached, the panel gets the 800 px default.
        int softInputHeight = getSupportSoftInputHeight();
        //刚获取的为0，调用sp的来显示。
        if (softInputHeight == 0) softInputHeight = mSharedPreferences.getInt(SHARE_PREFERENCE_TAG, 800);
        Log.e("msg", "--->" + softInputHeight);
        hideSoftInput();//隐藏软件盘
        // Matching the panel to the keyboard height means trading one for the other leaves the
        // content area the same size.
        mBottomLayout.getLayoutParams().height = softInputHeight;//设置底部布局的大小（即和键盘一样大小）
        mBottomLayout.setVisibility(View.VISIBLE);
        if (isEmotion) {
            //面板变化
            emojiIv.setImageResource(R.drawable.chat_type);
        }

    }

    /**
     * 隐藏底部布局
     */
    private void hideBottomLayout(boolean showSoftInput) {
        // The emoji icon is reset in all cases, but the keyboard is shown only if a panel was
        // actually visible.
        emojiIv.setImageResource(R.drawable.chat_emoji);
        if (mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                //让bottomlayout消失后再显示软件盘。
                showSoftInput();
            }
        }

    }

    private void lockContentHeight() {
        // Pins the content at its current pixel height and drops its weight to 0. This stops it
        // from stretching or shrinking while the keyboard and panel trade places.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    private void unlockContentHeightDelayed() {
        // Restores weight 1 after 200 ms, by which time the keyboard or panel change has had time
        // to settle. The pinned pixel height is left in the params.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * 显示软件盘
     */
    private void showSoftInput() {
        mEditText.requestFocus();
        // Posted so that the show request runs after the focus and visibility changes queued on
        // this view have been handled.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 是否显示软件盘
     */
    private boolean isSoftInputShown() {
        // Any nonzero result counts as shown, a negative one included.
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * 获取软件盘的高度
     */
    private int getSupportSoftInputHeight() {
        // Example: a root height of 1920 and a visible-frame bottom of 1100 give 820 before the
        // navigation bar is subtracted. Each call, including those made through isSoftInputShown,
        // caches any positive result.
        Rect r = new Rect();
        /*
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        mHostFragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = mHostFragment.getActivity().getWindow().getDecorView().getRootView().getHeight();
        //计算软件盘的高度
        int softInputHeight = screenHeight - r.bottom;

        // On API 20 and up, the navigation bar height is subtracted so that a closed keyboard
        // reads 0. For example, root 1920, frame bottom 1800 and bar 120 give 0.
        if (Build.VERSION.SDK_INT >= 20) {
            /*
             * 没有显示软件盘时，减出来的高度可能不是零，
             * 这是因为高度包括了虚拟按键的高度。
             */
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            Log.w("msg", "Warning: value of softInputHeight is below zero!");
        }
        // Only positive values are stored, so a closed keyboard never overwrites the cached
        // height.
        if (softInputHeight > 0) {
            mSharedPreferences.edit().putInt(SHARE_PREFERENCE_TAG, softInputHeight).apply();
        }
        return softInputHeight;
    }

    /**
     * 底部虚拟按键栏的高度，
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // The bar height is the real display height minus the usable height, for example 1920 −
        // 1800 = 120. It is 0 when the two are equal. getRealMetrics needs API 17.
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        mHostFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        mHostFragment.getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }


}
