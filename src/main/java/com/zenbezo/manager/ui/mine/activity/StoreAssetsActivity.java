/*
 * Shows the store's asset summary. On start it sizes the header, attaches a bill list and requests
 * the asset figures for the logged-in store id. After a successful response it chains a second
 * request for notices and shows the first one in a banner that can be closed. The panels
 * llSuccess, rlError and rlNoNet are switched together, and the two retry views call loadAssets
 * again. Tapping a bill row opens BillDetailsActivity with that month's values as strings, the
 * title action opens TransactionDetailsActivity, and the back key exits the app.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.BillAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.AssetsModel;
import com.zenbezo.manager.model.NoticeModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 店铺资产
 */
public class StoreAssetsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.titleRight)
    TextView tvRight;
    @BindView(R.id.ll_alpha)
    LinearLayout llAlpha;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_yearMoney)
    TextView tvYearMoney;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;

    /**
     * Created in initViews and filled by loadAssets. onItemClick reads rows back through the
     * list's adapter, so its items must be AssetsModel.BillListBean.
     */
    private BillAdapter billAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_store_assets;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("店铺资产");

        tvRight.setText("交易明细");
        tvRight.setVisibility(View.VISIBLE);

        // Drawable alpha runs from 0 to 255, so 51 makes the banner background about one-fifth
        // opaque. This changes the background drawable, not the text drawn over it.
        rlNotice.getBackground().setAlpha(51);

        // The header height follows the screen width at a 3:5 ratio, using integer math: a screen
        // 1080 pixels wide gives 1080 * 3 / 5 = 648 pixels. The cast requires rlTop to sit inside
        // a LinearLayout.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        params.height = width * 3 / 5;
        rlTop.setLayoutParams(params);

        billAdapter = new BillAdapter(this);
        listView.setAdapter(billAdapter);
        listView.setOnItemClickListener(this);

        // The adapter and listener are set before the request, so the success callback can fill
        // billAdapter directly.
        loadAssets();
    }


    /**
     * Fetches the summary with the store id appended straight to the URL and an empty JSON body.
     * It runs on start and from both retry views, so it must cope with being run again.
     */
    private void loadAssets() {
        DialogUtils.showProgress(StoreAssetsActivity.this);
        JSONObject params = new JSONObject();
        Log.d("StoreAsset", "storeId ====" + SessionStore.getLoginModel().getStoreId());
        HttpManager.getInstance().getJson(this, ApiUrls.getInstance().storeAssetsUrl + SessionStore.getLoginModel().getStoreId(), params, new ResponseHandler<Response<AssetsModel>>() {
            @Override
            public void onSuccess(Response<AssetsModel> model) {
                // Only code 200 counts as success; any other code shows the server message and the
                // error panel.
                if (200 == model.getCode()) {

                    // With code 200 but no data, the panels keep their current state, yet the
                    // notice request below still runs.
                    if (model.getData() != null) {
                        tvYear.setText(model.getData().getStatisticsYear() + "年净收入(元)");
                        // Amounts are divided by 100 before formatting, so a yearNetIncome of
                        // 12345 is shown as 123.45. getYearNetIncome and getCumulative must not be
                        // null here.
                        tvYearMoney.setText(decimalFormat.format(model.getData().getYearNetIncome().doubleValue() / 100));
                        tvNum.setText("" + model.getData().getOrderTotalNum());
                        tvMoney.setText(decimalFormat.format(model.getData().getCumulative().doubleValue() / 100));

                        // Replaces the list contents with the bill list from this response.
                        billAdapter.setItems(model.getData().getBillList());

                        rlError.setVisibility(View.GONE);
                        llSuccess.setVisibility(View.VISIBLE);
                        rlNoNet.setVisibility(View.GONE);
                    }

                    //获取通知
                    loadNotice();
                } else {
                    showToast(model.getMessage());
                    rlError.setVisibility(View.VISIBLE);
                    llSuccess.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                // Runs after loadNotice has started, and loadNotice shows and dismisses a progress
                // dialog of its own in its own callbacks.
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                showToast(msg);
                rlError.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.GONE);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Requests the notice list with two fixed filter fields. It is called only after a successful
     * assets response.
     */
    private void loadNotice() {
        DialogUtils.showProgress(StoreAssetsActivity.this);
        JSONObject params = new JSONObject();
        // JSONObject.put declares the checked JSONException, so the calls must sit inside this try
        // block.
        try {
            params.put("noticeStatus", 0);
            params.put("usedType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().noticeListUrl, params, new ResponseHandler<Response<NoticeModel>>() {
            @Override
            public void onSuccess(Response<NoticeModel> model) {
                if (200 == model.getCode()) {
                    if (model.getData() != null) {
                        // Only the first notice is shown. An empty or missing list leaves the
                        // banner as it was.
                        if (model.getData().getList() != null && model.getData().getList().size() > 0) {
                            tvNoticeContent.setText("通知：" + model.getData().getList().get(0).getNoticeContent());
                            rlNotice.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A failed notice request also swaps the asset panel for the error panel, even
                    // though the asset figures have loaded.
                    showToast(model.getMessage());
                    rlError.setVisibility(View.VISIBLE);
                    llSuccess.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                showToast(msg);
                rlError.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.GONE);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    @OnClick({R.id.tv_nonet, R.id.tv_error, R.id.titleRight,R.id.rl_close})
    public void onClick(View view) {
        // The close button hides the banner until a later load shows it again. Both retry views
        // rerun the whole load, and that load fetches the notices again.
        switch (view.getId()) {
            case R.id.rl_close:
                rlNotice.setVisibility(View.GONE);
                break;
            case R.id.tv_nonet:
                loadAssets();
                break;
            case R.id.tv_error:
                loadAssets();
                break;
            case R.id.titleRight:
                // startActivityChecked is inherited from BaseActivity.
                startActivityChecked(TransactionDetailsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key-down, back calls exitApp instead of returning to a previous screen. Returning
        // true stops the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back from the adapter, so position indexes billAdapter's items. Every
        // value is passed as a string: the settlement flag becomes "true" or "false", and a
        // monthIncome of 5000 becomes the formatted form of 50.0.
        AssetsModel.BillListBean entity = (AssetsModel.BillListBean) parent.getAdapter().getItem(position);
        Intent bill = new Intent(this, BillDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("year", "" + entity.getYearMonth());
        bundle.putString("state", "" + entity.isSettlementStatus());
        bundle.putString("money", "" + decimalFormat.format(entity.getMonthIncome().doubleValue() /
                100.0));
        bill.putExtras(bundle);
        startActivity(bill);


    }
}
