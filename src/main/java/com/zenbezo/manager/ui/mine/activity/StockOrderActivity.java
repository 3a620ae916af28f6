/*
 * Shows stock orders in four pages, held in a ViewPager: all, unsent, unreceived and received. A
 * row of tab labels and indicator images matches the pages. The tabs, the indicators and the
 * fragments share the indices 0 to 3. selectTab keeps the highlighted tab and the visible page in
 * step, whether the change comes from a tap or a swipe. refreshUnSend and refreshOthers let other
 * code push an updated order into chosen pages by those fixed indices.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StockOrderModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.mine.fragment.StockAllFragment;
import com.zenbezo.manager.ui.mine.fragment.StockReceivedFragment;
import com.zenbezo.manager.ui.mine.fragment.StockUnReceiveFragment;
import com.zenbezo.manager.ui.mine.fragment.StockUnSendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货订单
 */
public class StockOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ac_stock_order_viewpager)
    ViewPager mViewPager;
    /**
     * The order is set in initFragmentData. refreshUnSend and refreshOthers cast by index, so
     * changing that order breaks those casts.
     */
    private List<BaseFragment> fragments;

    /**
     * Filled in the same order as fragments, so index i of each list belongs to page i.
     */
    private List<TextView> tvTabs;
    private List<ImageView> ivTabs;

    /**
     * The value -1 matches no page, so the first call, selectTab(0), passes the guard and draws
     * the initial highlight.
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_stock_order;
    }

    @Override
    protected void initViews() {
        setupToolbar("进货订单");
        setStatusBarStyle(-1, true);
        applyStatusBarPadding(toolbar);
        App.getInstance().addActivity(this);
        tvTabs = new ArrayList<>();
        tvTabs.add((TextView) findViewById(R.id.ac_stock_order_all_text));
        tvTabs.add((TextView) findViewById(R.id.ac_stock_order_unsend_text));
        tvTabs.add((TextView) findViewById(R.id.ac_stock_order_unreceive_text));
        tvTabs.add((TextView) findViewById(R.id.ac_stock_order_received_text));

        ivTabs = new ArrayList<>();
        ivTabs.add((ImageView) findViewById(R.id.ac_stock_order_all_image));
        ivTabs.add((ImageView) findViewById(R.id.ac_stock_order_unsend_image));
        ivTabs.add((ImageView) findViewById(R.id.ac_stock_order_unreceive_image));
        ivTabs.add((ImageView) findViewById(R.id.ac_stock_order_received_image));

        setTitleText(getStringRes(R.string.stock_order));
        initFragmentData();
    }

    @Override
    @OnClick({R.id.ac_stock_order_all_layout,
            R.id.ac_stock_order_unsend_layout,
            R.id.ac_stock_order_unreceive_layout,
            R.id.ac_stock_order_received_layout})
    public void onClick(View v) {
        // Maps each tab layout to its page index; selectTab does the rest.
        switch (v.getId()) {
            case R.id.ac_stock_order_all_layout:
                selectTab(0);
                break;

            case R.id.ac_stock_order_unsend_layout:
                selectTab(1);
                break;

            case R.id.ac_stock_order_unreceive_layout:
                selectTab(2);
                break;

            case R.id.ac_stock_order_received_layout:
                selectTab(3);
                break;
        }
    }

    private void initFragmentData() {

        fragments = new ArrayList<>();
        fragments.add(new StockAllFragment());
        fragments.add(new StockUnSendFragment());
        fragments.add(new StockUnReceiveFragment());
        fragments.add(new StockReceivedFragment());
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count, four, so pages moved off screen keep their views
        // instead of having them destroyed.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe reaches selectTab through this listener; a tap reaches it through
                // onClick.
                selectTab(position);
            }
        });
        // Draws tab 0 at start; it runs because currentTab is still -1.
        selectTab(0);
    }

    /**
     * 显示指定数据
     * @param tab
     */
    private void selectTab(int tab) {
        // The guard also stops a loop. selectTab(2) sets currentTab to 2 before setCurrentItem(2),
        // and the onPageSelected(2) that follows calls selectTab(2) again, which then does
        // nothing.
        if (currentTab != tab) {
            currentTab = tab;
            // Every tab is reset to the normal text color with its indicator hidden; then only the
            // chosen tab is recolored and its indicator shown.
            for (int i = 0; i < tvTabs.size(); i++) {
                tvTabs.get(i).setTextColor(getColorRes(R.color.color_333333));
                ivTabs.get(i).setVisibility(View.GONE);
            }
            tvTabs.get(tab).setTextColor(getColorRes(R.color.color_f29225));
            ivTabs.get(tab).setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(tab);
        }

    }

    /**
     * 更新待发货列表中的订单
     */
    public void refreshUnSend(StockOrderModel.ListBean bean) {
        // Index 1 holds StockUnSendFragment, as added in initFragmentData.
        StockUnSendFragment fragment = (StockUnSendFragment) fragments.get(1);
        fragment.updateOrder(bean);
    }

    /**
     * 更新全部列表、待收货列表与已收货列表中的订单
     */
    public void refreshOthers(StockOrderModel.ListBean bean) {
        // Updates indices 0, 2 and 3, which are the all, unreceived and received pages, and leaves
        // the unsent page to refreshUnSend.
        StockAllFragment fragment = (StockAllFragment) fragments.get(0);
        fragment.updateOrder(bean);

        StockUnReceiveFragment unReceivedFragment = (StockUnReceiveFragment) fragments.get(2);
        unReceivedFragment.updateOrder(bean);

        ((StockReceivedFragment) fragments.get(3)).updateOrder(bean);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
