/*
 * Builds a fixed-layout dialog announcing a repair order: the three-argument constructor inflates
 * the layout, fills in the type and content text and installs the view at once, so the dialog is
 * ready before show(). Callers load the goods picture through getDialogImg and attach the button
 * actions with the two setters; the dialog itself adds no click handling or dismissal.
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

public class RobRepairOrderDialog extends Dialog {
    private String orderType;
    private String orderContent;
    private ImageView iv_order_goods_img;
    private TextView tv_order_content;
    private TextView tv_order_type;
    private TextView negativeButton;
    private TextView positiveButton;

    public RobRepairOrderDialog(Context context, String orderType, String orderContent) {
        super(context, R.style.CustomerDialogTheme);
        this.orderType = orderType;
        this.orderContent = orderContent;
        // Runs after orderType and orderContent are stored, because setCustomDialog reads both.
        setCustomDialog();
    }

    public RobRepairOrderDialog(Context context, int cancelable) {
        super(context, R.style.CustomerDialogTheme);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rob_repair_order, null);
        iv_order_goods_img = (ImageView)mView.findViewById(R.id.iv_order_goods_img);
        tv_order_content = (TextView)mView.findViewById(R.id.tv_order_content);
        tv_order_type = (TextView)mView.findViewById(R.id.tv_order_type);
        positiveButton = (TextView) mView.findViewById(R.id.positive_button);
        negativeButton = (TextView) mView.findViewById(R.id.negative_button);
        // The type gets a fixed label prefix, so orderType "A" displays as "类型:A".
        tv_order_type.setText("类型:" + orderType);
        tv_order_content.setText(orderContent);
        super.setContentView(mView);
    }

    /**
     * Returns the image view unfilled; loading the picture is left to the caller.
     */
    public ImageView getDialogImg() {
        return iv_order_goods_img;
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
     * Replaces any earlier listener; the button does not close the dialog unless the listener
     * does.
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
