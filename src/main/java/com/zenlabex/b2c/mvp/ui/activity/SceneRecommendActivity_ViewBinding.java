/*
 * Binds the four views that SceneRecommendActivity uses to its fields by id, and clears them on
 * unbind. The one-argument constructor uses the activity's decor view as the root. Each lookup
 * passes the field name so that the error for a missing or wrongly typed view names the field.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SceneRecommendActivity_ViewBinding implements Unbinder {
  private SceneRecommendActivity target;

  public SceneRecommendActivity_ViewBinding(SceneRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneRecommendActivity_ViewBinding(SceneRecommendActivity target, View source) {
    this.target = target;

    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.srl_scene = Utils.findRequiredViewAsType(source, R.id.srl_scene, "field 'srl_scene'", SwipeRefreshLayout.class);
    target.rv_scene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rv_scene'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SceneRecommendActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.srl_scene = null;
    target.rv_scene = null;
    target.rl_empty = null;
  }
}
