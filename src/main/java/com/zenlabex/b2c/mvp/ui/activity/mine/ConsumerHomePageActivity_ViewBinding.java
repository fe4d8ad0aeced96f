/*
 * Connects ConsumerHomePageActivity to its layout. Six views are looked up into the activity's
 * fields, and taps on four views (back, chat, edit-contact and call) all go to onViewClicked,
 * which switches on the view id. The clickable views are kept in fields so that unbind can detach
 * their listeners and clear the activity's references.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ConsumerHomePageActivity_ViewBinding implements Unbinder {
  private ConsumerHomePageActivity target;

  private View view7f090080;

  private View view7f090239;

  private View view7f09024b;

  private View view7f09026e;

  /**
   * Searches from the window's decor view, so the activity's layout must already be attached.
   */
  public ConsumerHomePageActivity_ViewBinding(ConsumerHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsumerHomePageActivity_ViewBinding(final ConsumerHomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must provide all six views.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvServerAddress = Utils.findRequiredViewAsType(source, R.id.tv_server_address, "field 'tvServerAddress'", TextView.class);
    target.tvRemarksName = Utils.findRequiredViewAsType(source, R.id.tv_remarks_name, "field 'tvRemarksName'", TextView.class);
    target.tvIphone = Utils.findRequiredViewAsType(source, R.id.tv_iphone, "field 'tvIphone'", TextView.class);
    target.tvEditContact = Utils.findRequiredViewAsType(source, R.id.tv_edit_contact, "field 'tvEditContact'", TextView.class);
    // The four clickable views are bound only for clicks and get no field on the activity, so the
    // binding keeps them itself.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090080 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap on
    // edit-contact sends only one add or delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chat, "method 'onViewClicked'");
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_contact, "method 'onViewClicked'");
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_phone, "method 'onViewClicked'");
    view7f09026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumerHomePageActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code touching them after unbind
    // would throw.
    target.ivHeadImg = null;
    target.tvServerName = null;
    target.tvServerAddress = null;
    target.tvRemarksName = null;
    target.tvIphone = null;
    target.tvEditContact = null;

    // Detaching the listeners stops them from reaching the activity through target.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
  }
}
