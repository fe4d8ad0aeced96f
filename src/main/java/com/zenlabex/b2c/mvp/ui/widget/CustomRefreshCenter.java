/*
 * A dialog that plays a frame-animated refresh indicator while it is visible. onCreate inflates
 * item_refresh_center, binds iv_refresh through ButterKnife and takes its AnimationDrawable. show
 * starts that animation and dismiss stops it.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenlabex.b2c.R;

public class CustomRefreshCenter extends Dialog {
    private Context mContext;
    private AnimationDrawable mRefreshAnim;

    public CustomRefreshCenter(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initData, because initData reads iv_refresh, which the bind
        // call in initView assigns.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        mRefreshAnim = (AnimationDrawable) iv_refresh.getDrawable();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_center, null);
        ButterKnife.bind(this,view);
        setContentView(view);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, so mRefreshAnim is set before it is checked
        // here.
        super.show();
        if(!mRefreshAnim.isRunning()) mRefreshAnim.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss that comes before onCreate has ever run.
        if(mRefreshAnim != null && mRefreshAnim.isRunning()) mRefreshAnim.stop();
    }

    private void initListener() {

    }

    /**
     * Package-private so the binding class in this package can assign it.
     */
    ImageView iv_refresh;
}
