/*
 * Wires a JobWantedActivity to its layout, ButterKnife style. The constructor looks up each
 * required view under `source`, casts it, and stores it in the activity's package-visible fields.
 * Eight of those views also get a debouncing click listener that forwards to `target.onClick`.
 * `unbind` reverses all of this once: it clears the activity's fields and detaches the listeners.
 * The binding must be built after the activity's layout is in place, because every lookup is
 * required.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;

public class JobWantedActivity_ViewBinding implements Unbinder {
  /**
   * Kept until `unbind`; a null value is the marker that the bindings were already cleared.
   */
  private JobWantedActivity target;

  /**
   * Each `*View` field keeps the raw clickable view so that `unbind` can remove its listener even
   * after the activity's field has been nulled.
   */
  private View tvNameView;

  private View tvPostView;

  private View tvAgeView;

  private View tvSkuView;

  private View tvCartView;

  private View tvAddressView;

  private View tvSalaryView;

  private View tvSureView;

  public JobWantedActivity_ViewBinding(JobWantedActivity target) {
    // The decor view is used as the search root, so the content view must already be set or the
    // first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public JobWantedActivity_ViewBinding(final JobWantedActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is not in the hierarchy. The description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener lets rapid repeated taps reach `onClick` once instead of several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share the activity's single `onClick`, which has to tell them
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onClick'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onClick'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sku, "field 'tvSku' and method 'onClick'");
    target.tvSku = Utils.castView(view, R.id.tv_sku, "field 'tvSku'", TextView.class);
    tvSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onClick'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCartView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_salary, "field 'tvSalary' and method 'onClick'");
    target.tvSalary = Utils.castView(view, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    tvSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only, with no listener. Field and id names differ in places:
    // `etTitle` comes from `et_titles`, and `tvWelfare` comes from `et_welfare` and is typed as
    // EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_titles, "field 'etTitle'", EditText.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.et_welfare, "field 'tvWelfare'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup is independent, so the order of these bindings does not change the result. It
    // only decides which missing id is reported first.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llFuli = Utils.findRequiredViewAsType(source, R.id.ll_fuli, "field 'llFuli'", LinearLayout.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before `this.target` is nulled, so its fields can still be
    // cleared below.
    JobWantedActivity target = this.target;
    // A second call throws, so unbinding works exactly once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.tvName = null;
    target.tvPost = null;
    target.tvAge = null;
    target.tvSku = null;
    target.tvCart = null;
    target.tvAddress = null;
    target.tvSalary = null;
    target.etContent = null;
    target.etTitle = null;
    target.tvWelfare = null;
    target.tvSure = null;
    target.tvNum = null;
    target.etName = null;
    target.etPhone = null;
    target.llFuli = null;
    target.llAge = null;

    // Removing each listener drops the anonymous class that captured `target`, so the views no
    // longer point back at the activity.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvSkuView.setOnClickListener(null);
    tvSkuView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSalaryView.setOnClickListener(null);
    tvSalaryView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
