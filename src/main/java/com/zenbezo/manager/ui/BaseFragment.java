/*
 * Base fragment that matches BaseActivity. onCreateView inflates getLayoutId without attaching it
 * to the container, binds ButterKnife to the root and then calls onViewInflated, the hook where
 * subclasses set up their views. The helpers use the context captured in onAttach and the rootView
 * stored during inflation, so they work only while the fragment is attached and inflated.
 * Navigation uses the same fast-click guard as the activity, and onDestroy releases the Rx
 * subscriptions.
 */
package com.zenbezo.manager.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenbezo.manager.utils.StatusBarUtils;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected abstract int getLayoutId();

    protected Context context;

    protected View rootView;
    protected Toolbar toolbar;

    private CompositeSubscription subscriptions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // If inflation throws, the error is passed on to the caller.
        try {
            // attachToRoot is false because the FragmentManager adds the returned view to the
            // container itself; passing true would add it twice.
            rootView = inflater.inflate(getLayoutId(),container, false);
        } catch (Exception e) {
            throw e;
        }
        ButterKnife.bind(this, rootView);
        onViewInflated(rootView);
        return rootView;
    }

    protected View findViewByIdCompat(@IdRes int id) {
        // Returns null before onCreateView has run instead of throwing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected void onViewInflated(View rootView) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

    }

    public void showToast(int msgId) {
        Toast.makeText(getActivity(), msgId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showConnectionError() {
        Toast.makeText(getActivity(), "服务器连接失败...", Toast.LENGTH_SHORT).show();
    }

    public void startActivityChecked(Class<?> destination) {
        if (!ToastHelper.isFastClick()) {
            startActivity(new Intent(getActivity(), destination));
        }
    }

    public void startActivityWithExtras(Class<?> destination, Bundle extras) {
        if (!ToastHelper.isFastClick()) {
            Intent intent = new Intent(getActivity(), destination);
            // extras goes straight to putExtras, so callers must pass a non-null bundle.
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    public void startActivityForResultChecked(Class<?> destination, int requestId) {
        if (!ToastHelper.isFastClick()) {
            startActivityForResult(new Intent(getActivity(), destination), requestId);
        }
    }

    public void hideKeyboard() {
        // Both context and getActivity() are null while the fragment is detached, so call this
        // only while attached.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View current = getActivity().getCurrentFocus();
            if (current != null) {
                imm.hideSoftInputFromWindow(current.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void showKeyboard(final EditText editText){
        Timer timer = new Timer();
        // Shows the keyboard once, after 998 ms, from the Timer's background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager)editText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

        }, 998);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
    }

    public void unsubscribeAll() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    protected void applyStatusBarPadding(@NonNull View paddingView) {
        if (Build.VERSION.SDK_INT >= 23) {
            // getActivity() supplies the window for measuring the status bar height, so the
            // fragment must be attached.
            paddingView.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
    }
}
