/*
 * Shared base for the project-recruit lists. Subclasses set listType and adapter, then call
 * onViewInflated, which attaches that adapter and the pull-to-refresh listener. loadData sends the
 * first page request, and the refresh listener requests page 1 again or the next page. All of
 * these go through requestList, whose response handler chooses append or replace from the
 * refreshing and loadingMore flags. Failures roll back the page counter and end the pull indicator
 * through finishFailedRequest. Tapping a row opens BeauticianDetailsActivity.
 */
package com.zenbezo.manager.ui.homepage.fragment.project_recruit;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MarryAffirmAdapter2;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ProjectBaseModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.BeauticianDetailsActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.RecruitSelection;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectBaseFragment extends BaseFragment {

	/**
	 * Must be assigned by the subclass before onViewInflated runs. It backs both the list display
	 * and the row lookups in onItemClick.
	 */
	protected MarryAffirmAdapter2 adapter;

	@BindView(R.id.mListView)
	NoScrollListView mListView;
	@BindView(R.id.mRefreshLayout)
	PullToRefreshLayout mRefreshLayout;
	@BindView(R.id.mNoDataLayout)
	RelativeLayout mNoDataLayout;

	/**
	 * Set once the first request has been sent, so later loadData calls do nothing. It stays false
	 * when the store id is missing, so a later call tries again.
	 */
	private boolean loaded = false;

	/**
	 * The total item count from the last successful response, compared with pageNo * pageSize to
	 * decide whether another page exists.
	 */
	private int total = 0;
	private int pageNo = 1;
	private int pageSize = 10;

	/**
	 * Set by the pull listener before a request and read by the response handler and
	 * finishFailedRequest to pick append versus replace and which indicator to finish.
	 */
	private boolean refreshing = false;
	private boolean loadingMore = false;

	protected int listType;
	private Integer storeId;

	/**
	 * Built with the constructing thread's Looper and used only to schedule loadData retries.
	 */
	private Handler handler = new Handler();

	@Override
	protected int getLayoutId() {
		return R.layout.fg_marry_base;
	}

	@Override
	protected void onViewInflated(View view) {
		mListView.setAdapter(adapter);
		mRefreshLayout.setOnRefreshListener(refreshListener);
	}

	public void loadData() {
		if (getActivity() == null) {
			// Not attached yet; try again a second later.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// Re-enters the whole check, so retries continue once per second for as long
					// as the fragment stays detached.
					loadData();
				}
			}, 1000);
		} else {
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				ToastUtils.show("网络错误");
			} else if (!loaded) {
				// Kept in a field because requestList reads it again for every later page and
				// refresh.
				storeId = SessionStore.getLoginModel().getStoreId();
				if (storeId == null) {
					ToastUtils.show("登录错误，请重新登录");
				} else {
					requestList();
					// Marked loaded once the request is sent, whatever its outcome.
					loaded = true;
				}
			}
		}
	}

	private void requestList() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("listType", listType);
			jsonObj.put("productId", RecruitSelection.getInstance().getProductId());
			jsonObj.put("storeId", storeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Paging goes in the query string while the filters go in the JSON body. For example,
		// pageNo 3 yields "?pageNo=3&pageSize=10" appended to recruitListUrl.
		String listUrl = ApiUrls.getInstance().recruitListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
		DialogUtils.showProgress(getActivity());
		HttpManager.getInstance().postJson(
				getActivity(),
				listUrl,
				jsonObj,
				new ResponseHandler<Response<ProjectBaseModel>>() {
					@Override
					public void onSuccess(Response<ProjectBaseModel> response) {
						DialogUtils.dismissProgressDialog();
						if (response.getCode() == 200) {
							ProjectBaseModel model = response.getData();
							// A 200 reply without data or without a list is handled as a failure,
							// so a load-more rolls back its page.
							if (model == null || model.list == null) {
								finishFailedRequest();
								return;
							}
							// total is updated before the items so the next onLoadMore compares
							// against it.
							total = model.total;
							// A load-more appends. A pull-to-refresh replaces and ends the refresh
							// indicator. The initial load from loadData only replaces.
							if (refreshing) {
								if (loadingMore) {
									appendItems(model.list);
								} else {
									replaceItems(model.list);
									mRefreshLayout.refreshFinish(0);
								}
							} else {
								replaceItems(model.list);
							}
						} else {
							finishFailedRequest();
							ToastUtils.show(response.getMessage());
						}
					}

					@Override
					public void onErrorMessage(String errorMessage) {
						DialogUtils.dismissProgressDialog();
						finishFailedRequest();
						ToastUtils.show(errorMessage);
					}
				});
	}

	private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				ToastUtils.show("网络错误");
				mRefreshLayout.refreshFinish(1);
			} else {
				// Shows the list again before requesting, so an earlier empty result does not hide
				// the new one; replaceItems hides it again if page 1 comes back empty.
				mNoDataLayout.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				loadingMore = false;
				refreshing = true;
				// Back to page 1 with loadingMore false, so the reply replaces instead of
				// appending.
				pageNo = 1;
				requestList();
			}
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				ToastUtils.show("网络错误");
				mRefreshLayout.loadMoreFinish(1);
			} else {
				// Only request another page while the server still has more items.
				if (pageNo * pageSize < total) {
					// Reached only while pageNo * pageSize is below total. With total 25 and
					// pageSize 10, pageNo 1 gives 10 and loads page 2, and pageNo 2 gives 20 and
					// loads page 3. At pageNo 3 the product is 30, so the else branch reports no
					// more.
					loadingMore = true;
					refreshing = true;
					pageNo++;
					requestList();
				} else {
					mRefreshLayout.loadMoreFinish(2);
				}
			}
		}
	};

	/**
	 * Only pull-triggered requests touch the indicators; a failed initial load leaves the views as
	 * they were. A failed load-more steps pageNo back so the same page is requested next time; for
	 * example, page 3 failing returns pageNo to 2.
	 */
	private void finishFailedRequest() {
		if (refreshing) {
			if (loadingMore) {
				pageNo--;
				mRefreshLayout.loadMoreFinish(1);
			} else {
				mRefreshLayout.refreshFinish(1);
			}
		}
	}

	private void appendItems(List<ProjectBaseModel.ListBean> items) {
		// An empty page ends the load-more with status 2 and leaves the adapter's items untouched.
		if (items.size() == 0) {
			mRefreshLayout.loadMoreFinish(2);
		} else {
			adapter.addItems(items);
			mRefreshLayout.loadMoreFinish(0);
		}
	}

	private void replaceItems(List<ProjectBaseModel.ListBean> items) {
		// An empty first page shows the no-data layout in place of the list instead of passing an
		// empty list to the adapter.
		if (items.size() == 0) {
			mNoDataLayout.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		} else {
			mNoDataLayout.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			adapter.setItems(items);
		}
	}

	/**
	 * ProjectBaseFragment_ViewBinding forwards list item clicks here by position. The row's
	 * beauticianId is sent under the key "id".
	 */
	@OnItemClick(R.id.mListView)
	public void onItemClick(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", adapter.getItems().get(position).beauticianId);
		startActivityWithExtras(BeauticianDetailsActivity.class, bundle);
	}

}
