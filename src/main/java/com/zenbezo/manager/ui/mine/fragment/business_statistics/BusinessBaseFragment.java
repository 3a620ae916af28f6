/*
 * Shows a store's business statistics for one date range: an income and order summary, the top
 * employees and the top projects. Each subclass picks the range by setting dateRangeType in
 * onViewInflated. loadWhenReady then sets up the adapters and the pull-to-refresh listener and
 * sends the first request. requestStatistics builds one JSON body (store id plus start and end
 * dates) that the summary, employee and project requests share, and it opens a progress dialog.
 * Each callback closes that dialog when it finds the other two loaded flags already set. In custom
 * mode the dates come from two text fields filled by a date picker, and each pick sends a new
 * request once isDateRangeValid accepts the range.
 */
package com.zenbezo.manager.ui.mine.fragment.business_statistics;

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

public class BusinessBaseFragment extends BaseFragment {

    /**
     * 营业概况
     */
    @BindView(R.id.mBusinessIncomeTv)
    TextView mBusinessIncomeTv;
    @BindView(R.id.mOrderIncomeTv)
    TextView mOrderIncomeTv;
    @BindView(R.id.mOrderNumTv)
    TextView mOrderNumTv;
    /**
     * 订单概况
     */
    @BindView(R.id.mOrderLayout)
    LinearLayout mOrderLayout;
    @BindView(R.id.mBeginTimeTv)
    TextView mBeginTimeTv;
    @BindView(R.id.mEndTimeTv)
    TextView mEndTimeTv;
    @BindView(R.id.mCustomLayout)
    LinearLayout mCustomLayout;

    /**
     * 员工排行
     */
    @BindView(R.id.mEmployeeListView)
    NoScrollListView mEmployeeListView;
    /**
     * 项目排行
     */
    @BindView(R.id.mProjectListView)
    NoScrollListView mProjectListView;


    /**
     * 数据信息
     */
    @BindView(R.id.mProjectNoDataLayout)
    RelativeLayout mProjectNoDataLayout;
    @BindView(R.id.mEmployeeNoDataLayout)
    RelativeLayout mEmployeeNoDataLayout;
    @BindView(R.id.mDataLayout)
    LinearLayout mDataLayout;
    @BindView(R.id.rl_error)
    RelativeLayout mErrorLayout;
    @BindView(R.id.mRefreshLayout)
    RefreshLayout mRefreshLayout;


    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which clears every bound
     * view field.
     */
    private Unbinder unbinder;

    /**
     * Null until loadWhenReady finds the fragment attached; requests, dialogs, toasts and text
     * spans all use it afterwards.
     */
    private Context context;
    private DatePickerDialog datePickerDialog;

    /**
     * Rebuilt on each request that passes the date check. The summary and project requests send it
     * as is, the employee request sends a copy, and onClick passes it as a string to the details
     * screen.
     */
    private JSONObject requestParams;
    /**
     * Makes only the first loadWhenReady call with a working network send a request; later loads
     * come from pull-to-refresh, the error retry or the date picker.
     */
    private boolean dataRequested = false;

    /**
     * Each response callback sets its own flag. It checks the other two before setting its own, so
     * the dialog is closed by a callback that finds the other two requests already answered.
     */
    private boolean orderLoaded = false;
    private boolean employeeLoaded = false;
    private boolean projectLoaded = false;

    /**
     * Holds one of the five constants below. It decides how requestStatistics computes the dates
     * and whether the summary request is sent.
     */
    protected int dateRangeType;

    /**
     * These final ints have constant initializers, so they are compile-time constants and can
     * serve as case labels in requestStatistics.
     */
    protected final int typeToday = 0;
    protected final int typeYesterday = 1;
    protected final int typeSevenDays = 2;
    protected final int typeThirtyDays = 3;
    protected final int typeCustom = 4;

    private EmployeeAdapter employeeAdapter;
    private EmployeeRankAdapter projectAdapter;

