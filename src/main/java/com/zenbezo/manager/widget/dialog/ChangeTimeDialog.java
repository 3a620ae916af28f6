/*
 * Shows a bottom dialog whose pager holds one four-column time-slot grid per date, fetches busy
 * times for the date on screen, and hands the chosen date and time to a listener. initViews wires
 * the views and builds the pager from today. Swiping to a page, picking a date in the calendar
 * dialog (setSelectedDate) or calling showAndLoad each lead to loadBusyTimes, whose reply fills
 * the grid on the current page. selectedDate, selectedView and selectedTimeName are shared by the
 * page listener, the grid click listener and the complete button. The views exist only after
 * onCreate has run, which Dialog.show triggers the first time.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.ItemClickListener;
import com.zenbezo.manager.adapter.TimeSlotAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ListResponseHandler;
import com.zenbezo.manager.model.OrderBeauticianBusyBean;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.TimeStringBean;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.DensityUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.GridSpacingDecoration;
import com.zenbezo.manager.widget.MyDateLayout;
import com.zenbezo.manager.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bottom dialog for picking a date and a time slot. Each date from DateUtils.getDateList gets one
 * tab page with its own slot grid, and the complete button reports the date and the chosen time
 * name.
 */
public class ChangeTimeDialog extends Dialog implements
        View.OnClickListener {


    private TextView completeView;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ProgressBar progressBar;
    private MyDateLayout dateLayout;
    /**
     * The chip last tapped on the current page, kept so its style can be reset when the page
     * changes.
     */
    private TextView selectedView;
    private DateTime selectedDate;
    private MyViewPagerAdapter pagerAdapter;
    /**
     * Null until a chip is tapped and cleared on each page change or date reset, so the listener
     * can receive null.
     */
    private String selectedTimeName;
    private OnTimeChangeListener timeListener;
    private int beauticianId = 0;
    private CalendarDialog timePicker;
    /**
     * Only written by showAndLoad.
     */
    private DateTime currentDate = null;
    private int pageIndex = 0;
    private Context context;

    public interface OnTimeChangeListener {
        void onTimeSelected(DateTime d, String timeName);
    }

    public ChangeTimeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ChangeTimeDialog(Context context, OnTimeChangeListener listener, int themeResId, int beauticianId) {
        super(context, themeResId);
        this.context = context;
        this.timeListener = listener;
        this.beauticianId = beauticianId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_select_time);
        this.initViews();
    }

    public void initViews() {

        findViewById(R.id.pw_st_time_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        completeView = findViewById(R.id.pw_st_complete_tv);
        tabStrip = findViewById(R.id.pw_st_pager_tab_time);
        viewPager = findViewById(R.id.pw_st_viewPager);
        progressBar = findViewById(R.id.pw_st_pbar);

        findViewById(R.id.pw_st_time_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker();
            }
        });
        dateLayout = findViewById(R.id.pw_st_mydate);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                dateLayout.setSelectedPosition(position);

                // Only an enabled previous chip is restyled as unselected before the selection is
                // dropped.
                if (selectedView != null && selectedView.isEnabled()) {
                    TimeSlotAdapter.setChipStyle(false, selectedView);
                }
                // selectedDate is set before loadBusyTimes because a reply is applied only if its
                // date still equals selectedDate.
                selectedDate = pagerAdapter.getDateAt(position);
                loadBusyTimes(selectedDate);
                selectedView = null;
                selectedTimeName = null;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeListener != null) timeListener.onTimeSelected(selectedDate, selectedTimeName);
                closeDialog();
            }
        });
        this.setCancelable(true);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Height is 80% of the screen height in pixels (1536 px on a 1920 px screen, for example),
        // and width is the full screen width.
        int screenHeight = (int) (DensityUtils.getScreenHeightPx(this.context) * 0.8f);
        wl.height = screenHeight;
        wl.width = DensityUtils.getScreenWidthPx(this.context);
        getWindow().setAttributes(wl);

        // The pager starts from the current date, and the adapter builds every page's grid up
        // front.
        selectedDate = DateTime.now();
        pagerAdapter = new MyViewPagerAdapter(selectedDate);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setJunfen(true);
        dateLayout.setDateTime(selectedDate);
        int black = this.context.getResources().getColor(R.color.color_333333);
        int orange = this.context.getResources().getColor(R.color.color_f29225);
        tabStrip.setTextColors(black, orange);
        tabStrip.setViewPager(viewPager, null);

    }


    /**
     * Needs initViews to have run, since it uses dateLayout, pagerAdapter and tabStrip. Rebuilding
     * the pages gives empty grids, and then page 0 is shown.
     */
    public void setSelectedDate(DateTime dateTime) {
        selectedDate = dateTime;
        dateLayout.setDateTime(dateTime);
        pagerAdapter.resetDates(dateTime);
        tabStrip.notifyDataSetChanged();
        selectedTimeName = null;
        // setCurrentItem(0) fires onPageSelected, which loads busy times, only when the page
        // actually changes, so the load is done here when page 0 is already showing.
        if (viewPager.getCurrentItem() == 0) {
            loadBusyTimes(selectedDate);
        }
        viewPager.setCurrentItem(0);
    }

    private void showTimePicker() {
        // The calendar dialog is built once and reused; its date choice goes through
        // setSelectedDate.
        if (timePicker == null) {
            timePicker = new CalendarDialog(context) {

                @Override
                public void onDateSelected(DateTime d) {
                    setSelectedDate(d);
                    selectedDate = d;
                }
            };
        }
        timePicker.showIfNotShowing();
    }


    public void showAndLoad() {
        if (ChangeTimeDialog.this != null) {
            // show() runs onCreate on its first call, so the pager exists before its current page
            // is read here.
            if (!isShowing()) {
                show();
                int currentItemIndex = viewPager.getCurrentItem();
                // Recorded as the date of the page shown first.
                currentDate = pagerAdapter.getDateAt(currentItemIndex);
                loadBusyTimes(currentDate);
            }
        }
    }

    public void closeDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * create a time RecyclerView and attach it Grid Layout Manager
     */
    private RecyclerView createTimeGrid() {
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context)
                .inflate(R.layout.order_item_pw_time, null);

        // Four columns with 10 dp gaps on every side and 15 dp under the last row, outer edges
        // included.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

        GridSpacingDecoration decoration = new GridSpacingDecoration(DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 15), true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFadingEdgeLength(0);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(decoration);

        // The grid starts with no data, and loadBusyTimes fills it through setTimes. A tap only
        // records the item's time name and view for the complete button.
        TimeSlotAdapter adapter = new TimeSlotAdapter(null, new ItemClickListener<TimeStringBean>() {
            @Override
            public void onItemClick(int pos, TimeStringBean item, View v) {
                selectedTimeName = item.timeName;
                selectedView = (TextView) v;
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Keeps one prebuilt RecyclerView per date in pageViews, index-aligned with dates, and adds or
     * removes those same views as pages come and go. A grid therefore keeps its loaded times when
     * its page is swiped out of range.
     */
    public class MyViewPagerAdapter extends PagerAdapter {


        private List<DateTime> dates;
        private List<RecyclerView> pageViews;
        private String titleFormat = "MM.dd";

        /**
         * Replaces the dates and builds fresh empty grids for all of them before notifying the
         * pager.
         */
        public void resetDates(DateTime date) {
            dates = DateUtils.getDateList(date);
            buildPages();
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        public DateTime getDateAt(int pos) {
            return dates.get(pos);
        }

        private void buildPages() {
            pageViews = new ArrayList<RecyclerView>();
            for (int i = 0; i < dates.size(); i++) {
                pageViews.add(createTimeGrid());
            }
        }

        public MyViewPagerAdapter(DateTime date) {
            dates = DateUtils.getDateList(date);
            buildPages();
        }

        @Override
        public int getCount() {
            return dates == null ? 0 : dates.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The Joda pattern "MM.dd" gives "03.05" for March 5.
            return dates.get(position).toString(titleFormat);
        }

        /**
         * Returns null when there are no dates; otherwise pagePosition must be within the range of
         * pageViews.
         */
        public TimeSlotAdapter getTimeAdapter(int pagePosition) {
            TimeSlotAdapter adapter = null;
            if (getCount() != 0) {
                adapter = (TimeSlotAdapter) getPageView(pagePosition).getAdapter();
            }
            return adapter;
        }

        private RecyclerView getPageView(int position) {
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so a view matches
            // only itself.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            collection.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and re-instantiate every page on
            // notifyDataSetChanged, which resetDates relies on to show the new grids.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no pager state is kept when state is saved.
            return null;
        }
    }


    /**
     * Posts the formatted date and a one-element beautician id list to the busy-time endpoint. The
     * reply is applied to the grid of whichever page is shown when it arrives.
     */
    private void loadBusyTimes(final DateTime date) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            json.put("chooseTime", DateUtils.formatDate(date));
            array.put(beauticianId);
            json.put("beauticianIdList", array);
        } catch (Exception ex) {
        }
        HttpManager.getInstance().postJsonList(context, ApiUrls.getInstance().beauticianBusyUrl, json, new ListResponseHandler<Response<OrderBeauticianBusyBean>>() {
            @Override
            public void onSuccess(Response<OrderBeauticianBusyBean> response) {
                if (200 == response.getCode()) {
                    if(response.getData()!=null) {
                        int currentItemIndex = viewPager.getCurrentItem();
                        // Dates are compared as formatted strings, so a late reply for a date the
                        // user has left is ignored instead of filling the wrong page.
                        if (DateUtils.formatDate(date).equals(DateUtils.formatDate(selectedDate))) {
                            pagerAdapter.getTimeAdapter(currentItemIndex).setTimes(response.getData().getTbeans());
                        }
                    }
                } else {
                    // Non-200 codes show the server message; onErrorMessage below leaves the grid
                    // unchanged.
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String message) {

            }
        });
    }
}
