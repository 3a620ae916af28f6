/*
 * Shows the project-recruit application list (listType 3) and lets the user accept or refuse a
 * row. Each adapter callback reads the row index from the clicked view's tag and the item's
 * productBeauticianRefId. Accepting goes straight to agreeApply. Refusing first opens a picker,
 * stores the choice in refuseReason, then calls refuseApply. Both requests PUT JSON to a URL
 * ending in the ref id behind a progress dialog. On a 200 reply they remove that row from the
 * adapter locally instead of reloading the list.
 */
package com.zenbezo.manager.ui.homepage.fragment.project_recruit;

import android.util.Log;
import android.view.View;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MarryAffirmAdapter2;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ProjectBaseModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyFragment extends ProjectBaseFragment {
    /**
     * The reason chosen in the picker. The picker callback writes it just before calling
     * refuseApply, so the request body always carries the latest selection.
     */
    private String refuseReason;

    @Override
    protected void onViewInflated(View view) {
        this.listType = 3;
        // The adapter must exist before super.onViewInflated, because ProjectBaseFragment attaches
        // it to the list there. The first listener is the accept action and the second is the
        // refuse action.
        adapter = new MarryAffirmAdapter2(getActivity(), listType, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both the index and refId are captured at click time and passed on, so the reply
                // later removes this same index.
                final int position = (Integer) v.getTag();
                final int refId = adapter.getItems().get(position).productBeauticianRefId;
                agreeApply(position, refId);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final int position = (Integer) v.getTag();
                final int refId = adapter.getItems().get(position).productBeauticianRefId;
                showRefuseDialog(position, refId);
            }
        });
        super.onViewInflated(view);
    }

    /**
     * Sends an empty JSON body; the ref id travels only in the URL. For example, refId 42 appends
     * "42" to agreeApplyUrl.
     */
    private void agreeApply(final int position, int refId) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show("网络错误");
        } else {
            String url = ApiUrls.getInstance().agreeApplyUrl + refId;
            JSONObject jsonObj = new JSONObject();
            DialogUtils.showProgress(getActivity());
            HttpManager.getInstance().putJson(getActivity(), url, jsonObj, new ResponseHandler<Response>() {
                @Override
                public void onSuccess(Response response) {
                    DialogUtils.dismissProgressDialog();
                    // Only code 200 counts as success. Any other code shows the server's message
                    // and keeps the row.
                    if (response.getCode() == 200) {
                        ToastUtils.show("已同意申请");
                        removeItem(position);
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }

                // On an error callback the progress dialog is closed, but no row is removed and no
                // toast appears.
                @Override
                public void onErrorMessage(String errorMessage) {
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Same flow as agreeApply, except that the URL base is refuseApplyUrl and the body carries
     * refuseReason under auditReason.
     */
    private void refuseApply(final int position, final int refId) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show("网络错误");
        } else {
            String url = ApiUrls.getInstance().refuseApplyUrl + refId;
            JSONObject jsonObj = new JSONObject();
            // JSONObject.put with a literal key and a String value is not expected to throw; the
            // catch only satisfies the checked exception.
            try {
                jsonObj.put("auditReason", refuseReason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DialogUtils.showProgress(getActivity());
            HttpManager.getInstance().putJson(getActivity(), url, jsonObj, new ResponseHandler<Response>() {
                @Override
                public void onSuccess(Response response) {
                    DialogUtils.dismissProgressDialog();
                    if (response.getCode() == 200) {
                        ToastUtils.show("已拒绝申请");
                        removeItem(position);
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }

                @Override
                public void onErrorMessage(String errorMessage) {
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }


    /**
     * The suppression covers Resources.getColor(int), which is deprecated in favour of the
     * theme-aware overload.
     */
    @SuppressWarnings("deprecation")
    private void showRefuseDialog(final int position, final int refId) {
        // A fixed list of three reasons. The picker's first-column index maps straight into it, so
        // options1 = 2 picks the third entry.
        final List<String> refuseReasons = Arrays.asList("资质不够", "经验不足", "其他原因");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Choosing an option both records the reason and immediately sends the refuse
                // request; there is no further confirmation.
                refuseReason = refuseReasons.get(options1);
                Log.d("TAG", "refuseReason ::::::::::::;" + refuseReason);
                refuseApply(position, refId);
            }
        }).setSubmitText(getResources().getString(R.string.confirm))
                .setCancelText(getResources().getString(R.string.cancel)).setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.color_333333))
                .setCancelColor(getResources().getColor(R.color.c_999999))
                .setTitleBgColor(getResources().getColor(R.color.chat_white))
                .setBgColor(getResources().getColor(R.color.white_fff)).setContentTextSize(20).setLinkage(false)
                .isCenterLabel(false).setCyclic(false, false, false).setSelectOptions(1).setOutSideCancelable(false).isDialog(false)
                .build();
        // A single column with no linkage. setSelectOptions(1) above starts the wheel on the
        // second reason.
        pvOptions.setPicker(refuseReasons);
        pvOptions.show();
    }

    /**
     * Copies the adapter's items into a new list, removes the index and hands the copy back
     * through setItems. For example, [A, B, C] with position 1 becomes [A, C]. An index outside
     * the list makes remove throw IndexOutOfBoundsException.
     */
    private void removeItem(int position) {
        List<ProjectBaseModel.ListBean> oldList = new ArrayList<ProjectBaseModel.ListBean>();
        oldList.addAll(adapter.getItems());
        oldList.remove(position);
        adapter.setItems(oldList);
    }
}
