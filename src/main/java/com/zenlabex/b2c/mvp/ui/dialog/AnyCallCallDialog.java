/*
 * A dismissible dialog that closes itself when the iv_offs image is tapped; the style and layout
 * resource ids go straight to BaseDialog.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseDialog;

public class AnyCallCallDialog extends BaseDialog {
    ImageView iv_offs;

    public AnyCallCallDialog(Context context, int resStyle, int resLayout) {
        super(context, resStyle, resLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initListener dereferences iv_offs, so AnyCallCallDialog_ViewBinding must already have
        // filled that field when this runs.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        iv_offs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_offs:
                dismiss();
                break;
        }
    }

    private void initData() {
    }

    private void initView() {
    }
}
