/*
 * Runs the order screen, which has two panels, to-store and on-door, and each panel has five
 * status tabs over a pager of five order-list pages. onViewInflated builds the to-store panel
 * straight away. The on-door panel is built only on the first tap of its toggle. onClick handles
 * every tap: it switches panels, or it moves a pager to the tapped tab. Each pager's scroll
 * callbacks slide a cursor image one fifth of the screen wide, and each page-selected callback
 * recolours the tab row. Both panels share screenWidth and cursorParams, so those fields always
 * hold the values from the cursor set up last.
 */
package com.zenbezo.manager.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.FmPagerAdapter;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.order.activity.OrderSearchActivity;
import com.zenbezo.manager.ui.order.fragment.OnDoorOrderTabFragment;
import com.zenbezo.manager.ui.order.fragment.OrderTabFragment;
import com.zenbezo.manager.widget.NoPreloadViewPager;
import com.zenbezo.manager.widget.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.ll_ondoor)
    LinearLayout llOnDoor;
    @BindView(R.id.ll_toStore)
    LinearLayout llToStore;
    @BindView(R.id.tv_daodian)
    TextView tvDaoDian;
    @BindView(R.id.tv_shangmen)
    TextView tvShangMen;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.iv_cursor)
    ImageView ivCursor;
    @BindView(R.id.iv_ondoor_cursor)
    ImageView ivOnDoorCursor;
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewPager;
    @BindView(R.id.ondoor_viewpager)
    NoPreloadViewPager onDoorViewPager;
    @BindViews({R.id.tv_all, R.id.tv_unservice, R.id.tv_inservice, R.id.tv_unevaluate, R.id.tv_refund})
    List<TextView> mTabs;

    @BindViews({R.id.tv_ondoor_all, R.id.tv_ondoor_unservice, R.id.tv_ondoor_inservice, R.id.tv_ondoor_unevaluate, R.id.tv_ondoor_refund})
    List<TextView> onDoorTabs;

    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 游标布局参数
     */
    private LinearLayout.LayoutParams cursorParams;
    /**
     * Holds the five to-store pages. A page's index equals its tab's index in mTabs, so index 0 is
     * the all tab and index 4 is the refund tab.
     */
    private List<Fragment> storeFragments = new ArrayList<>();
    /**
     * Stays empty until initOnDoorTabs runs, and is then filled with five pages in the same index
     * order as onDoorTabs.
     */
    private List<Fragment> onDoorFragments = new ArrayList<>();
    /**
     * Keeps the reflected scroller field from injectStoreScroller; it is null if the lookup
     * failed.
     */
    private Field storeScrollerField;
    private Field onDoorScrollerField;
    /**
     * Scroller instances written into each pager by the inject methods; the page-change listeners
     * change their scroll duration.
     */
    private ViewPagerScroller storeScroller;
    private ViewPagerScroller onDoorScroller;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        applyStatusBarPadding(toolbar);
        // The loop index becomes the tab status, so pages 0 to 4 line up with the five ids in
        // mTabs.
        for (int i = 0; i < 5; i++) { // 初始化填充5个 OrderTabFragment
            storeFragments.add(OrderTabFragment.newInstance(i));
        }
        // The cursor is sized first, then the pager is wired, then tab 0 is highlighted. The pager
        // setup reads storeScroller, so injectStoreScroller inside initStoreViewPager has to run
        // before any use of it.
        initStoreCursor();
        initStoreViewPager();
        //默认选中全部
        highlightStoreTab(0);
    }

    /**
     * Guards initOnDoorTabs so the five on-door pages are added only once; a second call would
     * append five more and give the pager ten pages.
     */
    private boolean onDoorInitialized;

    private void initOnDoorTabs() {
        for (int i = 0; i < 5; i++) {
            onDoorFragments.add(OnDoorOrderTabFragment.newInstance(i));
        }
        initOnDoorCursor();
        initOnDoorViewPager();
        highlightOnDoorTab(0);
        // Set only after every setup step has returned. If a step throws, the next tap on the
        // on-door toggle runs the whole setup again.
        onDoorInitialized = true;
    }

    @Override
    @OnClick({R.id.tv_all, R.id.tv_unservice, R.id.tv_inservice, R.id.tv_unevaluate, R.id.tv_refund,
            R.id.tv_ondoor_all, R.id.tv_ondoor_unservice, R.id.tv_ondoor_inservice, R.id.tv_ondoor_unevaluate, R.id.tv_ondoor_refund,
            R.id.iv_search, R.id.tv_daodian, R.id.tv_shangmen})
    public void onClick(View view) {
        // Each to-store id and its on-door twin map to the same index, 0 to 4, in the order all,
        // unservice, inservice, unevaluate, refund. This is the order of both @BindViews lists.
        switch (view.getId()) {
            case R.id.tv_daodian:
                tvDaoDian.setBackgroundResource(R.drawable.order_daodian_tab_selector);
                tvShangMen.setBackgroundResource(R.drawable.order_shangmen_tab_unselector);
                tvDaoDian.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_fff));
                tvShangMen.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                llOnDoor.setVisibility(View.GONE);
                llToStore.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_shangmen:
                tvDaoDian.setBackgroundResource(R.drawable.order_daodian_tab_unselector);
                tvShangMen.setBackgroundResource(R.drawable.order_shangmen_tab_selector);
                tvDaoDian.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                tvShangMen.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_fff));
                // The on-door pager is built before its panel is made visible, so the panel never
                // shows with an empty adapter.
                if (!onDoorInitialized) {
                    initOnDoorTabs();
                }
                llOnDoor.setVisibility(View.VISIBLE);
                llToStore.setVisibility(View.GONE);
                break;
            case R.id.tv_refund:
                selectStoreTab(4);
                break;
            case R.id.tv_all:
                selectStoreTab(0);
                break;
            case R.id.tv_unservice:
                selectStoreTab(1);
                break;
            case R.id.iv_search:
                startActivityChecked(OrderSearchActivity.class);
                break;
            case R.id.tv_inservice:
                selectStoreTab(2);
                break;
            case R.id.tv_unevaluate:
                selectStoreTab(3);
                break;
            case R.id.tv_ondoor_all:
                selectOnDoorTab(0);
                break;
            case R.id.tv_ondoor_unservice:
                selectOnDoorTab(1);
                break;
            case R.id.tv_ondoor_inservice:
                selectOnDoorTab(2);
                break;
            case R.id.tv_ondoor_unevaluate:
                selectOnDoorTab(3);
                break;
            case R.id.tv_ondoor_refund:
                selectOnDoorTab(4);
                break;
        }
    }


    /**
     * 设置游标
     */
    private void initStoreCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Overwrites the shared screenWidth; initOnDoorCursor reads the same display again and
        // stores the same kind of value.
        screenWidth = dm.widthPixels;
        // 获取控件的布局对象
        cursorParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // 设置游标宽度为屏幕的1/5
        cursorParams.width = screenWidth / 5;
        // Example: with a screen 1080 px wide the cursor is 1080 / 5 = 216 px wide, because
        // integer division drops any remainder.
        cursorParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        ivCursor.setLayoutParams(cursorParams);
    }

    /**
     * 设置游标
     */
    private void initOnDoorCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // 获取控件的布局对象
        cursorParams = (LinearLayout.LayoutParams) ivOnDoorCursor.getLayoutParams();
        // 设置游标宽度为屏幕的1/5
        cursorParams.width = screenWidth / 5;
        cursorParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        ivOnDoorCursor.setLayoutParams(cursorParams);
    }

    /**
     * viewpager 初始化
     */
    private void initStoreViewPager() {
        //预加载fragment
        viewPager.setOffscreenPageLimit(1);
        injectStoreScroller();
        // The adapter is given the activity's support fragment manager and the storeFragments
        // list, so the five pages are the instances made in onViewInflated.
        FmPagerAdapter adapter = new FmPagerAdapter(getActivity().getSupportFragmentManager(), storeFragments);
        viewPager.setAdapter(adapter);
        // Sets the scroll duration to 0 once the adapter is attached. The first onPageScrolled
        // callback sets it to -1, and every later callback sets it to -1 again.
        storeScroller.setScrollDuration(0);
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.PageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 选中条目更改状态
                highlightStoreTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                storeScroller.setScrollDuration(-1);
                // The margin follows the drag as a fraction of the cursor width. Example: with a
                // 216 px cursor, position 2 and offset 0.5 give 216 × 2.5 = 540 px.
                cursorParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
                // 移动游标的宽度
                cursorParams.leftMargin = (int) (ivCursor.getWidth() * (position + positionOffset));
                ivCursor.setLayoutParams(cursorParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * viewpager 初始化
     */
    private void initOnDoorViewPager() {
        //预加载fragment
        onDoorViewPager.setOffscreenPageLimit(1);
        injectOnDoorScroller();
        FmPagerAdapter adapter = new FmPagerAdapter(getActivity().getSupportFragmentManager(), onDoorFragments);
        onDoorViewPager.setAdapter(adapter);
        onDoorScroller.setScrollDuration(0);
        onDoorViewPager.setOnPageChangeListener(new NoPreloadViewPager.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 选中条目更改状态
                highlightOnDoorTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Same logic as the to-store listener, but it moves ivOnDoorCursor and changes
                // onDoorScroller.
                onDoorScroller.setScrollDuration(-1);
                cursorParams = (LinearLayout.LayoutParams) ivOnDoorCursor.getLayoutParams();
                // 移动游标的宽度
                cursorParams.leftMargin = (int) (ivOnDoorCursor.getWidth() * (position + positionOffset));
                ivOnDoorCursor.setLayoutParams(cursorParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Highlights the tab before setCurrentItem is called, so the colour changes at once, without
     * waiting for onPageSelected. If onPageSelected then fires, it applies the same highlight
     * again.
     */
    private void selectStoreTab(int index) {
        highlightStoreTab(index);
        viewPager.setCurrentItem(index);
    }

    private void selectOnDoorTab(int index) {
        highlightOnDoorTab(index);
        onDoorViewPager.setCurrentItem(index);
    }


    /**
     * Exactly one tab gets the selected colour and the other four get the default colour. An index
     * outside 0 to 4 leaves all five tabs in the default colour.
     */
    private void highlightStoreTab(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            if (i == index) {
                mTabs.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_f29225));
            } else {
                mTabs.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            }
        }
    }

    private void highlightOnDoorTab(int index) {
        for (int i = 0; i < onDoorTabs.size(); i++) {
            if (i == index) {
                onDoorTabs.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_f29225));
            } else {
                onDoorTabs.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            }
        }
    }

    /**
     * 通过反射替换 ViewPager 中的 mScroller
     */
    private void injectStoreScroller() {
        // Reads ViewPager's private mScroller field by reflection and writes a ViewPagerScroller
        // into this pager. The three listed exceptions are caught and ignored, so a failed lookup
        // or write leaves the pager's existing scroller in place.
        storeScrollerField = null;
        try {
            storeScrollerField = ViewPager.class.getDeclaredField("mScroller");
            storeScrollerField.setAccessible(true);
            storeScroller = new ViewPagerScroller(viewPager.getContext());
            storeScrollerField.set(viewPager, storeScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * 通过反射替换 ViewPager 中的 mScroller
     */
    private void injectOnDoorScroller() {
        onDoorScrollerField = null;
        try {
            onDoorScrollerField = ViewPager.class.getDeclaredField("mScroller");
            onDoorScrollerField.setAccessible(true);
            onDoorScroller = new ViewPagerScroller(onDoorViewPager.getContext());
            onDoorScrollerField.set(onDoorViewPager, onDoorScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
