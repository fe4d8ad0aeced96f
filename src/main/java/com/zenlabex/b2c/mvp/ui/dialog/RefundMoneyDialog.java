/*
 * Refund request dialog: NewCommonDialog with the dialog_refund_money layout; the caller sets its
 * actions.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.content.Context;

import com.zenlabex.b2c.R;

/**
 * 申请退款对话框：提示联系客服，确定后拨打客服电话。
 */
public class RefundMoneyDialog extends NewCommonDialog {

    public RefundMoneyDialog(Context context) {
        super(context, R.layout.dialog_refund_money);
    }
}
