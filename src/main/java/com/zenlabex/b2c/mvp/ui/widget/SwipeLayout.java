/*
 * Swipe-to-reveal row: the front child slides left by the back child's width, exposing the back
 * child, which otherwise waits just past the right edge. A ViewDragHelper drives drags of either
 * child. Its callback clamps each child, keeps the two moving together and, on release, settles to
 * open or closed. After every move, dispatchSwipeEvent works out the status from the front view's
 * left edge and reports changes to an optional OnSwipeListener. open and close either animate
 * through the helper, stepped by computeScroll, or set the status and relayout at once.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑显示操作按钮的条目布局：第一个子View是后面的操作区（靠右），第二个子View是前面的内容。
 * 向左滑动打开，向右滑动或 close() 关闭。
 */
public class SwipeLayout extends FrameLayout {

    public interface OnSwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    /**
     * CLOSE means the front view's left is 0, OPEN means it is -mRange, and SWIPING is anything
     * between. onLayout reads it to place both children.
     */
    private enum Status { CLOSE, OPEN, SWIPING }

    private ViewDragHelper mDragHelper;
    private View mBackView;
    private View mFrontView;
    /**
     * Measured width of the back view, taken in onLayout; it is how far the front view may slide.
     */
    private int mRange;
    private Status mStatus = Status.CLOSE;
    private OnSwipeListener mOnSwipeListener;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, 1.0f, mCallback);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index: 0 is the back view, 1 the front. With fewer children the
        // fields stay null and onLayout does no custom placement.
        mBackView = getChildAt(0);
        mFrontView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBackView == null || mFrontView == null) {
            return;
        }
        mRange = mBackView.getMeasuredWidth();
        // Example: width 1080 and back width 240. OPEN puts the front at -240..840 and the back at
        // 840..1080. CLOSE puts the front at 0..1080 and the back off screen at 1080..1320.
        int frontLeft = mStatus == Status.OPEN ? -mRange : 0;
        mFrontView.layout(frontLeft, 0, frontLeft + getMeasuredWidth(), mFrontView.getMeasuredHeight());
        int backLeft = getMeasuredWidth() + frontLeft;
        mBackView.layout(backLeft, 0, backLeft + mRange, mBackView.getMeasuredHeight());
        // Keeps the front view drawn above the back view and first in line for touches.
        bringChildToFront(mFrontView);
    }

    private final ViewDragHelper.Callback mCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be captured. Dragging the back view carries the front along through
            // onViewPositionChanged.
            return child == mFrontView || child == mBackView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper capture horizontal drags even on children that
            // handle clicks.
            return mRange;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == mFrontView) {
                // The front view's left is kept in [-mRange, 0] and the back view's in [width -
                // mRange, width], the matching positions, so neither can overshoot.
                return Math.max(-mRange, Math.min(0, left));
            }
            int width = getMeasuredWidth();
            return Math.max(width - mRange, Math.min(width, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (changedView == mFrontView) {
                // The other child moves by the same dx, so the two stay joined.
                mBackView.offsetLeftAndRight(dx);
            } else if (changedView == mBackView) {
                mFrontView.offsetLeftAndRight(dx);
            }
            dispatchSwipeEvent();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A leftward fling opens and a rightward one closes. With no velocity, more than half
            // open opens: with range 240, a front left of -130 opens and -100 closes.
            if (xvel < 0 || (xvel == 0 && mFrontView.getLeft() < -mRange / 2)) {
                open(true);
            } else {
                close(true);
            }
        }
    };

    /**
     * Callbacks fire only when the status changes: entering CLOSE calls onClose, entering OPEN
     * calls onOpen, and entering SWIPING calls onStartOpen from CLOSE or onStartClose from OPEN.
     */
    private void dispatchSwipeEvent() {
        Status lastStatus = mStatus;
        int left = mFrontView.getLeft();
        if (left == 0) {
            mStatus = Status.CLOSE;
        } else if (left == -mRange) {
            mStatus = Status.OPEN;
        } else {
            mStatus = Status.SWIPING;
        }
        if (mOnSwipeListener == null || lastStatus == mStatus) {
            return;
        }
        if (mStatus == Status.CLOSE) {
            mOnSwipeListener.onClose(this);
        } else if (mStatus == Status.OPEN) {
            mOnSwipeListener.onOpen(this);
        } else if (lastStatus == Status.CLOSE) {
            mOnSwipeListener.onStartOpen(this);
        } else if (lastStatus == Status.OPEN) {
            mOnSwipeListener.onStartClose(this);
        }
    }

    public void open(boolean isSmooth) {
        if (isSmooth) {
            // The helper returns true while the slide still needs frames; computeScroll keeps it
            // going.
            if (mDragHelper.smoothSlideViewTo(mFrontView, -mRange, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // The immediate path sets the status and relies on onLayout to place the views, so no
            // drag callback runs and the listener is not notified.
            mStatus = Status.OPEN;
            requestLayout();
        }
    }

    public void close(boolean isSmooth) {
        if (isSmooth) {
            if (mDragHelper.smoothSlideViewTo(mFrontView, 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mStatus = Status.CLOSE;
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the settle animation by one frame. Each step moves the front view, and
        // onViewPositionChanged moves the back view with it.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returns true so the following MOVE and UP events keep reaching the helper.
        return true;
    }
}
