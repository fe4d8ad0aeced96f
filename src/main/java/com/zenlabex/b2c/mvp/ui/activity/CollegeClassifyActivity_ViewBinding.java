/*
 * Fills each view field of CollegeClassifyActivity by looking up its id under a root view and
 * checking its type, then nulls them all again in unbind. ButterKnife.bind(this) in the activity's
 * initView creates it with the window's decor view as that root.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CollegeClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private CollegeClassifyActivity target;

  public CollegeClassifyActivity_ViewBinding(CollegeClassifyActivity target) {
    // Uses the window's decor view as the source, so any id in the whole window layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CollegeClassifyActivity_ViewBinding(CollegeClassifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_article = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tv_article'", TextView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    target.srl_classify = Utils.findRequiredViewAsType(source, R.id.srl_classify, "field 'srl_classify'", SwipeRefreshLayout.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.rv_article = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rv_article'", RecyclerView.class);
    target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollegeClassifyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views.
    target.iv_left = null;
    target.tv_title = null;
    target.tv_class = null;
    target.tv_video = null;
    target.tv_article = null;
    target.tv_live = null;
    target.srl_classify = null;
    target.rv_class = null;
    target.rv_video = null;
    target.rv_article = null;
    target.rv_live = null;
  }
}
