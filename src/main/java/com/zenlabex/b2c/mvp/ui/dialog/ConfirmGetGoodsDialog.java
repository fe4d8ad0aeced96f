/*
 * Confirm-receipt dialog: NewCommonDialog with its own layout, same button handling.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.content.Context;

import com.zenlabex.b2c.R;

/**
 * 确认收货对话框。
 */
public class ConfirmGetGoodsDialog extends NewCommonDialog {

    public ConfirmGetGoodsDialog(Context context) {
        super(context, R.layout.dialog_confirm_get_goods);
    }
}
