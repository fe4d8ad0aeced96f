/*
 * Connects SearchBrandActivity's three tab labels, its refresh layout and its three lists to views
 * in its layout by id. unbind clears the stored activity and then sets those seven fields back to
 * null.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class SearchBrandActivity_ViewBinding implements Unbinder {
  private SearchBrandActivity target;

  public SearchBrandActivity_ViewBinding(SearchBrandActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SearchBrandActivity_ViewBinding(SearchBrandActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, naming the field from the
    // quoted text.
    target.tv_paper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tv_paper'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.sr_brand = Utils.findRequiredViewAsType(source, R.id.sr_brand, "field 'sr_brand'", SmartRefreshLayout.class);
    target.rv_paper = Utils.findRequiredViewAsType(source, R.id.rv_paper, "field 'rv_paper'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchBrandActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_paper = null;
    target.tv_video = null;
    target.tv_class = null;
    target.sr_brand = null;
    target.rv_paper = null;
    target.rv_video = null;
    target.rv_class = null;
  }
}
