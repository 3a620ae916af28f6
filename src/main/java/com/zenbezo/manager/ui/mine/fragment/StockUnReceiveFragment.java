/*
 * Tab for orders with code 2, whose updateOrder takes an order out of the list.
 */
package com.zenbezo.manager.ui.mine.fragment;

import com.zenbezo.manager.model.StockOrderModel;

import java.util.ArrayList;
import java.util.List;

public class StockUnReceiveFragment extends StockOrderBaseFragment {
    @Override
    public void loadOrders() {
        requestOrders(ORDER_TYPE.UNRECEIVE.getCode());
    }

    /**
     * Only the given order's id is used: the first row with that id is removed from a copy, and
     * the copy is set on the adapter even when nothing matched.
     */
    public void updateOrder(StockOrderModel.ListBean order) {
        List<StockOrderModel.ListBean> orderList = new ArrayList<>();
        orderList.addAll(adapter.getItems());
        for (int i = 0; i < orderList.size(); ++i) {
            if (orderList.get(i).orderGoodsBase.id == order.orderGoodsBase.id) {
                orderList.remove(i);
                break;
            }
        }
        adapter.setItems(orderList);
    }
}
