/*
 * ViewPager that moves forward one page on a repeating timer. startAutoScroll sets isAutoScroll
 * and posts a delayed message; each delivery calls scrollOnce and posts the next, so at most one
 * message is pending. Touches seen in dispatchTouchEvent, or forwarded through
 * customDispatchTouchEvent, stop the timer on down or move. On up or cancel the timer restarts,
 * but only if that touch is what stopped it.
 */
package com.zenlabex.b2c.mvp.ui.widget.autoScrollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager：startAutoScroll 后每隔一段时间翻到下一页，到最后一页后回到第一页；
 * 手指按下时暂停，抬起后继续。
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * what code of the single pending timer message. Removing messages with it cancels the timer.
     */
    private static final int SCROLL_WHAT = 0;

    /**
     * Delay in milliseconds between page advances. startAutoScroll(int) replaces it.
     */
    private long interval = 3000;
    private boolean isAutoScroll = false;
    /**
     * Records that a touch, not a caller, stopped scrolling, so lifting the finger does not
     * restart a pager stopped with stopAutoScroll.
     */
    private boolean isStopByTouch = false;
    private final Handler handler;

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bound to the main looper, so scrollOnce and setCurrentItem run on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The isAutoScroll check drops a message that is delivered after scrolling was
                // stopped.
                if (msg.what == SCROLL_WHAT && isAutoScroll) {
                    scrollOnce();
                    sendScrollMessage(interval);
                }
            }
        };
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        sendScrollMessage(interval);
    }

    public void startAutoScroll(int delayTimeInMills) {
        interval = delayTimeInMills;
        startAutoScroll();
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeMessages(SCROLL_WHAT);
    }

    private void sendScrollMessage(long delayTimeInMills) {
        // Removing first keeps a single message queued, so repeated startAutoScroll calls do not
        // make pages advance faster.
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
    }

    /**
     * 翻到下一页，最后一页之后回到第一页。
     */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page there is nothing to move to.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            // Wraps to the first page without animation. For example, with 4 pages, page 3 goes to
            // page 0.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    /**
     * 外部（如包含它的列表）把触摸事件转给它，用于按下暂停、抬起恢复轮播。
     */
    public void customDispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The first down clears isAutoScroll, so later moves in the same gesture do nothing
        // further here.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
            isStopByTouch = false;
            startAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the pager handles the event. If the same event is also forwarded by hand,
        // the second call does nothing, because the first has already changed the flags.
        customDispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending messages are dropped, but isAutoScroll keeps its value. The timer resumes only
        // on a new startAutoScroll call or when a touch that stopped it ends.
        handler.removeMessages(SCROLL_WHAT);
        super.onDetachedFromWindow();
    }
}
