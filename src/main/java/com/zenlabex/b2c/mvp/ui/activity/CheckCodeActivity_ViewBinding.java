/*
 * Assigns seventeen view fields of CheckCodeActivity from a view tree and releases them again. The
 * one-argument constructor takes the activity's decor view as the root. The two-argument
 * constructor resolves each id beneath that root and casts the result to the field's declared
 * type, including a VerificationCodeView, two RecyclerViews and an EditText. unbind drops the
 * activity reference, then nulls each field, and throws IllegalStateException if it is called
 * twice.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.tuo.customview.VerificationCodeView;

public class CheckCodeActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is the state the repeat-call check reads.
     */
    private CheckCodeActivity target;

    @UiThread
    public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
        // Passing the decor view lets lookups reach every view set as the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckCodeActivity_ViewBinding(CheckCodeActivity target, View source) {
        this.target = target;

        // Each lookup is required: Utils.findRequiredViewAsType fails with the quoted field name
        // if the id is absent or the view has another type.
        target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
        target.tv_voices = Utils.findRequiredViewAsType(source, R.id.tv_voices, "field 'tv_voices'", TextView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.cv_code = Utils.findRequiredViewAsType(source, R.id.cv_code, "field 'cv_code'", VerificationCodeView.class);
        target.ll_parts = Utils.findRequiredViewAsType(source, R.id.ll_parts, "field 'll_parts'", LinearLayout.class);
        target.tv_parts = Utils.findRequiredViewAsType(source, R.id.tv_parts, "field 'tv_parts'", TextView.class);
        target.rv_parts = Utils.findRequiredViewAsType(source, R.id.rv_parts, "field 'rv_parts'", RecyclerView.class);
        target.ll_proof = Utils.findRequiredViewAsType(source, R.id.ll_proof, "field 'll_proof'", LinearLayout.class);
        target.tv_proof = Utils.findRequiredViewAsType(source, R.id.tv_proof, "field 'tv_proof'", TextView.class);
        target.rv_proof = Utils.findRequiredViewAsType(source, R.id.rv_proof, "field 'rv_proof'", RecyclerView.class);
        target.ll_fedex = Utils.findRequiredViewAsType(source, R.id.ll_fedex, "field 'll_fedex'", LinearLayout.class);
        target.tv_scans = Utils.findRequiredViewAsType(source, R.id.tv_scans, "field 'tv_scans'", TextView.class);
        target.tv_fedex = Utils.findRequiredViewAsType(source, R.id.tv_fedex, "field 'tv_fedex'", TextView.class);
        target.et_fedex = Utils.findRequiredViewAsType(source, R.id.et_fedex, "field 'et_fedex'", EditText.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckCodeActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases its view, so the activity must not use these fields after
        // unbind.
        target.ll_notice = null;
        target.tv_voices = null;
        target.tv_notice = null;
        target.tv_hint = null;
        target.tv_code = null;
        target.cv_code = null;
        target.ll_parts = null;
        target.tv_parts = null;
        target.rv_parts = null;
        target.ll_proof = null;
        target.tv_proof = null;
        target.rv_proof = null;
        target.ll_fedex = null;
        target.tv_scans = null;
        target.tv_fedex = null;
        target.et_fedex = null;
        target.tv_save = null;
    }
}
