/*
 * Binds PayActivity's annotated fields to views in its layout and routes clicks on the four
 * clickable views to PayActivity.onClick. Every lookup is a required view, so the constructor
 * fails if the layout lacks one and must run after the content view is set. unbind undoes this
 * once: it clears the target's fields, detaches the listeners and drops the stored views. A second
 * call throws.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept only so unbind can remove the listener. tvSure and tvBack have no field on the target, so
   * their stored references are the only handle on them.
   */
  private View ivWxView;

  private View ivZfbView;

  private View tvSureView;

  private View tvBackView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onClick'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxView = view;
    // DebouncingOnClickListener is ButterKnife's base listener that drops repeated clicks arriving
    // close together. All four listeners forward to the same onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zfb, "field 'ivZfb' and method 'onClick'");
    target.ivZfb = Utils.castView(view, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    ivZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target doubles as the bound flag: null means the bindings are already gone, so a second
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
    target.tvMoney = null;
    target.ivWx = null;
    target.ivZfb = null;

    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivZfbView.setOnClickListener(null);
    ivZfbView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
