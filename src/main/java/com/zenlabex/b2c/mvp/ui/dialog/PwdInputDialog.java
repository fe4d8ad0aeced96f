/*
 * Payment password dialog; NewCommonDialog with the dialog_pwd_input layout and access to its
 * et_input field.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.content.Context;
import android.widget.EditText;

import com.zenlabex.b2c.R;

/**
 * 支付密码输入对话框。
 */
public class PwdInputDialog extends NewCommonDialog {

    public PwdInputDialog(Context context) {
        super(context, R.layout.dialog_pwd_input);
    }

    public EditText getEditText() {
        return (EditText) findViewById(R.id.et_input);
    }
}
