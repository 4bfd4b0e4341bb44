/*
 * Connects ReleasingUsedCarsActivity's fields to views found by id under a source view, and sends
 * clicks on five text fields and the confirm button to the activity's single onClick(View). Each
 * lookup is required and fails when an id is missing or the view has another type. References to
 * the six clickable views are kept so unbind() can detach their listeners. unbind() may run only
 * once, since it nulls the target and throws on a second call.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;

public class ReleasingUsedCarsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is how a repeated unbind()
   * is detected.
   */
  private ReleasingUsedCarsActivity target;

  /**
   * Each of these six View fields holds a view that received a click listener, and is kept only so
   * unbind() can remove that listener.
   */
  private View tvNameView;

  private View tvBrandView;

  private View tvTonView;

  private View tvCtimeView;

  private View tvAddressView;

  private View tvSureView;

  public ReleasingUsedCarsActivity_ViewBinding(ReleasingUsedCarsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReleasingUsedCarsActivity_ViewBinding(final ReleasingUsedCarsActivity target, View source) {
    this.target = target;

    View view;
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TextView.class);
    // The description string goes into the exception message if the id is absent; castView then
    // checks that the view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener filters out clicks that come in quick succession before forwarding
    // the view, so rapid repeated taps do not each reach onClick.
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
    view = Utils.findRequiredView(source, R.id.tv_ton, "field 'tvTon' and method 'onClick'");
    target.tvTon = Utils.castView(view, R.id.tv_ton, "field 'tvTon'", TextView.class);
    tvTonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ctime, "field 'tvCtime' and method 'onClick'");
    target.tvCtime = Utils.castView(view, R.id.tv_ctime, "field 'tvCtime'", TextView.class);
    tvCtimeView = view;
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
    // The views from here to rb4 are bound as fields only and get no listeners from this class.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerViewImg, "field 'recyclerViewImg'", RecyclerView.class);
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideo, "field 'recyclerViewVideo'", RecyclerView.class);
    target.etDevice = Utils.findRequiredViewAsType(source, R.id.et_device, "field 'etDevice'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    // tv_sure is bound only for its click, so no activity field receives it; its view is stored
    // just so unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleasingUsedCarsActivity target = this.target;
    // Reading and clearing target first makes a second unbind() fail at once instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
    target.tvName = null;
    target.tvBrand = null;
    target.tvTon = null;
    target.tvCtime = null;
    target.tvAddress = null;
    target.etPrice = null;
    target.etContent = null;
    target.tvNum = null;
    target.recyclerViewImg = null;
    target.recyclerViewVideo = null;
    target.etDevice = null;
    target.etName = null;
    target.etPhone = null;
    target.group = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;

    // Every stored view is used without a null check, so this relies on the constructor having
    // completed; removing the listeners drops their references to the activity.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvTonView.setOnClickListener(null);
    tvTonView = null;
    tvCtimeView.setOnClickListener(null);
    tvCtimeView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
