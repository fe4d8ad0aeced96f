/*
 * Fills the publish screen's text box, picture grid and category tag layout from the view tree,
 * then nulls them on unbind, which throws if it is called a second time.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ForumPublishActivity_ViewBinding implements Unbinder {
  private ForumPublishActivity target;

  /**
   * Searches from the window's decor view, so the content layout must be set first, as
   * ForumPublishActivity does before binding.
   */
  public ForumPublishActivity_ViewBinding(ForumPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumPublishActivity_ViewBinding(ForumPublishActivity target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_picture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rv_picture'", RecyclerView.class);
    target.tfl_classify = Utils.findRequiredViewAsType(source, R.id.tfl_classify, "field 'tfl_classify'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ForumPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a later call see that the bindings are gone.
    this.target = null;

    target.et_content = null;
    target.rv_picture = null;
    target.tfl_classify = null;
  }
}
