/*
 * Runs a stock-ordering screen with a swipe-disabled pager of three pages (my stock, stock list,
 * stock details) and a cart bar along the bottom. The cart is carBeans, which holds one entry per
 * unit. refreshCart groups those entries by id into StockCarModel rows for the cart adapter,
 * updates the badge, price and visibility, and has the list fragment refresh its counts. Adding,
 * removing, swipe-dismissing and clearing all change carBeans, call refreshCart and redraw the
 * details page when it is showing. Committing passes the grouped rows as JSON to the order screen,
 * and a RESULT_OK reply clears the cart.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StockCarAdapter;
import com.zenbezo.manager.model.StockCarModel;
import com.zenbezo.manager.model.StockModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.homepage.fragment.MyStockFragment;
import com.zenbezo.manager.ui.homepage.fragment.StockDetailsFragment;
import com.zenbezo.manager.ui.homepage.fragment.StockListFragment;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.MyCircleTextView;
import com.zenbezo.manager.widget.NoScrollViewPager;
import com.zenbezo.manager.widget.swipedismiss.SwipeDismissListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockActivity extends BaseActivity {
    @BindView(R.id.ac_stock_viewpager)
    NoScrollViewPager mViewPager;
    /**
     * Index order matters, because methods cast fragments.get(0), get(1) and get(2) to the
     * my-stock, list and details fragments.
     */
    private List<BaseFragment> fragments;
    /**
     * The currently selected product. getSelectedCount counts its units in the cart, and
     * removeFromCart falls back to it on a null argument.
     */
    public StockModel.ListBean currentBean;
    /**
     * Holds one element per unit, so two units of one product appear twice.
     */
    private List<StockModel.ListBean> carBeans;

    @BindView(R.id.ac_stock_car_image)
    ImageView mCarIv;
    @BindView(R.id.ac_stock_car_details_layout)
    RelativeLayout mCarDetailsLayout;
    @BindView(R.id.ac_stock_commit_text)
    TextView mCommitTv;
    @BindView(R.id.ac_stock_car_details_listview)
    SwipeDismissListView mCarDetailsLv;

    /**
     * Refers to the running activity from initViews until onDestroy, and is null otherwise.
     */
    public static StockActivity instance = null;

    @BindView(R.id.ac_stock_car_count_text)
    MyCircleTextView mCarCountTv;

    @BindView(R.id.ac_stock_price_text)
    TextView mPriceTv;
    @BindView(R.id.ac_stock_bottom_price_full_layout)
    LinearLayout mPriceFullLayout;
    @BindView(R.id.ac_stock_bottom_price_empty_text)
    TextView mPriceEmptyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_stock;
    }

    private final int initialPosition = 0;

    public StockCarAdapter carAdapter;

    @Override
    protected void initViews() {
        resetStatusBar();
        App.getInstance().addActivity(this);
        setStatusBarStyle(initialPosition, true);
        mViewPager.setNoScroll(true);
        carBeans = new ArrayList<StockModel.ListBean>();

        instance = this;
        fragments = new ArrayList<>();
        BaseFragment myStockFragment = new MyStockFragment();
        BaseFragment stockListFragment = new StockListFragment();
        final StockDetailsFragment stockDetailsFragment = new StockDetailsFragment();

        fragments.add(myStockFragment);
        fragments.add(stockListFragment);
        fragments.add(stockDetailsFragment);

        BaseFragmentAdapter mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // Allowing as many offscreen pages as there are fragments keeps all three created while
        // off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Starts on the list page and loads its data straight away.
        mViewPager.setCurrentItem(1);
        ((StockListFragment) stockListFragment).loadData();
        carAdapter = new StockCarAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each cart row's tag is its adapter position. The unit is looked up in carBeans
                // by id, and one unit is removed here or added by the second listener below.
                int tag = (int)v.getTag();
                StockCarModel cb = carAdapter.getItems().get(tag);
                int current_id = cb.id;
                for (StockModel.ListBean b : carBeans) {
                    if (current_id == b.id) {
                        removeFromCart(b);
                        if (mViewPager.getCurrentItem() == 2) {
                            stockDetailsFragment.showStockDetail();
                        }
                        break;
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int)v.getTag();
                StockCarModel cb = carAdapter.getItems().get(tag);
                int current_id = cb.id;
                for (StockModel.ListBean b : carBeans) {
                    if (current_id == b.id) {
                        addToCart(b);
                        if (mViewPager.getCurrentItem() == 2) {
                            stockDetailsFragment.showStockDetail();
                        }
                        break;
                    }
                }
            }
        });
        mCarDetailsLv.setAdapter(carAdapter);
        mCarDetailsLv.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
            @Override
            public void onDismiss(int position) {
                // A swipe removes the whole row, so every unit with that row's id leaves carBeans.
                List<StockCarModel> beans = new ArrayList<StockCarModel>();
                beans.addAll(carAdapter.getItems());
                int current_id = beans.get(position).id;
                beans.remove(position);
                // After a removal, i and length both step back so the element that shifted into
                // slot i is checked too. For example, ids [5, 7, 5] with 5 dismissed end as [7].
                for (int i = 0, length = carBeans.size(); i < length; i++) {
                    if (carBeans.get(i).id == current_id) {
                        carBeans.remove(i);
                        length--;
                        i--;
                    }
                }
                refreshCart();
                ((StockListFragment) fragments.get(1)).updateCount(current_id);
                if (mViewPager.getCurrentItem() == 2) {
                    stockDetailsFragment.showStockDetail();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Back from the list page leaves through exitApp; from either other page it returns to the
     * list.
     */
    public void goBack() {
        if (mViewPager.getCurrentItem() == 1) {
            exitApp();
        } else {
            mViewPager.setCurrentItem(1);
        }
    }

    public void showStockDetailPage() {
        mViewPager.setCurrentItem(2);
        ((StockDetailsFragment) fragments.get(2)).showStockDetail();
    }

    public void showMyStockTab() {
        ((MyStockFragment) fragments.get(0)).lazyLoad();
        mViewPager.setCurrentItem(0);
    }

    /**
     * Counts the cart units sharing currentBean's id, and returns zero when there is no current
     * product.
     */
    public int getSelectedCount() {
        int count = 0;
        if (currentBean != null) {
            int id = currentBean.id;
            for (StockModel.ListBean b : carBeans) {
                if (b.id == id)
                    count++;
            }
        }
        return count;
    }

    /**
     * A null argument means currentBean. A unit is refused once the cart's units of that bean
     * reach inventoryConsumable.
     */
    public void addToCart(StockModel.ListBean bean) {
        if (bean == null) {
            bean = currentBean;
        }
        if (bean != null) {
            int count = 0;
            for (StockModel.ListBean b : carBeans) {
                if (b.id == bean.id)
                    count++;
            }
            // Example: with inventoryConsumable 3 and three units already in the cart, a fourth is
            // refused with a toast and the cart stays unchanged.
            if (count == bean.inventoryConsumable) {
                ToastUtils.show("该商品库存不足");
                return;
            }
            carBeans.add(bean);
            refreshCart();
        }
    }

    public void removeFromCart(StockModel.ListBean bean) {
        if (bean == null) {
            bean = currentBean;
        }
        if (bean != null) {
            int id = bean.id;
            // Nothing happens unless the bean is in the cart. Otherwise only the last unit with
            // the same id is removed, scanning from the end.
            if (carBeans.contains(bean)) {
                for (int i = carBeans.size() - 1; i >= 0; i--) {
                    if (id == carBeans.get(i).id) {
                        carBeans.remove(i);
                        break;
                    }
                }
                refreshCart();
                // The list fragment is told to update its count only once no unit of this product
                // remains.
                if (!carBeans.contains(bean)) {
                    ((StockListFragment) fragments.get(1)).updateCount(bean.id);
                }
            }
        }
    }

    private void refreshCart() {
        List<StockCarModel> beans = new ArrayList<StockCarModel>();
        // The adapter is emptied first, so an empty cart shows no rows.
        carAdapter.setItems(beans);
        if (carBeans.size() == 0) {
            mCarIv.setBackgroundResource(R.drawable.cart_kong);
            mPriceFullLayout.setVisibility(View.GONE);
            mPriceEmptyTv.setVisibility(View.VISIBLE);
            mCarCountTv.setVisibility(View.GONE);
            mCommitTv.setVisibility(View.GONE);
        } else {
            if (mCarCountTv.getVisibility() == View.GONE) {
                mCarCountTv.setVisibility(View.VISIBLE);
            }
            mCommitTv.setVisibility(View.VISIBLE);
            mPriceFullLayout.setVisibility(View.VISIBLE);
            mPriceEmptyTv.setVisibility(View.GONE);
            mCarIv.setBackgroundResource(R.drawable.cart);
            int totalPrice = 0;
            for (StockModel.ListBean b : carBeans) {
                int id = b.id;
                boolean isIn = false;
                // Rows keep first-appearance order, and each further unit with the same id raises
                // that row's count. For example, ids [5, 5, 7] give row 5 with count 2 and row 7
                // with count 1.
                for (StockCarModel cb : beans) {
                    if (cb.id == id) {
                        isIn = true;
                        cb.count++;
                    }
                }
                if (!isIn) {
                    StockCarModel cb = new StockCarModel();
                    cb.id = id;
                    cb.name = b.physicalName;
                    cb.count = 1;
                    cb.price = b.salePrice;
                    cb.imageUrl = b.coverImg;
                    beans.add(cb);
                }
                // The total adds salePrice once per unit, while each row's price stays the unit
                // price.
                totalPrice += b.salePrice;
            }
            // The badge shows the number of distinct products, not units: 2 in the example above.
            mCarCountTv.setText("" + beans.size());
            // Prices are kept in hundredths, so a total of 2500 displays as ¥25.0.
            mPriceTv.setText("¥" + (totalPrice / 100f));
            carAdapter.setItems(beans);
            ((StockListFragment) fragments.get(1)).refreshCartCounts();
        }
    }

    /**
     * Tapping the details overlay hides it, the clear text empties the cart, the commit text opens
     * the order screen, and the cart bar toggles the overlay.
     */
    @Override
    @OnClick({2131755391, 2131755392, 2131755400, 2131755401, 2131755393})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_stock_car_details_layout:
                mCarDetailsLayout.setVisibility(View.GONE);
                break;
            case R.id.ac_stock_clear_car_text:
                clearCart();
                break;
            case R.id.ac_stock_commit_text:
                commitOrder();
                break;
            case R.id.ac_stock_car_layout:
                // With no rows in the cart, the overlay is not opened.
                if (carAdapter.getItems().size() == 0) {
                    return;
                }
                if (mCarDetailsLayout.getVisibility() == View.GONE) {
                    mCarDetailsLayout.setVisibility(View.VISIBLE);
                } else {
                    mCarDetailsLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void commitOrder() {
        try {
            JSONArray jsArray = new JSONArray();
            // Each grouped row becomes one JSON object with id, name, image URL, count and unit
            // price. The whole array travels as the "order_data" extra.
            for (StockCarModel cb : carAdapter.getItems()) {
                JSONObject jsObject = new JSONObject();
                jsObject.put("id", cb.id);
                jsObject.put("name", cb.name);
                jsObject.put("imageUrl", cb.imageUrl);
                jsObject.put("count", cb.count);
                jsObject.put("price", cb.price);
                jsArray.put(jsObject);
            }
            Intent datasIntent = new Intent(this, CommitOrderActivity.class);
            datasIntent.putExtra("order_data", jsArray.toString());
            // onActivityResult clears the cart on request code 0.
            startActivityForResult(datasIntent, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the details page and has it load the product at the given position.
     */
    public void showDetailsForPosition(int position) {
        mViewPager.setCurrentItem(2);
        ((StockDetailsFragment) fragments.get(2)).loadStockDetail(position);
    }

    /**
     * Removes every unit, redraws the cart and the details page if showing, then resets all counts
     * in the list fragment.
     */
    public void clearCart() {
        carBeans.clear();
        refreshCart();
        if (mViewPager.getCurrentItem() == 2) {
            ((StockDetailsFragment) fragments.get(2)).showStockDetail();
        }
        ((StockListFragment) fragments.get(1)).resetAllCounts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only RESULT_OK from the order screen clears the cart; any other result keeps it.
                case 0:
                    clearCart();
                    break;
            }
        }
    }
}
