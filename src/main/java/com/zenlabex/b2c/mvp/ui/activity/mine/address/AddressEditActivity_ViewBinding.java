/*
 * Connects AddressEditActivity's fields to its layout views and routes clicks on the search icon,
 * the back button and the city label to onViewClicked. Construction looks up each required view
 * under the given root, or under the window's decor view if none is given. unbind releases the
 * fields and listeners once and throws if called again.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.zenlabex.b2c.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivSearchAddressView;

  private View btnBackView;

  private View tvLocationCityView;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // This relies on the content view already being set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // The search icon is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.iv_search_address, "field 'ivSearchAddress' and method 'onViewClicked'");
    target.ivSearchAddress = Utils.castView(view, R.id.iv_search_address, "field 'ivSearchAddress'", ImageView.class);
    ivSearchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchAddress = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'etSearchAddress'", EditText.class);
    target.tmvMapView = Utils.findRequiredViewAsType(source, R.id.tmv_map_view, "field 'tmvMapView'", TextureMapView.class);
    target.rvPoi = Utils.findRequiredViewAsType(source, R.id.rv_poi, "field 'rvPoi'", RecyclerView.class);
    // The back button and the city label are click-only and get no field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_city, "method 'onViewClicked'");
    tvLocationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchAddress = null;
    target.etSearchAddress = null;
    target.tmvMapView = null;
    target.rvPoi = null;

    ivSearchAddressView.setOnClickListener(null);
    ivSearchAddressView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvLocationCityView.setOnClickListener(null);
    tvLocationCityView = null;
  }
}
