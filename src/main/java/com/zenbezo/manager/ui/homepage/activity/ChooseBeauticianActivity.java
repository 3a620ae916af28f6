/*
 * Shows a paged, pull-to-refresh list of the store's staff for a product and service type taken
 * from the launching Intent, lets the user tick staff one by one or all at once, and returns the
 * ticked ones to the caller. loadStaffList posts the product, service type and store ID as a JSON
 * body, with page number and size in the query string. Its success callback replaces staffList or
 * appends to it, depending on the refreshing and loadingMore flags that the pull listener sets.
 * The same flags decide which pull animation finishPull ends. Every change to the ticks recounts
 * them into the submit button label, and submit packs the ticked items into the result Intent.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StaffAdapter3;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择员工
 */
public class ChooseBeauticianActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_success)
    RelativeLayout rlSuccess;
    @BindView(R.id.listView)
    PullableListView listView;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_chooseall)
    ImageView ivChooseAll;

    /**
     * Draws the rows; it is handed staffList again after each replacement and after each tick
     * change so the check marks are redrawn.
     */
    private StaffAdapter3 staffAdapter;

    /**
     * totalCount is the server's total across all pages and pageNo is 1-based; together with
     * pageSize they decide whether onLoadMore fetches another page.
     */
    private int totalCount =0, pageNo = 1, pageSize = 10;
    /**
     * Both false means a plain load (first open or a retry tap), refreshing alone means a
     * pull-down refresh, and both true means a load-more; both are reset to false once a response
     * or error arrives.
     */
    private boolean refreshing = false, loadingMore = false;

    /**
     * Rows loaded so far across all pages; the choose flag on each item is the only record of what
     * the user ticked.
     */
    private List<StaffModel.ListBean> staffList = new ArrayList<>();

    /**
     * Tracks whether every loaded row is ticked, so the choose-all button knows whether to tick or
     * clear.
     */
    private boolean allChosen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_beautician;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);

        this.setupToolbar("选择员工");
        this.setStatusBarStyle(0, true);

        staffAdapter = new StaffAdapter3(this);
        listView.setAdapter(staffAdapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(this);
        // The ID is read only when "type" is present, and a missing "id" then leaves productId at
        // 0, the Bundle default; both values go into the request body.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                serverType = bundle.getInt("type");
                productId = bundle.getInt("id");
            }
        }
        if (bundle != null) {
            if (bundle.containsKey("serviceType")) {
                serviceType = bundle.getString("serviceType");
            }
        }
        // The first load runs with both flags false, so its success path replaces the list without
        // touching the pull layout.
        loadStaffList();
    }
    private String serviceType;
    /**
     * Taken from the "type" extra, sent as serverType in the request and handed back under "type"
     * in the result.
     */
    private int serverType;
    private int productId;//项目ID
    /**
     * 分页获取门店员工
     */
    private void loadStaffList() {
        // Without a network no request is sent and only the no-network panel stays visible; its
        // retry button calls back here.
        if (!NetworkUtils.isNetworkAvailable(ChooseBeauticianActivity.this)) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            return;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("productId", productId);
            jsonObject.put("serverType", serverType);
            jsonObject.put("storeId", SessionStore.getLoginModel().getStoreId());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Paging goes in the query string, for example page 2 of size 10 gives
        // ?pageNo=2&pageSize=10 on the staff list URL, while the filters travel in the JSON body.
        String url = ApiUrls.getInstance().staffListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        // Both callbacks dismiss this dialog.
        DialogUtils.showProgress(ChooseBeauticianActivity.this);
        HttpManager.getInstance().postJson(this, url, jsonObject, new ResponseHandler<Response<StaffModel>>() {


            @Override
            public void onSuccess(Response<StaffModel> response) {
                // Any code other than 200 shows the server message and the error panel, whose
                // retry reloads from page 1.
                if (200 == response.getCode()) {
                    // An empty page leaves staffList as it was and swaps the success panel for the
                    // no-data panel.
                    if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                        //当前门店不存在员工
                        rlError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        rlSuccess.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                        finishPull(0);
                    } else {

                        totalCount = response.getData().getTotal();

                        List<StaffModel.ListBean> tempList  = response.getData().getList();

                        // Load-more appends the new page to both the adapter and staffList,
                        // keeping earlier ticks; a refresh clears and refills staffList, then
                        // scrolls to the top.
                        if(refreshing){
                            if(loadingMore){
                                staffAdapter.addItems(tempList);
                                staffList.addAll(tempList);
                                refreshLayout.loadMoreFinish(0);
                            }else{
                                staffList.clear();
                                staffList.addAll(tempList);
                                staffAdapter.setItems(staffList);
                                listView.setSelection(0);
                                refreshLayout.refreshFinish(0);
                            }
                        }else{
                            // A plain load replaces the list the same way as a refresh but has no
                            // pull gesture to finish.
                            staffList.clear();
                            staffList.addAll(tempList);
                            staffAdapter.setItems(staffList);
                            listView.setSelection(0);
                        }


                        rlError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                        rlSuccess.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getMessage());
                    rlError.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    rlSuccess.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                    finishPull(1);
                }
                DialogUtils.dismissProgressDialog();
                // The flags are cleared only after the branches above have used them to pick the
                // pull animation.
                refreshing = false;
                loadingMore = false;
                // The ticks are recounted over all loaded rows so the label matches the list after
                // an append or a replace, e.g. 3 ticked rows put 3 in the button text.
                int count = 0;
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffList.get(i).isChoose()) {
                        count++;
                    }
                }
                tvSubmit.setText("确定（" + count + "）");
            }

            @Override
            public void onErrorMessage(String message) {
                ToastUtils.show(message);
                // A failed load-more steps pageNo back so the next pull asks for the same page
                // again, e.g. a failed fetch of page 3 leaves pageNo at 2.
                if (loadingMore) {
                    pageNo -= 1;
                }
                finishPull(1);
                refreshing = false;
                loadingMore = false;
                DialogUtils.dismissProgressDialog();
            }

        });
    }



    /**
     * Ends the pull animation that started the request, passing the result through; a plain load
     * has no pull, so it returns at once. Callers pass 0 after a good response and 1 after a
     * failure.
     */
    private void finishPull(int result) {
        if (!refreshing) {
            return;
        }
        if (loadingMore) {
            refreshLayout.loadMoreFinish(result);
        } else {
            refreshLayout.refreshFinish(result);
        }
    }

    @Override
    @OnClick({R.id.ll_chooseall, R.id.tv_submit, R.id.tv_error, R.id.tv_nodata, R.id.tv_nonet})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_chooseall:
                // Ticks or clears every row loaded so far, then sets the icon and the label count
                // to match.
                if (!allChosen) {
                    allChosen = true;
                    for (int i = 0; i < staffList.size(); i++) {
                        staffList.get(i).setChoose(true);
                    }
                    staffAdapter.setItems(staffList);
                    ivChooseAll.setBackgroundResource(R.drawable.ic_staff_choose);
                    tvSubmit.setText("确定（" + staffList.size() + "）");
                } else {
                    allChosen = false;
                    for (int i = 0; i < staffList.size(); i++) {
                        staffList.get(i).setChoose(false);
                    }
                    staffAdapter.setItems(staffList);
                    ivChooseAll.setBackgroundResource(R.drawable.ic_staff_unchoose);
                    tvSubmit.setText("确定（0）");
                }
                break;
            case R.id.tv_submit:
                // Collects the ticked rows in list order.
                List<StaffModel.ListBean> list = new ArrayList<>();
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffList.get(i).isChoose()) {
                        list.add(staffList.get(i));
                    }
                }
                // With nothing ticked, the screen leaves through exitApp without calling
                // setResult, so no list is returned.
                if (list.size() == 0) {
                    exitApp();
                    DebugLog.info("size  0-------");
                    return;
                }
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("list", (Serializable) list);
                b.putInt("type", serverType);
                intent.putExtras(b);
                // The caller gets result code 999 with the ticked items under "list" and the
                // service type it passed in under "type"; the cast holds because list is an
                // ArrayList, which is Serializable.
                setResult(999, intent);
                exitApp();
                break;
            case R.id.tv_error:
                // Each retry panel restarts from page 1 as a plain load with both flags false.
                pageNo = 1;
                refreshing = false;
                loadingMore = false;
                loadStaffList();
                break;
            case R.id.tv_nodata:
                pageNo = 1;
                refreshing = false;
                loadingMore = false;
                loadStaffList();
                break;
            case R.id.tv_nonet:
                pageNo = 1;
                refreshing = false;
                loadingMore = false;
                loadStaffList();
                break;

        }
    }
    /**
     * Bridges the pull gestures to loadStaffList by setting pageNo and the two flags before each
     * request.
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            if (!NetworkUtils.isNetworkAvailable(ChooseBeauticianActivity.this)) {
                //当前无网络
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                // Since no request is made, the spinner is stopped here with result 1.
                refreshLayout.refreshFinish(1);
                return;
            } else {
                loadingMore = false;
                refreshing = true;
                pageNo = 1;
                loadStaffList();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(ChooseBeauticianActivity.this)) {
                //当前无网络
                rlError.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.VISIBLE);
                refreshLayout.loadMoreFinish(1);
                return;
            }
            // Another page exists while the rows covered so far are fewer than the total, e.g.
            // with 25 staff and size 10, page 2 covers 20 so page 3 loads, and page 3 covers 30 so
            // the next pull ends with code 2.
            if (pageNo * pageSize < totalCount) {
                loadingMore = true;
                refreshing = true;
                pageNo += 1;
                loadStaffList();
            } else {
                refreshLayout.loadMoreFinish(2);
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through exitApp instead of the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Toggles the tapped row, recounts ticks for the label, then sets allChosen and the choose-all
     * icon from whether every loaded row is ticked, e.g. 4 of 4 ticked turns it on and clearing
     * one turns it off.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (staffList.get(position).isChoose()) {
            staffList.get(position).setChoose(false);
        } else {
            staffList.get(position).setChoose(true);
        }
        int chooseCount = 0;
        for(int i = 0; i<staffList.size();i++){
            if(staffList.get(i).isChoose()){
                chooseCount++;
            }
        }
        tvSubmit.setText("确定（" + chooseCount + "）");
        staffAdapter.setItems(staffList);
        if(chooseCount == staffList.size()){
            allChosen = true;
            ivChooseAll.setBackgroundResource(R.drawable.ic_staff_choose);
        }else{
            allChosen = false;
            ivChooseAll.setBackgroundResource(R.drawable.ic_staff_unchoose);
        }
    }
}
