/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout that the scroll view
 * holds, and follows the pager through its own pageListener, which updates the strip before it
 * forwards each callback to the caller's listener. Scroll callbacks record the page and the
 * fraction, scroll the strip and redraw the indicator. Selection recolours the titles, and the
 * idle state snaps the indicator to the current item. Tabs are built only once setViewPager has
 * been given a pager whose adapter is already set.
 */
package com.zenbezo.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row over a ViewPager: one tab per page, titled with the adapter's page title, and a line
 * under the current tab that follows the pager as it scrolls. A tap on a tab shows its page. With
 * setJunfen(true) the tabs share the width equally, otherwise each is as wide as its title and the
 * row scrolls to keep the current tab in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Caller's listener; may be null. It gets each event only after the strip has updated its own
     * state.
     */
    private ViewPager.OnPageChangeListener delegateListener;
    private boolean junfen;
    private int textColor = 0xFF333333;
    private int selectedTextColor = 0xFFF29225;
    /**
     * Page the pager is scrolling from, and the fraction (0 up to but not including 1) of the way
     * to the next page. onDraw places the indicator from these two values.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Tab drawn in the selected colour. It changes only on onPageSelected or a rebuild, so during
     * a swipe it can differ from currentPosition.
     */
    private int selectedPosition;
    private final int indicatorHeight;
    private final int tabPadding;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The offset is reset on idle so the indicator rests exactly under the current item,
            // whatever fraction the last scroll callback left.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0;
                scrollToTab(currentPosition, 0);
                invalidate();
            }
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the strip's width, which the equal-weight tabs
        // need. Turning off will-not-draw lets onDraw run to paint the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (16 * density);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param junfen true: the tabs share the strip's width equally
     */
    public void setJunfen(boolean junfen) {
        // Without a pager, the flag only takes effect when setViewPager builds the tabs.
        this.junfen = junfen;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setTextColors(int textColor, int selectedTextColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
        invalidate();
    }

    /**
     * Shows the pages of pager (its adapter must be set) and follows it.
     *
     * @param listener also told of the pager's page changes; may be null
     */
    public void setViewPager(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        // The listener is removed from any earlier pager, so that pager no longer moves this
        // strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        this.delegateListener = listener;
        // pager must not be null here, or this call throws.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter, after its pages or titles changed.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // With no pager or no adapter the count is 0 and the strip is left empty.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of i for the click listener, so each tab keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the pager is changed here; its onPageSelected then recolours the tabs
                    // through pageListener.
                    pager.setCurrentItem(position);
                }
            });
            // Weight 1 on width 0 gives every tab an equal share. Otherwise each tab is its
            // title's width plus 16dp of padding on each side.
            LinearLayout.LayoutParams lp = junfen
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        // After a rebuild, both positions start at the pager's current item so the colour and the
        // indicator agree.
        selectedPosition = currentPosition = pager == null ? 0 : pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    private void scrollToTab(int position, float offset) {
        // Ignores positions that have no tab, such as callbacks that arrive before the tabs are
        // rebuilt.
        if (position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // The target moves through the current tab by the scroll fraction: a tab at 200 that is
        // 100 wide gives x = 250 at offset 0.5. HorizontalScrollView.scrollTo clamps a negative or
        // too-large result to the scrollable range.
        int x = tab.getLeft() + (int) (tab.getWidth() * offset);
        // Keeps the current tab near the middle of the strip.
        scrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Nothing is drawn when there are no tabs or when the position is past the last tab.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The indicator's edges slide between this tab and the next: with the tab at 0..100, the
        // next at 100..250 and offset 0.4, it spans 40..160.
        if (currentPositionOffset > 0 && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // The indicator uses the selected title colour, so setTextColors changes it as well.
        indicatorPaint.setColor(selectedTextColor);
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
