/*
 * Finds the publish-demand screen's views by id in a root view, casts each to its field type and
 * stores it in the matching PublishDemandActivity field with ButterKnife; unbind sets them all
 * back to null and may run only once.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.NestedGridView;

public class PublishDemandActivity_ViewBinding implements Unbinder {
  private PublishDemandActivity target;

  /**
   * Searches the whole window's decor view, so setContentView must already have run.
   */
  @UiThread
  public PublishDemandActivity_ViewBinding(PublishDemandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDemandActivity_ViewBinding(PublishDemandActivity target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view under gv_photo must be a NestedGridView; a plain GridView there fails the type
    // check at bind time.
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", NestedGridView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_description'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    target.tv_demand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tv_demand'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    // Each lookup fails at bind time, naming the quoted field, if its id is missing, so a layout
    // change that drops a view breaks this constructor rather than leaving a null field.
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDemandActivity target = this.target;
    // The cleared target marks the binding as spent, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.gv_photo = null;
    target.tv_photo = null;
    target.et_title = null;
    target.et_description = null;
    target.tv_address = null;
    target.tv_location = null;
    target.tv_classify = null;
    target.tv_demand = null;
    target.et_number = null;
    target.et_price = null;
    target.tv_publish = null;
  }
}
