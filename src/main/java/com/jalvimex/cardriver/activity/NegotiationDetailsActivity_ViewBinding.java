/*
 * Binds NegotiationDetailsActivity's fields to its layout and routes clicks on tv_phine, tv_fuzhi,
 * tv_topfuzhi and tv_fuzhi1 to NegotiationDetailsActivity.onClick. The activity binds twice, and
 * each bind creates a new instance of this class.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.jalvimex.cardriver.R;

/**
 * Keeps the target and the four clickable views so unbind can clear the activity's fields and
 * detach every listener it set; one instance covers one bind, and its unbind may run only once.
 */
public class NegotiationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null here is how a second unbind
   * is detected.
   */
  private NegotiationDetailsActivity target;

  /**
   * These four View fields are the only handle unbind has on the click targets: three of them have
   * no field in the activity, and target.tvPhine is already nulled before the listeners are
   * removed.
   */
  private View tvPhineView;

  private View tvFuzhiView;

  private View tvTopfuzhiView;

  private View tvFuzhi1View;

  public NegotiationDetailsActivity_ViewBinding(NegotiationDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, with its description string in the message, when the
   * id is absent from source; a view of the wrong class fails the same way.
   */
  public NegotiationDetailsActivity_ViewBinding(final NegotiationDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TextView.class);
    target.ivStatu22 = Utils.findRequiredViewAsType(source, R.id.iv_statu22, "field 'ivStatu22'", ImageView.class);
    target.ivStatu2 = Utils.findRequiredViewAsType(source, R.id.iv_statu2, "field 'ivStatu2'", ImageView.class);
    target.ivAvar = Utils.findRequiredViewAsType(source, R.id.iv_avar, "field 'ivAvar'", ImageView.class);
    target.tvStatu2 = Utils.findRequiredViewAsType(source, R.id.tv_statu2, "field 'tvStatu2'", TextView.class);
    target.llStatu0 = Utils.findRequiredViewAsType(source, R.id.ll_statu0, "field 'llStatu0'", LinearLayout.class);
    target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_phine is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_phine, "field 'tvPhine' and method 'onClick'");
    target.tvPhine = Utils.castView(view, R.id.tv_phine, "field 'tvPhine'", TextView.class);
    tvPhineView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, so a quick double tap reaches onClick once; every listener here passes the clicked
    // view so onClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTimeNo = Utils.findRequiredViewAsType(source, R.id.tv_time_no, "field 'tvTimeNo'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tvStatu'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // tv_fuzhi is bound for its click only, with no activity field, which is why its View must be
    // kept here.
    view = Utils.findRequiredView(source, R.id.tv_fuzhi, "method 'onClick'");
    tvFuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topfuzhi, "method 'onClick'");
    tvTopfuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuzhi1, "method 'onClick'");
    tvFuzhi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of unbind use it, while a
    // repeat call meets null and throws.
    NegotiationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
    target.ivStatu22 = null;
    target.ivStatu2 = null;
    target.ivAvar = null;
    target.tvStatu2 = null;
    target.llStatu0 = null;
    target.rlCar = null;
    target.recyclerView = null;
    target.tvPhine = null;
    target.countdown = null;
    target.tvNum = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvTimeNo = null;
    target.tvId = null;
    target.tvPayTime = null;
    target.tvPayName = null;
    target.tvName = null;
    target.tvStatu = null;
    target.tvUserName = null;
    target.tvUserPhone = null;

    // Removing each listener drops the anonymous listener objects, each of which captured the
    // activity as target.
    tvPhineView.setOnClickListener(null);
    tvPhineView = null;
    tvFuzhiView.setOnClickListener(null);
    tvFuzhiView = null;
    tvTopfuzhiView.setOnClickListener(null);
    tvTopfuzhiView = null;
    tvFuzhi1View.setOnClickListener(null);
    tvFuzhi1View = null;
  }
}
