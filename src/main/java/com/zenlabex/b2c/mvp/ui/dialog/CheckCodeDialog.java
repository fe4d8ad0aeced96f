/*
 * Dialog for a check code that closes when its close image is tapped.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseDialog;

import butterknife.BindView;

/**
 * 核验码对话框，点关闭按钮消失。
 */
public class CheckCodeDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    public CheckCodeDialog(Context context, int style, int layout) {
        super(context, style, layout);
        // iv_close is read right after super returns, so the base constructor must already have
        // filled this @BindView field.
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
