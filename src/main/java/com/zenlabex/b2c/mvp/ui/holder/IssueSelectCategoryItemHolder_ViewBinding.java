/*
 * Binds the holder's category text view when constructed and clears it in unbind. A binding
 * instance can be unbound only once.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class IssueSelectCategoryItemHolder_ViewBinding implements Unbinder {
  private IssueSelectCategoryItemHolder target;

  public IssueSelectCategoryItemHolder_ViewBinding(IssueSelectCategoryItemHolder target, View source) {
    this.target = target;

    // A required lookup throws when the layout has no tv_category_item or the view is not a
    // TextView, naming the field in the message.
    target.tvCategoryItem = Utils.findRequiredViewAsType(source, R.id.tv_category_item, "field 'tvCategoryItem'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueSelectCategoryItemHolder target = this.target;
    // target is nulled on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryItem = null;
  }
}
