/*
 * Connects UserInfoActivity to its view tree and later disconnects it. The constructor looks up
 * each required view by id and stores the typed views in the activity's fields. On seven views it
 * sets a DebouncingOnClickListener that forwards to onViewClicked. unbind nulls the fields and
 * removes those listeners, and it may run only once.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private UserInfoActivity target;

  /**
   * Each of these fields keeps one clicked view so unbind can remove its listener.
   */
  private View view2131296716;

  private View view2131296328;

  private View view2131297227;

  private View view2131297228;

  private View view2131297229;

  private View view2131297225;

  private View view2131297224;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The avatar is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    view2131296716 = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivEditAreaArrow = Utils.findRequiredViewAsType(source, R.id.iv_edit_area_arrow, "field 'ivEditAreaArrow'", ImageView.class);
    // The remaining six ids are only click targets and get no activity field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_head_img, "method 'onViewClicked'");
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_name, "method 'onViewClicked'");
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_sex, "method 'onViewClicked'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_area, "method 'onViewClicked'");
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_address, "method 'onViewClicked'");
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so a repeat call always hits the guard above.
    this.target = null;

    target.tvTitle = null;
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvArea = null;
    target.ivEditAreaArrow = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
  }
}
