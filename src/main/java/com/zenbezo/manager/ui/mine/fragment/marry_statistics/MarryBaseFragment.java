/*
 * Drives one tab of store statistics by building a JSON request with the store id and a start and
 * end date, posting it to up to three endpoints (turnover, employee ranking and project ranking),
 * and filling the summary texts and two top-three lists from the answers. Subclasses choose the
 * period by setting statisticsType in onViewInflated. loadData then creates the adapters and sends
 * the first request once. The three response callbacks share the businessLoaded, employeeLoaded
 * and projectLoaded flags to decide which answer closes the progress dialog and ends a
 * pull-to-refresh. In custom mode, the two date texts filled by a date picker supply the range,
 * and every pick triggers a new request.
 */
package com.zenbezo.manager.ui.mine.fragment.marry_statistics;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.EmployeeRankAdapter;
import com.zenbezo.manager.adapter.EmployeeAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.BusinessModel;
import com.zenbezo.manager.model.EmployeeModel;
import com.zenbezo.manager.model.ProjectModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.mine.activity.statistics.StatisticsDetailsActivity;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is not abstract, but if no subclass sets statisticsType it stays at its default 0,
 * which is TYPE_TODAY.
 */
public class MarryBaseFragment extends BaseFragment {
    @BindView(R.id.mBusinessIncomeTv)
    TextView mBusinessIncomeTv;
    @BindView(R.id.mOrderIncomeTv)
    TextView mOrderIncomeTv;
    @BindView(R.id.mOrderNumTv)
    TextView mOrderNumTv;
    /**
     * Hidden by CustomFragment, since the turnover request behind these texts is not sent in
     * custom mode.
     */
    @BindView(R.id.mOrderLayout)
    LinearLayout mOrderLayout;
    /**
     * The picker writes the custom start date here as yyyy-MM-dd text, and requestStatistics reads
     * it back as the request's startDate.
     */
    @BindView(R.id.mBeginTimeTv)
    TextView mBeginTimeTv;
    @BindView(R.id.mEndTimeTv)
    TextView mEndTimeTv;
    /**
     * In the shown code, only CustomFragment makes this visible.
     */
    @BindView(R.id.mCustomLayout)
    LinearLayout mCustomLayout;
    @BindView(R.id.mEmployeeListView)
    NoScrollListView mEmployeeListView;
    @BindView(R.id.mProjectListView)
    NoScrollListView mProjectListView;
    @BindView(R.id.mDataLayout)
    LinearLayout mDataLayout;
    /**
     * Shown when the device is offline and hidden at the start of every request; tapping tv_error
     * retries.
     */
    @BindView(R.id.rl_error)
    RelativeLayout mErrorLayout;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Shown when the employee ranking comes back null or empty; the project one works the same
     * way.
     */
    @BindView(R.id.mEmployeeNoDataLayout)
    RelativeLayout mEmployeeNoDataLayout;
    @BindView(R.id.mProjectNoDataLayout)
    RelativeLayout mProjectNoDataLayout;
    /**
     * onViewInflated hides this for every period.
     */
    @BindView(R.id.mOrderIncomeLayout)
    LinearLayout mOrderIncomeLayout;
    @BindView(R.id.mOrderIncomeIv)
    ImageView mOrderIncomeIv;

    /**
     * Created on the first picker open and then reused for both the begin and the end date.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * 获取端上数据的time window
     */
    protected int statisticsType;
    /**
     * Built by requestStatistics. For fixed periods it is built once and reused by later refreshes
     * and retries; in custom mode it is rebuilt on every request. It is also passed as a JSON
     * string to the detail screen.
     */
    private JSONObject requestParams;
    /**
     * Set after loadData's first request so that later loadData calls don't send again;
     * pull-to-refresh and the error retry call requestStatistics directly and skip this check.
     */
    private boolean dataLoaded = false;
    /**
     * Each response callback, on success or error, checks the other two flags before setting its
     * own. In custom mode, requestStatistics sets this flag directly because no turnover request
     * is made.
     */
    private boolean businessLoaded = false;
    private boolean employeeLoaded = false;
    private boolean projectLoaded = false;
    /**
     * True only when the request came from pull-to-refresh. The callbacks call refreshFinish only
     * then, passing 0 on success and 1 on error.
     */
    private boolean refreshing = false;
    /**
     * The hosting activity, captured in loadData. It is null until then and is used by every
     * request, progress dialog, resource lookup and the date picker.
     */
    private Context context;
    Unbinder unbinder;
    /**
     * Created with the looper of the thread that constructs the fragment; loadData uses it to
     * retry later.
     */
    private Handler handler = new Handler();

