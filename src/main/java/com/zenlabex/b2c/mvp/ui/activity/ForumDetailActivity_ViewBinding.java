/*
 * Connects the forum detail screen's views to the activity's fields and clears them again. The
 * one-argument constructor searches the window's decor view, and unbind may run only once per
 * binding.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ForumDetailActivity_ViewBinding implements Unbinder {
  private ForumDetailActivity target;

  /**
   * Searches the whole window, so the activity's layout must already be set when this runs.
   */
  public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumDetailActivity_ViewBinding(ForumDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.srl_forum = Utils.findRequiredViewAsType(source, R.id.srl_forum, "field 'srl_forum'", SwipeRefreshLayout.class);
    target.rv_forum = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'rv_forum'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumDetailActivity target = this.target;
    // A second unbind fails here because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_forum = null;
    target.rv_forum = null;
    target.et_content = null;
    target.tv_comment = null;
    target.tv_like = null;
    target.tv_share = null;
  }
}
