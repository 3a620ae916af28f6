/*
 * Shows the store's coupons in a pull-to-refresh list, paged by pageNo and pageSize, and opens
 * CouponAddActivity from the right title text. loadCoupons serves three kinds of request, told
 * apart by two flags: a plain load with a progress dialog, a pull refresh of page 1 and a
 * load-more of the next page, which is appended. Where a branch changes the screen state, it sets
 * all four views (error, no data, no network, list) so that only one shows. The refresh listener
 * sets the flags before calling loadCoupons, and both callbacks reset them, so any other call is a
 * plain load.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.CouponAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.CouponModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {


    @BindView(R.id.titleRight)
    TextView tvRight;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PullableListView listView;
    private CouponAdapter adapter;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    /**
     * Coupon count reported with the last non-empty page; onLoadMore compares it with pageNo *
     * pageSize.
     */
    private int total = 0;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * isRefreshing marks a request started by the layout's pull or load-more gesture, whose
     * indicator must be finished. isLoadingMore further marks a load-more, whose page is appended
     * rather than replacing the list.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);

        setupToolbar("店铺优惠券");
        setStatusBarStyle(0, true);

        tvRight.setText("新增优惠券");
        tvRight.setVisibility(View.VISIBLE);

        adapter=new CouponAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);

        //获取优惠券列表
        loadCoupons();
    }

    /**
     * Posts the store id with the page number and size in the query string. Without a network it
     * shows only the no-network view and sends nothing. Gesture requests skip the progress dialog
     * because the layout shows its own indicator.
     */
    private void loadCoupons() {

        if (!NetworkUtils.isNetworkAvailable(this)) { //网络未连接

            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            return;
        }

        if(!isRefreshing)
            DialogUtils.showProgress(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().couponListUrl+"?pageNo="+pageNo+"&pageSize="+pageSize,jsonObject,
                new ResponseHandler<Response<CouponModel>>() {
                    @Override
                    public void onSuccess(Response<CouponModel> response) {

                        if (200 == response.getCode()) {

                            // An empty or missing list finishes any running indicator and shows
                            // the no-data view in place of the list.
                            if((response.getData().getList() == null) || (response.getData().getList().size() == 0)){
                                if (isRefreshing) {
                                    if (isLoadingMore) {
                                        refreshLayout.loadMoreFinish(0);
                                    } else {
                                        refreshLayout.refreshFinish(0);
                                    }
                                }

                                rlError.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                            }else {
                                total = response.getData().getTotal();

                                // A load-more appends the page; a refresh or a plain load replaces
                                // the items and scrolls back to the first row.
                                if (isRefreshing) {
                                    if (isLoadingMore)  { //上拉加载
                                        adapter.addAll(response.getData().getList());
                                        refreshLayout.loadMoreFinish(0);
                                    } else { //下拉刷新
                                        adapter.setItems(response.getData().getList());
                                        listView.setSelection(0);
                                        refreshLayout.refreshFinish(0);
                                    }
                                } else {
                                    adapter.setItems(response.getData().getList());
                                    listView.setSelection(0);
                                }

                                rlError.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                rlNoNet.setVisibility(View.GONE);
                            }
                        }else {
                            // A non-200 code shows the server's message and the error view.
                            showToast(response.getMessage());
                            rlError.setVisibility(View.VISIBLE);
                            rlNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                        DialogUtils.dismissProgressDialog();
                        // Resetting here makes the next call a plain load unless a listener sets
                        // the flags again.
                        isRefreshing = false;
                        isLoadingMore = false;
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        // A failed pull or load-more ends the layout's indicator, steps a failed
                        // load-more back to its previous page and keeps the current list on
                        // screen. A failed plain load shows the error state.
                        if (isRefreshing) {
                            if (isLoadingMore) {
                                pageNo--;
                                refreshLayout.loadMoreFinish(1);
                            } else {
                                refreshLayout.refreshFinish(1);
                            }
                        } else {
                            rlError.setVisibility(View.VISIBLE);
                            rlNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                        isRefreshing = false;
                        isLoadingMore = false;
                        DialogUtils.dismissProgressDialog();
                    }
                });

    }



    /**
     * The retry texts on the error, no-network and no-data views all restart from page 1 as a
     * plain load with the progress dialog. The right title text opens the add screen under request
     * code 998.
     */
    @Override
    @OnClick({R.id.titleRight, R.id.tv_error, R.id.tv_nonet, R.id.tv_nodata})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRight:
                startActivityForResultChecked(CouponAddActivity.class, 998);
                break;
            case R.id.tv_error:
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadCoupons();

                break;
            case R.id.tv_nodata:
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadCoupons();
                break;
            case R.id.tv_nonet:
                pageNo = 1;
                isRefreshing = false;
                isLoadingMore = false;
                loadCoupons();
                break;
            default:
                break;
        }
    }
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            if (!NetworkUtils.isNetworkAvailable(CouponActivity.this)) { //网络未连接
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(1);
                return;
            }

            isLoadingMore = false;
            isRefreshing = true;
            pageNo = 1;
            loadCoupons();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(CouponActivity.this)) { //网络未连接
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.loadMoreFinish(1);
                return;
            }

            // Another page is fetched only while the rows already requested are fewer than total.
            // With pageSize 10 and total 25, page 2 gives 20 < 25, so page 3 is fetched. On page
            // 3, 30 < 25 fails, and the indicator ends without a request.
            if ((pageNo* pageSize) < total) {
                isLoadingMore = true;
                isRefreshing = true;
                pageNo++;
                loadCoupons();
            } else {
                refreshLayout.loadMoreFinish(2);
            }
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down and leaves through exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 998:
                if (data != null) {
                    // The add screen reports a new coupon with "add" set to "success", and the
                    // list is then reloaded from page 1.
                    if (!StringUtils.isEmpty(data.getStringExtra("add")) && "success".equals(data.getStringExtra("add"))) {
                        pageNo = 1;
                        loadCoupons();
                    }
                }
                break;

            default:
                break;
        }
    }
}
