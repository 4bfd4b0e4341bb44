/*
 * Looks up the add-equipment screen's views in a given root view and stores them in the activity's
 * fields. It routes taps on twelve of those views to the activity's single onClick(View) handler.
 * The constructor does every lookup at once, and Butter Knife's Utils throws if a required id is
 * missing or is of the wrong class. unbind() reverses the work: it nulls the activity's fields and
 * detaches every listener. The twelve View fields exist only so that unbind() can reach the
 * clickable views, including the three that have no field on the activity. A binding can be
 * unbound once only.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;

public class AddEquipmentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(); a null value marks the binding as
   * already released.
   */
  private AddEquipmentActivity target;

  /**
   * Holds the raw clickable view only so unbind() can remove its listener; the activity keeps its
   * own typed field for the same view.
   */
  private View tvSkuIdView;
  private View tvBrandView;
  private View cctimeView;
  private View buytimeView;
  private View tvAddressView;
  private View ivAmg1View;
  private View ivAmg2View;
  private View ivAmg3View;
  private View ivAmg4View;
  private View llNameView;
  private View tvLoginView;
  private View xieyiView;

  /**
   * Binds against the activity's decor view, so every id is searched for across the whole window.
   */
  public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first failure, so fields bound before a missing or
   * wrongly typed view stay set. Each clickable view is cast and stored before its listener is
   * attached.
   */
  public AddEquipmentActivity_ViewBinding(final AddEquipmentActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.deviceModel = Utils.findRequiredViewAsType(source, R.id.device_model, "field 'deviceModel'", EditText.class);
    // The description names both the field and the method, so a failure message says which binding
    // needed the view.
    View view = Utils.findRequiredView(source, R.id.tv_sku_id, "field 'tvSkuId' and method 'onClick'");
    target.tvSkuId = Utils.castView(view, R.id.tv_sku_id, "field 'tvSkuId'", TextView.class);
    tvSkuIdView = view;
    // The debouncing listener ignores further clicks until a posted reset has run, so a fast
    // double tap reaches onClick once. Because every view shares onClick, the activity must tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onClick'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cctime, "field 'cctime' and method 'onClick'");
    target.cctime = Utils.castView(view, R.id.cctime, "field 'cctime'", TextView.class);
    cctimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buytime, "field 'buytime' and method 'onClick'");
    target.buytime = Utils.castView(view, R.id.buytime, "field 'buytime'", TextView.class);
    buytimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.truename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'truename'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.id_card = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'id_card'", EditText.class);
    target.tax_num = Utils.findRequiredViewAsType(source, R.id.tax_num, "field 'tax_num'", EditText.class);
    target.llTaxNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_num, "field 'llTaxNum'", LinearLayout.class);
    target.tvTruename = Utils.findRequiredViewAsType(source, R.id.tv_truename, "field 'tvTruename'", TextView.class);
    // The field is called group but the layout id is groups; renaming either side breaks this
    // lookup.
    target.group = Utils.findRequiredViewAsType(source, R.id.groups, "field 'group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_amg1, "field 'ivAmg1' and method 'onClick'");
    target.ivAmg1 = Utils.castView(view, R.id.iv_amg1, "field 'ivAmg1'", ImageView.class);
    ivAmg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_amg2, "field 'ivAmg2' and method 'onClick'");
    target.ivAmg2 = Utils.castView(view, R.id.iv_amg2, "field 'ivAmg2'", ImageView.class);
    ivAmg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_amg3, "field 'ivAmg3' and method 'onClick'");
    target.ivAmg3 = Utils.castView(view, R.id.iv_amg3, "field 'ivAmg3'", ImageView.class);
    ivAmg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_amg4, "field 'ivAmg4' and method 'onClick'");
    target.ivAmg4 = Utils.castView(view, R.id.iv_amg4, "field 'ivAmg4'", ImageView.class);
    ivAmg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // ll_name, tv_login and xieyi are bound for clicks only. The activity holds no field for them,
    // so llNameView, tvLoginView and xieyiView are the only references unbind() has.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onClick'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields below still be cleared after this.target is nulled; a second
    // call finds null and throws.
    AddEquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these fields gets null.
    target.tvName = null;
    target.etNum = null;
    target.deviceModel = null;
    target.tvSkuId = null;
    target.tvBrand = null;
    target.cctime = null;
    target.buytime = null;
    target.tvAddress = null;
    target.truename = null;
    target.mobile = null;
    target.id_card = null;
    target.tax_num = null;
    target.llTaxNum = null;
    target.tvTruename = null;
    target.group = null;
    target.ivAmg1 = null;
    target.ivAmg2 = null;
    target.ivAmg3 = null;
    target.ivAmg4 = null;
    target.rb1 = null;
    target.rb2 = null;
    target.cb = null;

    // Removing each listener drops the anonymous listener, which captured target, so a view that
    // outlives the activity no longer reaches it.
    tvSkuIdView.setOnClickListener(null);
    tvSkuIdView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    cctimeView.setOnClickListener(null);
    cctimeView = null;
    buytimeView.setOnClickListener(null);
    buytimeView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivAmg1View.setOnClickListener(null);
    ivAmg1View = null;
    ivAmg2View.setOnClickListener(null);
    ivAmg2View = null;
    ivAmg3View.setOnClickListener(null);
    ivAmg3View = null;
    ivAmg4View.setOnClickListener(null);
    ivAmg4View = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
