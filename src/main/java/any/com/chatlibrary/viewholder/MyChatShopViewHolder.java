/*
 * Shop card row. A JSON payload is parsed into `ShopDataBean`, which fills the name, price and
 * picture. Tapping the row hands that bean to the `IOpenShopView` registered on `HxMainApp`. Empty
 * input, or an exception anywhere while parsing or binding, leaves the views as they were or
 * partly filled.
 */
package any.com.chatlibrary.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.chatlibrary.R;
import any.com.chatlibrary.adapter.MyChatMessageAdapter;
import any.com.chatlibrary.bean.ShopDataBean;
import any.com.chatlibrary.hxapp.HxMainApp;
import any.com.chatlibrary.hxapp.IOpenShopView;
import any.com.loadbitmap.ImageLoader2;

import com.alibaba.fastjson.JSON;

import java.text.DecimalFormat;

public class MyChatShopViewHolder extends MyChatBaseViewHolder {
  private TextView priceTv;
  private ImageView shopIv;
  
  public MyChatShopViewHolder(View view, MyChatMessageAdapter adapter) {
    super(view,adapter);
    this.priceTv = view.findViewById(R.id.chat_it_message_shop_price_tv);
    this.shopIv = view.findViewById(R.id.chat_it_message_shop_img_iv);
  }
  
  public void setShopData(String str) {
    if(!TextUtils.isEmpty(str)){
      try {
        final ShopDataBean sdb = JSON.parseObject(str,ShopDataBean.class);
        messageTv.setText(sdb.getShopName());
        priceTv.setText("¥"+convertPrice(sdb.getShopPrice()));
        ImageLoader2.loadImage(sdb.getShopUrl(),shopIv);
        // Replaced on each bind, so the listener always opens the shop parsed most recently.
        this.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            IOpenShopView iOpenShopView = HxMainApp.getInstance().getIOpenShopView();
            // With no handler registered, a tap does nothing.
            if(iOpenShopView!=null){
              iOpenShopView.onOpenShop(sdb);
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * The price is an integer in hundredths. For example, 1999 gives 19.99, 1250 gives 12.5 and 1500
   * gives 15, because the pattern drops trailing zeros.
   */
  private String convertPrice(int price) {
    DecimalFormat df = new DecimalFormat("###.##" );
    float f = price / (float)100;
    return df.format(f);
  }
  
}
