/*
 * Shows the shipping-tracking screen for one order. It reads the order number, an image URL and an
 * address from the launching intent, shows the address and image, and asks OrderPostUtils for the
 * tracking data while a progress dialog is shown. On a successful reply it fills the list adapter
 * and shows the carrier name and tracking number. It then builds a vertical column of step markers
 * in mMarkLayout, with one marker per tracking entry. The back image and any missing extra end the
 * screen through exitApp.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.PostAdapter;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.PostModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.OrderPostUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.ChildListView;
import com.bumptech.glide.Glide;

public class PostActivity extends BaseActivity {


    @BindView(R.id.ac_post_mark_layout)
    LinearLayout mMarkLayout;

    @BindView(R.id.ac_post_listview)
    ChildListView mListView;

    @BindView(R.id.ac_post_address_text)
    TextView mAddressTv;

    @BindView(R.id.ac_post_name_text)
    TextView mPostTv;


    @BindView(R.id.ac_post_no_text)
    TextView mPostNoTv;

    @BindView(R.id.ac_post_image)
    ImageView mHeadIv;

    private PostAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_post;
    }

    @Override
    protected void initViews() {
        // Registers this activity with the App instance before any early exit below, so it is
        // registered even when the screen closes at once.
        App.getInstance().addActivity(this);
        setStatusBarStyle(Color.WHITE, true);
        Intent intent = getIntent();
        // With no intent there is nothing to show, so the screen exits and returns before any view
        // is filled.
        if (intent == null) {
            exitApp();
            return;
        }

        String orderNo = intent.getStringExtra("orderNo");
        String imageUrl = intent.getStringExtra("imageUrl");
        String address = intent.getStringExtra("address");
        // All three extras are required, and an empty string counts as missing just like null.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(address)) {
            exitApp();
            return;
        }

        mAddressTv.setText(address);
        Glide.with(this).load(imageUrl).into(mHeadIv);


        // The adapter is attached before the request starts so that onSuccess only has to hand it
        // the items.
        adapter = new PostAdapter(this);
        mListView.setAdapter(adapter);

        loadPostInfo(orderNo);
    }

    /**
     * 加载物流信息
     */
    private void loadPostInfo(String orderNo) {
        // When offline, only a toast is shown and no progress dialog is opened, so there is
        // nothing to dismiss.
        if (!NetworkUtils.isNetworkAvailable(PostActivity.this)) {
            ToastUtils.show("网络未连接");
            return;
        }

        DialogUtils.showProgress(this);

        OrderPostUtils.requestPostOrder(PostActivity.this, orderNo, new ResponseHandler<Response<PostModel>>() {
            @Override
            public void onSuccess(Response<PostModel> response) {
                // Only code 200 counts as success. A 200 reply with a null model or an empty list
                // leaves the screen unchanged with no message, while any other code toasts the
                // server's message.
                if (200 == response.getCode()) {
                    PostModel model = response.getData();
                    if (model != null && model.linkedList != null && model.linkedList.size() != 0) {
                        adapter.setItems(model.linkedList);
                        mPostTv.setText(model.logisticsName);
                        mPostNoTv.setText("物流单号：" + model.deliveryNo);

                        showProgressSteps(model.linkedList.size());
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }


                // Reached on both branches, so the dialog opened before the request closes whether
                // or not data arrived.
                DialogUtils.dismissProgressDialog();
            }


            @Override
            public void onErrorMessage(String message) {
                // The failure path closes the same dialog before toasting the error text.
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(message);
            }
        });
    }


    /**
     * Appends to whatever mMarkLayout already holds. For count 3 it adds a success marker, a line,
     * a process marker, a line and a process marker, which is five views.
     */
    private void showProgressSteps(int count) {
        for (int y = 0; y < count; y++) {
            ImageView imageView = new ImageView(this);
            // Only the first entry gets the success drawable, and every later entry gets the
            // process drawable.
            if (y == 0) {
                imageView.setBackgroundResource(R.drawable.order_success);
            } else {
                imageView.setBackgroundResource(R.drawable.order_process);
            }
            // getDimension returns pixels as a float, and the cast truncates them for the square
            // marker size.
            int markerSize = (int) getResources().getDimension(R.dimen.dp_11);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(markerSize, markerSize));
            mMarkLayout.addView(imageView);


            // Connectors go only between markers, so count markers get count − 1 lines, each 1
            // pixel wide and dp_81 tall.
            if (y != count - 1) {
                ImageView view = new ImageView(this);
                view.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                int viewHeight = (int) getResources().getDimension(R.dimen.dp_81);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, viewHeight);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(params);
                mMarkLayout.addView(view);
            }
        }

    }


    @OnClick(R.id.ac_post_back_image)
    public void onClick() {
        exitApp();
    }
}
