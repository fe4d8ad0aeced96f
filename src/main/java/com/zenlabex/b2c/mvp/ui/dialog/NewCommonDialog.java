/*
 * Confirm dialog with a message view and cancel and confirm buttons. The constructor sets the
 * layout, then caches the three views by id. The caller decides what each button does through the
 * two listener setters. Subclasses pass a layout that must hold the same ids.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;

/**
 * 通用确认对话框：一段提示文字加“取消”“确定”两个按钮，按钮的点击事件由调用方设置。
 * 子类传入自己的布局（同样含 tv_cancel、tv_confirm）。
 */
public class NewCommonDialog extends Dialog {

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    public NewCommonDialog(Context context) {
        this(context, R.layout.dialog_new_common);
    }

    /**
     * Looks the views up right after setContentView; a layout without one of these ids leaves that
     * field null.
     */
    protected NewCommonDialog(Context context, int layoutId) {
        super(context, R.style.CustomerDialogTheme);
        setContentView(layoutId);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    public TextView getDialogContent() {
        return tvContent;
    }

    /**
     * No default listener is set, so a button does nothing, and the dialog stays open, until the
     * caller assigns one.
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }
}
