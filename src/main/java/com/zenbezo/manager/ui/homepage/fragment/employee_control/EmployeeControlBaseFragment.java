/*
 * Lists a store's employees of one type (set by subclasses) in a paged pull-to-refresh list, and
 * lets each employee be released after a confirmation dialog. loadData builds the adapter once and
 * calls requestEmployees. That method posts the type and store id with page parameters. Its
 * callback uses the shared flags refreshing and loadingMore to pick showList, appendList or
 * showLoadError. Pull gestures, the error-page retry and a successful release each set those flags
 * and pageNo before requesting again. Views are bound in onCreateView and nulled in onDestroyView,
 * so late callbacks check mRefreshLayout first.
 */
package com.zenbezo.manager.ui.homepage.fragment.employee_control;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.EmployeeControlAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.EmployeeControlModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.StaffDetailsActivity;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.dialog.EmployeeRelieveDialog;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ description： 员工管理Base页面
 */
public class EmployeeControlBaseFragment extends BaseFragment {

    @BindView(R.id.mListView)
    NoScrollListView mListView;//员工列表
    @BindView(R.id.nodata_layout)
    RelativeLayout nodataLayout;//无数据布局
    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;//刷新布局
    @BindView(R.id.errorRL)
    RelativeLayout errorRL;//网络访问错误提示
    private Context context;
    private EmployeeControlAdapter adapter;
    /**
     * Read when the adapter is built in loadData and on every request and release, so subclasses
     * must set it before the first loadData.
     */
    protected int employeeType;//员工类型 1：入驻员 2：挂靠员
    private Handler handler = new Handler();
    /**
     * Set true when a request starts; loadData skips requesting while it is true.
     */
    private boolean loading = false;
    private EmployeeRelieveDialog dialog;//解除对话框
    /**
     * Row count from the last successful response; onLoadMore compares it with pageNo * pageSize
     * to decide whether another page exists.
     */
    private int total = 0;
    /**
     * 1-based page number sent in the query string; reset to 1 for every full reload.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * refreshing false means a plain load that replaces the list; refreshing true with loadingMore
     * false is a pull refresh; both true appends the next page.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_employee_control_base;
    }

    @Override
    protected void onViewInflated(View view) {
        mRefreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * May run before the fragment is attached; it then re-posts itself every 1000 ms on the
     * handler until getActivity returns non-null.
     */
    public void loadData() {
        context = getActivity();
        if (context == null) {
            // 尚未依附到Activity，稍后重试
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1000);
        } else {
            // Built only on the first call, so later calls reuse it together with the employeeType
            // passed in here.
            if (adapter == null) {
                adapter = new EmployeeControlAdapter(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The release button's tag is read as the row index into the adapter's
                        // current items.
                        int position = (Integer) v.getTag();
                        Integer affiliatedId = adapter.getItems().get(position).affiliatedId;//雇员关系id
                        // A row without a relationship id cannot be released, so only a toast is
                        // shown.
                        if (affiliatedId == null) {
                            ToastUtils.show("数据错误");
                        } else {
                            showRemoveDialog(affiliatedId, adapter.getItems().get(position));
                        }
                    }
                }, employeeType);
                mListView.setAdapter(adapter);
            }
            if (!loading) {
                requestEmployees();
            }
        }
    }

    //请求员工列表
    private void requestEmployees() {
        // With no network the error layout is shown and nothing is sent, leaving the flags and
        // pageNo as the caller set them.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("网络错误");
            errorRL.setVisibility(View.VISIBLE);
            return;
        } else {
            errorRL.setVisibility(View.GONE);
        }
        loading = true;

        JSONObject obj = new JSONObject();
        try {
            obj.put("employeeType", employeeType);//1入驻，2挂靠
            obj.put("storeId", SessionStore.getLoginModel().getStoreId());//商家id
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Paging goes in the query string and the filter goes in the JSON body; for example,
        // pageNo 2 and pageSize 10 give "?pageNo=2&pageSize=10".
        String url = ApiUrls.getInstance().employeeListUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize;

        DialogUtils.showProgress(context);
        HttpManager.getInstance().postJson(context, url, obj, new ResponseHandler<Response<EmployeeControlModel>>() {

            @Override
            public void onSuccess(Response<EmployeeControlModel> result) {
                DialogUtils.dismissProgressDialog();
                // The view may have been unbound while the request was in flight, which leaves the
                // bound fields null.
                if (mRefreshLayout == null) {
                    return;
                }
                if (result.getCode() == 200) {
                    EmployeeControlModel model = result.getData();
                    // A 200 response with no data or no list is handled like a failure.
                    if (model == null || model.list == null) {
                        showLoadError();
                        return;
                    } else {
                        total = model.total;
                        // A refresh with loadingMore appends; a refresh alone replaces the list
                        // and closes the pull header; a plain load only replaces.
                        if (refreshing) {
                            if (loadingMore) {
                                appendList(model.list);
                            } else {
                                showList(model.list);
                                mRefreshLayout.refreshFinish(0);
                            }
                        } else
                            showList(model.list);
                        return;
                    }
                }
                // Reached only for codes other than 200.
                ToastUtils.show(result.getMessage());
                showLoadError();
            }


            @Override
            public void onErrorMessage(String msg) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(msg);
                if (mRefreshLayout == null) {
                    return;
                }
                showLoadError();
            }
        });
    }

    /**
     * Appended pages never touch the no-data layout, so it reflects only the last replacing load.
     */
    private void appendList(List<EmployeeControlModel.ListBean> infos) {
        if (infos.size() == 0)
            mRefreshLayout.loadMoreFinish(1);
        else {
            adapter.addItems(infos);
            mRefreshLayout.loadMoreFinish(0);
        }
    }

    private void showList(List<EmployeeControlModel.ListBean> list) {
        // An empty result shows the no-data layout and empties the list.
        if (list.size() == 0) {
            nodataLayout.setVisibility(View.VISIBLE);
            adapter.setItems(list);
        } else {
            nodataLayout.setVisibility(View.GONE);
            adapter.setItems(list);
        }
    }

    /**
     * Only pull actions need their indicator closed; a failed plain load leaves the list
     * unchanged. A failed load-more steps pageNo back so the next attempt asks for the same page:
     * if page 3 fails, pageNo returns to 2 and the next load-more requests 3 again.
     */
    private void showLoadError() {
        if (refreshing) {
            if (loadingMore) {
                pageNo -= 1;
                mRefreshLayout.loadMoreFinish(1);
            } else
                mRefreshLayout.refreshFinish(1);
        }
    }

    /**
     * Title and text stay empty for any type other than 1 or 2. The dialog is kept in a field so
     * removeRelation can dismiss it.
     */
    private void showRemoveDialog(final int id, final EmployeeControlModel.ListBean rowsBean) {
        String title = "";
        String content = "";
        if (employeeType == 1) {
            title = "解除入驻";
            content = "确认解除入驻吗？";
        } else if (employeeType == 2) {
            title = "解除挂靠";
            content = "确认解除挂靠吗？";
        }

        dialog = new EmployeeRelieveDialog(context, R.style.dialog)
                .setTitle(title).setContent(content)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeRelation(id, rowsBean);
                    }
                });
        dialog.show();
    }

    /**
     * 解除入驻/挂靠
     */
    private void removeRelation(int id, final EmployeeControlModel.ListBean rowsBean) {

        // Without a network the dialog stays open, and paging is reset to a first-page plain load.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("网络错误");
            errorRL.setVisibility(View.VISIBLE);
            refreshing = false;
            loadingMore = false;
            pageNo = 1;
            return;
        }
        dialog.dismiss();

        // The relationship id is appended to the endpoint for the type; for example, id 42 with
        // type 1 gives relieveStoreEmployeeUrl followed by "42". Any other type leaves the URL
        // empty.
        String url = "";
        if (employeeType == 1) {
            url = ApiUrls.getInstance().relieveStoreEmployeeUrl + id;
        } else if (employeeType == 2) {
            url = ApiUrls.getInstance().relieveMarryEmployeeUrl + id;
        }

        DialogUtils.showProgress(context);
        HttpManager.getInstance().putJson(context, url, new JSONObject(), new ResponseHandler<Response>() {
            @Override
            public void onSuccess(Response result) {
                DialogUtils.dismissProgressDialog();
                if (result.getCode() == 200) {
                    if (employeeType == 1) {
                        ToastUtils.show("已解除与" + rowsBean.beauticianNickName + "的入驻关系");
                    } else if (employeeType == 2) {
                        ToastUtils.show("已解除与" + rowsBean.beauticianNickName + "的挂靠关系");
                    }
                    // After a release, page 1 is reloaded as a plain load, so showList replaces
                    // the whole list.
                    refreshing = false;
                    loadingMore = false;
                    pageNo = 1;
                    requestEmployees();
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String s) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(s);
            }
        });
    }

    /**
     * 刷新/加载更多
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DebugLog.info("刷新-----------");
            // A pull refresh restarts from page 1 with refreshing set, so the response replaces
            // the list and closes the header.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                errorRL.setVisibility(View.VISIBLE);
                mRefreshLayout.refreshFinish(1);
            } else {
                loadingMore = false;
                refreshing = true;
                pageNo = 1;
                requestEmployees();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                errorRL.setVisibility(View.VISIBLE);
                mRefreshLayout.loadMoreFinish(1);
            } else if (pageNo * pageSize < total) {
                loadingMore = true;
                refreshing = true;
                pageNo += 1;
                requestEmployees();
            } else {
                mRefreshLayout.loadMoreFinish(2);
            }
        }
    };

    //网络访问错误页
    @Override
    @OnClick({R.id.tv_error})
    public void onClick(View view) {
        // The error page's retry reloads page 1 as a plain load.
        switch (view.getId()) {
            case R.id.tv_error:
                refreshing = false;
                loadingMore = false;
                pageNo = 1;
                requestEmployees();
                break;
        }
    }

    //列表项点击事件
    @OnItemClick(R.id.mListView)
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The row's beauticianId is passed to the details screen under the key "id".
        bundle.putInt("id", adapter.getItems().get(position).beauticianId);
        startActivityWithExtras(StaffDetailsActivity.class, bundle);
    }

    //绑定butterknife
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and wires the click handlers; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null checks in the request callbacks
        // guard against.
        unbinder.unbind();
    }

}
