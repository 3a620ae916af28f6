/*
 * Shows a paged task list for one date inside a fragment that loads when it becomes visible.
 * onVisible looks up the views, installs a fresh adapter and starts dispatchVisibility at page 1.
 * dispatchVisibility sends the request, and its callback sets which of the list, error, no-data or
 * no-network panels is visible. Before rows reach the adapter, showList and appendList drop tasks
 * whose beautician order list is empty. The refresh listener and retry buttons share currentPage,
 * isRefresh and isLoadMore with the callback, which reads the flags to replace rows, append them
 * or end a gesture, and then clears them.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.TaskAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.TaskModel;
import com.zenbezo.manager.ui.homepage.activity.TaskDetailsActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class TaskFragment extends LazyLoadFragment implements View.OnClickListener, TaskAdapter.OnTaskClickListener{

    /**
     * Root view obtained once from getRootView and reused on every later onVisible.
     */
    private View rootView;

    private RelativeLayout errorLayout;
    private RelativeLayout noDataLayout;
    private RelativeLayout noNetLayout;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;

    /**
     * Date from the arguments, sent as chooseTime and passed on to the details screen.
     */
    private String date;
    private TaskAdapter adapter;

    /**
     * 1-based page number placed in the query as pageNo; it is raised before a load-more request
     * and lowered again by finishFailedGesture.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Total reported by the last non-empty page, which onLoadMore compares against currentPage *
     * pageSize.
     */
    private int totalCount = 0;
    /**
     * isRefresh alone marks a pull-to-refresh, both flags mark a load-more, and neither marks a
     * first load or retry; each response clears both.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    /**
     * Stores only the date in the arguments, where onVisible reads it back each time the fragment
     * becomes visible.
     */
    public static TaskFragment newInstance(int position, String date) {
        Bundle args = new Bundle();
        args.putString("date",date);
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; the views are looked up in onVisible instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onVisible() {
        if (rootView == null) {
            rootView = getRootView();
        }

        // Each time the fragment becomes visible, views are looked up again, a fresh adapter
        // replaces the old one, and data is loaded again from page 1.
        date = getArguments().getString("date");

        errorLayout = rootView.findViewById(R.id.rl_error);
        noDataLayout = rootView.findViewById(R.id.rl_noData);
        noNetLayout = rootView.findViewById(R.id.rl_noNet);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        listView = rootView.findViewById(R.id.listView);

        // Only the error and no-network panels get retry handlers here.
        rootView.findViewById(R.id.tv_error).setOnClickListener(this);
        rootView.findViewById(R.id.tv_nonet).setOnClickListener(this);

        adapter = new TaskAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setListener(this);
        refreshLayout.setOnRefreshListener(refreshListener);

        // Each time the fragment becomes visible, paging restarts, so page 1 replaces whatever
        // rows were shown.
        currentPage = 1;
        dispatchVisibility();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Both retries restart from page 1 with both flags cleared, so the progress dialog shows and
     * the result replaces the rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_error:
                currentPage = 1;
                isRefresh = false;
                isLoadMore = false;
                dispatchVisibility();
                break;
            case R.id.tv_nonet:
                currentPage = 1;
                isRefresh = false;
                isLoadMore = false;
                dispatchVisibility();
                break;
        }
    }

    private void dispatchVisibility() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            errorLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            // Gestures show their own indicator, so the progress dialog is used only for a first
            // load or a retry.
            if(!isRefresh) {
                DialogUtils.showProgress(getActivity());
            }

            DebugLog.info("date--------"+date);
            RequestParams map = new RequestParams();
            // The paging values travel in the query string, and the params object stays empty. For
            // example, page 2 gives ?pageNo=2&pageSize=10&storeId=<store id>&chooseTime=<date>.
            HttpManager.getInstance().get(ApiUrls.getInstance().taskListUrl+"?pageNo="+currentPage+"&pageSize="+pageSize+
                    "&storeId="+SessionStore.getLoginModel().getStoreId()+"&chooseTime="+date, map, new ResponseHandler<Response<TaskModel>>() {

                @Override
                public void onSuccess(Response<TaskModel> response) {
                    if(200 == response.getCode()) {
                        if(response.getData() != null) {
                            if(response.getData().getList() != null && response.getData().getList().size() != 0) {
                                // The server total is used as is; dropping rows in showList or
                                // appendList does not change it, so paging follows the server's
                                // pages.
                                totalCount = response.getData().getTotal();
                                if(isRefresh) {
                                    if(isLoadMore) {
                                        appendList(response.getData().getList());
                                        refreshLayout.loadMoreFinish(0);
                                    } else {
                                        showList(response.getData().getList());
                                        refreshLayout.refreshFinish(0);
                                    }
                                } else {
                                    showList(response.getData().getList());
                                }

                                if(response.getData().getList().size() != 0) {
                                    errorLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.GONE);
                                    noNetLayout.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty page still ends whichever gesture is running, with the
                                // same code as a successful one.
                                if(isRefresh) {
                                    if(isLoadMore) {
                                        refreshLayout.loadMoreFinish(0);
                                    } else {
                                        refreshLayout.refreshFinish(0);
                                    }
                                }
                                // An empty further page leaves the rows already shown; any other
                                // empty result swaps to the no-data panel.
                                if(!isLoadMore) {
                                    errorLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                    noNetLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Missing data after a gesture ends that gesture as a failure, and a
                            // failed load-more also steps currentPage back.
                            if(isRefresh) {
                                finishFailedGesture();
                            }
                            errorLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            noNetLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Same handling for any code other than 200, except that the error panel
                        // is shown.
                        if(isRefresh) {
                            finishFailedGesture();
                        }
                        errorLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.GONE);
                    }

                    DialogUtils.dismissProgressDialog();
                    isRefresh = false;
                    isLoadMore = false;
                }

                @Override
                public void onErrorMessage(String message) {
                    // A failed gesture keeps the current rows; a failed first load or retry shows
                    // the error panel.
                    if(isRefresh) {
                        finishFailedGesture();
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        noNetLayout.setVisibility(View.GONE);
                    }
                    isRefresh = false;
                    isLoadMore = false;
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    /** Ends a failed pull gesture; a failed load-more steps back to the page already shown. */
    private void finishFailedGesture() {
        // For example, a load-more from page 2 raised currentPage to 3; the failure returns it to
        // 2, so the next load-more asks for page 3 again.
        if(isLoadMore) {
            currentPage --;
            refreshLayout.loadMoreFinish(1);
        } else {
            refreshLayout.refreshFinish(1);
        }
    }

    /**
     * Removes entries in place from the list passed in. It then shows the no-data panel when
     * nothing is left, or else replaces the adapter rows and scrolls to the top.
     */
    private void showList(List<TaskModel.ListBean> items) {
        // drop tasks that have no beautician orders
        int size = items.size();
        // After a removal the index moves back and the bound drops, because later items shift
        // left. For example, order counts [0, 2, 0] remove index 0, keep the shifted item now at
        // index 0, then remove the last item, leaving one task.
        for (int i = 0; i < size; i++) {
            if (items.get(i).getBeauticianOrder().size() == 0)   {
                items.remove(i--);
                size--;
            }
        }
        if (items.size() == 0) {
            errorLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.GONE);
        }else {
            adapter.setItems(items);
            this.listView.setSelection(0);
        }
    }

    /**
     * Filters the same way as showList but has no empty check, so a page whose tasks are all
     * dropped adds no rows.
     */
    private void appendList(List<TaskModel.ListBean> items) {
        // drop tasks that have no beautician orders
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).getBeauticianOrder().size() == 0)   {
                items.remove(i--);
                size--;
            }
        }
        adapter.addAll(items);
    }

    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // Without network the gesture is ended at once and the no-network panel replaces the
            // list.
            if(!NetworkUtils.isNetworkAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
            } else {
                isLoadMore = false;
                isRefresh = true;
                currentPage = 1;
                dispatchVisibility();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if(!NetworkUtils.isNetworkAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                refreshLayout.loadMoreFinish(1);
            } else {
                // With pageSize 10 and totalCount 25, page 2 gives 20 < 25, so page 3 is
                // requested; on page 3, 30 < 25 fails and the gesture ends with no request.
                if( (currentPage) * pageSize < totalCount) {
                    isLoadMore = true;
                    isRefresh = true;
                    currentPage ++;
                    dispatchVisibility();
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            }

        }
    };



    @Override
    public void onTaskClick(String orderId) {
        // The details screen receives this fragment's date as "date" and the clicked order id as
        // "id".
        Intent intent = new Intent(new Intent(getActivity(), TaskDetailsActivity.class));
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        bundle.putString("id",orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
