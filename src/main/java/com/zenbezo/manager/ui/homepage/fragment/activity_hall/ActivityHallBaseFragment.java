/*
 * Shows a paged list of activities of the kind given by activityType, fetched by a JSON POST to
 * the activity list endpoint, with pull-to-refresh and load-more. lazyLoad runs the first fetch
 * once. The refresh listener either resets to page 1 or moves to the next page, and the retry
 * button restarts from page 1. The refreshing and loadingMore flags are set before each call to
 * loadActivities. The response reads them to decide whether rows replace or extend the adapter,
 * which finish call the refresh layout gets, and whether a failed page is rolled back.
 */
package com.zenbezo.manager.ui.homepage.fragment.activity_hall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.ActivityTrainingAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ActivityListModel;
import com.zenbezo.manager.model.ActivityTrainingModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.activity_hall.ActivityDeatilsActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHallBaseFragment extends BaseFragment {
    @BindView(R.id.rl_error)
    RelativeLayout mErrorLayout;
    @BindView(R.id.rl_noData)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.fg_activity_hall_lsitview)
    NoScrollListView mListView;
    @BindView(R.id.fg_activity_hall_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_nodata_des)
    TextView mNoDataTv;
    private ActivityTrainingAdapter activityAdapter;
    /**
     * Total number of activities reported by the last successful response; onLoadMore compares it
     * with pageNo * pageSize to decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * One-based page index sent in the query string; reset to 1 by refresh and retry, incremented
     * before a load-more request and decremented again if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True when the pending request came from the pull-to-refresh layout (refresh or load more),
     * so its outcome must end the layout's pending state; false for the first lazy load and for
     * retry.
     */
    private boolean refreshing = false;
    /**
     * Only meaningful while refreshing is true: true appends the page, false replaces the list.
     */
    private boolean loadingMore = false;
    /**
     * Set by lazyLoad so the first fetch happens once per fragment instance.
     */
    private boolean dataLoaded = false;
    /**
     * Sent as apptype in the request body; the shown subclasses set it to 0, 1 or 2 in their
     * onViewInflated.
     */
    protected int activityType;
    @Override
    protected int getLayoutId() {
        return R.layout.fg_activity_hall_base;
    }

    @Override
    protected void onViewInflated(View view) {
        mRefreshLayout.setOnRefreshListener(refreshListener);
        mNoDataTv.setText("暂无相关活动");
    }

    /**
     * The flag is set before loading, so a first fetch that returns early (no context, no network)
     * is not repeated here; recovery then goes through pull-to-refresh or the retry button.
     */
    public void lazyLoad() {
        if (dataLoaded) {
            return;
        }

        dataLoaded = true;

        //加载活动
        loadActivities();
    }

    /**
     * Builds the body and paged URL from the current state and posts it; the callback acts on
     * refreshing and loadingMore as they stand when the response arrives.
     */
    private void loadActivities() {
        final Context context = getActivity();
        if (context == null) {
            return;
        }

        // Reached mainly from lazyLoad and retry, since both pull listeners check the network
        // before calling in.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("网络未连接");
            mErrorLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }

        JSONObject object = new JSONObject();
        try {
            Integer memberId = SessionStore.getMemberId();
            // Returns before the progress dialog is shown, so nothing needs dismissing on this
            // path.
            if (memberId == null) {
                ToastUtils.show("登陆异常，请重新登录");
                return;
            }
            object.put("apptype", activityType);
            object.put("memberId", memberId);
            object.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Paging travels in the query string and the filters in the JSON body; for example, page 2
        // gives ?pageNo=2&pageSize=10.
        String baseUrl = ApiUrls.getInstance().activityListUrl + "?" + "pageNo=" + pageNo + "&pageSize=" + pageSize;

        // Shown before the request and dismissed at the start of both callbacks.
        DialogUtils.showProgress(context);
        HttpManager.getInstance()
                .postJson(context, baseUrl, object, new ResponseHandler<Response<ActivityListModel>>() {
                    @Override
                    public void onSuccess(Response<ActivityListModel> response) {
                        DialogUtils.dismissProgressDialog();
                        // Only code 200 counts as success; any other code shows the server message
                        // and takes the failure path.
                        if (response.getCode() == 200) {
                            // Created on the first successful response and reused afterwards, so
                            // later pages go into the same adapter.
                            if (activityAdapter == null) {
                                activityAdapter = new ActivityTrainingAdapter(context,activityType);
                                mListView.setAdapter(activityAdapter);
                            }

                            ActivityListModel eventData = response.getData();
                            // A missing data object or list is handled as a failure, not as an
                            // empty result.
                            if (eventData != null && eventData.list != null) {
                                totalCount = eventData.total;
                                // Three cases: load more appends, and appendActivities finishes
                                // load-more; refresh replaces the rows and finishes with 0; a
                                // first load or retry replaces the rows without touching the
                                // refresh layout.
                                if (refreshing) {
                                    if (loadingMore) {
                                        appendActivities(eventData.list);
                                    } else {
                                        showActivities(eventData.list);
                                        mRefreshLayout.refreshFinish(0);
                                    }
                                } else {
                                    showActivities(eventData.list);
                                }
                            } else {
                                finishFailedRequest();
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                            finishFailedRequest();
                        }
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        ToastUtils.show(msg);
                        DialogUtils.dismissProgressDialog();
                        finishFailedRequest();
                    }
                });
    }

    /**
     * Ends the refresh layout's pending state with code 1, but only for pull-triggered requests;
     * first loads and retries return unchanged. A failed load-more decrements pageNo so the next
     * load-more asks for the same page again.
     */
    private void finishFailedRequest() {
        if (!refreshing) {
            return;
        }
        if (loadingMore) {
            pageNo--;
            mRefreshLayout.loadMoreFinish(1);
        } else {
            mRefreshLayout.refreshFinish(1);
        }
    }

    /**
     * Maps each server item to an ActivityTrainingModel and appends them. An empty page ends
     * load-more with 2, the same code onLoadMore uses when no pages remain.
     */
    private void appendActivities(List<ActivityListModel.ListBean> list) {
        if (list.size() == 0) {
            mRefreshLayout.loadMoreFinish(2);
        } else {
            mRefreshLayout.loadMoreFinish(0);
            List<ActivityTrainingModel> shops = new ArrayList<>();
            for (final ActivityListModel.ListBean activityModel: list) {
                ActivityTrainingModel model = new ActivityTrainingModel();
                model.id = activityModel.id;
                model.imageUrl = activityModel.mainImgURL;
                model.name=activityModel.mtitle;
                model.time=activityModel.startTime;
                shops.add(model);
            }
            activityAdapter.addItems(shops);
            // Scroll offset from the counts: with 20 items after appending 10 and visibleItemCount
            // 4, the selection goes to 20 - 10 - 3 = 7, which keeps the last old rows near the top
            // of the view. It uses the visibleItemCount measured by showActivities.
            mListView.setSelection(activityAdapter.getItems().size() - list.size() - (visibleItemCount - 1));
        }
    }
    /**
     * Replaces all rows with this page and scrolls to the top; an empty page swaps the list for
     * the no-data layout instead.
     */
    private void showActivities(List<ActivityListModel.ListBean> list) {
        if (list.size() == 0) {
            mErrorLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mErrorLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            List<ActivityTrainingModel> shops = new ArrayList<>();
            for (final ActivityListModel.ListBean activityModel: list) {
                ActivityTrainingModel model = new ActivityTrainingModel();
                model.id = activityModel.id;
                model.imageUrl = activityModel.mainImgURL;
                model.name=activityModel.mtitle;
                model.time=activityModel.startTime;
                shops.add(model);
            }
            activityAdapter.setItems(shops);
            mListView.setSelection(0);
            // Measured once, after the first non-empty page is set, as last minus first visible
            // position (positions 3 to 7 give 4); appendActivities uses it for its offset.
            if (visibleItemCount == -1) {
                int first = mListView.getFirstVisiblePosition();
                int last = mListView.getLastVisiblePosition();
                visibleItemCount = last - first;
            }
        }
    }

    /**
     * Refresh restarts from page 1 and replaces the list. Load more fetches the next page only
     * while pageNo * pageSize < totalCount: page 2 of size 10 with a total of 25 gives 20 < 25 and
     * loads page 3, while at page 3, 30 is not below 25, so load-more ends with code 2. Without
     * network, both show the error layout and end the gesture with code 1.
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                mNoDataLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.refreshFinish(1);
            } else {
                mNoDataLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
                loadingMore = false;
                refreshing = true;
                pageNo = 1;
                loadActivities();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                mNoDataLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.loadMoreFinish(1);
            } else if (pageNo * pageSize < totalCount) {
                loadingMore = true;
                refreshing = true;
                // Incremented before the request so the URL asks for the next page;
                // finishFailedRequest undoes it on failure.
                pageNo++;
                loadActivities();
            } else {
                //已经加载到底部了
                mRefreshLayout.loadMoreFinish(2);
            }
        }
    };
    /**
     * -1 means not yet measured; showActivities sets it once.
     */
    private int visibleItemCount = -1;
    @OnItemClick(R.id.fg_activity_hall_lsitview)
    public void onItemClick(int position) {
        // The clicked row's id is passed to the details activity as the int extra "id".
        ActivityTrainingModel ActivityListModel = (ActivityTrainingModel) (activityAdapter.getItems().get(position));
        Intent intent = new Intent(getActivity(), ActivityDeatilsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("id",ActivityListModel.id);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
    @Override
    @OnClick(R.id.tv_error)
    public void onClick(View view) {
        // The retry button restarts from page 1 as a first load, clearing the refreshing and
        // loadingMore flags.
        refreshing = false;
        loadingMore = false;
        pageNo = 1;
        loadActivities();
    }
}
