/*
 * Hosts a two-page pager for apply and relieve requests, with a text label and an indicator image
 * per tab. initViews builds the pages and tab lists and may jump to the page given by the intent's
 * "position" extra. Tab clicks and that jump both go through switchTab, which moves the pager,
 * asks the new page to load, and restyles the tabs. Whenever the window gains focus, the apply
 * page reloads its data.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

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
import com.zenbezo.manager.ui.homepage.fragment.marryapply.ApplyFragment;
import com.zenbezo.manager.ui.homepage.fragment.marryapply.RelieveFragment;
import com.zenbezo.manager.ui.homepage.fragment.marrycontrol.MarryBaseFragment;
import com.zenbezo.manager.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MarryApplyActivity extends BaseActivity {

    private static final String TAG = "MarryApplyActivity";

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //Tab切换
    private List<BaseFragment> fragments;
    /**
     * Index-aligned with fragments: 0 is the apply tab and 1 the relieve tab.
     */
    private List<TextView> tabTextViews;
    private List<ImageView> tabImageViews;

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("挂靠申请");
        setStatusBarStyle(Color.TRANSPARENT, true);
        applyStatusBarPadding(toolbar);

        fragments = new ArrayList<>();
        fragments.add(new ApplyFragment());//申请挂靠
        fragments.add(new RelieveFragment());//申请解约
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages in memory, so the fragment objects in the list stay the
        // ones the pager shows.
        mViewPager.setOffscreenPageLimit(fragments.size());


        tabTextViews = new ArrayList<>();
        tabTextViews.add((TextView) findViewById(R.id.apply_text));
        tabTextViews.add((TextView) findViewById(R.id.relieve_text));
        tabImageViews = new ArrayList<>();
        tabImageViews.add((ImageView) findViewById(R.id.apply_image));
        tabImageViews.add((ImageView) findViewById(R.id.relieve_image));

        // 获取传递过来的页面索引参数
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when "position" is missing; switchTab(0) then returns early, since page
        // 0 is already current.
        if(bundle != null){
            int i = bundle.getInt("position");
            switchTab(i);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_marry_apply;
    }

    /**
     * Maps the two tab layouts to page indexes 0 and 1.
     */
    @OnClick({R.id.mApplyLayout, R.id.mRelieveLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mApplyLayout:
                switchTab(0);
                break;
            case R.id.mRelieveLayout:
                switchTab(1);
                break;
        }
    }

    // 窗口获得焦点时刷新申请挂靠页面
    @Override
    public void onWindowFocusChanged(boolean visible) {
        super.onWindowFocusChanged(visible);
        // Runs every time the window regains focus, for example after a dialog or another activity
        // closes, so the apply page reloads each time; the null check skips calls that arrive
        // before initViews has built the list.
        if(fragments != null && visible){
            ((ApplyFragment) fragments.get(0)).loadData();
        }

    }

    private void switchTab(int position) {
        // Re-selecting the current tab neither reloads data nor restyles anything.
        if (position == mViewPager.getCurrentItem()) {
            return;
        }
        // The page is switched and loaded before the tabs are restyled; the cast requires both
        // pages to extend MarryBaseFragment.
        mViewPager.setCurrentItem(position);
        ((MarryBaseFragment) fragments.get(position)).loadData();

        // Grey and hidden for all tabs first, then orange and visible for the chosen one; the loop
        // bound assumes both tab lists have the same length.
        for (int i = 0; i < tabImageViews.size(); i++) {
            tabTextViews.get(i).setTextColor(getColorRes(R.color.color_999999));
            tabImageViews.get(i).setVisibility(View.GONE);
        }
        tabTextViews.get(position).setTextColor(getColorRes(R.color.color_f29225));
        tabImageViews.get(position).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick listeners through the generated
        // binding class.
        ButterKnife.bind(this);
    }
}
