/*
 * Shows the details of a store's sign-up for one activity, identified by the "id" extra; without
 * that extra nothing is loaded. loadApplyDetails posts the id and the session's storeId as JSON
 * and shows a progress dialog until either callback fires. On a 200 response it fills the title,
 * cost and phone from the first returned record and joins the names of every record into the
 * people line.
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ApplyDeailsModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mNameTv)
    TextView mNameTv;
    @BindView(R.id.mMoneyTv)
    TextView mMoneyTv;
    @BindView(R.id.mPeopleTv)
    TextView mPeopleTv;
    @BindView(R.id.mPhoneTv)
    TextView mPhoneTv;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_apply_details;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("报名详情");
        setStatusBarStyle(0, true);

        Bundle extras = getIntent().getExtras();
        // Without an "id" extra no request is made and the views keep their layout defaults.
        if (extras != null && extras.containsKey("id")) {
            loadApplyDetails(extras.getInt("id"));
        }
    }

    /**
     * 根据传来的活动ID，查询数据
     */
    private void loadApplyDetails(int activityId) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
        }

        JSONObject params = new JSONObject();
        try {
            params.put("activityId", activityId);
            params.put("storeId", SessionStore.getLoginModel().getStoreId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.showProgress(ApplyDetailsActivity.this);
        HttpManager.getInstance().postJson(this,
                ApiUrls.getInstance().applyDetailsUrl,
                params, new ResponseHandler<Response<List<ApplyDeailsModel>>>() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onSuccess(Response<List<ApplyDeailsModel>> response) {
                        DialogUtils.dismissProgressDialog();
                        // Only code 200 counts as success; any other code shows the server's
                        // message.
                        if (response.getCode() == 200) {
                            List<ApplyDeailsModel> mactivity = response.getData();
                            // A null or empty list is reported as a data error and the views are
                            // left unchanged.
                            if (mactivity != null && mactivity.size() != 0) {
                                String applayerNames = "";
                                // Joins every record's name with a full-width comma and none after
                                // the last, so names A, B, C give "A，B，C".
                                for (int i = 0; i < mactivity.size(); i++) {
                                    applayerNames += mactivity.get(i).name;
                                    if (i != mactivity.size() - 1) {
                                        applayerNames += "，";
                                    }
                                }
                                // The other fields come from the first record alone; later records
                                // contribute only their names.
                                ApplyDeailsModel model = mactivity.get(0);
                                mNameTv.setText(model.mtitle);
                                // costs is divided by 100 for display, so 2500 shows as the rmb
                                // string followed by 25.0.
                                mMoneyTv.setText(getStringRes(R.string.rmb) + (model.costs / 100.0F));
                                mPeopleTv.setText(applayerNames);
                                mPhoneTv.setText(model.contactPhone);
                            } else {
                                ToastUtils.show("数据错误");
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        // The progress dialog is dismissed on the error path too, so it does not
                        // stay up after a failed reply.
                        DialogUtils.dismissProgressDialog();
                        ToastUtils.show(message);
                    }
                });
    }


    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        ButterKnife.bind(this);
    }
}
