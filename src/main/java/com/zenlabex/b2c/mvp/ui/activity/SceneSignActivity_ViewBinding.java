/*
 * Connects the view fields of a SceneSignActivity to views in its layout, and later disconnects
 * them. A constructor looks up twelve ids under a root view and stores each view in the matching
 * activity field. unbind drops the stored activity and then sets every one of those fields back to
 * null.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.tuo.customview.VerificationCodeView;

public class SceneSignActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SceneSignActivity target;

  public SceneSignActivity_ViewBinding(SceneSignActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SceneSignActivity_ViewBinding(SceneSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.cv_code = Utils.findRequiredViewAsType(source, R.id.cv_code, "field 'cv_code'", VerificationCodeView.class);
    target.rv_scene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rv_scene'", RecyclerView.class);
    target.rv_receipt = Utils.findRequiredViewAsType(source, R.id.rv_receipt, "field 'rv_receipt'", RecyclerView.class);
    target.tv_demo_1 = Utils.findRequiredViewAsType(source, R.id.tv_demo_1, "field 'tv_demo_1'", TextView.class);
    target.tv_demo_2 = Utils.findRequiredViewAsType(source, R.id.tv_demo_2, "field 'tv_demo_2'", TextView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.tv_voices = Utils.findRequiredViewAsType(source, R.id.tv_voices, "field 'tv_voices'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneSignActivity target = this.target;
    // The activity is copied to a local and the field cleared before the views are nulled, so
    // calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;
    target.ll_code = null;
    target.tv_code = null;
    target.cv_code = null;
    target.rv_scene = null;
    target.rv_receipt = null;
    target.tv_demo_1 = null;
    target.tv_demo_2 = null;
    target.ll_notice = null;
    target.tv_voices = null;
    target.tv_notice = null;
    target.tv_save = null;
  }
}
