/*
 * Links the activity's @BindView fields to their views in the layout, and sets them back to null
 * on unbind. Each field is found by id under a root view and checked against its declared type.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class SearchCollegeActivity_ViewBinding implements Unbinder {
  private SearchCollegeActivity target;

  /**
   * With no root given, the lookups start from the activity window's decor view, which holds the
   * whole content layout.
   */
  public SearchCollegeActivity_ViewBinding(SearchCollegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCollegeActivity_ViewBinding(SearchCollegeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and its
    // error names the field using the quoted text. A layout change must therefore keep these ids
    // and types.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_paper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tv_paper'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.sr_search = Utils.findRequiredViewAsType(source, R.id.sr_search, "field 'sr_search'", SmartRefreshLayout.class);
    target.vp_search = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'vp_search'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchCollegeActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use of them after
    // unbind sees null.
    target.et_search = null;
    target.iv_close = null;
    target.tv_right = null;
    target.tv_paper = null;
    target.tv_video = null;
    target.tv_class = null;
    target.ll_root = null;
    target.sr_search = null;
    target.vp_search = null;
  }
}
