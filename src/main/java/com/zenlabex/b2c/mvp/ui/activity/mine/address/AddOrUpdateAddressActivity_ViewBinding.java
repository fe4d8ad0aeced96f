/*
 * Connects AddOrUpdateAddressActivity's fields to views in its layout and routes clicks on the
 * address field, the save button and the back button to onViewClicked. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * unbind nulls the fields and detaches the listeners, and it works only once: a second call throws
 * IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AddOrUpdateAddressActivity_ViewBinding implements Unbinder {
  private AddOrUpdateAddressActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View etAddressView;

  private View tvSaveView;

  private View btnBackView;

  public AddOrUpdateAddressActivity_ViewBinding(AddOrUpdateAddressActivity target) {
    // Searching the decor view means this must run after the content view is set; otherwise the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrUpdateAddressActivity_ViewBinding(final AddOrUpdateAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The message
    // string names the field for that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActionSubmit = Utils.findRequiredViewAsType(source, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    // A single lookup serves both the etAddress field and its click handler.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextView.class);
    etAddressView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets a click handler but no field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOrUpdateAddressActivity target = this.target;
    // target doubles as the "still bound" flag: it becomes null once unbinding starts.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvActionSubmit = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.etAddress = null;
    target.etAddressDetail = null;
    target.tv_save = null;

    // The listeners are cleared so the views stop holding the activity through the anonymous
    // listeners.
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
