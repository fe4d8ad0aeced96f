/*
 * Connects the layout of a ServerIdentificationActivity to its view fields and sends clicks from
 * sixteen views to the activity's single onViewClicked(View) method, which must tell them apart by
 * the view it receives. The constructor looks up every view once and casts it where the field
 * needs a subtype. It also keeps each clickable view in a field of its own. unbind then clears the
 * activity's view fields and detaches those listeners. Binding must happen after the layout is in
 * place, and unbind may be called only once per binding.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ServerIdentificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, so a non-null target means the bindings are still live.
   */
  private ServerIdentificationActivity target;

  /**
   * Each of these sixteen View fields keeps one clickable view so unbind can remove its listener.
   * Several of those views, such as the clause text, the back button and the fl_ frames, are never
   * stored in the activity at all.
   */
  private View view2131298296;

  private View view2131298207;

  private View view2131298252;

  private View view2131297782;

  private View view2131298204;

  private View view2131298192;

  private View view2131298193;

  private View view2131298191;

  private View view2131297648;

  private View view2131297704;

  private View view2131296328;

  private View view2131296579;

  private View view2131296567;

  private View view2131296564;

  private View view2131296565;

  private View view2131296566;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set, or the first required lookup fails.
   */
  public ServerIdentificationActivity_ViewBinding(ServerIdentificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the lookups can search a view other than the decor view. target is
   * final because each anonymous listener below captures it.
   */
  public ServerIdentificationActivity_ViewBinding(final ServerIdentificationActivity target,
      View source) {
    this.target = target;

    // Reused as the holder for each view that gets both a field and a listener, before it is
    // copied into that view's own binding field.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent under source, and the
    // description string names the field and the method in that message.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    // castView checks the found view against TextView and fails with the field's description
    // rather than a bare ClassCastException.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131298296 = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the cast
    // in one step and sets no listener.
    target.ivSeverHead = Utils.findRequiredViewAsType(source, R.id.iv_sever_head_img, "field 'ivSeverHead'", ImageView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // The element with id tv_server_name is cast to EditText, so the layout must use an EditText
    // or a subclass there.
    target.etServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'etServerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_server_sex, "field 'tvServerSex' and method 'onViewClicked'");
    target.tvServerSex = Utils.castView(view, R.id.tv_server_sex, "field 'tvServerSex'", TextView.class);
    view2131298207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etIdentityCard = Utils.findRequiredViewAsType(source, R.id.et_identity_card, "field 'etIdentityCard'", EditText.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", EditText.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", EditText.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", EditText.class);
    target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_store_address, "field 'tv_store_address' and method 'onViewClicked'");
    target.tv_store_address = Utils.castView(view, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    view2131298252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_address, "field 'tv_detail_address' and method 'onViewClicked'");
    target.tv_detail_address = Utils.castView(view, R.id.tv_detail_address, "field 'tv_detail_address'", TextView.class);
    view2131297782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server_range, "field 'tv_server_range' and method 'onViewClicked'");
    target.tv_server_range = Utils.castView(view, R.id.tv_server_range, "field 'tv_server_range'", TextView.class);
    view2131298204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The seller number, yes and no views all share onViewClicked, and only the View passed in
    // tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_seller_number, "field 'tv_seller_number' and method 'onViewClicked'");
    target.tv_seller_number = Utils.castView(view, R.id.tv_seller_number, "field 'tv_seller_number'", TextView.class);
    view2131298192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seller_yes, "field 'tv_seller_yes' and method 'onViewClicked'");
    target.tv_seller_yes = Utils.castView(view, R.id.tv_seller_yes, "field 'tv_seller_yes'", TextView.class);
    view2131298193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seller_no, "field 'tv_seller_no' and method 'onViewClicked'");
    target.tv_seller_no = Utils.castView(view, R.id.tv_seller_no, "field 'tv_seller_no'", TextView.class);
    view2131298191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These image views get no listener. Their clicks are handled through the fl_ frames bound at
    // the end of the constructor.
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    target.ivIdentityCard = Utils.findRequiredViewAsType(source, R.id.iv_identity_card, "field 'ivIdentityCard'", ImageView.class);
    target.ivIdentityCard2 = Utils.findRequiredViewAsType(source, R.id.iv_identity_card2, "field 'ivIdentityCard2'", ImageView.class);
    target.iv_identity_card_3 = Utils.findRequiredViewAsType(source, R.id.iv_identity_card_3, "field 'iv_identity_card_3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    // Stored without a cast, so the activity's tvBtn field is a plain View.
    target.tvBtn = view;
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flService = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'flService'", TagFlowLayout.class);
    target.edit_page = Utils.findRequiredViewAsType(source, R.id.edit_page, "field 'edit_page'", ScrollView.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // llHint is likewise kept as a plain View and needs no cast.
    target.llHint = Utils.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    // From here on the views are bound only for clicks. The activity gets no field for them, so
    // the binding's own field is the only reference unbind has for detaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_clause, "method 'onViewClicked'");
    view2131297704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_store_img, "method 'onViewClicked'");
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_license_img, "method 'onViewClicked'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_identity_card, "method 'onViewClicked'");
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_identity_card2, "method 'onViewClicked'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_identity_card_3, "method 'onViewClicked'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Can run only once per binding. The target is read into a local and the field is nulled first,
   * so a second call finds null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ServerIdentificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding the views after unbind. Any later read
    // of these fields sees null.
    target.tvTitle = null;
    target.ivSeverHead = null;
    target.tvUserType = null;
    target.etServerName = null;
    target.tvServerSex = null;
    target.etIdentityCard = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvStoreName = null;
    target.tvLicenseNumber = null;
    target.tv_store_address = null;
    target.tv_detail_address = null;
    target.tv_server_range = null;
    target.tv_seller_number = null;
    target.tv_seller_yes = null;
    target.tv_seller_no = null;
    target.ivStore = null;
    target.ivLicense = null;
    target.ivIdentityCard = null;
    target.ivIdentityCard2 = null;
    target.iv_identity_card_3 = null;
    target.tvBtn = null;
    target.flService = null;
    target.edit_page = null;
    target.tv_retry = null;
    target.ll_change = null;
    target.tvHint = null;
    target.tvStatus = null;
    target.llHint = null;

    // Removing each listener drops the anonymous object that captures target, so the views no
    // longer reference the activity. Every one of these fields is set by the constructor, so none
    // is null on the first unbind.
    view2131298296.setOnClickListener(null);
    view2131298296 = null;
    view2131298207.setOnClickListener(null);
    view2131298207 = null;
    view2131298252.setOnClickListener(null);
    view2131298252 = null;
    view2131297782.setOnClickListener(null);
    view2131297782 = null;
    view2131298204.setOnClickListener(null);
    view2131298204 = null;
    view2131298192.setOnClickListener(null);
    view2131298192 = null;
    view2131298193.setOnClickListener(null);
    view2131298193 = null;
    view2131298191.setOnClickListener(null);
    view2131298191 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131297704.setOnClickListener(null);
    view2131297704 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
  }
}
