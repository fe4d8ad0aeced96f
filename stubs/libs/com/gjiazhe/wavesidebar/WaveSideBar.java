/* Stand-in for WaveSideBar (com.gjiazhe.wavesidebar): the members this app calls, doing the real work. */
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters, centred vertically. Touching or sliding over a letter calls
 * onSelectIndexItem with it (once per letter reached).
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    /**
     * Starts with no letters and draws nothing until setIndexItems, unlike the library's bar,
     * which starts with A to Z and #.
     */
    private String[] mIndexItems = new String[0];
    private OnSelectIndexItemListener onSelectIndexItemListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private int mCurrentIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's sidebar attributes in attrs are not read here, so text size, colour and
     * spacing stay fixed.
     */
    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF969696);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = mPaint.getTextSize() * 1.5f;
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = indexItems;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        this.onSelectIndexItemListener = onSelectIndexItemListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * mIndexItems.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Draws plain letters, without the library's wave around the touched letter.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float top = getBarTop();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexItems.length; i++) {
            float baseline = top + mItemHeight * i + (mItemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(mIndexItems[i], x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getBarTop()) / mItemHeight);
                if (index >= 0 && index < mIndexItems.length && index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onSelectIndexItem(mIndexItems[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float getBarTop() {
        return (getHeight() - mItemHeight * mIndexItems.length) / 2;
    }
}
