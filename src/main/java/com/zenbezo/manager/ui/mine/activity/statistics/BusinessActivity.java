/*
 * Hosts the five business-statistics pages in a ViewPager that does not scroll by swiping, and
 * switches between them only when one of five menu labels is tapped. initViews builds two lists in
 * the same order: the fragments, and the labels that highlight the current page. A tap goes
 * through onClick to selectTab. selectTab recolours the labels, jumps the pager to that page and
 * asks the page's fragment to load. Whenever the window regains focus, the first (today) fragment
 * is asked to load again.
 */
package com.zenbezo.manager.ui.mine.activity.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.mine.fragment.business_statistics.BusinessBaseFragment;
import com.zenbezo.manager.ui.mine.fragment.business_statistics.CustomFragment;
import com.zenbezo.manager.ui.mine.fragment.business_statistics.SevenDaysFragment;
import com.zenbezo.manager.ui.mine.fragment.business_statistics.ThirtyDaysFragment;
import com.zenbezo.manager.ui.mine.fragment.business_statistics.TodayFragment;
import com.zenbezo.manager.ui.mine.fragment.business_statistics.YesterdayFragment;
import com.zenbezo.manager.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BusinessActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    /**
     * Holds the five menu labels, each at the same index as the fragment its tap selects.
     */
    private List<TextView> menuTextViews;
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_business_statistics;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("营业统计");
        setStatusBarStyle(Color.TRANSPARENT, true);
        applyStatusBarPadding(toolbar);

        // The order of these adds fixes page indices 0 to 4, and menuTextViews and the onClick
        // switch must follow the same order; for example, the seven-days label is index 2 in every
        // list.
        fragments = new ArrayList<>();
        fragments.add(new TodayFragment());
        fragments.add(new YesterdayFragment());
        fragments.add(new SevenDaysFragment());
        fragments.add(new ThirtyDaysFragment());
        fragments.add(new CustomFragment());

        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(this.getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(baseFragmentAdapter);
        // A limit equal to the page count (5) keeps every fragment alive off screen, so switching
        // pages does not destroy and recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());

        menuTextViews = new ArrayList<>();
        menuTextViews.add((TextView) findViewById(R.id.menu_today_tv));
        menuTextViews.add((TextView) findViewById(R.id.menu_yesterday_tv));
        menuTextViews.add((TextView) findViewById(R.id.menu_seven_days_tv));
        menuTextViews.add((TextView) findViewById(R.id.menu_thirty_days_tv));
        menuTextViews.add((TextView) findViewById(R.id.menu_custom_tv));
    }

    @Override
    @OnClick({R.id.menu_today_tv, R.id.menu_yesterday_tv, R.id.menu_seven_days_tv, R.id.menu_thirty_days_tv, R.id.menu_custom_tv})
    public void onClick(View view) {
        // Maps each label id to its page index; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.menu_today_tv:
                selectTab(0);
                break;
            case R.id.menu_yesterday_tv:
                selectTab(1);
                break;
            case R.id.menu_seven_days_tv:
                selectTab(2);
                break;
            case R.id.menu_thirty_days_tv:
                selectTab(3);
                break;
            case R.id.menu_custom_tv:
                selectTab(4);
                break;
        }
    }

    /**
     * Does nothing when the page is already current; otherwise it sets every label to the
     * unselected colour, gives the chosen label the highlight colour, shows the page and triggers
     * its fragment's load.
     */
    private void selectTab(int position) {
        // The pager starts at item 0, so tapping the today label before any other tab returns here
        // without reloading.
        if (position == mViewPager.getCurrentItem())
            return;

        for (TextView textView : menuTextViews) {
            textView.setTextColor(getColorRes(R.color.color_999999));
        }
        menuTextViews.get(position).setTextColor(getColorRes(R.color.color_f29225));

        // Passing false jumps straight to the page with no scroll animation. The cast on the next
        // line needs every fragment in the list to extend BusinessBaseFragment.
        mViewPager.setCurrentItem(position, false);
        ((BusinessBaseFragment)fragments.get(position)).loadWhenReady();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Both the today reload and the super call sit inside this check, so neither runs before
        // initViews has built the fragment list.
        if (fragments != null) {
            if (hasFocus) {
                ((TodayFragment)fragments.get(0)).loadWhenReady();
            }
            super.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills toolbar and mViewPager and routes the five menu taps to onClick through
        // the generated BusinessActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
