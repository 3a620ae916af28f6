/*
 * Builds a store's financial reconciliation screen. It pages through statement rows, shows the
 * current unreconciled period, lets the user confirm a reconciliation or request a withdrawal for
 * each row, and rotates notice titles in a ViewFlipper. loadFinancialList posts the store id with
 * pageNo and pageSize. On success it chains loadUncheckInfo, and the refreshing and loadingMore
 * flags, set by the pull-to-refresh listener or the retry button, decide whether rows replace or
 * append and which finish call goes back to the layout. selectedPosition is written by a row's
 * agree button and read after the server accepts. notices is indexed by the flipper views' tags.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.FinancialAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.FinancialModel;
import com.zenbezo.manager.model.FinancialNoticesModel;
import com.zenbezo.manager.model.FinancianUnCheckModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.dialog.FinanceDialog;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancialCheckActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;
    @BindView(R.id.mRefreshLayout)
    com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.mListView)
    NoScrollListView mListView;
    @BindView(R.id.mMonthTv)
    TextView mMonthTv;
    @BindView(R.id.mAccountTv)
    TextView mAccountTv;
    @BindView(R.id.mMoneyTv)
    TextView mMoneyTv;
    @BindView(R.id.mTimeTv)
    TextView mTimeTv;
    @BindView(R.id.mNoticesVf)
    ViewFlipper mNoticesVf;


    private FinancialAdapter financialAdapter;
    /**
     * Filled by loadNotices in the same order as the flipper's views, so a view's tag indexes into
     * it.
     */
    private List<FinancialNoticesModel.ListBean> notices;
    private View.OnClickListener noticeClickListener;
    private FinanceDialog financeDialog;
    /**
     * Set when a row's agree button is pressed and read in refreshSelectedItem once the request
     * succeeds. It must still point at the same row by then.
     */
    private int selectedPosition;
    /**
     * Becomes true once a notice is opened. From then on, every onResume restarts the flipper that
     * the click stopped.
     */
    private boolean resumeFlipping = false;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_financial_check;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("财务对账");
        setStatusBarStyle(0, true);
        applyStatusBarPadding(toolbar);

        // Network state is checked only once here. When offline, the error view is shown and
        // neither list nor notices load until a retry or pull-to-refresh.
        boolean online = NetworkUtils.isNetworkAvailable(this);
        if (!online) {
            mErrorLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            ToastUtils.show("网络错误");
        }
        {
            // The adapter, the refresh listener and the notices are always set up; the data is
            // only loaded when the network is up at start.
            financialAdapter = new FinancialAdapter(this, new View.OnClickListener() {  //同意
                @Override
                public void onClick(View v) {
                    // The button's tag is read as an index into the adapter's current items.
                    selectedPosition = (Integer) v.getTag();
                    FinancialModel.ListBean data = financialAdapter.getItems().get(selectedPosition);
                    showConfirmDialog(data.reconciliationType, data.id);
                }
            }, new View.OnClickListener() {  //详情
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    FinancialModel.ListBean data = financialAdapter.getItems().get(position);
                    // Types 1 and 2 open the monthly detail list for that row. Types 3 and 4 open
                    // the withdrawal detail by item id. Any other type does nothing.
                    switch (data.reconciliationType) {
                        case 1:
                        case 2:
                            openDetails(1, position);
                            break;
                        case 3:
                        case 4:
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", data.id);
                            startActivityWithExtras(WithdrawDetilasActivity.class, bundle);
                            break;
                    }
                }
            });
            mListView.setAdapter(financialAdapter);

            if (online) loadFinancialList();
            mRefreshLayout.setOnRefreshListener(refreshListener);

            // Created before loadNotices so that its success callback can clear and refill it.
            notices = new ArrayList<>();
            noticeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Views can still be showing after a failed reload has emptied the list, so
                    // clicks are ignored then.
                    if (notices == null || notices.size() == 0) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    int position = (int) v.getTag();
                    bundle.putString("text", notices.get(position).activityDetail);
                    startActivityWithExtras(FinancialNoticesDetailsActivity.class, bundle);
                    resumeFlipping = true;
                    // The flipper stops while the detail screen is open and starts again in
                    // onResume.
                    mNoticesVf.stopFlipping();
                }
            };
            if (online) loadNotices();
        }
    }

    private void loadFinancialList() {
        // The list is made visible before the request is sent. The branches below hide it again
        // when there is nothing to show.
        mErrorLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("storeId", SessionStore.getLoginModel().getStoreId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Paging goes in the query string and the store id in the body. For example, page 2
        // requests "?pageNo=2&pageSize=10".
        String url = ApiUrls.getInstance().financialListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, url, object, new ResponseHandler<Response<FinancialModel>>() {
            @Override
            public void onSuccess(Response<FinancialModel> response) {
                DialogUtils.dismissProgressDialog();

                if (response.getCode() == 200) {
                    // The unreconciled summary reloads only after a list page succeeds, so a
                    // failed page leaves the previous summary in place.
                    loadUncheckInfo();
                    FinancialModel model = response.getData();
                    if (model != null && model.list != null) {
                        // Kept for onLoadMore, which compares it with pageNo * pageSize.
                        totalCount = model.total;
                        // There are three cases. A first load or retry (refreshing false) replaces
                        // the rows. A pull refresh replaces them and reports success to the
                        // layout. A load-more appends them.
                        if (refreshing) {
                            if (loadingMore) {
                                appendItems(model.list);
                            } else {
                                showItems(model.list);
                                mRefreshLayout.refreshFinish(0);
                            }
                        } else {
                            showItems(model.list);
                        }
                    } else {
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                    finishFailedLoad();
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(msg);
                finishFailedLoad();
            }
        });

    }

    /**
     * Undoes the page increment from onLoadMore so the next load-more asks for the same page
     * again. First loads and retries have no indicator to finish, so nothing is reported for them.
     */
    private void finishFailedLoad() {
        if (refreshing) {
            if (loadingMore) {
                pageNo--;
                mRefreshLayout.loadMoreFinish(1);
            } else {
                mRefreshLayout.refreshFinish(1);
            }
        }
    }

    private void loadUncheckInfo() {
        // The store id is appended directly to the path, and the body is an empty JSON object.
        String url = ApiUrls.getInstance().uncheckedFinancialUrl + SessionStore.getLoginModel().getStoreId();
        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, url, new JSONObject(), new ResponseHandler<Response<FinancianUnCheckModel>>() {
            @Override
            public void onSuccess(Response<FinancianUnCheckModel> response) {
                DialogUtils.dismissProgressDialog();

                if (response.getCode() == 200) {
                    FinancianUnCheckModel model = response.getData();

                    if (model != null) {
                        // Shows the month string, a slash, then the year.
                        mMonthTv.setText(model.monthAndYearStr+"/"+model.statisticsYear);
                        mAccountTv.setText("预计结算日期 " + model.settlementDate);
                        mTimeTv.setText(formatDateRange(model.dateInterregionalStart, model.dateInterregionalEnd));
                        // The amount is divided by 100 as a float and prefixed with the currency
                        // string. For example, 12345 shows as 123.45, and 100 shows as 1.0.
                        mMoneyTv.setText(getStringRes(R.string.rmb) + model.reconciliationAmount / 100.0F);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Returns null when either end is empty. An end date with three dot-separated parts is
     * shortened to its last two, so "a.b.c" to "x.y.z" becomes "a.b.c-y.z" followed by the bill
     * suffix.
     */
    private String formatDateRange(String dateInterregionalStart, String dateInterregionalEnd) {
        String result = null;
        if (!TextUtils.isEmpty(dateInterregionalStart) && !TextUtils.isEmpty(dateInterregionalEnd)) {
            String[] s = dateInterregionalEnd.split("\\.");
            if (s.length == 3) {
                dateInterregionalEnd = s[1] + "." + s[2];
            }
            result = dateInterregionalStart + "-" + dateInterregionalEnd + "账单";
        }

        return result;
    }

    /**
     * Paging state shared by the load, refresh and retry paths. pageNo starts at 1.
     */
    protected int totalCount = 0;
    protected int pageNo = 1;
    protected int pageSize = 10;
    protected boolean refreshing = false;
    protected boolean loadingMore = false;

    private void appendItems(List<FinancialModel.ListBean> itemList) {
        // An empty page reports the same "no more data" code, 2, that onLoadMore uses when the
        // total is reached.
        if (itemList.size() == 0) {
            mRefreshLayout.loadMoreFinish(2);
        } else {
            financialAdapter.addItems(itemList);
            mRefreshLayout.loadMoreFinish(0);
        }
    }

    private void showItems(List<FinancialModel.ListBean> itemList) {
        // An empty list hides the ListView but leaves the adapter's earlier rows untouched.
        if (itemList.size() == 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            financialAdapter.setItems(itemList);
        }
    }

    protected PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");

            // Without a network, the error view is shown and the refresh is finished with failure
            // code 1, without sending a request.
            if (!NetworkUtils.isNetworkAvailable(FinancialCheckActivity.this)) {
                mListView.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.refreshFinish(1);
            } else {
                // Resets to page 1 and marks a pull refresh, so the reply replaces the rows and
                // calls refreshFinish.
                loadingMore = false;
                refreshing = true;
                pageNo = 1;

                loadFinancialList();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(FinancialCheckActivity.this)) {
                mListView.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.loadMoreFinish(1);
            } else {
                // Another page is requested only while fewer rows than the total have been
                // covered. With pageSize 10 and total 25, pageNo 2 gives 20 < 25, so page 3 loads.
                // At pageNo 3, 30 >= 25, so no request is sent.
                if (pageNo * pageSize < totalCount) {
                    loadingMore = true;
                    refreshing = true;
                    pageNo++;

                    loadFinancialList();
                } else {
                    mRefreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    @OnClick({R.id.uncheck_layout, R.id.tv_error})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uncheck_layout:
                //财务对账
                openDetails(0, 0);
                break;
            case R.id.tv_error:
                //重新加载的按钮
                if (NetworkUtils.isNetworkAvailable(this)) {
                    refreshing = false;
                    loadingMore = false;
                    pageNo = 1;
                    loadFinancialList();
                    loadNotices();
                }
                break;
        }
    }


    @OnItemClick(R.id.mListView)
    public void onItemClick(int position) {
        //查看详情
        openDetails(1, position);
    }

    /**
     * The type is 0 for unreconciled and 1 for reconciled. Nothing opens while the adapter has no
     * list. An empty list sends an empty year-month.
     */
    private void openDetails(int type, int position) {
        Bundle bundle = new Bundle();
        //0:未对账的详情,1:已对账的详情
        bundle.putInt("type", type);
        if (financialAdapter.getItems() != null) {
            if (financialAdapter.getItems().size() > 0)
                bundle.putString("year_month", financialAdapter.getItems().get(position).statisticsYearMonth);
            else
                bundle.putString("year_month", "");
            startActivityWithExtras(FinancialDetailsListActivity.class, bundle);
        }
    }

    /**
     * The type is the row's reconciliationType. Type 1 confirms a reconciliation and type 2
     * requests a withdrawal. Any other type shows empty text, and its confirm button does nothing.
     */
    private void showConfirmDialog(final int type, final int id) {
        String content = "";
        if (type == 1) {
            content = "确认对账吗？";
        } else if (type == 2) {
            content = "确认提现吗？";
        }

        // Kept in a field so the success callbacks can dismiss it. On failure the dialog stays
        // open and the user can try again.
        financeDialog = new FinanceDialog(this, R.style.dialog).setContent(content)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            confirmReconciliation(id);
                        } else if (type == 2) {
                            applyWithdraw(id);
                        }
                    }
                });
        financeDialog.show();
    }

    private void confirmReconciliation(int id) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
        } else {
            // The record id is appended to the path and sent as a GET with no parameters.
            String url = ApiUrls.getInstance().confirmReconciliationUrl + id;
            DialogUtils.showProgress(this);
            HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response>() {
                @Override
                public void onSuccess(Response response) {
                    DialogUtils.dismissProgressDialog();
                    if (response.getCode() == 200) {
                        ToastUtils.show("已确认账单");
                        // The row's state is updated locally instead of reloading the page, which
                        // keeps the current scroll and paging.
                        refreshSelectedItem();
                        financeDialog.dismiss();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }

                @Override
                public void onErrorMessage(String msg) {
                    DialogUtils.dismissProgressDialog();
                    ToastUtils.show(msg);
                }
            });
        }
    }

    private void applyWithdraw(int id) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("id", id);
                // The body moves the record to type 3, which refreshSelectedItem also sets
                // locally.
                object.put("reconciliationType", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DialogUtils.showProgress(this);
            HttpManager.getInstance().putJson(this, ApiUrls.getInstance().withdrawUrl, object, new ResponseHandler<Response>() {
                @Override
                public void onSuccess(Response response) {
                    DialogUtils.dismissProgressDialog();
                    if (response.getCode() == 200) {
                        ToastUtils.show("已申请提现");
                        refreshSelectedItem();
                        financeDialog.dismiss();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }

                @Override
                public void onErrorMessage(String msg) {
                    DialogUtils.dismissProgressDialog();
                    ToastUtils.show(msg);
                }
            });
        }
    }

    /**
     * The list copy holds the same row objects, so changing data also changes the adapter's rows.
     * setItems is then given the new list. Type 1 moves to 2 and type 2 moves to 3. Other types
     * stay unchanged.
     */
    private void refreshSelectedItem() {
        List<FinancialModel.ListBean> items = new ArrayList<>();
        items.addAll(financialAdapter.getItems());
        FinancialModel.ListBean data = items.get(selectedPosition);
        if (data.reconciliationType == 1) {
            data.reconciliationType = 2;
        } else if (data.reconciliationType == 2) {
            data.reconciliationType = 3;
        }
        financialAdapter.setItems(items);
    }

    private void loadNotices() {
        JSONObject object = new JSONObject();
        try {
            // Fixed filter values and up to 100 notices in one page. No progress dialog is shown
            // for this request.
            object.put("activityPage",2);
            object.put("activityType",2);
            object.put("pushStatus", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = ApiUrls.getInstance().financialNoticesUrl + "?pageNo=1&pageSize=100";
        HttpManager.getInstance().postJson(this, url, object, new ResponseHandler<Response<FinancialNoticesModel>>() {
            @Override
            public void onSuccess(Response<FinancialNoticesModel> response) {
                // The list is cleared before the code is checked, so a non-200 reply empties what
                // the click handler reads while the old views stay up.
                notices.clear();
                if (response.getCode() == 200) {
                    FinancialNoticesModel model = response.getData();
                    if (model != null && model.list != null && model.list.size() != 0) {
                        mNoticesVf.setVisibility(View.VISIBLE);
                        notices.addAll(model.list);
                        startNoticeFlipping(model.list);
                    } else {
                        mNoticesVf.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    //启动滚动效果
    private void startNoticeFlipping(List<FinancialNoticesModel.ListBean> list) {
        // Old views are removed first so a reload does not add duplicates.
        mNoticesVf.removeAllViews();
        List<View> viewList = createNoticeViews(list);
        for (View v : viewList) {
            mNoticesVf.addView(v);
        }
        mNoticesVf.startFlipping();// 开始
        mNoticesVf.setFlipInterval(3000);
        Animation anim_in = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        Animation anim_out = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
        mNoticesVf.setInAnimation(anim_in);// 进入的动画效果
        mNoticesVf.setOutAnimation(anim_out);// 出去的动画效果
    }

    private List<View> createNoticeViews(List<FinancialNoticesModel.ListBean> list) {
        List<View> viewList = new ArrayList<>();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            View v = View.inflate(this, R.layout.item_text_view, null);
            TextView textView = (TextView) v;
            textView.setText("通知："+list.get(i).activityTitle);

            // The tag i matches the index in notices, because both are built from the same
            // model.list in the same order.
            v.setTag(i);
            v.setOnClickListener(noticeClickListener);

            viewList.add(v);
        }

        return viewList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts flipping after a notice's detail screen closes, since the click stopped it.
        if (resumeFlipping) {
            mNoticesVf.startFlipping();
        }
    }
}