    /**
     * Set only by pull-to-refresh and cleared by the error retry; the callbacks call refreshFinish
     * only while it is true.
     */
    private boolean refreshing = false;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * loadWhenReady uses it for its delayed retries.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fg_statistics_base;
    }

    /**
     * Can be called before the fragment is attached. Setup runs at most once, and the first
     * request goes out only when the network is available.
     */
    public void loadWhenReady() {
        context = getActivity();
        if (context == null) {
            // Not attached yet, so it tries again after 1000 ms and keeps retrying until
            // getActivity returns a context.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWhenReady();
                }
            }, 1000);
        } else {

            // for the first time
            if (employeeAdapter == null) {
                // A null employeeAdapter marks the first attached call, so both adapters and the
                // refresh listener are set only once.
                employeeAdapter = new EmployeeAdapter(context);
                mEmployeeListView.setAdapter(employeeAdapter);
                projectAdapter = new EmployeeRankAdapter(context);
                mProjectListView.setAdapter(projectAdapter);

                mRefreshLayout.setOnRefreshListener(refreshListener);
            }

            // With no network the error layout is shown and dataRequested stays false, so a later
            // call or the retry tap can still send the request.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show("");
                mErrorLayout.setVisibility(View.VISIBLE);
            } else {
                // for the first time
                if (!dataRequested) {
                    requestStatistics();
                    dataRequested = true;
                }
            }
        }
    }


    /**
     * Pull-to-refresh sends a new request with refreshing set, so the callbacks end the refresh
     * animation as well as the dialog.
     */
    private RefreshLayout.RefreshListener refreshListener = new RefreshLayout.RefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                mErrorLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.refreshFinish(1);      // 刷新失败
            } else {
                mErrorLayout.setVisibility(View.GONE);
                refreshing = true;
                requestStatistics();
            }
        }
    };

    /**
     * Sends nothing in custom mode until both date fields are filled and ordered. Otherwise it
     * rebuilds requestParams and starts the requests for this range.
     */
    private void requestStatistics() {
        String beginTime = mBeginTimeTv.getText().toString();
        String endTime = mEndTimeTv.getText().toString();
        // Example: in custom mode with only the begin field filled, the check fails and nothing is
        // sent. In any other mode the fields are ignored.
        if (dateRangeType != typeCustom || (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime) && isDateRangeValid())) {
            requestParams = new JSONObject();
            try {
                requestParams.put("storeId", SessionStore.getLoginModel().getStoreId());

                // The end of every preset range is now; the switch moves the start back, and for
                // yesterday it moves both ends.
                long endTimeMillis = System.currentTimeMillis();

                long beginTimeMillis = 0;
                switch (dateRangeType) {
                    case typeToday:         // today
                        // Today: start and end are the same instant, so both dates are today's
                        // date.
                        beginTimeMillis = endTimeMillis;
                        break;
                    case typeYesterday:
                        // Yesterday: both ends are moved back 24 hours, so start and end are both
                        // yesterday's date.
                        beginTimeMillis = endTimeMillis - 24 * 60 * 60 * 1000;
                        endTimeMillis = endTimeMillis - 24 * 60 * 60 * 1000;
                        break;
                    case typeSevenDays:     // 7 days
                        // 7 × 86,400,000 = 604,800,000, which still fits in an int.
                        beginTimeMillis = endTimeMillis - 7 * 24 * 60 * 60 * 1000;
                        break;
                    case typeThirtyDays:    // 30 days
                        // 30 × 86,400,000 = 2,592,000,000 is larger than the int maximum
                        // 2,147,483,647, so the long literal 30L keeps this product from
                        // overflowing.
                        beginTimeMillis = endTimeMillis - 30L * 24 * 60 * 60 * 1000;
                        break;
                }

                if (dateRangeType != typeCustom) {      // custom
                    // Preset dates use the yyyy-MM-dd pattern, the same shape the date picker
                    // writes into the custom fields.
                    requestParams.put("startDate", DateUtils.formatMillis(beginTimeMillis, "yyyy-MM-dd"));
                    requestParams.put("endDate", DateUtils.formatMillis(endTimeMillis, "yyyy-MM-dd"));
                } else {
                    // In custom mode the field texts are sent exactly as the picker wrote them.
                    requestParams.put("startDate", beginTime);
                    requestParams.put("endDate", endTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("TAG", "" + requestParams.toString());
            DialogUtils.showProgress(context);

            // Custom mode sends no summary request, so its flag is set at once; otherwise the
            // other two callbacks could never find all flags set.
            if (dateRangeType != typeCustom) {
                loadBusinessSummary();
            } else {
                orderLoaded = true;
            }
            loadEmployees();
            loadProjects();
        }
    }

    /**
     * Posts the shared body to the summary endpoint and fills the three summary text views.
     */
    private void loadBusinessSummary() {
        HttpManager.getInstance().postJson(context, ApiUrls.getInstance().businessStatisticsUrl, requestParams, new ResponseHandler<Response<BusinessModel>>() {
            @Override
            public void onSuccess(Response<BusinessModel> response) {
                // 关闭加载进度条
                if (employeeLoaded && projectLoaded) {
                    DialogUtils.dismissProgressDialog();

                    // 关闭刷新
                    if (refreshing) {
                        mRefreshLayout.refreshFinish(0);      // 刷新成功
                    }
                }

                orderLoaded = true;
                if (200 == response.getCode()) {
                    BusinessModel businessModel = response.getData();
                    if (businessModel != null) {
                        // The amounts are divided by 100.0, so 12345 shows as 123.45. The currency
                        // string goes first, so it is the character highlightFirstChar styles.
                        mBusinessIncomeTv.setText(highlightFirstChar(context.getResources().getString(R.string.rmb) + (businessModel.turnover / 100.0)));
                        mOrderIncomeTv.setText(highlightFirstChar(context.getResources().getString(R.string.rmb) + (businessModel.amount / 100.0)));
                        // The order count is turned into a string, and its last character is
                        // styled.
                        mOrderNumTv.setText(highlightLastChar(businessModel.oderNumber + ""));
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                ToastUtils.show(errorMsg);

                // 关闭加载进度条
                if (employeeLoaded && projectLoaded) {
                    DialogUtils.dismissProgressDialog();

                    // 关闭刷新
                    if (refreshing) {
                        mRefreshLayout.refreshFinish(1);      // 刷新失败
                    }
                }
                orderLoaded = true;
            }
        });
    }

    private void loadEmployees() {
        // Asks for the first page of ten, though the list shows at most three.
        String url = ApiUrls.getInstance().employeeStatisticsUrl + "?pageNo=1&pageSize=10";

        JSONObject jsonObject = null;
        try {
            // The body is copied through its string form, so selectType goes only into this
            // request and not into the shared requestParams.
            jsonObject = new JSONObject(requestParams.toString());
            jsonObject.put("selectType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(context, url, jsonObject, new ResponseHandler<Response<EmployeeModel>>() {
            @Override
            public void onSuccess(Response<EmployeeModel> response) {
                // 关闭加载进度条
                if (projectLoaded && orderLoaded) {
                    DialogUtils.dismissProgressDialog();

                    // 关闭刷新
                    if (refreshing) {
                        mRefreshLayout.refreshFinish(0);      // 刷新成功
                    }
                }

                employeeLoaded = true;
                if (200 == response.getCode()) {
                    EmployeeModel model = response.getData();
                    // A missing or empty list hides the list view and shows the no-data layout
                    // instead.
                    if (model != null && model.list != null && model.list.size() != 0) {
                        mEmployeeListView.setVisibility(View.VISIBLE);
                        mEmployeeNoDataLayout.setVisibility(View.GONE);

                        List items = new ArrayList<>();
                        // Shows at most the first three entries; a list of ten gives items 0, 1
                        // and 2.
                        if (model.list.size() <= 3) {
                            items.addAll(model.list);
                        } else {
                            for (int i = 0; i < 3; i++) {
                                items.add(model.list.get(i));
                            }
                        }
                        employeeAdapter.setItems(items);
                    } else {
                        mEmployeeListView.setVisibility(View.GONE);
                        mEmployeeNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                ToastUtils.show(errorMsg);
                // 关闭加载进度条
                if (projectLoaded && orderLoaded) {
                    DialogUtils.dismissProgressDialog();
                    // 关闭刷新
                    if (refreshing) {
                        mRefreshLayout.refreshFinish(1);      // 刷新失败
                    }
                }
                employeeLoaded = true;
            }
        });
    }

    /**
     * Same flow as loadEmployees, but it sends the shared body unchanged and fills the project
     * list.
     */
    private void loadProjects() {
        String url = ApiUrls.getInstance().projectStatisticsUrl + "?pageNo=1&pageSize=10";
        HttpManager.getInstance().postJson(context, url, requestParams, new ResponseHandler<Response<ProjectModel>>() {
            @Override
            public void onSuccess(Response<ProjectModel> response) {
                // 关闭加载进度条
                if (orderLoaded && employeeLoaded) {
                    DialogUtils.dismissProgressDialog();

                    // 关闭刷新
                    if (refreshing) {
                        mRefreshLayout.refreshFinish(0);      // 刷新成功
                    }
                }

                projectLoaded = true;
                if (200 == response.getCode()) {
                    ProjectModel model = response.getData();
                    if (model != null && model.list != null && model.list.size() != 0) {
                        mProjectListView.setVisibility(View.VISIBLE);
                        mProjectNoDataLayout.setVisibility(View.GONE);

                        List items = new ArrayList<>();
                        if (model.list.size() <= 3) {
                            items.addAll(model.list);
                        } else {
                            for (int i = 0; i < 3; i++) {
                                items.add(model.list.get(i));
                            }
                        }
                        projectAdapter.setItems(items);
                    } else {
                        mProjectListView.setVisibility(View.GONE);
                        mProjectNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                ToastUtils.show(errorMsg);
                // 关闭加载进度条
                if (orderLoaded && employeeLoaded) {
                    DialogUtils.dismissProgressDialog();
                    // 关闭刷新
                    if (refreshing) {
                        mRefreshLayout.refreshFinish(1);      // 刷新失败
                    }
                }
                projectLoaded = true;
            }
        });
    }

    /**
     * Compares the two yyyy-MM-dd field texts by year, then month, then day; equal dates count as
     * valid.
     */
    private boolean isDateRangeValid() {
        String beginTime = mBeginTimeTv.getText().toString();
        String endTime = mEndTimeTv.getText().toString();
        String[] beginDateSplit = beginTime.split("-");
        String[] endDateSplit = endTime.split("-");

        boolean valid = false;
        // Text that does not split into three parts returns false without a toast. Each part goes
        // to Integer.parseInt, so all three must be numeric.
        if (beginDateSplit.length == 3 && endDateSplit.length == 3) {
            if (Integer.parseInt(beginDateSplit[0]) <= Integer.parseInt(endDateSplit[0])) {
                // Example: 2020-05-10 to 2020-05-09 has equal years and months, but day 10 > 9, so
                // valid stays false and the toast is shown.
                if (Integer.parseInt(beginDateSplit[0]) != Integer.parseInt(endDateSplit[0])
                        || (Integer.parseInt(beginDateSplit[1]) <= Integer.parseInt(endDateSplit[1])
                        && (Integer.parseInt(beginDateSplit[1]) != Integer.parseInt(endDateSplit[1])
                        || Integer.parseInt(beginDateSplit[2]) <= Integer.parseInt(endDateSplit[2])))) {
                    valid = true;
                }
            }
            if (!valid) {
                ToastUtils.show("结束时间必须大于起始时间");
            }
        }

        return valid;
    }


    /**
     * Applies the TextSize_16 appearance to the first character only. The span starts at index 0,
     * so the string must not be empty.
     */
    private SpannableString highlightFirstChar(String str) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.TextSize_16),
                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Applies the TextSize_14 appearance to the last character only, the range length−1 to length.
     */
    private SpannableString highlightLastChar(String str) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.TextSize_14),
                str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @OnClick({R.id.mEndTimeTv, R.id.mBeginTimeTv, R.id.employee_layout, R.id.project_layout, R.id.tv_error})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mEndTimeTv:
                // The shared dialog writes into whichever field pickerTarget names when a date is
                // set.
                pickerTarget = endTarget;
                showDatePicker();
                break;
            case R.id.mBeginTimeTv:
                pickerTarget = beginTarget;
                showDatePicker();
                break;
            case R.id.employee_layout:
                // Opens the details screen only after the list has items. Items come only from a
                // request that built requestParams, so it is non-null there.
                if (employeeAdapter == null || employeeAdapter.getItems() == null || employeeAdapter.getItems().size() == 0) {
                    ToastUtils.show("");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",StatisticsDetailsActivity.TYPE_EMPLOYEE_SELECT);
                    // The details screen gets the same JSON body, so it queries the same store and
                    // date range.
                    bundle.putString("json",requestParams.toString());
                    startActivityWithExtras(StatisticsDetailsActivity.class,bundle);
                }
                break;
            case R.id.project_layout:
                if (projectAdapter == null || projectAdapter.getItems() == null || projectAdapter.getItems().size() == 0) {
                    ToastUtils.show("");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",StatisticsDetailsActivity.TYPE_PROJECT_LIST);
                    bundle.putString("json",requestParams.toString());
                    startActivityWithExtras(StatisticsDetailsActivity.class,bundle);
                }
                break;
            case R.id.tv_error:
                // The error retry is not a pull-to-refresh, so refreshing is cleared and the
                // callbacks close only the dialog.
                refreshing = false;
                mErrorLayout.setVisibility(View.GONE);
                requestStatistics();
                break;
        }
    }

    /**
     * Names which date field the next pick fills: beginTarget for the start date, endTarget for
     * the end date.
     */
    private int pickerTarget = 0;
    private final int beginTarget = 0;
    private final int endTarget = 1;

    /**
     * Creates the dialog once and reuses it. The listener reads pickerTarget when a date is set,
     * so one dialog serves both fields.
     */
    private void showDatePicker() {
        if (datePickerDialog == null) {
            datePickerDialog = DateUtils.createDatePicker(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    String day = "";
                    if (dayOfMonth < 10) {
                        day = "0" + dayOfMonth;
                    } else {
                        day = "" + dayOfMonth;
                    }
                    String month_str = "";
                    // DatePicker months count from 0, so 1 is added first. Month 0 and day 5
                    // become "01" and "05".
                    month = month + 1;
                    if (month < 10) {
                        month_str = "0" + month;
                    } else {
                        month_str = "" + month;
                    }
                    if (pickerTarget == beginTarget) {
                        mBeginTimeTv.setText(year + "-" + month_str + "-" + day);
                    } else if (pickerTarget == endTarget) {
                        mEndTimeTv.setText(year + "-" + month_str + "-" + day);
                    }
                    // Every pick sends a request, but requestStatistics sends nothing in custom
                    // mode until both fields hold a valid range.
                    requestStatistics();
                }
            });
        }
        datePickerDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the view, so the bound fields exist before
        // onViewInflated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Answers still on their way would reach the views unbind clears.
        HttpManager.getInstance().cancelRequests(context);
        unbinder.unbind();
    }
}
