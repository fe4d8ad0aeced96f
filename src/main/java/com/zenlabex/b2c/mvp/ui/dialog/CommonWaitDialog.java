/*
 * A loading dialog that spins iv_wait and shows an optional message each time it is displayed.
 * setMessage only stores the text and show applies it after the window is up, so the message must
 * be set before show to appear.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlabex.b2c.R;

public class CommonWaitDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Pending message text, applied by setMessageView on every show.
     */
    private String msg;
    ImageView iv_wait;
    private Animation animation;
    TextView tv_message;

    public CommonWaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_common_rotate);
        // Linear interpolation keeps the rotation speed constant instead of easing in and out.
        animation.setInterpolator(new LinearInterpolator());
    }

    private void initListener() {

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wait_dialog, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // The binding covers only iv_wait, so tv_message is looked up by hand here.
        tv_message = (TextView) view.findViewById(R.id.tv_message);
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, which creates the views and animation that
        // the following lines use.
        super.show();
        setMessageView(msg);
        if (null != animation) {
            iv_wait.startAnimation(animation);
        }
    }

    public void setMessage(String message) {
        msg = message;
    }

    private void setMessageView(String messageText) {
        if (null == tv_message) {
            return;
        }
        // Null, empty or whitespace-only text hides the label; for example, "  " makes it GONE.
        if (null == messageText || 0 == messageText.trim().length()) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(messageText);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
