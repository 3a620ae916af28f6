/*
 * Base fragment for these lists. It binds the list, the pull-to-refresh layout and the no-data
 * layout through ButterKnife, and fetches pages of MarryAffirmModel rows filtered by the
 * subclass's listType and the logged-in store. Subclasses set listType and adapter in
 * onViewInflated before calling super, which attaches them. loadData runs the first load once, and
 * refresh and load-more reuse requestList. isPagingRequest and isLoadMore tell the shared callback
 * whether to replace rows, append rows or close an indicator, and finishFailedRequest steps pageNo
 * back after a failed load-more.
 */
package com.zenbezo.manager.ui.homepage.fragment.marrycontrol;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MarryAffirmAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.MarryAffirmModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.BeauticianDetailsActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryBaseFragment extends BaseFragment {
    @BindView(R.id.mListView)
    public NoScrollListView mListView;
    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.mNoDataLayout)
    public RelativeLayout mNoDataLayout;

    /**
     * Guards loadData so the initial request runs once per fragment instance; it is set as soon as
     * the request is sent, before any response.
     */
    private boolean dataLoaded = false;
    /**
     * Total from the last successful response; onLoadMore compares pageNo * pageSize against it.
     */
    private int totalCount = 0;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Stays false for the first load from loadData, so that response only shows rows and closes no
     * refresh indicator.
     */
    private boolean isPagingRequest = false;
    private boolean isLoadMore = false;

    protected MarryAffirmAdapter adapter;
    /**
     * Used to post the delayed loadData retries.
     */
    private Handler handler = new Handler();
    protected int listType;
    /**
     * Read from the session on the first loadData and reused by later refresh and load-more
     * requests.
     */
    private Integer storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_marry_base;
    }

    @Override
    protected void onViewInflated(View view) {
        // adapter is null here unless the subclass assigned it before calling super.
        mListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(refreshListener);
    }

    public void loadData() {
        // Checked first because the network check and the request below both need the activity.
        if (getActivity() == null) {
            // retry until the fragment is attached
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1000);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show("网络错误");
            return;
        }
        // dataLoaded stays false when the network or storeId check fails, so a later loadData call
        // tries again.
        if (!dataLoaded) {
            storeId = SessionStore.getLoginModel().getStoreId();
            if (storeId == null) {
                ToastUtils.show("登录错误，请重新登录");
                return;
            }
            requestList();
            // Because this is set when the request is sent, a failed first load is not repeated by
            // loadData; pull-to-refresh is the way to retry.
            dataLoaded = true;
        }
    }

    private void requestList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("listType", listType);
            jsonObject.put("storeId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Paging goes in the query string and the filters in the JSON body; for example, pageNo 2
        // gives ?pageNo=2&pageSize=10.
        String url = ApiUrls.getInstance().marryListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        DialogUtils.showProgress(getActivity());
        HttpManager.getInstance().postJson(getActivity(), url, jsonObject, new ResponseHandler<Response<MarryAffirmModel>>() {

            @Override
            public void onSuccess(Response<MarryAffirmModel> response) {
                DialogUtils.dismissProgressDialog();
                if (response.getCode() == 200) {
                    MarryAffirmModel model = response.getData();
                    // A 200 response with no data or no list is handled like a failure for the
                    // paging indicators.
                    if (model != null && model.list != null) {
                        totalCount = model.total;
                        if (isPagingRequest) {
                            if (isLoadMore) {
                                appendList(model.list);
                            } else {
                                showList(model.list);
                                // Only a refresh closes the refresh indicator here. Code 0 is used
                                // on success, 1 on failure paths, and 2 when no more rows remain.
                                mRefreshLayout.refreshFinish(0);
                            }
                        } else {
                            // First load: the rows are shown and there is no indicator to close.
                            showList(model.list);
                        }
                    } else {
                        finishFailedRequest();
                    }
                } else {
                    finishFailedRequest();
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String message) {
                DialogUtils.dismissProgressDialog();
                finishFailedRequest();
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Only paging requests have an open indicator; a failed first load leaves the view unchanged.
     */
    private void finishFailedRequest() {
        if (isPagingRequest) {
            if (isLoadMore) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; for example, a failed pageNo 3 returns to 2.
                pageNo--;
                mRefreshLayout.loadMoreFinish(1);
            } else {
                mRefreshLayout.refreshFinish(1);
            }
        }
    }

    private void appendList(List<MarryAffirmModel.ListBean> moreList) {
        // An empty page closes load-more with code 2, the same code onLoadMore uses when every row
        // is already loaded.
        if (moreList.size() == 0) {
            mRefreshLayout.loadMoreFinish(2);
        } else {
            adapter.addItems(moreList);
            mRefreshLayout.loadMoreFinish(0);
        }
    }

    /**
     * An empty list leaves the adapter's previous items in place but hides the list behind the
     * no-data layout.
     */
    private void showList(List<MarryAffirmModel.ListBean> list) {
        if (list.size() == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // setItems replaces the rows, so a refresh discards pages appended earlier.
            adapter.setItems(list);
        }
    }

    /**
     * Opens the details screen with the row's beauticianId under the key "id".
     */
    @OnItemClick(R.id.mListView)
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        int id = ((MarryAffirmModel.ListBean) adapter.getItems().get(position)).beauticianId;
        bundle.putInt("id", id);
        startActivityWithExtras(BeauticianDetailsActivity.class, bundle);
    }

    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.show("网络错误");
                mRefreshLayout.refreshFinish(1);
                return;
            }
            // Shows the list before the request so an earlier empty state does not hide the
            // refreshed rows; showList hides it again if the page is empty.
            mNoDataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            isLoadMore = false;
            isPagingRequest = true;
            // A refresh always restarts from the first page.
            pageNo = 1;
            requestList();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.show("网络错误");
                mRefreshLayout.loadMoreFinish(1);
                return;
            }
            // For example, with pageSize 10 and totalCount 25, pageNo 2 gives 20 < 25, so page 3
            // is requested. At pageNo 3, 30 is not below 25, so load-more ends with code 2.
            if (pageNo * pageSize < totalCount) {
                isLoadMore = true;
                isPagingRequest = true;
                // pageNo is advanced before the request and is stepped back if the request fails.
                pageNo++;
                requestList();
            } else {
                mRefreshLayout.loadMoreFinish(2);
            }
        }
    };

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and the item-click method to the inflated view; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so nothing may touch them after the view is destroyed.
        unbinder.unbind();
    }
}
