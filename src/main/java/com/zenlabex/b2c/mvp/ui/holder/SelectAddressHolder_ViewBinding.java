/*
 * Binds the single category text view of SelectAddressHolder from its row layout, and nulls it on
 * unbind. A second unbind throws.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SelectAddressHolder_ViewBinding implements Unbinder {
  private SelectAddressHolder target;

  public SelectAddressHolder_ViewBinding(SelectAddressHolder target, View source) {
    this.target = target;

    target.tvCategoryItem = Utils.findRequiredViewAsType(source, R.id.tv_category_item, "field 'tvCategoryItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAddressHolder target = this.target;
    // Guards against unbinding twice, since the holder reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryItem = null;
  }
}
