/*
 * Shows the list items of listType 3 through the shared base fragment and lets the user approve or
 * refuse each row. Approve buttons call handleAudit with type 0 directly. Refuse buttons first
 * open a one-column picker of reasons, store the chosen reason in refuseReason, then call
 * handleAudit with type 1. handleAudit sends a PUT to the pass or refuse URL with the row's
 * affiliatedId appended. On a 200 code it removes the row locally and shows the empty-state layout
 * once no rows remain.
 */
package com.zenbezo.manager.ui.homepage.fragment.marryapply;

import android.util.Log;
import android.view.View;

import com.zenbezo.manager.R;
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
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyFragment extends MarryBaseFragment {
    /**
     * Set by the picker callback just before handleAudit(1, ...) reads it, so it holds the reason
     * chosen for the refusal being sent.
     */
    private String refuseReason;

    @Override
    protected void onViewInflated(View view) {
        // Assigned before the adapter is built and before super.onViewInflated, because the
        // adapter takes it and the base class posts it as the list filter.
        listType = 3;
        adapter = new MarryAffirmAdapter(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The adapter is expected to tag each button with its row index; the cast throws
                // if the tag is missing or is not an Integer.
                int position = (int) v.getTag();
                handleAudit(0, position);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                showRefuseDialog(position);
            }
        },listType);
        // Runs last so the base class attaches the adapter created above to mListView and
        // registers the refresh listener.
        super.onViewInflated(view);
    }

    /**
     * type selects the endpoint: 0 sends an empty JSON body to the pass URL, and 1 sends
     * auditReason to the refuse URL.
     */
    private void handleAudit(final int type, final int position) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show("网络错误");
            return;
        }
        // position indexes the adapter's current items, so it must still match the row whose
        // button supplied the tag.
        int affiliatedId = ((MarryAffirmModel.ListBean) adapter.getItems().get(position)).affiliatedId;
        String url = "";
        JSONObject jsonObject = new JSONObject();
        if (type == 0) {
            url = ApiUrls.getInstance().auditPassUrl + affiliatedId;
        } else if (type == 1) {
            url = ApiUrls.getInstance().auditRefuseUrl + affiliatedId;
            try {
                jsonObject.put("auditReason", refuseReason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both callbacks close this progress dialog, so it is dismissed on success, on a non-200
        // code and on error.
        DialogUtils.showProgress(getActivity());
        HttpManager.getInstance().putJson(getActivity(), url, jsonObject, new ResponseHandler<Response>() {

            @Override
            public void onSuccess(Response response) {
                DialogUtils.dismissProgressDialog();
                if (response.getCode() == 200) {
                    if (type == 0) {
                        ToastUtils.show("已同意该申请");
                    } else if (type == 1) {
                        ToastUtils.show("已拒绝该申请");
                    }
                    // Removes the row locally instead of reloading the page. For example, with two
                    // rows left, handling index 1 leaves one row, and the layouts stay as they
                    // are.
                    adapter.getItems().remove(position);
                    adapter.notifyDataSetChanged();
                    // When the last row goes, the base fragment's no-data layout replaces the
                    // list, which is what showList does for an empty page.
                    if (adapter.getItems().size() == 0) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 code keeps the row and shows the server's message.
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

    private void showRefuseDialog(final int position) {
        // Fixed three-entry list; the picker's options1 index maps directly into it.
        final List<String> list = Arrays.asList("资质不够", "经验不足", "其他原因");
        OptionsPickerView pvTime = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                refuseReason=list.get(options1);
                Log.d("TAG","refuseReason ::::::::::::;"+refuseReason);
                // The refuse request starts as soon as a reason is confirmed in the picker, with
                // no further prompt.
                handleAudit(1, position);
            }
        }).setSubmitText(getResources().getString(R.string.confirm)).setCancelText(getResources().getString(R.string.cancel)).setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.color_333333))
                .setCancelColor(getResources().getColor(R.color.c_999999))
                .setTitleBgColor(getResources().getColor(R.color.chat_white))
                .setBgColor(getResources().getColor(R.color.white_fff)).setContentTextSize(20)
                .setLinkage(false).isCenterLabel(false).setCyclic(false, false, false)
                .setSelectOptions(1).setOutSideCancelable(false)
                .isDialog(false).build();
        // The data is set after build and before show, which gives one column with the three
        // reasons.
        pvTime.setPicker(list);
        pvTime.show();
    }
}
