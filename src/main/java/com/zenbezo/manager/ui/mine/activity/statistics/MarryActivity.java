/*
 * Shows the five pages of statistics titled 挂靠业绩统计 in a ViewPager that does not scroll by swiping,
 * and moves between pages only when a menu label is tapped. It reuses the business-statistics
 * layout, so the same view ids bind here. initViews lines up fragments and labels by index.
 * onClick maps a tapped label to selectTab, which highlights the label, jumps to the page and
 * calls that fragment's loadData. Regaining window focus reloads the first page.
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
import com.zenbezo.manager.ui.mine.fragment.marry_statistics.CustomFragment;
import com.zenbezo.manager.ui.mine.fragment.marry_statistics.MarryBaseFragment;
import com.zenbezo.manager.ui.mine.fragment.marry_statistics.SevenDaysFragment;
import com.zenbezo.manager.ui.mine.fragment.marry_statistics.ThirtyDaysFragment;
import com.zenbezo.manager.ui.mine.fragment.marry_statistics.TodayFragment;
import com.zenbezo.manager.ui.mine.fragment.marry_statistics.YesterdayFragment;
import com.zenbezo.manager.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MarryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    /**
     * Labels kept in the same index order as fragments, so a single position serves both lists.
     */
    private List<TextView> menuTextViews;
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        // Shares the business-statistics layout, which supplies the toolbar, pager and five menu
        // label ids this class binds.
        return R.layout.ac_business_statistics;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("挂靠业绩统计");
        setStatusBarStyle(Color.TRANSPARENT, true);
        applyStatusBarPadding(toolbar);

        fragments = new ArrayList<>();
        // Indices 0 to 4 set by these adds must match the label list and the onClick cases; for
        // example, the custom label selects index 4.
        fragments.add(new TodayFragment());
        fragments.add(new YesterdayFragment());
        fragments.add(new SevenDaysFragment());
        fragments.add(new ThirtyDaysFragment());
        fragments.add(new CustomFragment());

        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(this.getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(baseFragmentAdapter);
        // Keeping all 5 pages off screen means that switching back to a page reuses its existing
        // fragment.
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
        // Ids that match no case fall through without changing the page.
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

    private void selectTab(int position) {
        // Skips the reload when the tapped page is already showing; on first display the pager
        // sits at 0, so tapping today does nothing.
        if (position == mViewPager.getCurrentItem())
            return;

        for (TextView textView : menuTextViews) {
            textView.setTextColor(getColorRes(R.color.color_999999));
        }
        menuTextViews.get(position).setTextColor(getColorRes(R.color.color_f29225));

        // Jumps without animation. The following cast means every fragment here must extend
        // MarryBaseFragment.
        mViewPager.setCurrentItem(position, false);
        ((MarryBaseFragment)fragments.get(position)).loadData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // super runs on every focus change. The today page reloads only when focus is gained and
        // initViews has already built the fragment list.
        super.onWindowFocusChanged(hasFocus);
        if (fragments != null && hasFocus) {
            ((TodayFragment)fragments.get(0)).loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Triggers MarryActivity_ViewBinding, which sets the bound fields and attaches the menu
        // click listeners.
        ButterKnife.bind(this);
    }
}
