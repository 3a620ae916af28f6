/*
 * Shows the list items of listType 4 from the base fragment. Each row has an agree button and a
 * refuse button, and both go straight to handleRelieve with no reason prompt. handleRelieve sends
 * an empty JSON body by PUT to the pass or refuse URL with the row's affiliatedId appended. On a
 * 200 code it drops the row from the adapter and shows the no-data layout once none are left. The
 * agree toast reports that the request has been passed on for platform review.
 */
package com.zenbezo.manager.ui.homepage.fragment.marryapply;

import android.view.View;

import com.zenbezo.manager.adapter.MarryAffirmAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.MarryAffirmModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.homepage.fragment.marrycontrol.MarryBaseFragment;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.ToastUtils;

import org.json.JSONObject;

public class RelieveFragment extends MarryBaseFragment {

    @Override
    protected void onViewInflated(View view) {
        // Must be set before the adapter and the super call, since the adapter receives it and the
        // base class posts it with the list request.
        listType = 4;
        adapter = new MarryAffirmAdapter(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                handleRelieve(0, position);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                handleRelieve(1, position);
            }
        },listType);
        // The super call attaches this adapter to mListView and installs the refresh listener.
        super.onViewInflated(view);
    }

    /**
     * type 0 targets the pass URL and type 1 the refuse URL; unlike the refusal in ApplyFragment,
     * neither sends a body field.
     */
    private void handleRelieve(final int type, final int position) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show("网络错误");
            return;
        }
        // Reads the row at the tagged index from the adapter's current items before any removal.
        int affiliatedId = ((MarryAffirmModel.ListBean) adapter.getItems().get(position)).affiliatedId;
        String url = "";
        JSONObject jsonObject = new JSONObject();
        if (type == 0) {
            url = ApiUrls.getInstance().relievePassUrl + affiliatedId;
        } else if (type == 1) {
            url = ApiUrls.getInstance().relieveRefuseUrl + affiliatedId;
        }
        // Dismissed in both callbacks, so no path leaves the dialog showing.
        DialogUtils.showProgress(getActivity());
        HttpManager.getInstance().putJson(getActivity(), url,jsonObject, new ResponseHandler<Response>() {

            @Override
            public void onSuccess(Response response) {
                DialogUtils.dismissProgressDialog();
                if (response.getCode() == 200) {
                    if (type == 0) {
                        ToastUtils.show("已同意该申请，提交平台审核");
                    } else if (type == 1) {
                        ToastUtils.show("已拒绝该申请");
                    }
                    // Local removal avoids reloading the page, and the rows after it each move
                    // down one index.
                    adapter.getItems().remove(position);
                    adapter.notifyDataSetChanged();
                    // An empty adapter switches the view to the no-data layout.
                    if (adapter.getItems().size() == 0) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String message) {
                ToastUtils.show(message);
                DialogUtils.dismissProgressDialog();
            }
        });
    }
}