    /**
     * Period codes stored in statisticsType and switched on by requestStatistics to compute the
     * date range.
     */
    protected final int TYPE_TODAY = 0;
    protected final int TYPE_YESTERDAY = 1;
    protected final int TYPE_SEVEN_DAYS = 2;
    protected final int TYPE_THIRTY_DAYS = 3;
    protected final int TYPE_CUSTOM = 4;

    private EmployeeAdapter employeeAdapter;
    private EmployeeRankAdapter projectAdapter;


    /**
     * Says which text the next picked date goes into. onClick sets it just before the shared
     * dialog is shown, and the listener reads it when a date is confirmed.
     */
    private int pickerTarget = 0;
    private final int TARGET_BEGIN = 0;
    private final int TARGET_END = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_statistics_base;
    }

    /**
     * Subclasses set statisticsType first and then call this, so the order income row and its icon
     * stay hidden for every period.
     */
    @Override
    protected void onViewInflated(View rootView) {
        //默认不显示订单收入
        mOrderIncomeLayout.setVisibility(View.GONE);
        mOrderIncomeIv.setVisibility(View.GONE);
    }

    /**
     * Called by the host and may be called repeatedly: the adapters are created once and the first
     * request is sent only once.
     */
    public void loadData() {
        context = getActivity();
        // While the fragment is not yet attached to an activity, this polls again every 1000 ms
        // until getActivity returns one.
        if (context == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1000);
        } else {
            // employeeAdapter doubles as the marker that both adapters and the refresh listener
            // are already set up.
            if (employeeAdapter == null) {
                employeeAdapter = new EmployeeAdapter(context);
                mEmployeeListView.setAdapter(employeeAdapter);
                projectAdapter = new EmployeeRankAdapter(context);
                mProjectListView.setAdapter(projectAdapter);
                mRefreshLayout.setOnRefreshListener(refreshListener);
            }

            // When offline, this shows the error layout and leaves dataLoaded false, so a later
            // loadData call tries again.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show("");
                mErrorLayout.setVisibility(View.VISIBLE);
            } else {
                if (!dataLoaded) {
                    requestStatistics();
                    dataLoaded = true;
                }
            }
        }
    }

    /**
     * A pull-to-refresh ends at once with code 1 when offline; otherwise it marks refreshing so
     * the response callbacks finish the refresh.
     */
    private RefreshLayout.RefreshListener refreshListener = new RefreshLayout.RefreshListener() {
        @Override
        public void onRefresh(RefreshLayout layout) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.refreshFinish(1);
            } else {
                refreshing = true;
                requestStatistics();
            }
        }
    };

    /**
     * Clicks arrive through the view binding for the five ids listed here.
     */
    @OnClick({R.id.tv_error, R.id.mEndTimeTv, R.id.employee_layout, R.id.project_layout, R.id.mBeginTimeTv})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_error:
                // A retry is not a refresh, so clearing the flag keeps the callbacks from calling
                // refreshFinish.
                refreshing = false;
                requestStatistics();
                break;
            case R.id.mBeginTimeTv:
                pickerTarget = TARGET_BEGIN;
                showDatePicker();
                break;
            case R.id.mEndTimeTv:
                pickerTarget = TARGET_END;
                showDatePicker();
                break;
            case R.id.employee_layout:
                // The detail screen opens only when the ranking list has items. requestParams is
                // non-null by then, because items are set only from a response to a request built
                // from it.
                if (employeeAdapter != null && employeeAdapter.getItems() != null && employeeAdapter.getItems().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", StatisticsDetailsActivity.TYPE_EMPLOYEE_SUMMARY);
                    // Passes the shared parameters without selectType, since requestEmployeeData
                    // adds that field only to its own copy.
                    bundle.putString("json", requestParams.toString());
                    startActivityWithExtras(StatisticsDetailsActivity.class, bundle);
                } else {
                    ToastUtils.show("");
                }
                break;
            case R.id.project_layout:
                if (projectAdapter != null && projectAdapter.getItems() != null && projectAdapter.getItems().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", StatisticsDetailsActivity.TYPE_PROJECT_SUMMARY);
                    bundle.putString("json", requestParams.toString());
                    startActivityWithExtras(StatisticsDetailsActivity.class, bundle);
                } else {
                    ToastUtils.show("");
                }
                break;
        }

    }

    /**
     * Builds or reuses requestParams and sends the period's requests. The progress dialog shown
     * here is closed by whichever callback finds the other two flags already set.
     */
    private void requestStatistics() {
        mErrorLayout.setVisibility(View.GONE);

        String beginTime = mBeginTimeTv.getText().toString();
        String endTime = mEndTimeTv.getText().toString();

        //自定义的统计类型，如果没有选择时间区间，直接返回，不进行请求
        if (statisticsType == TYPE_CUSTOM && (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime) || !checkDateRange())) {
            return;
        }

        //自定义的时间区间可能已改变，每次重新生成参数
        if (requestParams == null || statisticsType == TYPE_CUSTOM) {
            // For fixed periods the first build is kept, so its dates stay as computed at that
            // moment.
            requestParams = new JSONObject();
            try {
                requestParams.put("storeId", SessionStore.getLoginModel().getStoreId());
                // Both bounds start at the current time; only the start moves back for multi-day
                // periods, and the custom case leaves startL unused.
                long endL = System.currentTimeMillis();
                long startL = 0;
                switch (statisticsType) {
                    case TYPE_TODAY:
                        // For today, both dates format to the current day.
                        startL = endL;
                        break;
                    case TYPE_YESTERDAY:
                        // For yesterday, both bounds move back 86,400,000 ms, so start and end
                        // format to the same previous day.
                        startL = endL - 1 * 24 * 60 * 60 * 1000;
                        endL = startL;
                        break;
                    case TYPE_SEVEN_DAYS:
                        // 7 * 86,400,000 = 604,800,000 ms, which still fits in an int.
                        startL = endL - 7 * 24 * 60 * 60 * 1000;
                        break;
                    case TYPE_THIRTY_DAYS:
                        // The 30L keeps the product in long: 30 * 86,400,000 = 2,592,000,000,
                        // which is above Integer.MAX_VALUE (2,147,483,647).
                        startL = endL - 30L * 24 * 60 * 60 * 1000;
                        break;
                }

                // Fixed periods send day-only dates; the custom range sends the picker texts
                // unchanged, which are already in yyyy-MM-dd form.
                if (statisticsType != TYPE_CUSTOM) {
                    requestParams.put("startDate", DateUtils.formatTimestampWithPattern(startL, "yyyy-MM-dd"));
                    requestParams.put("endDate", DateUtils.formatTimestampWithPattern(endL, "yyyy-MM-dd"));
                } else {
                    requestParams.put("startDate", beginTime);
                    requestParams.put("endDate", endTime);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("TAG", requestParams.toString() + "");
        DialogUtils.showProgress(context);

        // Custom mode has no turnover request, so businessLoaded is set here to let the other two
        // callbacks' checks pass.
        if (statisticsType != TYPE_CUSTOM) {
            requestBusinessData();
        } else {
            businessLoaded = true;
        }

        // All requests go out together, and their answers may arrive in any order.
        requestEmployeeData();

        requestProjectData();
    }

    /**
     * Fills the turnover and order count texts. Like the other two callbacks, it counts as
     * finished on both success and error.
     */
    private void requestBusinessData() {
        HttpManager.getInstance().postJson(context, ApiUrls.getInstance().turnoverUrl,//获取营业额
                requestParams, new ResponseHandler<Response<BusinessModel>>() {

                    @Override
                    public void onSuccess(Response<BusinessModel> response) {
                        //其他请求都已返回时关闭加载框
                        if (employeeLoaded && projectLoaded) {
                            DialogUtils.dismissProgressDialog();
                            if (refreshing) {
                                mRefreshLayout.refreshFinish(0);
                            }
                        }
                        // The flag is set after the check, so this callback never counts itself
                        // among the others.
                        businessLoaded = true;
                        // A code other than 200 shows the server message and leaves the texts as
                        // they were.
                        if (200 == response.getCode()) {
                            BusinessModel data = response.getData();
                            if (data != null) {
                                // turnover is divided by 100 as a double, so 12345 shows as 123.45
                                // after the rmb prefix, and the first character gets the
                                // TextSize_16 appearance.
                                mBusinessIncomeTv.setText(styleLeadingSpan(context.getResources().getString(R.string.rmb) + (data.turnover / 100d)));
                                // The order count becomes a string so that its last character can
                                // take the TextSize_14 appearance.
                                mOrderNumTv.setText(styleTrailingSpan(data.oderNumber + ""));
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        ToastUtils.show(message);
                        if (employeeLoaded && projectLoaded) {
                            DialogUtils.dismissProgressDialog();
                            if (refreshing) {
                                mRefreshLayout.refreshFinish(1);
                            }
                        }
                        businessLoaded = true;
                    }
                });
    }

    private void requestEmployeeData() {
        // Asks for page 1 with 10 items, although only three are shown.
        String url = ApiUrls.getInstance().employeeRankUrl + "?pageNo=1&pageSize=10";
        JSONObject jsonObject = null;
        try {
            // The copy goes through a string round trip so that selectType 0 is added to this
            // request only, leaving requestParams unchanged for the project request and the detail
            // screen.
            jsonObject = new JSONObject(requestParams.toString());
            jsonObject.put("selectType", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpManager.getInstance().postJson(context, url,//员工业绩排行
                jsonObject, new ResponseHandler<Response<EmployeeModel>>() {

                    @Override
                    public void onSuccess(Response<EmployeeModel> response) {
                        if (projectLoaded && businessLoaded) {
                            DialogUtils.dismissProgressDialog();
                            if (refreshing) {
                                mRefreshLayout.refreshFinish(0);
                            }
                        }
                        employeeLoaded = true;
                        if (200 == response.getCode()) {
                            EmployeeModel data = response.getData();
                            // Null data, a null list and an empty list all show the no-data
                            // layout.
                            if (data != null && data.list != null && data.list.size() != 0) {
                                mEmployeeNoDataLayout.setVisibility(View.GONE);

                                List employeeList = new ArrayList<>();
                                // Keeps at most the first three entries: a 10-item page shows
                                // items 0, 1 and 2, and a two-item list shows both.
                                if (data.list.size() <= 3) {
                                    employeeList.addAll(data.list);
                                } else {
                                    for (int i = 0; i < 3; i++) {
                                        employeeList.add(data.list.get(i));
                                    }
                                }
                                employeeAdapter.setItems(employeeList);
                            } else {
                                mEmployeeNoDataLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        ToastUtils.show(message);
                        if (projectLoaded && businessLoaded) {
                            DialogUtils.dismissProgressDialog();
                            if (refreshing) {
                                mRefreshLayout.refreshFinish(1);
                            }
                        }
                        employeeLoaded = true;
                    }
                });
    }

    /**
     * Unlike the employee request, this sends requestParams itself with no extra field and trims
     * the list to three the same way.
     */
    private void requestProjectData() {
        String url = ApiUrls.getInstance().projectRankUrl + "?pageNo=1&pageSize=10";
        HttpManager.getInstance().postJson(context, url,//项目业绩排行
                requestParams, new ResponseHandler<Response<ProjectModel>>() {

                    @Override
                    public void onSuccess(Response<ProjectModel> response) {
                        if (businessLoaded && employeeLoaded) {
                            DialogUtils.dismissProgressDialog();
                            if (refreshing) {
                                mRefreshLayout.refreshFinish(0);
                            }
                        }
                        // Set only after the check against the turnover and employee flags,
                        // matching the other callbacks.
                        projectLoaded = true;
                        if (200 == response.getCode()) {
                            ProjectModel data = response.getData();
                            if (data != null && data.list != null && data.list.size() != 0) {
                                mProjectNoDataLayout.setVisibility(View.GONE);

                                List projectList = new ArrayList<>();
                                if (data.list.size() <= 3) {
                                    projectList.addAll(data.list);
                                } else {
                                    for (int i = 0; i < 3; i++) {
                                        projectList.add(data.list.get(i));
                                    }
                                }
                                projectAdapter.setItems(projectList);
                            } else {
                                mProjectNoDataLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        ToastUtils.show(message);
                        if (businessLoaded && employeeLoaded) {
                            DialogUtils.dismissProgressDialog();
                            if (refreshing) {
                                mRefreshLayout.refreshFinish(1);
                            }
                        }
                        projectLoaded = true;
                    }
                });
    }

    /**
     * Compares the two texts field by field as year, month and day numbers and returns true when
     * the begin date is on or before the end date. Texts that don't split into exactly three parts
     * return false with no toast, and every part must parse as an integer, as the picker writes
     * them. For example, the same year with begin month 5 and end month 3 gives false plus the
     * toast, while equal dates give true.
     */
    private boolean checkDateRange() {
        boolean result = false;
        String[] begin = mBeginTimeTv.getText().toString().split("-");
        String[] end = mEndTimeTv.getText().toString().split("-");
        if (begin.length == 3 && end.length == 3) {
            // A later year on the end side decides true without looking at month or day; a later
            // month in the same year does the same for day.
            if (Integer.valueOf(begin[0]) <= Integer.valueOf(end[0])) {
                if (Integer.valueOf(begin[0]).equals(Integer.valueOf(end[0]))) {
                    if (Integer.valueOf(begin[1]) <= Integer.valueOf(end[1])) {
                        if (Integer.valueOf(begin[1]).equals(Integer.valueOf(end[1]))) {
                            if (Integer.valueOf(begin[2]) <= Integer.valueOf(end[2])) {
                                result = true;
                            }
                        } else {
                            result = true;
                        }
                    }
                } else {
                    result = true;
                }
            }

            if (!result) {
                ToastUtils.show("结束时间必须大于起始时间");
            }
        }


        return result;
    }

    /**
     * Applies the TextSize_16 appearance to the first character only; the string must have at
     * least one character, or setSpan throws.
     */
    private SpannableString styleLeadingSpan(String original) {
        SpannableString spannableString = new SpannableString(original);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.TextSize_16), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Applies TextSize_14 to the last character only, so "25" styles just the 5; an empty string
     * would make the start index -1.
     */
    private SpannableString styleTrailingSpan(String original) {
        SpannableString spannableString = new SpannableString(original);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.TextSize_14), original.length() - 1, original.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Creates the dialog with context, so loadData must have run first. The one listener serves
     * both texts by reading pickerTarget when a date is set.
     */
    private void showDatePicker() {
        if (datePickerDialog == null) {
            datePickerDialog = DateUtils.createDatePicker(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Pads day and month to two digits. monthOfYear is 0-based, so monthOfYear 2
                    // and day 7 become "03" and "07".
                    String day = "";
                    if (dayOfMonth < 10) {
                        day = "0" + dayOfMonth;
                    } else {
                        day = day + dayOfMonth;
                    }

                    String month = "";
                    int m = monthOfYear + 1;
                    if (m < 10) {
                        month = "0" + m;
                    } else {
                        month = month + m;
                    }

                    if (pickerTarget == TARGET_BEGIN) {
                        mBeginTimeTv.setText(year + "-" + month + "-" + day);
                    } else if (pickerTarget == TARGET_END) {
                        mEndTimeTv.setText(year + "-" + month + "-" + day);
                    }
                    // Every pick triggers requestStatistics, which in custom mode returns early
                    // until both dates are set and in order.
                    requestStatistics();
                }
            });
        }
        datePickerDialog.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Answers still on their way would reach the views unbind clears.
        HttpManager.getInstance().cancelRequests(context);
        // Clears the bound view fields and click listeners; the fields stay null until the next
        // onCreateView binds again.
        unbinder.unbind();
    }
}
