/*
 * Image button that can be dragged anywhere inside its parent and, when released after a drag,
 * animates horizontally to the nearer left or right edge. onTouchEvent keeps the last raw pointer
 * position in lastX and lastY. It enters drag mode only after the pointer travels beyond the
 * system touch slop. A gesture that never gets that far is delivered as a click through
 * performClick.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮：在父布局内拖动，松手后吸附到左右边缘；未拖动时按普通点击处理。
 */
public class DragFloatButton extends ImageView {

    /**
     * Raw screen coordinates are stored because the view itself moves during a drag, which would
     * shift view-relative coordinates.
     */
    private float lastX;
    private float lastY;
    private boolean isDrag;
    private final int touchSlop;

    public DragFloatButton(Context context) {
        this(context, null);
    }

    public DragFloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                lastX = rawX;
                lastY = rawY;
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = rawX - lastX;
                float dy = rawY - lastY;
                // Below the slop the gesture may still be a tap. lastX and lastY stay at the down
                // point, so distance is measured from where the finger started, not per step. For
                // example, with a slop of 8, moves of 3 and then 4 more pixels give a distance of
                // 7 and still do not drag.
                if (!isDrag && Math.hypot(dx, dy) < touchSlop) {
                    break;
                }
                isDrag = true;
                View parent = (View) getParent();
                if (parent != null) {
                    // Position is clamped so the button stays inside the parent. For example, in a
                    // 1080px parent a 150px button asked to go to x 1000 stops at 930.
                    float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx));
                    float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy));
                    setX(x);
                    setY(y);
                }
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (isDrag) {
                    View p = (View) getParent();
                    if (p != null) {
                        // The button's centre is compared with the parent's centre. Left of the
                        // middle snaps to x 0, otherwise to parentWidth - width.
                        float target = getX() + getWidth() / 2f < p.getWidth() / 2f ? 0 : p.getWidth() - getWidth();
                        animate().x(target).setDuration(200).start();
                    }
                } else {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Always consumed, so MOVE and UP events keep arriving for the whole gesture.
        return true;
    }
}
