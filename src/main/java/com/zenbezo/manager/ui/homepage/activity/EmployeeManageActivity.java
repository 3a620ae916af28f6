/*
 * Hosts the employee management screen, a pager with two fragments switched by a two-item menu of
 * text and icon views. Index 0 pairs StoreFragment with the formal menu items, and index 1 pairs
 * MarryFragment with the marry items. switchTab relies on that shared order across fragments,
 * menuTexts and menuIcons. Data loads lazily: the first fragment loads when the window first gains
 * focus, and each fragment loads every time its tab is switched to. The title-bar right button
 * opens level management.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.homepage.fragment.employee_control.EmployeeControlBaseFragment;
import com.zenbezo.manager.ui.homepage.fragment.employee_control.MarryFragment;
import com.zenbezo.manager.ui.homepage.fragment.employee_control.StoreFragment;
import com.zenbezo.manager.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工控制（员工管理）
 */
public class EmployeeManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    /**
     * The three lists are parallel and indexed by tab position, so they must hold the same number
     * of entries.
     */
    private List<BaseFragment> fragments;
    private List<TextView> menuTexts;
    private List<ImageView> menuIcons;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_employee_control;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("员工管理");
        this.setStatusBarStyle(Color.WHITE, true);
        applyStatusBarPadding(toolbar);

        setRightTitle("等级管理");

        fragments = new ArrayList<>();
        fragments.add(new StoreFragment());
        fragments.add(new MarryFragment());

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // An offscreen limit equal to the fragment count keeps both pages alive, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());

        menuTexts = new ArrayList<>();
        menuTexts.add((TextView) findViewById(R.id.ac_employee_menu_formal_tv));
        menuTexts.add((TextView) findViewById(R.id.ac_employee_menu_marry_tv));

        menuIcons = new ArrayList<>();
        menuIcons.add((ImageView) findViewById(R.id.ac_employee_menu_formal_iv));
        menuIcons.add((ImageView) findViewById(R.id.ac_employee_menu_marry_iv));
    }

    /**
     * Makes the first-tab load in onWindowFocusChanged happen only once.
     */
    private boolean firstFocusHandled = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Loads the first tab only on the first focus gain after initViews has filled fragments.
        // Later focus changes, such as returning from another screen, do not reload it.
        if (fragments != null && !firstFocusHandled && hasFocus) {
            ((StoreFragment) fragments.get(0)).loadData();
            firstFocusHandled = true;
        }
    }

    @OnClick({R.id.titleRight, R.id.ac_employee_menu_formal_layout, R.id.ac_employee_menu_marry_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRight:
                startActivityChecked(LevelControlActivity.class);
                break;
            case R.id.ac_employee_menu_formal_layout:
                switchTab(0);
                break;
            case R.id.ac_employee_menu_marry_layout:
                switchTab(1);
                break;
        }
    }

    private void switchTab(int position) {
        // Tapping the tab that is already current does nothing, so its data is not reloaded.
        if (position != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(position);
            // Resets every tab to color_999999 text with a hidden icon, then highlights the chosen
            // one. The loop bound comes from menuIcons but the loop also indexes menuTexts.
            for (int i = 0; i < menuIcons.size(); i++) {
                menuTexts.get(i).setTextColor(getColorRes(R.color.color_999999));
                menuIcons.get(i).setVisibility(View.GONE);
            }
            menuTexts.get(position).setTextColor(getColorRes(R.color.color_f29225));
            menuIcons.get(position).setVisibility(View.VISIBLE);
            ((EmployeeControlBaseFragment) fragments.get(position)).loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields and click handlers onto this activity once the base class's
        // onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
