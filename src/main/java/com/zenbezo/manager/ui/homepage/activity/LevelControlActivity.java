/*
 * Shows a store's employee grades as a paged list fetched by POST, with pull-to-refresh and
 * load-more, and lets the user add, rename or delete a grade through dialogs. Each request is sent
 * only when the network is available; otherwise the error panel is shown. The flags isRefreshing
 * and isLoadingMore are set by the refresh listener or cleared by reloadFirstPage. They decide
 * whether a response replaces or extends the list, and which refresh-layout gesture must be
 * finished. Rename and delete act on the adapter's selected position, which row taps toggle in
 * edit mode; in pick mode a tap returns the grade to the caller instead.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.EmployeeLevelAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.EmployeeLevelModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.dialog.EditLevelDialog;
import com.zenbezo.manager.widget.dialog.EmployeeRelieveDialog;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：员工等级管理
 */
public class LevelControlActivity extends BaseActivity {
    @BindView(R.id.mListView)
    NoScrollListView mListView;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodataLayout;
    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.errorRL)
    RelativeLayout errorRL;

    /**
     * Built in initViews with two click callbacks: the first opens the rename dialog and the
     * second the delete confirmation. It also holds the selected position that showLevelDialog,
     * updateLevel and deleteLevel read.
     */
    private EmployeeLevelAdapter adapter;
    /**
     * Kept as a field so the confirm listener and addLevel or updateLevel can read the typed text
     * after the dialog is dismissed.
     */
    private EditLevelDialog levelDialog;
    private EmployeeRelieveDialog deleteDialog;

    /**
     * Total row count from the last successful response; onLoadMore compares it with pageNo *
     * pageSize to decide whether another page exists.
     */
    private int total = 0;
    /**
     * 1-based page sent as the pageNo query parameter; load-more increments it before the request,
     * and finishFailedLoad steps it back on failure.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * isRefreshing true means a pull gesture on mRefreshLayout is pending and must be finished;
     * both flags false means a plain load (first open, retry or after an edit) that finishes no
     * gesture.
     */
    private boolean isRefreshing = false; //判断是否正在刷新
    private boolean isLoadingMore = false; //判断是否是加载更多

    //管理或者添加
    private boolean isEditMode = true;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_employee_level;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("美容师等级");
        setStatusBarStyle(Color.WHITE, true); // 修改 statusBar 样式
        applyStatusBarPadding(toolbar); // 添加 statusBar 高度的 padding
        mRefreshLayout.setOnRefreshListener(refreshListener);
        adapter = new EmployeeLevelAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevelDialog(1);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();

            }
        });
        mListView.setAdapter(adapter);
        // A caller may pass isEditLevel=false to open the screen as a grade picker; without the
        // extra the screen stays in edit mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("isEditLevel")) {
                isEditMode = bundle.getBoolean("isEditLevel");
            }
        }
        // The first load runs with both flags false, so its result goes straight to setLevels.
        loadLevels();
    }

    /**
     * Fetches page pageNo for the current user's store, with page number and size in the query
     * string and the store id in the JSON body. A JSONException is only printed, and the request
     * is still sent.
     */
    private void loadLevels() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            errorRL.setVisibility(View.VISIBLE);
        } else {
            errorRL.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("storeId", SessionStore.getUserInfo().getStoreId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = ApiUrls.getInstance().employeeLevelListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
            // The progress dialog is dismissed in both callbacks, so every way out of the request
            // closes it.
            DialogUtils.showProgress(this);
            HttpManager.getInstance().postJson(this, url, jsonObject, new ResponseHandler<Response<EmployeeLevelModel>>() {
                @Override
                public void onSuccess(Response<EmployeeLevelModel> response) {
                    DialogUtils.dismissProgressDialog();
                    if (response.getCode() == 200) {
                        EmployeeLevelModel data = response.getData();
                        // A missing body or list is handled like a failed load, and total keeps
                        // its previous value.
                        if (data != null && data.list != null) {
                            total = data.total;
                            // Refresh (true, false) replaces the rows and finishes the refresh,
                            // load-more (true, true) appends, and a plain load (false, false)
                            // replaces the rows without touching the refresh layout.
                            if (isRefreshing) {
                                if (isLoadingMore) {
                                    appendLevels(data.list);
                                } else {
                                    setLevels(data.list);
                                    mRefreshLayout.refreshFinish(0);
                                }
                            } else {
                                setLevels(data.list);
                            }
                        } else {
                            finishFailedLoad();
                        }
                    } else {
                        ToastUtils.show(response.getMessage());
                        finishFailedLoad();
                    }
                }

                @Override
                public void onErrorMessage(String errorMessage) {
                    DialogUtils.dismissProgressDialog();
                    ToastUtils.show(errorMessage);
                    finishFailedLoad();
                }
            });
        }
    }

    /**
     * Adds a load-more page to the end of the list. The no-data panel is left as it is, because
     * rows from earlier pages remain; an empty page ends load-more with status 1 and a non-empty
     * one with status 0.
     */
    private void appendLevels(List<EmployeeLevelModel.ListBean> list) {
        if (list.size() == 0) {
            mRefreshLayout.loadMoreFinish(1);
        } else {
            adapter.addItems(list);
            mRefreshLayout.loadMoreFinish(0);
        }
    }


    /**
     * Replaces the list. An empty page shows the no-data panel and empties the list.
     */
    private void setLevels(List<EmployeeLevelModel.ListBean> list) {
        if (list.size() == 0) {
            nodataLayout.setVisibility(View.VISIBLE);
            adapter.setItems(list);
        } else {
            nodataLayout.setVisibility(View.GONE);
            adapter.setItems(list);
        }
    }

    /**
     * Ends whichever gesture is pending after an error, a non-200 code or an empty body. A failed
     * load-more steps pageNo back so the next attempt asks for the same page: for example 1 → 2 on
     * the gesture, back to 1 on failure, and 2 again next time. A plain load has no gesture, so
     * nothing happens.
     */
    private void finishFailedLoad() {
        if (isRefreshing) {
            if (isLoadingMore) {
                pageNo -= 1;
                mRefreshLayout.loadMoreFinish(1);
            } else {
                mRefreshLayout.refreshFinish(1);
            }
        }
    }

    /**
     * Bound through ButterKnife to the retry text and the add button; retry always reloads page 1
     * with both flags cleared.
     */
    @OnClick({R.id.tv_error, R.id.add_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_tv:
                showLevelDialog(0);
                break;
            case R.id.tv_error: // 页面出错后重新加载
                reloadFirstPage();
                break;
            default:
                break;
        }
    }

    /**
     * Positions not covered by the adapter's item list are ignored. In edit mode a tap selects the
     * row, and tapping the selected row again clears the selection to -1; rename and delete then
     * use that position.
     */
    @OnItemClick(R.id.mListView)
    public void onItemClick(int position) {
        if (position < adapter.getItems().size()) {
            if (isEditMode) {
                if (adapter.getSelectedPosition() == position) {
                    adapter.setSelectedPosition(-1);
                } else {
                    adapter.setSelectedPosition(position);
                }
            } else {
                // In pick mode the tapped grade's id and name go back to the caller as RESULT_OK
                // extras gradeId and gradeName.
                Intent intent = new Intent();
                intent.putExtra("gradeId", adapter.getItems().get(position).id);
                intent.putExtra("gradeName", adapter.getItems().get(position).gradeName);
                setResult(RESULT_OK, intent);
                exitApp();
            }
        }
    }


    /**
     * Type 0 opens an empty add dialog. Type 1 opens a rename dialog prefilled with the name of
     * the grade at the adapter's selected position.
     */
    private void showLevelDialog(final int type) {
        String content = "";
        String title = "";
        if (type == 0) { //新增
            title = "新增员工等级";
        } else if (type == 1) {            //修改
            title = "修改员工等级";
            content = adapter.getItems().get(adapter.getSelectedPosition()).gradeName;
        }
        levelDialog = new EditLevelDialog(this, R.style.dialog)
                .setTitle(title)
                .setContent(content)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input keeps the dialog open and shows a toast; only a non-empty
                        // name dismisses it and sends the request.
                        if (TextUtils.isEmpty(levelDialog.getText())) {
                            ToastUtils.show("请输入员工等级");
                            return;
                        }
                        levelDialog.dismiss();
                        if (type == 0) {
                            addLevel();
                        } else if (type == 1) {
                            updateLevel();
                        }
                    }
                });
        levelDialog.show();
    }

    /**
     * The delete request is sent only from the confirm button, after the dialog is dismissed.
     */
    private void showDeleteDialog() {
        deleteDialog = new EmployeeRelieveDialog(this, R.style.dialog)
                .setTitle("删除等级")
                .setContent("确认删除员工等级？")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        deleteLevel();
                    }
                });
        deleteDialog.show();
    }

    /**
     * Posts the new grade name with the store id. On code 200 the list reloads from page 1 so the
     * new row appears; any other code or an error only shows a message.
     */
    private void addLevel() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            errorRL.setVisibility(View.VISIBLE);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("storeId", SessionStore.getUserInfo().getStoreId());
                jsonObject.put("gradeName", levelDialog.getText());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = ApiUrls.getInstance().addEmployeeLevelUrl;
            DialogUtils.showProgress(this);
            HttpManager.getInstance().postJson(this, url, jsonObject, new ResponseHandler<Response>() {
                @Override
                public void onSuccess(Response response) {
                    DialogUtils.dismissProgressDialog();
                    if (response.getCode() == 200) {
                        ToastUtils.show("操作成功");
                        reloadFirstPage();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }

                @Override
                public void onErrorMessage(String errorMessage) {
                    DialogUtils.dismissProgressDialog();
                    ToastUtils.show(errorMessage);
                }
            });
        }
    }


    /**
     * Any touch that reaches the activity itself clears the row selection before normal handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        adapter.setSelectedPosition(-1);
        return super.onTouchEvent(event);
    }

    /**
     * Sends the edited name and the selected grade's id with PUT; as with adding, success reloads
     * page 1.
     */
    private void updateLevel() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            errorRL.setVisibility(View.VISIBLE);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("storeId", SessionStore.getUserInfo().getStoreId());
                jsonObject.put("gradeName", levelDialog.getText());
                // The selection is read at send time, so it must still point at the grade the
                // dialog was opened for.
                jsonObject.put("id", adapter.getItems().get(adapter.getSelectedPosition()).id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = ApiUrls.getInstance().updateEmployeeLevelUrl;
            DialogUtils.showProgress(this);
            HttpManager.getInstance().putJson(this, url, jsonObject, new ResponseHandler<Response>() {
                @Override
                public void onSuccess(Response response) {
                    DialogUtils.dismissProgressDialog();
                    if (response.getCode() == 200) {
                        ToastUtils.show("操作成功");
                        reloadFirstPage();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }

                @Override
                public void onErrorMessage(String errorMessage) {
                    ToastUtils.show(errorMessage);
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Deletes the selected grade by appending its id to the delete URL; no body is sent, and
     * success reloads page 1.
     */
    private void deleteLevel() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            errorRL.setVisibility(View.VISIBLE);
        } else {
            String url = ApiUrls.getInstance().deleteEmployeeLevelUrl + adapter.getItems().get(adapter.getSelectedPosition()).id;
            DialogUtils.showProgress(this);
            HttpManager.getInstance().delete(url, new ResponseHandler<Response>() {
                @Override
                public void onSuccess(Response response) {
                    DialogUtils.dismissProgressDialog();
                    if (response.getCode() == 200) {
                        ToastUtils.show("操作成功");
                        reloadFirstPage();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }

                @Override
                public void onErrorMessage(String errorMessage) {
                    DialogUtils.dismissProgressDialog();
                    ToastUtils.show(errorMessage);
                }
            });
        }
    }

    /**
     * Clears both flags so the response goes to setLevels and no gesture is finished, then loads
     * page 1. Used for retry and after each successful add, rename or delete.
     */
    private void reloadFirstPage() {
        isRefreshing = false;
        isLoadingMore = false;
        pageNo = 1;
        loadLevels();
    }

    /**
     * Handles the pull gestures; a branch that does not call loadLevels must end its gesture
     * itself.
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            if (!NetworkUtils.isNetworkAvailable(LevelControlActivity.this)) {
                errorRL.setVisibility(View.VISIBLE);
                // loadLevels is not called here, so the refresh must be finished here with status
                // 1.
                mRefreshLayout.refreshFinish(1);
            } else {
                // Pull-to-refresh sets the refresh flag, clears the load-more flag and resets the
                // page to 1.
                isLoadingMore = false;
                isRefreshing = true;
                pageNo = 1;
                loadLevels();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(LevelControlActivity.this)) {
                errorRL.setVisibility(View.VISIBLE);
                mRefreshLayout.loadMoreFinish(1);
            } else {
                // Another page exists while the rows covered so far are fewer than total. With
                // pageSize 10 and total 25, pageNo 1 and 2 fetch pages 2 and 3; at pageNo 3 (30 ≥
                // 25) the gesture ends with status 2 and no request is sent.
                if ((pageNo * pageSize) < total) {
                    isLoadingMore = true;
                    isRefreshing = true;
                    pageNo += 1;
                    loadLevels();
                } else {
                    mRefreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
