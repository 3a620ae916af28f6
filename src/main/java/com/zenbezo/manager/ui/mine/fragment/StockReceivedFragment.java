/*
 * Tab for stock orders with code 3 (received), which can add a newly received order to the top of
 * its list.
 */
package com.zenbezo.manager.ui.mine.fragment;

import com.zenbezo.manager.model.StockOrderModel;

import java.util.ArrayList;
import java.util.List;

public class StockReceivedFragment extends StockOrderBaseFragment {
    @Override
    public void loadOrders() {
        requestOrders(ORDER_TYPE.RECEIVED.getCode());
    }

    public void updateOrder(StockOrderModel.ListBean order) {
        // Only an order whose status is 3 is prepended, and any other order is ignored.
        if (order.orderGoodsBase.status == 3) {
            List<StockOrderModel.ListBean> orderList = new ArrayList<>();
            orderList.add(order);
            orderList.addAll(adapter.getItems());
            adapter.setItems(orderList);
        }
    }
}
