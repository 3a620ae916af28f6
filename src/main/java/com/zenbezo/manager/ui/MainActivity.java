/*
 * Keeps the main screen's tabs, status bar and unread badge in step through three pieces of state:
 * the current tab index, whether the home toolbar is opaque, and the last unread counts. selectTab
 * runs the fragment transaction, recolours the tab texts and ends in updateStatusBar, which
 * FlagEvent also reaches. loadUnread asks the push presenter for the counts. showUnread then
 * writes the total badge and passes the model to the mine fragment, or keeps it so that newTab can
 * give it to a mine fragment made later. Both bus subscriptions live in one CompositeDisposable,
 * which is cleared on destroy.
 */
package com.zenbezo.manager.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.event.FlagEvent;
import com.zenbezo.manager.event.PushMessageEvent;
import com.zenbezo.manager.event.RxBus;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.UnreadMessageModel;
import com.zenbezo.manager.push.presenter.UMengPresenter;
import com.zenbezo.manager.ui.circle.CircleFragment;
import com.zenbezo.manager.ui.homepage.HomePageFragment;
import com.zenbezo.manager.ui.mine.MineFragment;
import com.zenbezo.manager.ui.order.OrderFragment;
import com.zenbezo.manager.utils.SessionStore;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * The main screen after login: four tabs (home, orders, circle, mine) over main_container, each
 * fragment added on its first choice and then shown or hidden. The status bar icons follow the
 * home toolbar's style (FlagEvent). The unread message counts (the mine tab's badge and message
 * entries) are reloaded on every return to this screen and when a push arrives
 * (PushMessageEvent). Back closes every screen of the app.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab indexes are positions in TAGS, TAB_IDS, fragments and tabs, so all four arrays must keep
     * this same order.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_ORDER = 1;
    public static final int TAB_CIRCLE = 2;
    public static final int TAB_MINE = 3;

    /**
     * The tags let selectTab find a fragment that the FragmentManager restored after the activity
     * was re-created, instead of adding a second copy over it.
     */
    private static final String[] TAGS = {"home", "order", "circle", "mine"};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_order, R.id.tab_circle, R.id.tab_mine};

    private final Fragment[] fragments = new Fragment[TAGS.length];
    private final TextView[] tabs = new TextView[TAGS.length];
    private TextView tvUnread;
    /**
     * Stays -1 until the first selectTab, so that first call never returns early and has nothing
     * to hide.
     */
    private int current = -1;
    /**
     * Set from FlagEvent.flag; it only changes the status bar while the home tab is current.
     */
    private boolean homeToolbarDark;
    /**
     * Last unread counts, kept so that a MineFragment created after they arrived still gets them
     * in newTab.
     */
    private UnreadMessageModel unread;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
        }
        tvUnread = findViewById(R.id.tv_unread);
        // FlagEvent carries the home toolbar's state, and the status bar is recomputed at once.
        subscriptions.add(RxBus.getInstance().toObservable(FlagEvent.class).subscribe(new Consumer<FlagEvent>() {
            @Override
            public void accept(FlagEvent event) {
                homeToolbarDark = event.flag;
                updateStatusBar();
            }
        }));
        // A push may change the unread counts, so they are fetched again.
        subscriptions.add(RxBus.getInstance().toObservable(PushMessageEvent.class).subscribe(new Consumer<PushMessageEvent>() {
            @Override
            public void accept(PushMessageEvent event) {
                loadUnread();
            }
        }));
        // Home is shown first; because current is -1 here, the call always adds or shows it.
        selectTab(TAB_HOME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the first start, so counts changed on
        // other screens are picked up.
        loadUnread();
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view to its tab index; a view whose id is not in TAB_IDS is ignored.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }

    /**
     * Shows the tab's fragment (made and added on its first choice, or found again after a
     * re-creation) and hides the one shown before.
     */
    public void selectTab(int index) {
        // Choosing the current tab again does nothing: no transaction and no recolouring.
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        // After a re-creation the array starts empty, but the manager may still hold the fragment
        // under its tag.
        if (fragments[index] == null) {
            fragments[index] = manager.findFragmentByTag(TAGS[index]);
        }
        // Only a tab that was never added is created. For example, the first choice of TAB_ORDER
        // adds an OrderFragment tagged "order", and later choices only show it.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_container, fragments[index], TAGS[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Allowing state loss lets the switch commit even after the state has been saved.
        transaction.commitAllowingStateLoss();
        // Only the chosen tab is marked selected and given the selected text colour.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getColorRes(i == index ? R.color.main_tab_text_selected : R.color.main_tab_text));
        }
        // current must be set before updateStatusBar, which reads it.
        current = index;
        updateStatusBar();
    }

    public int getCurrentTab() {
        return current;
    }

    /**
     * Only the mine tab takes extra state: the unread model known so far, which may still be null.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case TAB_ORDER:
                return new OrderFragment();
            case TAB_CIRCLE:
                return new CircleFragment();
            case TAB_MINE:
                MineFragment mine = new MineFragment();
                mine.setUnread(unread);
                return mine;
            default:
                return new HomePageFragment();
        }
    }

    /**
     * Dark status bar icons over the white toolbars, light ones over the home page's coloured top
     * until its toolbar turns opaque.
     */
    private void updateStatusBar() {
        // The argument is true on every tab but home; on home it follows homeToolbarDark.
        setLightStatusBar(current != TAB_HOME || homeToolbarDark);
    }

    private void loadUnread() {
        // Without a login session no request is made.
        if (SessionStore.getLoginModel() == null) {
            return;
        }
        new UMengPresenter().fetchUnreadMessages(this, 0, new ResponseHandler<Response<UnreadMessageModel>>() {
            @Override
            public void onSuccess(Response<UnreadMessageModel> response) {
                // Only code 200 with data changes anything; other replies and errors leave the
                // badge and the mine tab as they were.
                if (200 == response.getCode() && response.getData() != null) {
                    showUnread(response.getData());
                }
            }

            @Override
            public void onErrorMessage(String msg) {
            }
        });
    }

    private void showUnread(UnreadMessageModel model) {
        unread = model;
        // A missing kind counts 0. Example: service 3, system null and project 120 give 123, shown
        // as "99+".
        int total = (model.service == null ? 0 : model.service.size)
                + (model.system == null ? 0 : model.system.size)
                + (model.project == null ? 0 : model.project.size);
        tvUnread.setText(total > 99 ? "99+" : String.valueOf(total));
        tvUnread.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        // instanceof is also false while the mine tab has not been created; newTab passes unread
        // to it later.
        if (fragments[TAB_MINE] instanceof MineFragment) {
            ((MineFragment) fragments[TAB_MINE]).setUnread(model);
        }
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes both bus subscriptions, so events no longer reach a destroyed screen.
        subscriptions.clear();
    }
}
