package any.com.chatlibrary.bean;

/**
 * A product card sent in a chat: its name, its price in cents and its picture. Travels as the JSON
 * of a text message's "em_is_json_expression" attribute (fastjson bean).
 */
public class ShopDataBean {
    private String shopName;
    private int shopPrice;
    private String shopUrl;

    public ShopDataBean() {
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /** Price in cents. */
    public int getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(int shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}
