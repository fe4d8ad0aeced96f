/*
 * Binds the preferences screen's views onto the activity's fields and sends every click to its
 * single onViewClicked handler. The constructor finds each view in the source tree and stores it
 * on the target. It attaches a debouncing click listener to the six clickable views and keeps its
 * own reference to each, so unbind can detach the listener later. unbind undoes all of this once:
 * it clears the target's fields, removes the listeners and drops the saved views.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PreferencesSettingActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value means the bindings were already cleared.
   */
  private PreferencesSettingActivity target;

  private View viewTvActionSubmit;

  private View viewIvSecondHand;

  private View viewIvNewGoods;

  private View viewIvRepair;

  private View viewIvService;

  private View viewBtnBack;

  /**
   * Uses the window's decor view as the search root, so this must run after the content view is
   * set, or the required lookups fail.
   */
  public PreferencesSettingActivity_ViewBinding(PreferencesSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreferencesSettingActivity_ViewBinding(final PreferencesSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, so a layout without one of
    // these ids fails at bind time instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_submit, "field 'tvActionSubmit' and method 'onViewClicked'");
    target.tvActionSubmit = Utils.castView(view, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
    viewTvActionSubmit = view;
    // The debouncing listener ignores further clicks until its re-enable has been posted, so a
    // quick double tap on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call this same handler, which has to tell the views apart by their
        // ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second_hand, "field 'ivSecondHand' and method 'onViewClicked'");
    target.ivSecondHand = Utils.castView(view, R.id.iv_second_hand, "field 'ivSecondHand'", ImageView.class);
    viewIvSecondHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSecondHand = Utils.findRequiredViewAsType(source, R.id.fl_second_hand, "field 'flSecondHand'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_new_goods, "field 'ivNewGoods' and method 'onViewClicked'");
    target.ivNewGoods = Utils.castView(view, R.id.iv_new_goods, "field 'ivNewGoods'", ImageView.class);
    viewIvNewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flNewGoods = Utils.findRequiredViewAsType(source, R.id.fl_new_goods, "field 'flNewGoods'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_repair, "field 'ivRepair' and method 'onViewClicked'");
    target.ivRepair = Utils.castView(view, R.id.iv_repair, "field 'ivRepair'", ImageView.class);
    viewIvRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flRepair = Utils.findRequiredViewAsType(source, R.id.fl_repair, "field 'flRepair'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
    target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
    viewIvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flService = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'flService'", TagFlowLayout.class);
    // The back button gets a listener but no field on the target, so this saved reference is the
    // only handle to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreferencesSettingActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvActionSubmit = null;
    target.ivSecondHand = null;
    target.flSecondHand = null;
    target.ivNewGoods = null;
    target.flNewGoods = null;
    target.ivRepair = null;
    target.flRepair = null;
    target.ivService = null;
    target.flService = null;

    // Listeners are removed through the saved views, because the target's fields were set to null
    // just above and the back button never had a field.
    viewTvActionSubmit.setOnClickListener(null);
    viewTvActionSubmit = null;
    viewIvSecondHand.setOnClickListener(null);
    viewIvSecondHand = null;
    viewIvNewGoods.setOnClickListener(null);
    viewIvNewGoods = null;
    viewIvRepair.setOnClickListener(null);
    viewIvRepair = null;
    viewIvService.setOnClickListener(null);
    viewIvService = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
