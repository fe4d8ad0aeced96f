/*
 * Connects CollegeActivity's thirteen view fields to the views with matching ids and nulls them
 * again on unbind. Lookups start from the window's decor view unless a root view is passed in.
 * Every lookup is required and checked against the field's class, so a layout that lacks any of
 * these ids, or holds a different view class under one, fails as soon as binding runs, with a
 * message naming the field.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class CollegeActivity_ViewBinding implements Unbinder {
  private CollegeActivity target;

  @UiThread
  public CollegeActivity_ViewBinding(CollegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeActivity_ViewBinding(CollegeActivity target, View source) {
    this.target = target;

    // A root layout, the back image, four header labels (study, my, exam, notice) and a search bar
    // come first.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_study = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.tv_exam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tv_exam'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    // Each refresh layout is bound just before the RecyclerView it wraps, one pair per section:
    // study, my, exam.
    target.srl_study = Utils.findRequiredViewAsType(source, R.id.srl_study, "field 'srl_study'", SmartRefreshLayout.class);
    target.rv_study = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rv_study'", RecyclerView.class);
    target.srl_my = Utils.findRequiredViewAsType(source, R.id.srl_my, "field 'srl_my'", SmartRefreshLayout.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
    target.srl_exam = Utils.findRequiredViewAsType(source, R.id.srl_exam, "field 'srl_exam'", SmartRefreshLayout.class);
    target.rv_exam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rv_exam'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeActivity target = this.target;
    // The target is dropped before any field is cleared, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.iv_left = null;
    target.tv_study = null;
    target.tv_my = null;
    target.tv_exam = null;
    target.tv_notice = null;
    target.ll_search = null;
    target.srl_study = null;
    target.rv_study = null;
    target.srl_my = null;
    target.rv_my = null;
    target.srl_exam = null;
    target.rv_exam = null;
  }
}
