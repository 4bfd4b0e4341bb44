/*
 * Connects TradingFragment's annotated fields to views found under the given root and sends clicks
 * from six views to the fragment's onClick through debouncing listeners. The constructor must run
 * before the fragment touches those fields. unbind reverses every step; a second call throws
 * because target is already null.
 */
package com.jalvimex.cardriver.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvimex.cardriver.R;

public class TradingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which serves as the flag that bindings were cleared.
   */
  private TradingFragment target;

  /**
   * Kept so unbind can detach click listeners; the publish and search-clear views exist only here
   * because the fragment has no fields for them.
   */
  private View tvPaixuView;
  private View tvZhuanrangView;
  private View tvZhuixinView;
  private View tvFilterView;
  private View tvFabuView;
  private View tvOrderSearchView;

  @UiThread
  public TradingFragment_ViewBinding(final TradingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_paixu, "field 'tvPaixu' and method 'onClick'");
    target.tvPaixu = Utils.castView(view, R.id.tv_paixu, "field 'tvPaixu'", TextView.class);
    tvPaixuView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuanrang, "field 'tvZhuanrang' and method 'onClick'");
    target.tvZhuanrang = Utils.castView(view, R.id.tv_zhuanrang, "field 'tvZhuanrang'", TextView.class);
    tvZhuanrangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuixin, "field 'tvZhuixin' and method 'onClick'");
    target.tvZhuixin = Utils.castView(view, R.id.tv_zhuixin, "field 'tvZhuixin'", TextView.class);
    tvZhuixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evOrderCenterSearch = Utils.findRequiredViewAsType(source, R.id.ev_order_center_search, "field 'evOrderCenterSearch'", EditText.class);
    // Bound for clicks only, so the view is found but no fragment field is set.
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'onClick'");
    tvFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_search, "method 'onClick'");
    tvOrderSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so later calls hit the check and
    // throw.
    TradingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvPaixu = null;
    target.tvZhuanrang = null;
    target.tvZhuixin = null;
    target.tvFilter = null;
    target.evOrderCenterSearch = null;

    // Listeners are removed so the views stop holding the unbound fragment.
    tvPaixuView.setOnClickListener(null);
    tvPaixuView = null;
    tvZhuanrangView.setOnClickListener(null);
    tvZhuanrangView = null;
    tvZhuixinView.setOnClickListener(null);
    tvZhuixinView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
    tvOrderSearchView.setOnClickListener(null);
    tvOrderSearchView = null;
  }
}
