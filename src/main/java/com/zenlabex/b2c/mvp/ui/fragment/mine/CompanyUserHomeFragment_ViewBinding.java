/*
 * Connects CompanyUserHomeFragment's annotated fields and its onClickeView handler to views found
 * in a source view, and undoes that in unbind. The constructor looks up each id with the
 * required-view helpers, which fail when an id is absent or of the wrong type. It then sets
 * debouncing listeners on the four click targets and keeps those views in fields so unbind can
 * detach them. unbind works once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CompanyUserHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private CompanyUserHomeFragment target;

  /**
   * These four fields hold the views that received click listeners, so unbind can remove those
   * listeners.
   */
  private View view2131296328;

  private View view2131296651;

  private View view2131297203;

  private View view2131297198;

  public CompanyUserHomeFragment_ViewBinding(final CompanyUserHomeFragment target, View source) {
    this.target = target;

    View view;
    // bottomLayout, topLayout2 and tvPhone are looked up as plain Views; the other fields are cast
    // to their declared widget types.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.tvAddContact = Utils.findRequiredViewAsType(source, R.id.tv_add_contact, "field 'tvAddContact'", TextView.class);
    target.headUserImage = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'headUserImage'", ImageView.class);
    target.iv_head_back = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'iv_head_back'", ImageView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvServerAddress = Utils.findRequiredViewAsType(source, R.id.tv_server_address, "field 'tvServerAddress'", TextView.class);
    target.tvServerArea = Utils.findRequiredViewAsType(source, R.id.tv_server_area, "field 'tvServerArea'", TextView.class);
    target.tvServerAreaLabel = Utils.findRequiredViewAsType(source, R.id.tv_server_area_label, "field 'tvServerAreaLabel'", TextView.class);
    target.topLayout2 = Utils.findRequiredView(source, R.id.topLayout2, "field 'topLayout2'");
    target.tvPhone = Utils.findRequiredView(source, R.id.tv__company_phone, "field 'tvPhone'");
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.tv_seller_grade = Utils.findRequiredViewAsType(source, R.id.tv_seller_grade, "field 'tv_seller_grade'", TextView.class);
    target.tv_buyer_grade = Utils.findRequiredViewAsType(source, R.id.tv_buyer_grade, "field 'tv_buyer_grade'", TextView.class);
    target.tv_distribution_grade = Utils.findRequiredViewAsType(source, R.id.tv_distribution_grade, "field 'tv_distribution_grade'", TextView.class);
    target.tv_repair_grade = Utils.findRequiredViewAsType(source, R.id.tv_repair_grade, "field 'tv_repair_grade'", TextView.class);
    target.tv_company_address = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tv_company_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickeView'");
    view2131296328 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onClickeView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickeView(p0);
      }
    });
    // All four click ids go to the same onClickeView, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_action, "method 'onClickeView'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_contact, "method 'onClickeView'");
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickeView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_IM, "method 'onClickeView'");
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickeView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyUserHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views after unbinding.
    target.bottomLayout = null;
    target.tvAddContact = null;
    target.headUserImage = null;
    target.iv_head_back = null;
    target.tvServerName = null;
    target.tvServerAddress = null;
    target.tvServerArea = null;
    target.tvServerAreaLabel = null;
    target.topLayout2 = null;
    target.tvPhone = null;
    target.tvUserInfo = null;
    target.scroll_view = null;
    target.tv_seller_grade = null;
    target.tv_buyer_grade = null;
    target.tv_distribution_grade = null;
    target.tv_repair_grade = null;
    target.tv_company_address = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the fragment.
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
  }
}
