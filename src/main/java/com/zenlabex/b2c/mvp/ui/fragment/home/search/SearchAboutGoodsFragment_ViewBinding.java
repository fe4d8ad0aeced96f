/*
 * Binds the search-results fragment's views when constructed with the fragment and its root view,
 * and undoes this in unbind. It assigns each view field on the fragment, and for the clickable
 * views installs a debouncing listener that calls onViewClicked with the tapped view. It keeps
 * each clickable view in a field so unbind can remove its listener. unbind may be called only once
 * per binding.
 */
package com.zenlabex.b2c.mvp.ui.fragment.home.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SearchAboutGoodsFragment_ViewBinding implements Unbinder {
  private SearchAboutGoodsFragment target;

  /**
   * Each of these six fields holds one clickable view, so unbind can clear its listener without
   * looking the view up again.
   */
  private View view2131297679;

  private View view2131297624;

  private View view2131298233;

  private View view2131297645;

  private View view2131296671;

  private View view2131297843;

  /**
   * The source view must contain every id below; Utils.findRequiredView throws if one is missing,
   * and its description text names the field or method in that error.
   */
  public SearchAboutGoodsFragment_ViewBinding(final SearchAboutGoodsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view2131297679 = view;
    // The debouncing listener drops further clicks until a posted reset has run, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onViewClicked(View), so the fragment must tell
        // them apart by the view it is given, such as by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smart_sort, "field 'tvSmartSort' and method 'onViewClicked'");
    target.tvSmartSort = Utils.castView(view, R.id.tv_smart_sort, "field 'tvSmartSort'", TextView.class);
    view2131298233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'onViewClicked'");
    target.tv_brand = Utils.castView(view, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_changed_list, "field 'ivChangedList' and method 'onViewClicked'");
    target.ivChangedList = Utils.castView(view, R.id.iv_changed_list, "field 'ivChangedList'", ImageView.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout get no click listener, so they are not kept in fields here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filtrate, "field 'tv_filtrate' and method 'onViewClicked'");
    target.tv_filtrate = Utils.castView(view, R.id.tv_filtrate, "field 'tv_filtrate'", TextView.class);
    view2131297843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws instead of nulling the fields twice.
   */
  @Override
  public void unbind() {
    SearchAboutGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvArea = null;
    target.tvSmartSort = null;
    target.tv_brand = null;
    target.ivChangedList = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.tv_filtrate = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer hold a reference to it.
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
    view2131298233.setOnClickListener(null);
    view2131298233 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297843.setOnClickListener(null);
    view2131297843 = null;
  }
}
