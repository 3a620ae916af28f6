/*
 * Entry screen with two tiles and a rules button: the tiles open MarryControlActivity and
 * RecruitControlActivity, and the right title shows a rules dialog. The dialog is built from a
 * network request the first time it is asked for and then kept in documentsDialog. Later taps show
 * the kept dialog without a new request.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.DocumentsModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.dialog.RecruitRuleDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitMarryActivity extends BaseActivity {

    /**
     * Null until a request returns a list. It stays null after an offline attempt or a failed or
     * empty response, so the next tap tries again.
     */
    private RecruitRuleDialog documentsDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_recruit_marry;
    }

    @Override
    protected void initViews() {

        App.getInstance().addActivity(this);

        setupToolbar("招募挂靠");
        setRightTitle("规则说明");
        setStatusBarStyle(0, true);

        applyStatusBarPadding(toolbar);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.marry_layout, R.id.recruit_layout,R.id.titleRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.marry_layout:

                startActivityChecked(MarryControlActivity.class);

                break;
            case R.id.recruit_layout:

                startActivityChecked(RecruitControlActivity.class);

                break;
            case R.id.titleRight:

                // Only the first successful fetch builds the dialog. Later taps reuse it with the
                // same content.
                if(documentsDialog == null){
                    fetchRules();
                }else{
                    documentsDialog.show();
                }

                break;
            default:
                break;
        }
    }

    private void fetchRules() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            return;
        }

        JSONObject object = new JSONObject();
        try {
            // The body selects the document set by this code, and the query below asks for a
            // single page of up to 100 entries.
            object.put("documentsCode", "ZMGKSM");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = ApiUrls.getInstance().documentsUrl + "?" + "pageNo=1" + "&" + "pageSize=100";

        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, url, object, new ResponseHandler<Response<DocumentsModel>>() {
            @Override
            public void onSuccess(Response<DocumentsModel> returnObject) {

                DialogUtils.dismissProgressDialog();

                if (returnObject.getCode() == 200) {

                    DocumentsModel model = returnObject.getData();

                    // A missing body or list closes the progress dialog with no message and leaves
                    // documentsDialog null, so the next tap requests again.
                    if (model == null || model.list == null) {
                        return;
                    }

                    // Kept in the field so later taps skip the request; the dialog receives the
                    // whole returned list.
                    documentsDialog = new RecruitRuleDialog(RecruitMarryActivity.this, R.style.dialog, model.list);
                    documentsDialog.show();

                } else {
                    ToastUtils.show(returnObject.getMessage());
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
