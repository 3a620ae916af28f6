/*
 * Tab for orders with code 1, whose updateOrder puts the given order first in the list.
 */
package com.zenbezo.manager.ui.mine.fragment;

import com.zenbezo.manager.model.StockOrderModel;

import java.util.ArrayList;
import java.util.List;

public class StockUnSendFragment extends StockOrderBaseFragment {
    @Override
    public void loadOrders() {
        requestOrders(ORDER_TYPE.UNSEND.getCode());
    }

    public void updateOrder(StockOrderModel.ListBean order) {
        List<StockOrderModel.ListBean> orderList = new ArrayList<>();
        orderList.add(order);
        // The one-element list goes to insertItems at index 0, ahead of the current rows.
        adapter.insertItems(orderList, 0);
    }
}
