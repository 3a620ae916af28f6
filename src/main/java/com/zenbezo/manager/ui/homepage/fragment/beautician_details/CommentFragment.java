/*
 * Loads and lists a beautician's comments for BeauticianDetailsActivity, which supplies the
 * beautician id and decides when refreshData runs. onViewInflated has to run first, because it
 * creates the adapter and refreshData returns early while the adapter is null. One request fetches
 * the per-kind counts and up to 100 comments. The reply fills the count line and the adapter, and
 * the empty notice follows the adapter's count. CommentAdapter plugs a row layout and a holder
 * into ItemAdapter; the holder's initView looks up the row's views and bind fills them for one
 * comment.
 */
package com.zenbezo.manager.ui.homepage.fragment.beautician_details;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.BeauticianCommentModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.ItemAdapter;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments tab: the counts per kind and the customers' comments on the beautician, from
 * POST beauticianCommentUrl?pageNo=1&pageSize=100 with {beauticianId}.
 */
public class CommentFragment extends BeauticianDetailsBaseFragment {

    /**
     * These views stay null until onViewInflated; the response callback checks countText to tell
     * whether they exist.
     */
    private TextView countText;
    private TextView noDataText;
    private CommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_beautician_comment;
    }

    @Override
    protected void onViewInflated(View rootView) {
        countText = rootView.findViewById(R.id.fg_beautician_comment_count_text);
        noDataText = rootView.findViewById(R.id.fg_beautician_comment_nodata_text);
        // The adapter exists before any data arrives, so refreshData has something to fill.
        adapter = new CommentAdapter(getActivity());
        ((ListView) rootView.findViewById(R.id.fg_beautician_comment_listview)).setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        // The activity may call this before the view is inflated or while the fragment is
        // detached; both cases are skipped.
        if (adapter == null || getDetailsActivity() == null) {
            return;
        }
        // Offline, no request is sent: a toast is shown and the list keeps whatever it showed
        // before.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show("网络错误");
            return;
        }
        // If put throws, the stack trace is printed and the request still goes out without the id.
        JSONObject params = new JSONObject();
        try {
            params.put("beauticianId", getDetailsActivity().getBeauticianId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first page of 100 is requested, so any comments beyond that are not listed.
        HttpManager.getInstance().postJson(getActivity(), ApiUrls.getInstance().beauticianCommentUrl + "?pageNo=1&pageSize=100",
                params, new ResponseHandler<Response<BeauticianCommentModel>>() {
                    @Override
                    public void onSuccess(Response<BeauticianCommentModel> response) {
                        BeauticianCommentModel model = response.getData();
                        // countText is null if the reply arrives before the view exists; nothing
                        // is touched then.
                        if (model == null || countText == null) {
                            return;
                        }
                        // Example: counts 10, 7, 2, 1 and 3 read "全部(10)  好评(7)  中评(2)  差评(1)
                        // 有图(3)".
                        countText.setText("全部(" + model.allCount + ")  好评(" + model.praiseCount + ")  中评("
                                + model.mediateCount + ")  差评(" + model.negativeCount + ")  有图(" + model.hasImgCount + ")");
                        // voPageInfo may be absent; null is then passed on instead of
                        // dereferenced.
                        adapter.setItems(model.voPageInfo == null ? null : model.voPageInfo.list);
                        // The empty notice is shown exactly when the adapter ends up with no rows.
                        noDataText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        // Errors are only toasted; the views keep the data from any earlier load.
                        ToastUtils.show(errorMessage);
                    }
                });
    }

    /**
     * One comment: the customer (or "匿名用户" when anonymous), the date, the text and the store's
     * reply when there is one.
     */
    private static class CommentAdapter extends ItemAdapter<BeauticianCommentModel.VoPageInfoBean.ListBean> {

        CommentAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_beautician_comment;
        }

        @Override
        public ItemHolder<BeauticianCommentModel.VoPageInfoBean.ListBean> createHolder(int viewType) {
            return new CommentHolder();
        }

        /**
         * Holds one row's views: initView looks them up and bind fills them.
         */
        private class CommentHolder extends ItemHolder<BeauticianCommentModel.VoPageInfoBean.ListBean> {
            ImageView headImage;
            TextView nameText;
            TextView timeText;
            TextView contentText;
            TextView replyText;

            @Override
            public void initView(View v, int position) {
                headImage = v.findViewById(R.id.item_beautician_comment_head_image);
                nameText = v.findViewById(R.id.item_beautician_comment_name_text);
                timeText = v.findViewById(R.id.item_beautician_comment_time_text);
                contentText = v.findViewById(R.id.item_beautician_comment_content_text);
                replyText = v.findViewById(R.id.item_beautician_comment_reply_text);
            }

            @Override
            public void bind(BeauticianCommentModel.VoPageInfoBean.ListBean comment, int position) {
                // For anonymous comments the name is replaced and the avatar is cleared, not left
                // showing a picture from before.
                if (comment.isAnonymity) {
                    nameText.setText("匿名用户");
                    headImage.setImageDrawable(null);
                } else {
                    nameText.setText(comment.memberName);
                    ImageLoader2.loadCircleImage(comment.memberImgUrl, headImage);
                }
                // Only the date part of createTime is shown.
                timeText.setText(DateUtils.formatTimestampWithPattern(comment.createTime, "yyyy-MM-dd"));
                contentText.setText(comment.content);
                // Both branches set the visibility, so a null or empty reply always hides the line
                // and any other reply always shows it.
                if (TextUtils.isEmpty(comment.replyContent)) {
                    replyText.setVisibility(View.GONE);
                } else {
                    replyText.setText("回复：" + comment.replyContent);
                    replyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
