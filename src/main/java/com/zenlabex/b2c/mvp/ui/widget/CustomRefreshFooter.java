/*
 * A load-more footer for SmartRefreshLayout that plays a frame animation while loading. The
 * constructor inflates item_refresh_footer into this LinearLayout, binds iv_refresh and takes its
 * AnimationDrawable. onStartAnimator starts the animation and onFinish stops it. onStateChanged
 * only logs the load states, and the drag, color and kernel callbacks do nothing.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zenlabex.b2c.R;

public class CustomRefreshFooter extends LinearLayout implements RefreshFooter {
    private static final String TAG = "CustomRefresh";
    private AnimationDrawable mRefreshAnim;

    public CustomRefreshFooter(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.item_refresh_footer, this);
        ButterKnife.bind(this,contentView);

        // Must follow the bind call, which assigns iv_refresh. The layout's image must hold an
        // AnimationDrawable, or this cast throws ClassCastException.
        mRefreshAnim = (AnimationDrawable) iv_refresh.getDrawable();
    }

    @Override
    public View getView() {
        // The footer is its own view, because the layout was inflated into this LinearLayout.
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    //<<<<<<<<<<<<<<<<<<<<<<<<<<<< 通用状态处理方法 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    @Override
    public void onStartAnimator(RefreshLayout layout,int height, int maxDragHeight) {
        // Starts the frame loop when the layout begins its loading animation.
        mRefreshAnim.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The return value is the delay in milliseconds the layout waits before closing the
        // footer, so 0 closes it at once.
        mRefreshAnim.stop();
        return 0;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States only produce debug logs under the tag CustomRefresh; the footer has no text to
        // update.
        switch (newState) {
            case None:
                break;
            case PullUpToLoad:
                Log.d(TAG, "onStateChanged: 上拉加载");
                break;
            case PullUpCanceled:
                Log.d(TAG, "onStateChanged: 加载取消");
                break;
            case ReleaseToLoad:
                Log.d(TAG, "onStateChanged: 释放加载");
                break;
            case LoadReleased:
                Log.d(TAG, "onStateChanged: 加载释放");
                break;
            case Loading:
                Log.d(TAG, "onStateChanged: 正在加载");
                break;
            case LoadFinish:
                Log.d(TAG, "onStateChanged: 加载结束");
                break;
            default:
                break;
        }
    }

    //<<<<<<<<<<<<<<<<<<<<<<<<<<<< 以下为空实现 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;//不支持加载无更多数据
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int i, int i1) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * Package-private so CustomRefreshFooter_ViewBinding can assign it.
     */
    ImageView iv_refresh;
}
