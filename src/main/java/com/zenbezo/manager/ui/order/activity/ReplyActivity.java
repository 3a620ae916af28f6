/*
 * Loads the customer's comment on one order and lets the staff member post a reply to it.
 * initViews takes orderId from the intent and sizes the avatar and product image from the screen
 * width. It then attaches three star adapters and a picture adapter and calls loadComment.
 * loadComment posts the orderId to the comment list endpoint and fills the header, three star
 * ratings with text labels, the comment text and, when there are any, the photos, all from the
 * first comment returned. The reply button checks the text and calls submitReply; on a 200 code it
 * sets the app-wide refresh flag and calls exitApp.
 */
package com.zenbezo.manager.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.ReplyPictureAdapter;
import com.zenbezo.manager.adapter.ReplyStarAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.BankCardModel;
import com.zenbezo.manager.model.ReplyModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:回复顾客评价
 */
public class ReplyActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_service_evaluate)
    TextView tvServiceEvaluate;
    @BindView(R.id.tv_environment_evaluate)
    TextView tvEnvironment;
    @BindView(R.id.tv_quality_evaluate)
    TextView tvQuality;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.service_gridview)
    GridView gvService;
    @BindView(R.id.environment_gridview)
    GridView gvEnvironment;
    @BindView(R.id.quality_gridview)
    GridView gvQuality;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    /**
     * Photo grid for the comment's images. Its adapter is set once in initViews and filled only
     * when the comment has images.
     */
    @BindView(R.id.gridview)
    MyGridView gv;
    /**
     * Taken from the intent extras and null if absent. It is sent in both the comment query and
     * the reply body.
     */
    private String orderId;
    /**
     * Each of the three rating rows has its own adapter, filled with that row's score by
     * loadComment.
     */
    private ReplyStarAdapter serviceAdapter;
    private ReplyStarAdapter environmentAdapter;
    private ReplyStarAdapter qualityAdapter;
    private ReplyPictureAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("回复评价");
        //获取传递过来的订单id
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("orderId")) {
            orderId = bundle.getString("orderId");
        }
        //动态设置图片大小
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, used to size both images as fixed fractions of it.
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams headLayoutParams = (LinearLayout.LayoutParams) ivHead.getLayoutParams();
        // Multiplying before dividing keeps the fraction; 2 / 25 alone is 0 in integer arithmetic.
        // A 1080-pixel screen gives 2160 / 25 = 86 pixels for the avatar.
        headLayoutParams.width = width * 2 / 25;
        headLayoutParams.height = width * 2 / 25;
        ivHead.setLayoutParams(headLayoutParams);
        LinearLayout.LayoutParams goodsLayoutParams = (LinearLayout.LayoutParams) ivGoodsImg.getLayoutParams();
        // The product image is twice the avatar's fraction. On a 1080-pixel screen it is 4320 / 25
        // = 172 pixels square.
        goodsLayoutParams.width = width * 4 / 25;
        goodsLayoutParams.height = width * 4 / 25;
        ivGoodsImg.setLayoutParams(goodsLayoutParams);
        //评论星级
        serviceAdapter = new ReplyStarAdapter(ReplyActivity.this);
        gvService.setAdapter(serviceAdapter);
        environmentAdapter = new ReplyStarAdapter(ReplyActivity.this);
        gvEnvironment.setAdapter(environmentAdapter);
        qualityAdapter = new ReplyStarAdapter(ReplyActivity.this);
        gvQuality.setAdapter(qualityAdapter);
        //可见的不可修改的图片
        imageAdapter = new ReplyPictureAdapter(ReplyActivity.this);
        gv.setAdapter(imageAdapter);
        loadComment();
    }

    /**
     * Fetches and shows the comment. Offline it shows only the no-network panel and returns before
     * any request. Every server path ends by dismissing the progress dialog.
     */
    private void loadComment() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            rlData.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            return;
        }
        DialogUtils.showProgress(this);
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POST with the orderId body; the first page of 10 is requested through the query string,
        // but only item 0 of it is read.
        HttpManager.getInstance().postJson(ReplyActivity.this, ApiUrls.getInstance().commentListUrl + "?pageNo=1&pageSize=10", object, new ResponseHandler<Response<ReplyModel>>() {
            @Override
            public void onSuccess(Response<ReplyModel> response) {
                if (200 == response.getCode()) {
                    if (response.getData() != null) {
                        // Reads only the first list entry. The code needs the list to hold at
                        // least one entry, because get(0) throws IndexOutOfBoundsException on an
                        // empty list.
                        ReplyModel.ListBean.OrderCommentBean orderComment = response.getData().getList().get(0).getOrderComment();
                        //判断是否匿名
                        if (!orderComment.isAnonymity()) {
                            ImageLoader2.loadCircleImageWithPlaceholder(orderComment.getMemberImgUrl(), ivHead, R.drawable.ic_head);
                            tvUserName.setText(orderComment.getMemberName());
                        } else {
                            tvUserName.setText("匿名评价");
                            ImageLoader2.loadResourceWithPlaceholder(R.drawable.ic_head, ivHead, R.drawable.ic_head);
                        }
                        // createTime is turned into a string by concatenating it with "" before
                        // formatting.
                        tvTime.setText(DateUtils.formatMinute("" + orderComment.getCreateTime()));
                        ImageLoader2.loadWithPlaceholder(orderComment.getProductImg(), ivGoodsImg, R.drawable.ic_default_square);
                        tvGoodsName.setText(orderComment.getProcutName());
                        //评论星级
                        List<Integer> list = new ArrayList<>();
                        // Builds five entries, one per star slot, each carrying the same service
                        // score. The adapter therefore gets a fixed count of five together with
                        // the score.
                        for (int i = 0; i < 5; i++) {
                            list.add(orderComment.getServicecredit());
                        }
                        serviceAdapter.setItems(list);
                        // The same score sets the text label; see showEvaluateLevel for the bands.
                        showEvaluateLevel(tvServiceEvaluate, orderComment.getServicecredit());

                        List<Integer> environmentStars = new ArrayList<>();
                        // Built the same way as the service row: five copies of the environment
                        // score.
                        for (int i = 0; i < 5; i++) {
                            environmentStars.add(orderComment.getStoreEnvironment());
                        }
                        environmentAdapter.setItems(environmentStars);
                        showEvaluateLevel(tvEnvironment, orderComment.getStoreEnvironment());

                        List<Integer> qualityStars = new ArrayList<>();
                        // Five copies of the beautician service quality score, as in the two rows
                        // above.
                        for (int i = 0; i < 5; i++) {
                            qualityStars.add(orderComment.getBeauticianServerQuality());
                        }
                        qualityAdapter.setItems(qualityStars);
                        showEvaluateLevel(tvQuality, orderComment.getBeauticianServerQuality());

                        tvContent.setText((orderComment.getContent()));

                        // The grid is shown only when the first comment has at least one image.
                        // Otherwise the adapter and the grid's visibility are left unchanged.
                        if (response.getData().getList().get(0).getImgList() != null && response.getData().getList().get(0).getImgList().size() > 0) {
                            List<String> imageUrls = new ArrayList<>();
                            // Copies each image URL into a new list before handing it to the
                            // adapter.
                            for (int i = 0; i < response.getData().getList().get(0).getImgList().size(); i++) {
                                imageUrls.add(response.getData().getList().get(0).getImgList().get(i));
                            }
                            imageAdapter.setItems(imageUrls);
                            gv.setVisibility(View.VISIBLE);
                        }
                        rlError.setVisibility(View.GONE);
                        rlData.setVisibility(View.VISIBLE);
                        rlNoNet.setVisibility(View.GONE);
                    } else {
                        showToast(response.getMessage());
                        rlError.setVisibility(View.VISIBLE);
                        rlData.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getMessage());
                    rlError.setVisibility(View.VISIBLE);
                    rlData.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                showToast(msg);
                rlError.setVisibility(View.VISIBLE);
                rlData.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.GONE);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * tv_reply sends the reply; tv_error and tv_nonet both rerun loadComment, including its
     * network check.
     */
    @OnClick({R.id.tv_reply, R.id.tv_error, R.id.tv_nonet})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reply:
                // The text is trimmed first, so input of only spaces counts as blank and no
                // request is made.
                String replyContent = etReplyContent.getText().toString().trim();
                if (StringUtils.isBlank(replyContent)) {
                    showToast("请输入回复内容");
                    return;
                }
                submitReply(replyContent);
                break;
            case R.id.tv_error:
                loadComment();
                break;
            case R.id.tv_nonet:
                loadComment();
                break;
        }
    }

    //回复评价
    private void submitReply(String replyContent) {
        // Sends the reply. Offline it only shows a toast, with no progress dialog or request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
            return;
        }
        DialogUtils.showProgress(this);
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
            object.put("beauticianId", SessionStore.getBeauticianId());
            // operType is sent as the string "2" alongside the order id, beautician id and reply
            // text.
            object.put("operType", "2");
            object.put("replyContent", replyContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().replyCommentUrl, object, new ResponseHandler<Response<BankCardModel>>() {
            @Override
            public void onSuccess(Response<BankCardModel> response) {
                // The server message is shown for every response, success or not. Only a 200 code
                // sets the refresh flag and calls exitApp.
                showToast(response.getMessage());
                if (200 == response.getCode()) {
                    App.getInstance().setNeedRefresh(true);
                    exitApp();
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                showToast(msg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    //设置评价星级
    private void showEvaluateLevel(TextView textView, int type) {
        // Maps a score to one of three labels: 2 or less, including 0 and negatives, gives the
        // lowest label; exactly 3 gives the middle one; anything above 3 gives the top one. For
        // example 4 and 5 both show the top label.
        if (type <= 2) {
            textView.setText("差评");
        } else if (type == 3) {
            textView.setText("中评");
        } else {
            textView.setText("非常好");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled. Returning true consumes it so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
