/*
 * Binds the calendar, time label, seek bar and confirm label of a SelectTimePopup by id, and
 * clears them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zenlabex.b2c.R;

public class SelectTimePopup_ViewBinding implements Unbinder {
  private SelectTimePopup target;

  public SelectTimePopup_ViewBinding(SelectTimePopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, so a
    // layout that does not match fails here at bind time.
    target.mcv_date = Utils.findRequiredViewAsType(source, R.id.mcv_date, "field 'mcv_date'", MaterialCalendarView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.sb_time = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'sb_time'", SeekBar.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTimePopup target = this.target;
    // unbind works only once; target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcv_date = null;
    target.tv_time = null;
    target.sb_time = null;
    target.tv_confirm = null;
  }
}
