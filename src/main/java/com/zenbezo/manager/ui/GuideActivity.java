/*
 * Intro carousel of three image slides built on the AppIntro library. On Skip or Done it opens the
 * login screen when SessionStore holds no login, otherwise MainActivity. It then finishes, so Back
 * from the next screen does not return to the guide. Pressing Back on the guide closes it without
 * opening either screen.
 */
package com.zenbezo.manager.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.login.LoginByCodeActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.zenbezo.manager.utils.SampleSlide;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StatusBarUtils;
import com.github.paolorotolo.appintro.AppIntro;

public class GuideActivity extends AppIntro {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false, Color.TRANSPARENT);
        addSlide(SampleSlide.newInstance(R.layout.guide_image_1));
        addSlide(SampleSlide.newInstance(R.layout.guide_image_2));
        addSlide(SampleSlide.newInstance(R.layout.guide_image_3));
        // 0 is a fully transparent ARGB color, so the bottom bar and separator show no background.
        setBarColor(0);
        setSeparatorColor(0);
        setIndicatorColor(getResources().getColor(R.color.color_ee443d), getResources().getColor(R.color.color_50ee443d));
        showSkipButton(true);
        setProgressButtonEnabled(true);
        setVibrate(true);
        setVibrateIntensity(30);
        setSkipText("跳过");
        setColorSkipButton(getResources().getColor(R.color.color_ee443d));
        setDoneText("进入>>");
        setColorDoneText(getResources().getColor(R.color.color_ee443d));
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // A null login model means no session is stored, so the user is sent to the login screen
        // first.
        if (SessionStore.getLoginModel() == null) {
            Intent intent = new Intent(GuideActivity.this, LoginByCodeActivity.class);
            Bundle bundle = new Bundle();
            // "start" is put as the String "true", not a boolean, so the login screen must read it
            // with getString.
            bundle.putString("start", "true");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ActivityUtils.startActivity(GuideActivity.this, MainActivity.class);
        }
        // finish() comes after startActivity, so the guide leaves the back stack once the next
        // screen is launched.
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Same routing as onSkipPressed, so Skip and Done lead to the same screen.
        if (SessionStore.getLoginModel() == null) {
            Intent intent = new Intent(GuideActivity.this, LoginByCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("start", "true");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ActivityUtils.startActivity(GuideActivity.this, MainActivity.class);
        }
        finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reads the key code from the event, which matches the keyCode argument. Returning true
        // consumes Back, so the guide just closes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
