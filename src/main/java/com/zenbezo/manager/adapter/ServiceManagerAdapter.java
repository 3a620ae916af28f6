/*
 * Renders a store's service products with a cover, name, price, supported service modes and
 * product-type label. An action area is chosen by a type fixed at construction: types 0 and 1 show
 * a take-down or put-up button, type 2 shows a pending-review note, and type 3 shows the item's
 * audit reason. getView sizes the row and cover from the display width and formats prices from
 * hundredths. It also wires the action button to report its own label and the bound item to an
 * OnActionListener registered through setActionListener.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.ProductModel;
import com.zenbezo.manager.utils.StringUtils;
import any.com.loadbitmap.ImageLoader2;

import java.text.DecimalFormat;

public class ServiceManagerAdapter extends DataListAdapter<ProductModel.ListBean> {
    /**
     * Selects the action area in getView. Values outside 0 to 3 leave the area as the recycled row
     * had it.
     */
    private int type;
    private OnActionListener actionListener;

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives the trimmed action button text, such as 下架 or 上架, together with the bean of the
     * tapped row.
     */
    public interface OnActionListener {
        void onAction(String action, ProductModel.ListBean bean);
    }

    public ServiceManagerAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceManagerHolder holder;
        if (convertView == null) {

            holder = new ServiceManagerHolder();
            convertView = View.inflate(context, R.layout.item_service_manager, null);
            holder.nameText = convertView.findViewById(R.id.tv_name);
            holder.priceText = convertView.findViewById(R.id.tv_price);
            holder.coverImage = convertView.findViewById(R.id.iv_img);
            holder.actionText = convertView.findViewById(R.id.tv_right);
            holder.storeText = convertView.findViewById(R.id.tv_daodian);
            holder.homeText = convertView.findViewById(R.id.tv_shangmen);
            holder.bottomLayout = convertView.findViewById(R.id.ll_bottom);
            holder.reasonText = convertView.findViewById(R.id.tv_reason);
            holder.typeText = convertView.findViewById(R.id.tv_type);
            holder.rootLayout = convertView.findViewById(R.id.rl);
            convertView.setTag(holder);
        } else {

            holder = (ServiceManagerHolder) convertView.getTag();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // The row height and both sides of the cover are a fifth of the display width, 216 pixels
        // on a 1080-pixel display. The casts require the row's parent to be a LinearLayout and the
        // cover's parent to be a RelativeLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        layoutParams.height = width / 5;
        holder.rootLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
        params.height = width / 5;
        params.width = width / 5;
        holder.coverImage.setLayoutParams(params);

        final ProductModel.ListBean bean = items.get(position);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The name is cleared when empty, so a recycled row never shows the previous item's name.
        if (!StringUtils.isEmpty(bean.getServerName())) {
            holder.nameText.setText(bean.getServerName());
        } else {
            holder.nameText.setText("");
        }

        ImageLoader2.loadWithPlaceholder( bean.getCoverImg(), holder.coverImage, R.drawable.ic_default_square);

        // The sale price is divided by 100 and formatted with two decimals, so 12800 shows as
        // ¥128.00/次. getSalePrice must not return null, because doubleValue is called on it.
        holder.priceText.setText("¥" + decimalFormat.format(bean.getSalePrice().doubleValue() / 100.0) + "/次");

        if (bean.isIsSupportStore()) {
            holder.storeText.setVisibility(View.VISIBLE);
        } else {
            holder.storeText.setVisibility(View.GONE);
        }

        if (bean.isIsSupportHome()) {

            holder.homeText.setVisibility(View.VISIBLE);

            // The home fee is appended by reading back the text set just above, so this line must
            // come after the price assignment. A fee of 3000 adds (上门费¥30.0).
            holder.priceText.setText(holder.priceText.getText().toString() + "   (上门费¥" + bean.getHomeFee() / 100.0f + ")");

        } else {
            holder.homeText.setVisibility(View.GONE);
        }

        //是否到店、上门
        if (bean.isIsSupportStore()&&bean.isIsSupportHome()){

            holder.storeText.setVisibility(View.VISIBLE);
            holder.homeText.setVisibility(View.VISIBLE);

        }else if (bean.isIsSupportStore()&&!bean.isIsSupportHome()){

            holder.storeText.setVisibility(View.VISIBLE);
            holder.homeText.setVisibility(View.GONE);

        }else if (!bean.isIsSupportStore()&&bean.isIsSupportHome()){

            holder.storeText.setVisibility(View.GONE);
            holder.homeText.setVisibility(View.VISIBLE);

        }


        // The listener is created again on every bind so it captures the current bean. It reads
        // the button text at click time, so the text set in the switch below is what gets
        // reported. actionListener must be set before any tap, since onClick calls it without a
        // null check.
        final ServiceManagerHolder finalHolder = holder;
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAction(finalHolder.actionText.getText().toString().trim(), bean);
            }
        });

        switch (type) {
            case 0:
                holder.actionText.setVisibility(View.VISIBLE);
                holder.reasonText.setVisibility(View.GONE);
                holder.actionText.setText("下架");
                break;
            case 1:
                holder.actionText.setVisibility(View.VISIBLE);
                holder.reasonText.setVisibility(View.GONE);
                holder.actionText.setText("上架");
                break;
            case 2:
                holder.actionText.setVisibility(View.GONE);
                holder.reasonText.setVisibility(View.VISIBLE);
                holder.reasonText.setTextColor(context.getResources().getColor(R.color.color_f29225));
                holder.reasonText.setText("待审核");
                break;
            case 3:
                holder.actionText.setVisibility(View.GONE);
                holder.reasonText.setVisibility(View.VISIBLE);
                holder.reasonText.setTextColor(context.getResources().getColor(R.color.color_ee443d));
                holder.reasonText.setText(bean.getAuditReason());
                break;
        }

        // Product types 1, 2 and 3 map to self-run, brand and platform labels. Other values keep
        // whatever text the reused row had.
        if (bean.getProductType()==2){
            holder.typeText.setText("品牌");
        }else if (bean.getProductType()==1){
            holder.typeText.setText("自营");
        }else if (bean.getProductType()==3){
            holder.typeText.setText("平台");
        }


        return convertView;
    }

    class ServiceManagerHolder {
        private RelativeLayout rootLayout;
        private ImageView coverImage;
        private TextView nameText;
        private TextView priceText;
        private TextView actionText;
        private TextView reasonText;
        private TextView storeText;
        private TextView homeText;
        private LinearLayout bottomLayout;
        private TextView typeText;
    }
}
