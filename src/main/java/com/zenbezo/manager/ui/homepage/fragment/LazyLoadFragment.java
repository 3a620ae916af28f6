/*
 * Base fragment that holds back work until its page is both created and visible. Subclasses supply
 * the layout and initView, and they get onVisible whenever the view exists and the user-visible
 * hint is true. onInvisible follows only after onVisible has run. onCreateView and
 * setUserVisibleHint both go through dispatchVisibility, so whichever happens second triggers the
 * call, and onDestroyView resets both flags.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyLoadFragment extends Fragment {

    protected boolean viewCreated = false;
    protected boolean dataLoaded = false;

    private View rootView;

    protected final String logTag = "BaseFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        this.viewCreated = true;
        initView();
        dispatchVisibility();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    private void dispatchVisibility() {
        if (viewCreated) {
            // onVisible runs on every show, not just once. dataLoaded only records that it has
            // run, so a later hide calls onInvisible.
            if (getUserVisibleHint()) {
                onVisible();

                dataLoaded = true;
            } else {
                if (dataLoaded) {
                    onInvisible();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewCreated = false;
        dataLoaded = false;
    }

    protected View getRootView() {
        return rootView;
    }

    protected <T extends View> T findView(int viewId) {
        // Valid only after onCreateView has set rootView.
        return getRootView().findViewById(viewId);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void onVisible();

    protected void onInvisible() {

    }

}
