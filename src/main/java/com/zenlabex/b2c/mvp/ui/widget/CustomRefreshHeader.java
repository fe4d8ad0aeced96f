/*
 * A pull-to-refresh header for SmartRefreshLayout with a frame animation and a status text. The
 * constructor inflates item_refresh_header into this LinearLayout, binds iv_refresh and
 * tv_refresh, and takes the image's AnimationDrawable. onStartAnimator starts the animation and
 * onFinish stops it. onStateChanged logs each state and sets tv_refresh for the pull, release and
 * refreshing states.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zenlabex.b2c.R;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
    private static final String TAG = "CustomRefresh";
    private AnimationDrawable mRefreshAnim;

    public CustomRefreshHeader(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.item_refresh_header, this);
        ButterKnife.bind(this,contentView);

        // Must follow the bind call, which assigns iv_refresh. The image must hold an
        // AnimationDrawable, or this cast throws ClassCastException.
        mRefreshAnim = (AnimationDrawable) iv_refresh.getDrawable();
    }

    @Override
    public View getView() {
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
        // Starts the frame loop when the layout begins its refresh animation.
        mRefreshAnim.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The return value is the delay in milliseconds before the layout closes the header, so 0
        // closes it at once.
        mRefreshAnim.stop();
        return 0;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only PullDownToRefresh, ReleaseToRefresh and Refreshing change the text. After
        // RefreshFinish the text keeps the refreshing wording until the next pull resets it.
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                Log.d(TAG, "onStateChanged: 下拉刷新");
                tv_refresh.setText("下拉刷新");
                break;
            case PullDownCanceled:
                Log.d(TAG, "onStateChanged: 刷新取消");
                break;
            case ReleaseToRefresh:
                Log.d(TAG, "onStateChanged: 释放刷新");
                tv_refresh.setText("释放刷新");
                break;
            case RefreshReleased:
                Log.d(TAG, "onStateChanged: 刷新释放");
                break;
            case Refreshing:
                Log.d(TAG, "onStateChanged: 正在刷新");
                tv_refresh.setText("正在刷新");
                break;
            case RefreshFinish:
                Log.d(TAG, "onStateChanged: 刷新结束");
                break;
            default:
                break;
        }
    }

    //<<<<<<<<<<<<<<<<<<<<<<<<<<<< 以下为空实现 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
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
     * Package-private so CustomRefreshHeader_ViewBinding can assign these views.
     */
    ImageView iv_refresh;
    TextView tv_refresh;
}
