/*
 * Lists the current store's shifts and opens a separate screen to add one. loadWorkList fetches
 * the whole list in one request with the store id in the URL and, as in the staff screen, leaves
 * one of the error, no-data, no-network and list panels visible. The add screen is started with
 * request code 998, and onActivityResult reloads the list only when it reports success.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.WorkAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ListResponseHandler;
import com.zenbezo.manager.model.ResponseList;
import com.zenbezo.manager.model.WorkModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;

import org.json.JSONObject;

public class WorkManagerActivity extends BaseActivity {

    @BindView(R.id.titleRight)
    TextView tvRight;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;

    /**
     * Receives the fetched list whole on each load. There is no paging or local accumulation here.
     */
    private WorkAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_manager;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("班次管理");
        tvRight.setText("新增班次");
        tvRight.setVisibility(View.VISIBLE);
        adapter = new WorkAdapter(this);
        listView.setAdapter(adapter);
        loadWorkList();
    }


    private void loadWorkList() {
        // Offline, the no-network panel replaces the list and no request or progress dialog is
        // started.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            return;
        }

        // Every load shows the dialog, and both response callbacks dismiss it.
        DialogUtils.showProgress(this);

        JSONObject json = new JSONObject();

        // The store id is appended directly to the endpoint URL, and the JSON object passed along
        // stays empty.
        HttpManager.getInstance().getJsonList(this, ApiUrls.getInstance().workListUrl + SessionStore.getLoginModel().getStoreId(), json, new ListResponseHandler<ResponseList<WorkModel>>() {
            @Override
            public void onSuccess(ResponseList<WorkModel> result) {
                if (200 == result.getCode()) {
                    // A null or empty list shows the no-data panel rather than an empty list view.
                    if (result.getData() != null && result.getData().size() > 0) {
                        adapter.setItems(result.getData());
                        rlError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        rlNoNet.setVisibility(View.GONE);
                    } else {
                        rlError.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 code and a transport error both end on the error panel. Neither
                    // shows the server message.
                    rlError.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                rlError.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.GONE);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.titleRight})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleRight:
                // Request code 998 is what onActivityResult matches to decide whether to reload.
                startActivityForResultChecked(WorkAddActivity.class, 998);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to exitApp instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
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
                // The list is reloaded only when the add screen returned the "add" extra equal to
                // "success". Any other result, including cancelling, leaves the list as it is.
                if (data != null && !StringUtils.isEmpty(data.getStringExtra("add")))
                    if ("success".equals(data.getStringExtra("add"))) {
                        loadWorkList();
                    }

                break;
        }
    }
}
