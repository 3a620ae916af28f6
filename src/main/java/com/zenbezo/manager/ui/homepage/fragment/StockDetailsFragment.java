/*
 * Shows one stock item held by StockActivity: an image banner, name, price, inventory, delivery
 * place, selected count and rich-text detail. loadStockDetail fetches the item by id and stores it
 * in the activity's currentBean. showStockDetail then renders from that shared field, so the
 * activity's static instance carries the state between the two methods and the click handler. The
 * add and remove buttons change the activity's cart and refresh the count text, and back delegates
 * to the activity.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StockModel;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.StockActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.StatusBarUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.zzhoujay.richtext.RichText;

import java.util.Arrays;
import java.util.List;

public class StockDetailsFragment extends BaseFragment {


    @BindView(R.id.fg_stock_details_top_padding_layout)
    RelativeLayout mTopPaddingLayout;
    @BindView(R.id.fg_stock_details_image)
    Banner mHeadIv;
    @BindView(R.id.fg_stock_details_title_text)
    TextView mTitleTv;
    @BindView(R.id.fg_stock_details_price_text)
    TextView mPriceTv;
    @BindView(R.id.fg_stock_details_inventory_text)
    TextView mInventoryTv;
    @BindView(R.id.fg_stock_details_place_text)
    TextView mPlaceTv;
    @BindView(R.id.fg_stock_details_count_text)
    TextView mCountTv;


    @Override
    protected int getLayoutId() {
        return R.layout.fg_stock_details;
    }

    @Override
    protected void onViewInflated(View view) {

        /**
         * 顶部占位高度设为状态栏高度
         */
        LinearLayout.LayoutParams param;
        int stateHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        param = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                stateHeight);
        mTopPaddingLayout.setLayoutParams(param);

    }

    @OnClick({R.id.fg_stock_details_back_image, R.id.fg_stock_details_add_image, R.id.fg_stock_details_cutdown_image})
    @Override
    public void onClick(View v) {
        // Goes through the static StockActivity.instance field rather than getActivity(), so it
        // acts on whichever instance that field holds.
        StockActivity stockActivity = StockActivity.instance;

        switch (v.getId()) {
            case R.id.fg_stock_details_back_image:  //返回

                stockActivity.goBack();
                break;
            case R.id.fg_stock_details_add_image: //添加

                // After each change the count is read back from the activity rather than counted
                // here, so the text shows whatever total the activity reports.
                stockActivity.addToCart(null);
                mCountTv.setText("" + stockActivity.getSelectedCount());
                break;
            case R.id.fg_stock_details_cutdown_image: //减少

                stockActivity.removeFromCart(null);
                mCountTv.setText("" + stockActivity.getSelectedCount());
                break;
            default:
                break;
        }

    }

    /**加载库存详情
     * @param physicalProductId 产品编号
     */
    public void loadStockDetail(int physicalProductId){
        // Without a network only a toast is shown and no request starts.
        if( !NetworkUtils.isNetworkAvailable( getActivity())){
            ToastUtils.show("网络未连接");
        }else {
            DialogUtils.showProgress(getActivity());

            // The id is appended directly to the detail URL; for example, id 42 gives
            // stockDetailUrl followed by 42.
            HttpManager.getInstance().getWithoutParams(ApiUrls.getInstance().stockDetailUrl + physicalProductId, new ResponseHandler<Response<StockModel.ListBean>>() {
                @Override
                public void onSuccess(Response<StockModel.ListBean> response) {
                    if( response.getCode() == 200){

                        StockModel.ListBean bean = response.getData();

                        StockActivity stockActivity = StockActivity.instance;
                        // The early return skips the dismiss at the end of this method, so the
                        // dialog is dismissed here first.
                        if( stockActivity == null || bean == null ){
                            DialogUtils.dismissProgressDialog();
                            return;
                        }

                        // Must be stored before showStockDetail runs, because that method reads
                        // currentBean from the activity instead of taking a parameter.
                        stockActivity.currentBean = bean;

                        //加载详情信息
                        showStockDetail();

                    }else{
                        ToastUtils.show(response.getMessage());
                    }
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onErrorMessage(String message) {
                    DialogUtils.dismissProgressDialog();
                    ToastUtils.show(message);
                }
            });
        }
    }

    /**
     * Returns early when no activity instance is set. It also expects currentBean, its physicalImg
     * and the bound views to be present, since none of them is null-checked.
     */
    public void showStockDetail(){

        StockActivity stockActivity = StockActivity.instance;
        if( stockActivity == null){
            return;
        }

        // Looked up by id on each call because it is not one of the bound fields.
        TextView richTextView = rootView.findViewById(R.id.fg_stock_details_text);

        StockModel.ListBean bean = stockActivity.currentBean;
        // The images arrive as one comma-separated string; for example, "a.jpg,b.jpg" becomes a
        // two-item list for the banner.
        List<String> mImages = Arrays.asList(bean.physicalImg.split(","));

        //标题，价格，库存，发货地，选中数量，富文本
        mHeadIv.setImages(mImages).setImageLoader(new GlideImageLoader()).start();
        mTitleTv.setText(bean.physicalName);
        // The price is divided by 100f, so salePrice 1999 shows as ¥19.99 and 2000 shows as ¥20.0.
        mPriceTv.setText("¥"+bean.salePrice/100f);
        // Inventory and unit are joined with no separator between them.
        mInventoryTv.setText("库存："+bean.inventoryConsumable+bean.unit);
        mPlaceTv.setText("发货地："+bean.deliveryPlace);
        mCountTv.setText(""+stockActivity.getSelectedCount());

        // Rich text is rendered only when a detail is present; otherwise the view is cleared.
        if( bean.physicalDetail != null ){
            Log.d(getClass().toString(),"富文本 ：："+bean.physicalDetail);
            RichText.from(bean.physicalDetail).into(richTextView);
        }else{
            richTextView.setText("");
        }
    }
}
