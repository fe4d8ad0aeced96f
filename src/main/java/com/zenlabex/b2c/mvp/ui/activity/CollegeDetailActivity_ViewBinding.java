/*
 * Binds the activity's seventeen view fields by id and clears them again. The constructor looks
 * each view up in the given root, or in the window's decor view, and assigns it to the matching
 * field; a missing view or one of the wrong type makes the lookup throw. unbind nulls the same
 * fields and may run only once per binding.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zenlabex.b2c.R;

public class CollegeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were bound; set to null by unbind, which marks the binding as cleared.
   */
  private CollegeDetailActivity target;

  public CollegeDetailActivity_ViewBinding(CollegeDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CollegeDetailActivity_ViewBinding(CollegeDetailActivity target, View source) {
    this.target = target;

    // v_video, v_intro and v_comment are fetched as plain View; every other view is cast to its
    // field's type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_action = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'iv_action'", ImageView.class);
    target.vps_college = Utils.findRequiredViewAsType(source, R.id.vps_college, "field 'vps_college'", JZVideoPlayerStandard.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.v_video = Utils.findRequiredView(source, R.id.v_video, "field 'v_video'");
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.v_intro = Utils.findRequiredView(source, R.id.v_intro, "field 'v_intro'");
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.v_comment = Utils.findRequiredView(source, R.id.v_comment, "field 'v_comment'");
    target.elv_video = Utils.findRequiredViewAsType(source, R.id.elv_video, "field 'elv_video'", ExpandableListView.class);
    target.ll_intro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'll_intro'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.wv_comment = Utils.findRequiredViewAsType(source, R.id.wv_comment, "field 'wv_comment'", WebView.class);
    target.tv_exam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tv_exam'", TextView.class);
  }

  @Override
  public void unbind() {
    CollegeDetailActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to all the views bound above.
    target.iv_back = null;
    target.iv_action = null;
    target.vps_college = null;
    target.tv_video = null;
    target.v_video = null;
    target.tv_intro = null;
    target.v_intro = null;
    target.tv_comment = null;
    target.v_comment = null;
    target.elv_video = null;
    target.ll_intro = null;
    target.tv_title = null;
    target.tv_number = null;
    target.tv_star = null;
    target.tv_content = null;
    target.wv_comment = null;
    target.tv_exam = null;
  }
}
