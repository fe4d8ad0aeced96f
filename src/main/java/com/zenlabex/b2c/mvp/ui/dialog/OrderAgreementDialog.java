/*
 * Shows an agreement web page in a dialog whose confirm area stays gray and unclickable until an
 * 11-second countdown ends. Creation inflates item_order_agreement, binds the four views through
 * ButterKnife and wires the click handlers. Each show() loads the page chosen by the type field,
 * locks the confirm area and starts a fresh CountDownTimer, whose onFinish unlocks it. The close
 * icon only dismisses, the confirm area calls the registered listener and then dismisses, and
 * dismiss() cancels any running timer.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.b2c.R;

public class OrderAgreementDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.wv_agree)
    WebView wv_agree;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private Context mContext;
    private CountDownTimer mTimer;
    private OnConfirmClickListener mOnConfirmClickListener;

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /**
     * This selects the page that show() loads: 1 picks the single agreement, 2 the project
     * agreement, and any other value loads nothing new. Set it before show().
     */
    private int mType;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public OrderAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public void show() {
        // super.show() runs first because the first show triggers onCreate, which binds the views
        // used below.
        super.show();
        if (mType == 1)
            wv_agree.loadUrl("https://interface.platform.example/tos-server/app_single_agreement.html");
        if (mType == 2)
            wv_agree.loadUrl("https://interface.platform.example/tos-server/app_project_agreement.html");
        ll_agree.setClickable(false);
        ll_agree.setBackgroundResource(R.drawable.shape_common_gray_bg);
        tv_time.setVisibility(View.VISIBLE);
        mTimer = new CountDownTimer(11000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so with 10999 ms remaining the label reads "10s".
                tv_time.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                ll_agree.setClickable(true);
                ll_agree.setBackgroundResource(R.drawable.shape_common_orange_bg);
                tv_time.setVisibility(View.GONE);
            }
        };
        mTimer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initData() {
    }

    private void initListener() {
        iv_close.setOnClickListener(this);
        ll_agree.setOnClickListener(this);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_agreement, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.ll_agree:
                // The listener is called without a null check, so setOnConfirmClickListener must
                // be called before the countdown can unlock this area.
                mOnConfirmClickListener.onConfirmClick();
                dismiss();
                break;

            default:
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }
}
