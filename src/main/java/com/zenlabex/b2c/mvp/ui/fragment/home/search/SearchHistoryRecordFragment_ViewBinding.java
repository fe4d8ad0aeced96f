/*
 * Binds the history fragment's flow layout, history container and empty-text view, and wires the
 * delete button to onViewClicked() through a debouncing listener. It keeps that button in a field
 * so unbind can detach the listener. unbind clears everything once; calling it again throws.
 */
package com.zenlabex.b2c.mvp.ui.fragment.home.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHistoryRecordFragment_ViewBinding implements Unbinder {
  private SearchHistoryRecordFragment target;

  private View view2131297768;

  public SearchHistoryRecordFragment_ViewBinding(final SearchHistoryRecordFragment target,
      View source) {
    this.target = target;

    View view;
    target.searchHistoryRecords = Utils.findRequiredViewAsType(source, R.id.search_history_records, "field 'searchHistoryRecords'", TagFlowLayout.class);
    target.llHasHistory = Utils.findRequiredViewAsType(source, R.id.ll_has_history, "field 'llHasHistory'", LinearLayout.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
    // Only the click is bound here, because the fragment has no field for the delete button.
    view = Utils.findRequiredView(source, R.id.tv_delete_history, "method 'onViewClicked'");
    view2131297768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchHistoryRecordFragment target = this.target;
    // Nulls target before clearing the fields, so a repeated unbind fails instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHistoryRecords = null;
    target.llHasHistory = null;
    target.tvNoHistory = null;

    // Removing the listener drops the listener's reference to the fragment.
    view2131297768.setOnClickListener(null);
    view2131297768 = null;
  }
}
