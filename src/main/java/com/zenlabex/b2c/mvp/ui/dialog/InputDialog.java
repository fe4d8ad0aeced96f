/*
 * Text-entry dialog; NewCommonDialog with the dialog_input layout plus access to its input field.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.content.Context;
import android.widget.EditText;

import com.zenlabex.b2c.R;

/**
 * 文字输入对话框（如订单留言）。
 */
public class InputDialog extends NewCommonDialog {

    public InputDialog(Context context) {
        super(context, R.layout.dialog_input);
    }

    /**
     * Each call looks up et_input again; it returns null if the layout lacks that id.
     */
    public EditText getEditText() {
        return (EditText) findViewById(R.id.et_input);
    }
}
