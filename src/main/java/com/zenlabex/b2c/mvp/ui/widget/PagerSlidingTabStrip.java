/*
 * Horizontally scrolling tab bar kept in step with a ViewPager. setViewPager registers an internal
 * PageListener and calls notifyDataSetChanged, which rebuilds one equal-width tab per adapter
 * page. A tab is an ImageButton when the adapter implements IconTabProvider, otherwise a
 * single-line TextView showing the page title. As the pager moves, PageListener updates
 * currentPosition and currentPositionOffset, scrolls the strip, restyles the selected tab and
 * redraws. onDraw paints a full-width underline and an indicator bar interpolated between the
 * current and next tab. Every page callback is then passed on to an optional delegate listener.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的标签栏：每页一个标签（文字，或 IconTabProvider 提供的图标），当前页下方画指示条。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * An adapter implements this to get icon tabs. The value returned for each position is used as
     * that tab's image resource id.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    private final PageListener pageListener = new PageListener();
    /**
     * Receives every page callback after the strip has handled it. Set it with
     * setOnPageChangeListener.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    private LinearLayout tabsContainer;
    private ViewPager pager;

    private int tabCount;
    /**
     * Page at the left of the current scroll position. It differs from the pager's current item
     * while a swipe is under way.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 scrolled toward the next page. Together with currentPosition it places
     * the indicator in onDraw.
     */
    private float currentPositionOffset = 0f;

    private Paint rectPaint;
    private int indicatorColor = 0xFFFF6B00;
    private int underlineColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    /**
     * Text size in sp, applied to text tabs in updateTabStyles.
     */
    private int tabTextSize = 14;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFFFF6B00;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab container to the strip's width, so the weighted tabs share it when
        // they all fit.
        setFillViewport(true);
        // Makes sure onDraw is called for this container, so the underline and indicator get
        // painted.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(2);
        underlineHeight = dp(1);
        tabPadding = dp(12);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(int value) {
        // Converts dp to pixels for the current density, truncating the result. For example, 12dp
        // at density 3 is 36px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The adapter must be set before this call, because notifyDataSetChanged reads its count
        // and titles straight away.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Discards all tabs and rebuilds them from the adapter. Call it again after the page count or
     * titles change. A null title becomes empty text.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            if (pager.getAdapter() instanceof IconTabProvider) {
                ImageButton tab = new ImageButton(getContext());
                tab.setBackgroundColor(Color.TRANSPARENT);
                tab.setImageResource(((IconTabProvider) pager.getAdapter()).getPageIconResId(i));
                addTab(i, tab);
            } else {
                TextView tab = new TextView(getContext());
                CharSequence title = pager.getAdapter().getPageTitle(i);
                tab.setText(title == null ? "" : title.toString());
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine();
                addTab(i, tab);
            }
        }
        // Syncs with the page already showing, because no onPageSelected arrives for it.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Width 0 with weight 1 gives each tab an equal share. Each tab is inserted at its own
        // index, so child i is page i; updateTabStyles, scrollToChild and onDraw all rely on that.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                // Compares against the pager's current item rather than currentPosition, which can
                // name the left-hand page during a drag.
                tab.setTextColor(i == pager.getCurrentItem() ? selectedTabTextColor : tabTextColor);
            }
            v.setSelected(i == pager.getCurrentItem());
        }
    }

    /**
     * Scrolls so the tab's left edge plus offset pixels lines up with the strip's left. An index
     * with no child is ignored.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            scrollTo(child.getLeft() + offset, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Linear interpolation toward the next tab while a swipe is in progress. For example, with
        // offset 0.25, a current tab at 0..200 and the next at 200..400, the bar spans 50..250.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View child = tabsContainer.getChildAt(position);
            // The strip follows the drag. For example, offset 0.5 on a 300px tab scrolls 150px
            // past that tab's left edge.
            scrollToChild(position, child == null ? 0 : (int) (positionOffset * child.getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the swipe settles, the strip snaps so the selected tab sits flush left.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // The offset is reset so the indicator sits fully under the new tab until the next
            // onPageScrolled.
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
