/*
 * Builds the appointment board. It has a scrollable strip of ten day tabs starting today, each
 * backed by a TaskFragment for that date, plus a twelve-month calendar pager and a frame for a
 * date chooser. The three areas share the screen by visibility. Selecting a tab shows the day
 * pager, the calendar icon toggles between the calendar and the day pager, and showDateChooser
 * shows only the frame. Month fragments step the month pager forward or back through
 * onMonthSelected and onMonthChanged, and the back key calls exitApp.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.callback.CalendarListener;
import com.zenbezo.manager.callback.TextChangeListener;
import com.zenbezo.manager.adapter.FragmentAdapter;
import com.zenbezo.manager.adapter.TaskTitleAdapter;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.homepage.fragment.MonthFragment;
import com.zenbezo.manager.ui.homepage.fragment.TaskChooseDateFragment;
import com.zenbezo.manager.ui.homepage.fragment.TaskFragment;
import com.zenbezo.manager.utils.DateUtils;
import com.tubb.calendarselector.library.SCMonth;
import com.tubb.calendarselector.library.SCDateUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity implements View.OnClickListener, CalendarListener {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * The three arrays hold parallel values for each day index 0 to 9: the weekday label, the
     * short date label, and the full date passed to that day's fragment.
     */
    private String[] dayLabels = new String[10];
    private String[] dateLabels = new String[10];
    private String[] fullDates = new String[10];
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentAdapter fragmentAdapter;
    private TaskChooseDateFragment dateChooseFragment;
    private FragmentTransaction fragmentTransaction;


    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.vpMonth)
    ViewPager vpMonth;
    @BindView(R.id.tvMonthTitle)
    TextView tvMonthTitle;
    /**
     * Reused for whichever tab is being styled; it keeps no state between calls.
     */
    private DayTabHolder dateTabHolder;
    private List<SCMonth> monthList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);    // 将当前Activity压入栈
        setupToolbar("预约看版");
        setStatusBarStyle(0, true);  //设置状态栏

        // The day tabs and the month pages are built independently of each other.
        initDayTabs();
        initMonthPages();

    }


    private void initDayTabs() {
        // Index i is the day i days after today, so index 0 is today.
        for (int i = 0; i < 10; i++) {
            fullDates[i] = DateUtils.dateAfterDays(i);
            dateLabels[i] = DateUtils.shortDateAfterDays(i);
            dayLabels[i] = DateUtils.weekdayOf(DateUtils.dateAfterDays(i));

        }
        // The first two weekday labels are replaced by fixed words, while their date labels keep
        // the numeric form.
        dayLabels[0] = "今天";
        dayLabels[1] = "明天";

        titles = new ArrayList<>();
        for (int i = 0; i < dayLabels.length; i++) {
            titles.add(dayLabels[i]);
        }
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Each fragment receives its position and the full date string for that day.
            fragments.add(TaskFragment.newInstance(i,fullDates[i]));
        }
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mViewPager.setAdapter(new TaskTitleAdapter(getSupportFragmentManager(), fragments, titles));
        // This call creates the tabs from the adapter's pages, so setupTabs must run after it for
        // getTabAt to find them.
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 10 with 10 pages keeps every day fragment alive once created, instead of
        // recreating it on a swipe.
        mViewPager.setOffscreenPageLimit(10);
        setupTabs();

    }


    private void initMonthPages() {

        int currentYear = DateUtils.currentYear();
        // The range below ends eleven months after the current one. For currentMonth 3 the end is
        // month (13 % 12) + 1 = 2 of the next year. For currentMonth 1 it is month 12 of the same
        // year, since (1 + 10) / 12 is 0.
        int currentMonth = DateUtils.currentMonth() + 1;  //调用的currentMonth 是从0开始， 所以要加1
        //从当前年月开始往后加12个月的月历控件展示
        monthList = SCDateUtils.generateMonths(currentYear, currentMonth, currentYear + (currentMonth + 10) / 12, (currentMonth + 10) % 12 + 1, 1);
        tvMonthTitle.setText(monthList.get(0).toString());
        List<Fragment> fragments = new ArrayList<>(monthList.size());
        for (SCMonth scMonth : monthList) {
            // Each month fragment's text callback hides the calendar and shows the day pager
            // again.
            fragments.add(MonthFragment.newInstance(scMonth, new TextChangeListener() {
                @Override
                public void onTextChanged(String monthTxt) {
                    llCalendar.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.VISIBLE);

                }
            }));

        }
        // The title follows the visible month page; it starts on the first month set just above.
        vpMonth.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SCMonth scMonth = monthList.get(position);
                tvMonthTitle.setText(scMonth.toString());
            }
        });
        vpMonth.setAdapter(new TaskPagerAdapter(getSupportFragmentManager(), fragments));
    }

    //日期滑动
    @Override
    public void onMonthSelected(SCMonth month) {
        // Moves the month pager one page forward from the given month, and at the last month only
        // shows a toast. A month not found in the list gives index -1, which moves the pager to
        // page 0.
        int index = monthList.indexOf(month);
        if (index + 1 < monthList.size()) {
            vpMonth.setCurrentItem(index + 1, true);
        } else {
            Toast.makeText(this, "不可选择", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onMonthChanged(SCMonth month) {
        // Moves one page back. For the first month, or a month not found (index -1), it only shows
        // the toast.
        int index = monthList.indexOf(month);
        if (index - 1 >= 0) {
            vpMonth.setCurrentItem(index - 1, true);
        } else {
            Toast.makeText(this, "不可选择", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A plain pager adapter over a fixed list of fragments, used here for the month pages.
     */
    class TaskPagerAdapter extends FragmentPagerAdapter
    {
        List<Fragment> fragments;
        public TaskPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments=fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    /**
     * Finds the weekday and date text views inside a day tab's custom view.
     */
    class DayTabHolder {
        TextView weekText;
        TextView dateText;
        public DayTabHolder(View itemView) {
            weekText = itemView.findViewById(R.id.tv_week);
            dateText = itemView.findViewById(R.id.tv_date);
        }
    }

    private void setupTabs() {
        dateTabHolder = null;
        // Every tab gets the custom layout. Tab 0 starts in the selected state and colour to match
        // the pager's first page, and the other tabs start in the unselected colours.
        for (int day = 0; day < dayLabels.length; day++) {
            TabLayout.Tab tb = mTabLayout.getTabAt(day);
            tb.setCustomView(R.layout.item_task_date);

                dateTabHolder = new DayTabHolder(tb.getCustomView());   //获取每条数据布局
                dateTabHolder.weekText.setText(dayLabels[day]);
                dateTabHolder.dateText.setText(String.valueOf(dateLabels[day]));

            if (day == 0) {
                dateTabHolder.weekText.setSelected(true);
                dateTabHolder.dateText.setSelected(true);
                dateTabHolder.weekText.setTextColor(ContextCompat.getColor(this, R.color.color_f29225));
                dateTabHolder.dateText.setTextColor(ContextCompat.getColor(this, R.color.color_f29225));
            }else{
                dateTabHolder.weekText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                dateTabHolder.dateText.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            }
        }

//        选中对应项
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // A new holder is built from the tab's own custom view on each event, so the
                // styling always applies to the tab in the event.
                dateTabHolder = new DayTabHolder(tab.getCustomView());   //获取每条数据布局
                dateTabHolder.weekText.setSelected(true);
                dateTabHolder.dateText.setSelected(true);
                dateTabHolder.weekText.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color.color_f29225));
                dateTabHolder.dateText.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color.color_f29225));
                //viewpager显示对应的Fragment
                mViewPager.setCurrentItem(tab.getPosition());
                // Selecting a tab also hides the chooser and the calendar, returning to the day
                // pager.
                flMain.setVisibility(View.GONE);
                llCalendar.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


                // Restores the unselected look, which uses different colours for the weekday and
                // the date.
                dateTabHolder = new DayTabHolder(tab.getCustomView());   //获取每条数据布局
                dateTabHolder.weekText.setSelected(false);
                dateTabHolder.dateText.setSelected(false);
                dateTabHolder.weekText.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color.color_333333));
                dateTabHolder.dateText.setTextColor(ContextCompat.getColor(TaskActivity.this, R.color.color_999999));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.iv_calendar)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar:
                // Switches according to the calendar's current visibility; the date-chooser frame
                // is left unchanged here.
                if (llCalendar.getVisibility() == View.GONE){
                    llCalendar.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                }else{
                    llCalendar.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.VISIBLE);

                }
                break;
        }

    }

    public void showDateChooser(String choosedDate) {
        // Each call creates a new chooser and replaces whatever fragment the frame held.
        dateChooseFragment = new TaskChooseDateFragment(choosedDate);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_main, dateChooseFragment);
        fragmentTransaction.commit();
        flMain.setVisibility(View.VISIBLE);
        llCalendar.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);

    }


    /**
     * 监听物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls exitApp instead of the default back handling, and returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}
