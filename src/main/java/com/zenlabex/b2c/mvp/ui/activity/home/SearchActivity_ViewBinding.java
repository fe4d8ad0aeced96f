/*
 * Connects SearchActivity's views and click handling to the inflated layout. The constructor looks
 * up each view by id, stores the typed ones into the activity's fields and routes clicks on the
 * type label, search icon and cancel button to onViewClicked. unbind reverses this by clearing the
 * fields and detaching the listeners, and it may run only once.
 */
package com.zenlabex.b2c.mvp.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.NoScrollViewPager;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View tvSearchSelectTypeView;
  private View ivSearchImgView;
  private View tvSearchCancelView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_search_select_type, "field 'tvSearchSelectType' and method 'onViewClicked'");
    target.tvSearchSelectType = Utils.castView(view, R.id.tv_search_select_type, "field 'tvSearchSelectType'", TextView.class);
    tvSearchSelectTypeView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_img, "field 'ivSearchImg' and method 'onViewClicked'");
    target.ivSearchImg = Utils.castView(view, R.id.iv_search_img, "field 'ivSearchImg'", ImageView.class);
    ivSearchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    target.searchVp = Utils.findRequiredViewAsType(source, R.id.search_vp, "field 'searchVp'", NoScrollViewPager.class);
    // The cancel button gets a click listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    tvSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchSelectType = null;
    target.ivSearchImg = null;
    target.etSearchKeyword = null;
    target.searchVp = null;

    tvSearchSelectTypeView.setOnClickListener(null);
    tvSearchSelectTypeView = null;
    ivSearchImgView.setOnClickListener(null);
    ivSearchImgView = null;
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
  }
}
