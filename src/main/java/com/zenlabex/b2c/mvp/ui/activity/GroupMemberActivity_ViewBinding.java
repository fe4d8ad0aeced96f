/*
 * Looks up the activity's two required views by id inside a root view, which defaults to the
 * window's decor view, and stores them in its package-visible fields. unbind later clears those
 * fields.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    // The one-argument form binds against the whole window by passing the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
    this.target = target;

    // The "field 'sr_member'" text names the field in ButterKnife's error when the view is missing
    // or has the wrong type.
    target.sr_member = Utils.findRequiredViewAsType(source, R.id.sr_member, "field 'sr_member'", SmartRefreshLayout.class);
    target.rv_member = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rv_member'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupMemberActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sr_member = null;
    target.rv_member = null;
  }
}
