/*
 * Assigns the fragment's four views, found by id under the given root, to its package-visible
 * fields, and nulls them on unbind; the fragment binds against the view it inflated in
 * onCreateView.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.zenlabex.b2c.R;

public class AnyCallBookFragment_ViewBinding implements Unbinder {
  private AnyCallBookFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * contain all four.
   */
  public AnyCallBookFragment_ViewBinding(AnyCallBookFragment target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.rv_book = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rv_book'", RecyclerView.class);
    target.sb_book = Utils.findRequiredViewAsType(source, R.id.sb_book, "field 'sb_book'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    AnyCallBookFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancel = null;
    target.rv_book = null;
    target.sb_book = null;
  }
}
