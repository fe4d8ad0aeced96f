/*
 * Builds a fixed-layout dialog for sending goods to a user: the three-argument constructor
 * inflates the layout, shows the user name and order content, and installs the view at once.
 * Callers fill the goods picture and the user's head picture through the two image getters and
 * attach the button actions with the setters; the dialog adds no click handling or dismissal of
 * its own.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlabex.b2c.R;

public class SendGoodsDialog extends Dialog {
    private String userName;
    private String orderContent;
    private ImageView iv_order_goods_img;
    private TextView tv_order_content;
    private ImageView iv_send_img;
    private TextView tv_send_name;
    private TextView negativeButton;
    private TextView positiveButton;

    public SendGoodsDialog(Context context, String userName, String orderContent) {
        super(context, R.style.CustomerDialogTheme);
        this.userName = userName;
        this.orderContent = orderContent;
        // Called after both strings are stored, since setCustomDialog copies them into the text
        // views.
        setCustomDialog();
    }

    public SendGoodsDialog(Context context, int cancelable) {
        super(context, R.style.CustomerDialogTheme);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_goods, null);
        iv_order_goods_img = (ImageView)mView.findViewById(R.id.iv_order_goods_img);
        tv_order_content = (TextView)mView.findViewById(R.id.tv_order_content);
        iv_send_img = (ImageView)mView.findViewById(R.id.iv_send_img);
        tv_send_name = (TextView)mView.findViewById(R.id.tv_send_name);
        positiveButton = (TextView) mView.findViewById(R.id.positive_button);
        negativeButton = (TextView) mView.findViewById(R.id.negative_button);
        // The name is shown as given, with no label, unlike the order type in the repair dialog.
        tv_send_name.setText(userName);
        tv_order_content.setText(orderContent);
        super.setContentView(mView);
    }

    public ImageView getDialogImg() {
        return iv_order_goods_img;
    }

    /**
     * The head picture view is returned empty; loading it is up to the caller, as with
     * getDialogImg.
     */
    public ImageView getHeadImg() {
        return iv_send_img;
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
     * 设置确定按钮和取消被点击的接口
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    /**
     * Replaces any earlier listener; closing the dialog is left to the listener.
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
