/*
 * Order tab that lists stock orders with no status filter, and can swap one row for a newer copy
 * of the same order.
 */
package com.zenbezo.manager.ui.mine.fragment;

import com.zenbezo.manager.model.StockOrderModel;

import java.util.ArrayList;
import java.util.List;

public class StockAllFragment extends StockOrderBaseFragment {
    @Override
    public void loadOrders() {
        requestOrders(ORDER_TYPE.ALL.getCode());
    }

    /**
     * Works on a copy of the adapter's list and replaces the first row whose order id matches,
     * keeping its position. With no match, the copy is set back unchanged.
     */
    public void updateOrder(StockOrderModel.ListBean order) {
        List<StockOrderModel.ListBean> orderList = new ArrayList<>();
        orderList.addAll(adapter.getItems());
        for (int i = 0; i < orderList.size(); ++i) {
            if (orderList.get(i).orderGoodsBase.id == order.orderGoodsBase.id) {
                orderList.remove(i);
                orderList.add(i, order);
                break;
            }
        }
        adapter.setItems(orderList);
    }
}
