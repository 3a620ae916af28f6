/*
 * Drives the stock purchase screen under Robolectric: the goods list, the cart bar and its panel,
 * a good's details page, the store's own stock with its consumption history, and handing the cart
 * to the order commit screen. @Before logs the owner in through the backend and opens
 * StockActivity, and every test works on the shared stock and goods fields it sets. Rows are read
 * and tapped through row and clickIn, and the total in ac_stock_price_text is checked after each
 * change to the cart.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollViewPager;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StockActivityTest extends StockTestCase {

    private Activity stock;
    private ListView goods;

    @Before
    public void openStock() throws Exception {
        // Resolves to StockTestCase.loginOwner, a real login call whose answer's data goes into
        // the session.
        loginOwner();
        // screen finds the class by name and skips the test when the build has no StockActivity.
        stock = Robolectric.buildActivity(screen("StockActivity")).setup().get();
        // the goods list's page is made only when the categories have come from the stand-in
        waitFor(() -> (goods = stock.findViewById(R.id.fg_stock_listview)) != null
                && goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
    }

    /**
     * Taps the plus image in the goods row at this position.
     */
    private void add(int position) {
        clickIn(row(goods, position), R.id.item_stock_add_image);
    }

    @Test
    public void fillTheCartAndCommitIt() throws Exception {
        // Row 0 is the mask at ¥39.0; row 1 costs ¥58.0, as the totals below work out.
        View first = row(goods, 0);
        assertEquals("玻尿酸补水面膜", text(first, R.id.item_stock_title_text));
        assertEquals("¥39.0", text(first, R.id.item_stock_price_text));
        add(0);
        add(0);
        // Four taps on row 1 try to put four of the cleanser in the cart.
        for (int i = 0; i < 4; i++) {
            add(1);
        }
        // the cleanser has 3 on sale: the fourth is refused
        assertEquals("该商品库存不足", toast());
        assertEquals("3", text(row(goods, 1), R.id.item_stock_count_text));
        // The cart count is the number of distinct goods, 2, not units; the total is 2 × 39 + 3 ×
        // 58 = 252.
        assertEquals("2", text(stock, R.id.ac_stock_car_count_text));
        assertEquals("¥252.0", text(stock, R.id.ac_stock_price_text));

        // One less of row 1 drops the total by 58, from 252 to 194.
        clickIn(row(goods, 1), R.id.item_stock_cutdown_image);
        assertEquals("2", text(row(goods, 1), R.id.item_stock_count_text));
        assertEquals("¥194.0", text(stock, R.id.ac_stock_price_text));

        click(stock, R.id.ac_stock_commit_text);
        // The commit screen is started for result with the cart as a JSON array in the order_data
        // extra.
        Intent commit = shadowOf(stock).getNextStartedActivityForResult().intent;
        assertEquals(CommitOrderActivity.class.getName(), commit.getComponent().getClassName());
        JSONArray order = new JSONArray(commit.getStringExtra("order_data"));
        assertEquals(2, order.length());
        // Each entry keeps the good's id, count and price, the price in hundredths: 3900 for
        // ¥39.0.
        assertEquals(1, order.getJSONObject(0).getInt("id"));
        assertEquals(2, order.getJSONObject(0).getInt("count"));
        assertEquals(3900, order.getJSONObject(0).getInt("price"));
        assertEquals(2, order.getJSONObject(1).getInt("count"));
    }

    @Test
    public void theCartPanelChangesCountsAndClears() {
        add(0);
        add(1);
        // Tapping the cart bar shows the details panel, one row per good in the cart.
        click(stock, R.id.ac_stock_car_layout);
        assertEquals(View.VISIBLE, stock.findViewById(R.id.ac_stock_car_details_layout).getVisibility());
        ListView cart = stock.findViewById(R.id.ac_stock_car_details_listview);
        // The panel's plus changes the same count the goods list shows: row 0 goes to 2 in both,
        // and the total to 2 × 39 + 58 = 136.
        clickIn(row(cart, 0), R.id.item_stock_car_add_text);
        assertEquals("2", text(row(cart, 0), R.id.item_stock_car_count_text));
        assertEquals("2", text(row(goods, 0), R.id.item_stock_count_text));
        assertEquals("¥136.0", text(stock, R.id.ac_stock_price_text));

        pass(1000);
        // Clearing resets every goods row to 0, shows the empty price text and hides the commit
        // button.
        click(stock, R.id.ac_stock_clear_car_text);
        assertEquals(View.VISIBLE, stock.findViewById(R.id.ac_stock_bottom_price_empty_text).getVisibility());
        assertEquals(View.GONE, stock.findViewById(R.id.ac_stock_commit_text).getVisibility());
        assertEquals("0", text(row(goods, 0), R.id.item_stock_count_text));
        assertEquals("0", text(row(goods, 1), R.id.item_stock_count_text));
    }

    @Test
    public void aGoodsDetailsShowAndChangeTheCart() {
        // Clicking a goods row moves the view pager to page 2, the details of that good.
        shadowOf(goods).performItemClick(0);
        NoScrollViewPager pager = stock.findViewById(R.id.ac_stock_viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("玻尿酸补水面膜", text(stock, R.id.fg_stock_details_title_text));
        assertEquals("库存：20盒", text(stock, R.id.fg_stock_details_inventory_text));
        assertEquals("发货地：广州", text(stock, R.id.fg_stock_details_place_text));
        assertEquals("每盒10片，院装补水面膜。", text(stock, R.id.fg_stock_details_text).trim());
        // Adding from the details page puts 1 in the cart and makes the total 39.
        click(stock, R.id.fg_stock_details_add_image);
        assertEquals("1", text(stock, R.id.fg_stock_details_count_text));
        assertEquals("¥39.0", text(stock, R.id.ac_stock_price_text));
        pass(1000);
        // Back returns the pager to page 1, where the goods row shows the same count of 1.
        click(stock, R.id.fg_stock_details_back_image);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("1", text(row(goods, 0), R.id.item_stock_count_text));
    }

    @Test
    public void myStockBuysAgainAndShowsItsConsumption() throws Exception {
        // fg_stock_my_text switches to the store's own stock, whose list loads 2 rows.
        click(stock, R.id.fg_stock_my_text);
        ListView mine = stock.findViewById(R.id.fg_my_stock_listview);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
        View first = row(mine, 0);
        assertEquals("玻尿酸补水面膜", text(first, R.id.item_my_stock_name_text));
        assertEquals("剩余库存  12", text(first, R.id.item_my_stock_total_num_text));
        assertEquals("仍可接收预约订单  10", text(first, R.id.item_my_stock_unuse_num_text));

        // The used-details link of a stock row starts StockConsumeActivity, built here from that
        // intent.
        clickIn(first, R.id.item_my_stock_used_details_text);
        Intent consume = shadowOf(stock).getNextStartedActivity();
        assertEquals(screen("StockConsumeActivity").getName(), consume.getComponent().getClassName());
        Activity history = Robolectric.buildActivity(screen("StockConsumeActivity"), consume).setup().get();
        ListView records = history.findViewById(R.id.ac_stock_consume_listview);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2);
        assertEquals("订单编号：SV202601050001", text(row(records, 0), R.id.item_stock_consume_order_no_tv));
        assertEquals("已完成", text(row(records, 0), R.id.item_stock_consume_status_tv));
        // Tapping the second record opens the order details with the id "502" as a string extra.
        shadowOf(records).performItemClick(1);
        Intent order = shadowOf(history).getNextStartedActivity();
        assertEquals("com.zenbezo.manager.ui.order.activity.OrderDetailsActivity", order.getComponent().getClassName());
        assertEquals("502", order.getStringExtra("id"));

        // buy again: the good's details, loaded by its id, where it goes into the cart
        clickIn(row(mine, 1), R.id.item_my_stock_buy_goods_text);
        // Buying again loads the second stock row's good into the details page.
        waitFor(() -> "精油按摩油".equals(text(stock, R.id.fg_stock_details_title_text)));
        click(stock, R.id.fg_stock_details_add_image);
        assertEquals("1", text(stock, R.id.fg_stock_details_count_text));
        assertEquals("¥128.0", text(stock, R.id.ac_stock_price_text));
    }

    @Test
    public void theCartPlusStopsAtThatGoodsOwnStock() {
        for (int i = 0; i < 3; i++) {
            add(1);
        }
        // The cleanser is added up to its 3 before the mask, so it is row 0 of the cart panel.
        add(0);
        click(stock, R.id.ac_stock_car_layout);
        ListView cart = stock.findViewById(R.id.ac_stock_car_details_listview);
        // The panel's plus checks the same limit as the goods list and leaves the count at 3.
        clickIn(row(cart, 0), R.id.item_stock_car_add_text);
        assertEquals("该商品库存不足", toast());
        assertEquals("3", text(row(cart, 0), R.id.item_stock_car_count_text));
    }
}
