/*
 * Looks up the two views SearchCollegePopup needs in a source view, assigns them to its fields,
 * and sets them back to null on unbind.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCollegePopup_ViewBinding implements Unbinder {
  private SearchCollegePopup target;

  public SearchCollegePopup_ViewBinding(SearchCollegePopup target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or holds a view of another type, and names
    // the field in its message.
    target.tv_clean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    target.tf_record = Utils.findRequiredViewAsType(source, R.id.tf_record, "field 'tf_record'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchCollegePopup target = this.target;
    // A second unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_clean = null;
    target.tf_record = null;
  }
}
