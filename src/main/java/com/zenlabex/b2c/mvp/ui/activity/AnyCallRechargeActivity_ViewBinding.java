/*
 * Connects AnyCallRechargeActivity to its layout by finding four required views under the given
 * root (the phone, card number and card secret inputs and the recharge button) and writing them
 * into the activity's fields; unbind nulls all four and can run only once.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

/**
 * AnyCallRechargeActivity_ViewBinding
 */
public class AnyCallRechargeActivity_ViewBinding implements Unbinder {

    private AnyCallRechargeActivity target;

    public AnyCallRechargeActivity_ViewBinding(AnyCallRechargeActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AnyCallRechargeActivity_ViewBinding(AnyCallRechargeActivity target, View source) {
        this.target = target;

        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
        target.et_secrets = Utils.findRequiredViewAsType(source, R.id.et_secrets, "field 'et_secrets'", EditText.class);
        target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    }

    @Override
    public void unbind() {
        AnyCallRechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_phone = null;
        target.et_number = null;
        target.et_secrets = null;
        target.tv_recharge = null;
    }
}
