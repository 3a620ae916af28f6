/*
 * Pager page that turns ViewPager's visibility hints into onVisible and onInvisible callbacks. It
 * records the state in userVisible and calls loadData each time the page becomes visible.
 */
package com.zenbezo.manager.ui;

public abstract class BaseViewpagerFragment extends BaseFragment {

    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can call setUserVisibleHint before onCreateView, so loadData may run before
        // this page's views exist.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected abstract void loadData();

    protected void onInvisible() {

    }
}
