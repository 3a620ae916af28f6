/*
 * Shows four tabs over a pager of four ServiceManagerFragment pages, indexed 0 to 3 in the order
 * all, unservice, finish, refund. initViews sizes a cursor image to a quarter of the screen width,
 * puts a custom scroller into the pager by reflection, attaches the adapter, and only then fills
 * the fragment list. Tab clicks and page selection both recolor the tabs through updateTabColors,
 * and page scrolling slides the cursor one cursor width per page. The back key calls exitApp and
 * is consumed.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MyFmPagerAdapter;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.homepage.fragment.ServiceManagerFragment;
import com.zenbezo.manager.widget.NoPreloadViewPager;
import com.zenbezo.manager.widget.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ServiceManagerActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    NoPreloadViewPager viewPager;
    @BindView(R.id.iv_cursor)
    ImageView ivCursor;
    /**
     * Shared by initCursor and onPageScrolled; both change the cursor's layout params in place and
     * apply them again.
     */
    private LinearLayout.LayoutParams cursorParams;
    @BindViews({R.id.tv_all, R.id.tv_unservice, R.id.tv_finish, R.id.tv_refund})
    List<TextView> mTabs;
    /**
     * Filled after it has been passed to the adapter, which is why initViews calls
     * notifyDataSetChanged once the four fragments are added.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerScroller scroller;
    private Field scrollerField;
    private int screenWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_manager;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("项目管理");
        setStatusBarStyle(0, true);
        // Must run before initViewPager. It sets the cursor width that onPageScrolled uses for the
        // cursor offset.
        initCursor();
        initViewPager();
        updateTabColors(0);

        // Index i matches the tab order in mTabs, so tab i selects page i.
        for (int i = 0; i < 4; i++) {
            fragments.add(ServiceManagerFragment.newInstance(i));
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.tv_all, R.id.tv_unservice, R.id.tv_finish, R.id.tv_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                selectTab(0);
                break;
            case R.id.tv_unservice:
                selectTab(1);
                break;
            case R.id.tv_finish:
                selectTab(2);
                break;
            case R.id.tv_refund:
                selectTab(3);
                break;
        }
    }

    private void initCursor() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        cursorParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // Integer division: a 1080-pixel-wide screen gives a 270-pixel cursor, and a 1082-pixel
        // screen also gives 270, because the remainder is dropped.
        cursorParams.width = screenWidth / 4;
        cursorParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        ivCursor.setLayoutParams(cursorParams);
    }

    private void initViewPager() {
        viewPager.setOffscreenPageLimit(1);
        injectScroller();
        MyFmPagerAdapter adapter = new MyFmPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // From here on the limit is the tab count, 4, which replaces the 1 set at the start of
        // this method.
        viewPager.setOffscreenPageLimit(mTabs.size());
        scroller.setScrollDuration(0);
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.PageChangeListener() {

            @Override
            public void onPageSelected(int def) {
                updateTabColors(def);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int def) {
                scroller.setScrollDuration(-1);
                cursorParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
                // The margin moves by one cursor width per page. For example, a 270-pixel cursor
                // at position 1 with offset 0.5 gets 270 * 1.5 = 405 pixels.
                cursorParams.leftMargin = (int) (ivCursor.getWidth() * (position + positionOffset));
                ivCursor.setLayoutParams(cursorParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void selectTab(int index) {
        updateTabColors(index);
        // The tab colors are set before the page changes, and onPageSelected sets them again for
        // the same index.
        viewPager.setCurrentItem(index);
    }

    /**
     * Highlights the tab at index and grays the others; an index outside 0 to 3 leaves every tab
     * gray.
     */
    private void updateTabColors(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            if (i == index) {
                mTabs.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_f29225));
            } else {
                mTabs.get(i).setTextColor(ContextCompat.getColor(this, R.color.c_999999));
            }
        }
    }

    /**
     * Replaces the ViewPager's internal scroller via reflection so the scroll duration can be controlled.
     */
    private void injectScroller() {
        try {
            scrollerField = null;
            // The field is looked up on ViewPager itself, so Field.set succeeds only if viewPager
            // is a ViewPager instance. scroller is assigned before set, and all three exceptions
            // are caught and ignored.
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new ViewPagerScroller(viewPager.getContext());
            scrollerField.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the back key's down event is consumed; its up event and every other key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
