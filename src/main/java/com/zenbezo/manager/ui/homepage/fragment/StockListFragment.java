/*
 * Hosts the stock category tabs: a horizontal header menu and a ViewPager with one StockFragment
 * per category. loadData fetches up to 20 categories, fills the header, builds a child fragment
 * with each category id and loads the first child. From then on, selecting a page or tapping a
 * header item keeps the pager and the header selection in step and lazily loads the child being
 * shown. The cart methods pass every change to each child that already has items.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StockHeadAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StockHeadModel;
import com.zenbezo.manager.model.StockModel;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.homepage.activity.StockActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.StatusBarUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StockListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private StockHeadAdapter headAdapter;
    /**
     * Null until the header request succeeds. Every entry is a StockFragment in header order, so a
     * pager position also indexes the header items.
     */
    private List<BaseFragment> fragments;

    @BindView(R.id.fg_stock_list_top_padding_layout)
    RelativeLayout mTopPaddingLayout;
    @BindView(R.id.fg_stock_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fg_stock_head_menu_listview)
    HorizontalListView mHeadMenuListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_stock_list;
    }

    @Override
    protected void onViewInflated(View view) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        int screenWidth = wm.getDefaultDisplay().getWidth();

        headAdapter = new StockHeadAdapter(getActivity(), screenWidth);
        mHeadMenuListView.setAdapter(headAdapter);

        mViewPager.setOnPageChangeListener(this);

        // Sizes the top padding view to the status bar height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
        mTopPaddingLayout.setLayoutParams(params);
    }

    public void loadData() {
        loadHeadMenu();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d(this.getClass().toString(), "onPageSelected");

        // Page events can arrive before the categories are loaded; this guard keeps the cast and
        // lazyLoad off an empty or null list.
        if (fragments == null || fragments.size() == 0)
            return;
        StockFragment fragment = (StockFragment) fragments.get(position);
        fragment.lazyLoad();

        headAdapter.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnItemClick(R.id.fg_stock_head_menu_listview)
    public void onMenuClick(int position) {
        Log.d(this.getClass().toString(), "onMenuClick");
        // Tapping the selected tab does nothing. Otherwise the pager moves, and its onPageSelected
        // callback also loads the child.
        if (position == headAdapter.getSelectedPosition())
            return;

        mViewPager.setCurrentItem(position);
        headAdapter.setSelectedPosition(position);
    }

    /**
     * Needs the network. It shows progress, posts isEnabled and pid, and asks for page 1 of size
     * 20. Only a 200 response with a non-empty list builds the tabs. The dialog is dismissed after
     * any success, and an error shows its message.
     */
    private void loadHeadMenu() {
        if (!NetworkUtils.isNetworkAvailable(StockActivity.instance)) {
            ToastUtils.show("网络未连接");
            return;
        }

        DialogUtils.showProgress(StockActivity.instance);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isEnabled", true);
            jsonObject.put("pid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = ApiUrls.getInstance().stockHeadUrl + "?pageNo=1&pageSize=20";

        HttpManager.getInstance().postJson(StockActivity.instance, url, jsonObject, new ResponseHandler<Response<StockHeadModel>>() {
            @Override
            public void onSuccess(final Response<StockHeadModel> response) {
                if (200 == response.getCode()) {
                    StockHeadModel stockHeadModel = response.getData();
                    if (stockHeadModel != null && stockHeadModel.list != null && stockHeadModel.list.size() != 0) {
                        headAdapter.setItems(stockHeadModel.list);
                        headAdapter.setSelectedPosition(0);

                        fragments = new ArrayList<BaseFragment>();
                        for (StockHeadModel.ListBean listBean : stockHeadModel.list) {
                            StockFragment fragment = new StockFragment();
                            fragment.setCategoryId(listBean.id);
                            fragments.add(fragment);
                        }
                        BaseFragmentAdapter adapter = new BaseFragmentAdapter(StockActivity.instance.getSupportFragmentManager(), fragments);
                        mViewPager.setAdapter(adapter);
                        // A page limit equal to the category count keeps every child fragment
                        // alive, so their lists and counts survive paging away.
                        mViewPager.setOffscreenPageLimit(stockHeadModel.list.size());

                        // Page 0 is loaded directly here, since it is shown without any page
                        // change by the user.
                        StockFragment fragment = (StockFragment) fragments.get(0);
                        fragment.lazyLoad();
                    }
                }

                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String message) {
                ToastUtils.show(message);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the category id of the header item at the pager's current position. It relies on the
     * header items being loaded and in pager order.
     */
    public int getCurrentCategoryId() {
        int currentPosition = mViewPager.getCurrentItem();
        return ((StockHeadModel.ListBean) headAdapter.getItems().get(currentPosition)).id;
    }

    @Override
    @OnClick({R.id.fg_stock_back_image, R.id.fg_stock_my_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fg_stock_back_image:
                StockActivity.instance.goBack();
                break;
            case R.id.fg_stock_my_text:
                StockActivity.instance.showMyStockTab();
                break;
            default:
                break;
        }
    }

    /**
     * Pushes the current cart counts into each child that already has items. Children not loaded
     * yet are skipped, and their rows start at count 0 when their list arrives.
     */
    public void refreshCartCounts() {
        if (fragments == null)
            return;
        for (BaseFragment fragment : fragments) {
            StockFragment stockFragment = (StockFragment) fragment;
            List<StockModel.ListBean> items = stockFragment.stockList;
            if (items == null || items.size() == 0) {
                continue;
            }
            stockFragment.refreshCartCounts();
        }
    }

    /**
     * Every loaded child is checked, and each one zeroes at most one row with this id.
     */
    public void updateCount(int id) {
        if (fragments == null)
            return;
        for (BaseFragment fragment : fragments) {
            StockFragment stockFragment = (StockFragment) fragment;
            List<StockModel.ListBean> items = stockFragment.stockList;
            if (items == null || items.size() == 0) {
                continue;
            }
            stockFragment.resetCount(id);
        }
    }

    /**
     * Passing -1 makes each loaded child zero all of its rows.
     */
    public void resetAllCounts() {
        if (fragments == null)
            return;
        for (BaseFragment fragment : fragments) {
            StockFragment stockFragment = (StockFragment) fragment;
            List<StockModel.ListBean> items = stockFragment.stockList;
            if (items == null || items.size() == 0) {
                continue;
            }
            stockFragment.resetCount(-1);
        }
    }
}
