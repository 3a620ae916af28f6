/*
 * Loads one service product's details from the server and shows them, with separate panels for no
 * network and for errors. initViews reads the extras id, isBrand and saleStatus, sets up the
 * banner's image loader and starts loadServiceDetails. loadServiceDetails posts JSON holding the
 * product id, a fixed point and the member id. The response handler fills the text views and
 * banner and chooses which of scrollView, rlError and rlNoNet is visible. The retry links in both
 * panels call loadServiceDetails again.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.ServiceDetailsModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.cosmetic_service_banner)
    Banner cosmeticServiceBanner;
    @BindView(R.id.ft_cnsd_details_tv)
    TextView tvDetails;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_original)
    TextView tvPriceOriginal;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;

    /**
     * Stays 0 when the id extra is absent, and 0 is then sent as productId.
     */
    private int productId;
    private int isBrand;
    private String saleStatus;
    /**
     * Created once in initViews and appended to on each successful load; it is never cleared.
     */
    private List<String> imageUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("项目详情");
        setStatusBarStyle(Color.TRANSPARENT, true);
        Bundle extras = getIntent().getExtras();
        // Each extra is read only when present; otherwise the int fields stay 0 and saleStatus
        // stays null.
        if (extras != null && extras.containsKey("id")) {
            productId = extras.getInt("id");
        }
        if (extras != null && extras.containsKey("isBrand")) {
            isBrand = extras.getInt("isBrand");
        }
        if (extras != null && extras.containsKey("saleStatus")) {
            saleStatus = extras.getString("saleStatus");
        }
        DebugLog.info("saleStatus--------" + saleStatus);
        //banner
        cosmeticServiceBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                // The banner passes each entry of imageUrls as path; the cast to String holds
                // because the list is typed List<String>.
                displayImageView(context, path, (ImageView) imageView);
            }

            public void displayImageView(Context context, Object path, ImageView imageView) {
                ImageLoader2.loadImage((String) path, imageView);
            }
        });
        imageUrls = new ArrayList<>();
        loadServiceDetails();
        //原价加删除线
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
    private void loadServiceDetails() {

        // Without a network no request is made and only the no-network panel is visible.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);

        } else {
            DialogUtils.showProgress(this);
            JSONObject params = new JSONObject();
            JSONObject point = new JSONObject();
            // A JSONException is only printed; the request is still sent with whatever fields were
            // put before it.
            try {
                point.put("x", "0");
                point.put("y", "0");
                params.put("point",point);

                params.put("productId",productId);
                params.put("memberId", SessionStore.getMemberId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpManager.getInstance().postJson(ServiceDetailsActivity.this, ApiUrls.getInstance().serviceDetailsUrl, params, new ResponseHandler<Response<ServiceDetailsModel>>() {

                @Override
                public void onSuccess(Response<ServiceDetailsModel> response) {
                    // A 200 response with null data changes no view and leaves the panels as they
                    // were, though the progress dialog is still dismissed.
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            tvName.setText(response.getData().getProduct().getServerName());
                            tvAppointment.setText(String.format(getResources().getString(R.string.csdl_salevolume), "" + response.getData().getProduct().getAppointment()));
                            // The cover image is the only banner entry added per load.
                            imageUrls.add(response.getData().getProduct().getCoverImg());
                            // Prices are divided by 100 as floats before display. Worked example:
                            // a salePrice of 12990 shows "¥129.9", and 10000 shows "¥100.0".
                            tvPrice.setText("¥" + response.getData().getProduct().getSalePrice() / 100.0F);
                            tvPriceOriginal.setText("¥" + response.getData().getProduct().getOriginalPrice() / 100.0F);
                            // When home service is not supported the line is hidden, and nothing
                            // here makes it visible again on a later load.
                            if (response.getData().getProduct().isSupportHome()) {
                                tvServicePrice.setText(String.format(getResources().getString(R.string.csdl_gohomeprice), "" + response.getData().getProduct().getParttimeCommission() / 100.0F));
                            } else {
                                tvServicePrice.setVisibility(View.GONE);
                            }

                            tvTime.setText(String.format(getResources().getString(R.string.csdl_serverlongtime), "" + response.getData().getProduct().getServerNeedTime()));
                            cosmeticServiceBanner.setImages(imageUrls);
                            cosmeticServiceBanner.start();
                            RichText.from(response.getData().getProduct().getServerIntroduce()).into(tvDetails);
                            rlError.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            rlNoNet.setVisibility(View.GONE);
                        }

                    } else {
                        // Any non-200 code shows the server message and the error panel.
                        showToast(response.getMessage());
                        rlError.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onErrorMessage(String msg) {
                    // Failures delivered through onErrorMessage show the same error panel as a
                    // non-200 code.
                    showToast(msg);
                    rlError.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                    DialogUtils.dismissProgressDialog();
                }
            });
        }

    }
    @Override
    @OnClick({R.id.tv_error, R.id.tv_nonet})
    public void onClick(View v) {

        // Both retry links rerun the whole load, including the network check, so a device that is
        // still offline stays on the no-network panel.
        switch (v.getId()) {
            case R.id.tv_error://点击重试
                loadServiceDetails();
                break;
            case R.id.tv_nonet://网络未连接 点击重连
                loadServiceDetails();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed and turned into exitApp; other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
