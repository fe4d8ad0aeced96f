/*
 * Shows a one-button notice that a withdrawal request was received, with the amount and account
 * name built into the message when the dialog is constructed.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlabex.b2c.R;

public class WithDrawDialog extends Dialog {
    private Context context;
    private TextView btnOk;
    private String userName;
    /**
     * Whole currency units; the message appends ".00", so fractional amounts are never shown.
     */
    private int money;
    private ListView elistview;

    public WithDrawDialog(Context context, int money, String userName) {
        super(context, R.style.CustomerDialogTheme);
        this.context = context;
        this.money = money;
        this.userName = userName;
        setCustomDialog();
    }

    public WithDrawDialog(Context context, int cancelable) {
        super(context, R.style.CustomerDialogTheme);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_with_draw_layout, null);
        TextView textView = (TextView)mView.findViewById(R.id.tv_withdraw_message);
        textView.setText("已收到你的提现\u00a5"+money+".00到支付宝账号"+userName +"的申请,1个工作日内到账,请注意查收。");
        btnOk = (TextView) mView.findViewById(R.id.btn_ok);
        super.setContentView(mView);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }


    /**
     * 设置确定按钮被点击的接口
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        // Despite its name this sets the handler of btnOk, the dialog's only button, which does
        // not close the dialog by itself.
        btnOk.setOnClickListener(listener);
    }


}
