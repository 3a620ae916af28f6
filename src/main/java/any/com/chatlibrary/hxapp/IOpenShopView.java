package any.com.chatlibrary.hxapp;

import any.com.chatlibrary.bean.ShopDataBean;

/**
 * The screen hosting a chat, registered with HxMainApp: it supplies the product card the chat's
 * shop button sends, and opens the product of a card the user taps.
 */
public interface IOpenShopView {

    void onOpenShop(ShopDataBean bean);

    ShopDataBean getShopData();
}
