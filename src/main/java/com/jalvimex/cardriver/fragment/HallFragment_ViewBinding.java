/*
 * Connects HallFragment's annotated fields and its onClick method to the views in a given root.
 * Each required view is looked up by id and cast to the field's type. The five tappable views
 * forward clicks to HallFragment.onClick through DebouncingOnClickListener. Those views are kept
 * here so that unbind can later remove their listeners.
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

public class HallFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private HallFragment target;

  private View tvGongshiView;
  private View tvPaixuView;
  private View tvSebeiView;
  private View tvKuaishuView;
  private View tvOrderSearchView;

  @UiThread
  public HallFragment_ViewBinding(final HallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.msg_num = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msg_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gongshi, "field 'tvGongshi' and method 'onClick'");
    target.tvGongshi = Utils.castView(view, R.id.tv_gongshi, "field 'tvGongshi'", TextView.class);
    tvGongshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paixu, "field 'tvPaixu' and method 'onClick'");
    target.tvPaixu = Utils.castView(view, R.id.tv_paixu, "field 'tvPaixu'", TextView.class);
    tvPaixuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sebei, "field 'tvSebei' and method 'onClick'");
    target.tvSebei = Utils.castView(view, R.id.tv_sebei, "field 'tvSebei'", TextView.class);
    tvSebeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kuaishu, "field 'tvKuaishu' and method 'onClick'");
    target.tvKuaishu = Utils.castView(view, R.id.tv_kuaishu, "field 'tvKuaishu'", TextView.class);
    tvKuaishuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.evOrderCenterSearch = Utils.findRequiredViewAsType(source, R.id.ev_order_center_search, "field 'evOrderCenterSearch'", EditText.class);
    // tv_order_search has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_order_search, "method 'onClick'");
    tvOrderSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HallFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.msg_num = null;
    target.tvGongshi = null;
    target.tvPaixu = null;
    target.tvSebei = null;
    target.tvKuaishu = null;
    target.evOrderCenterSearch = null;

    // Removing listeners keeps the detached views from calling onClick on a fragment whose fields
    // are now null.
    tvGongshiView.setOnClickListener(null);
    tvGongshiView = null;
    tvPaixuView.setOnClickListener(null);
    tvPaixuView = null;
    tvSebeiView.setOnClickListener(null);
    tvSebeiView = null;
    tvKuaishuView.setOnClickListener(null);
    tvKuaishuView = null;
    tvOrderSearchView.setOnClickListener(null);
    tvOrderSearchView = null;
  }
}
