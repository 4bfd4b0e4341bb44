/*
 * Connects MessageFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and installs debouncing click listeners that forward each
 * click to MessageFragment.onClick, which switches on the view id. The seven clicked views are
 * also kept here so unbind can detach their listeners later. unbind nulls the fragment's view
 * fields and these references, and it can succeed only once.
 */
package com.jalvimex.cardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvimex.cardriver.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MessageFragment target;

  /**
   * The click-target fields exist only so unbind can remove the listeners it installed.
   */
  private View tvFabuClickView;

  private View llAgeClickView;

  private View llXinziClickView;

  private View llTimeClickView;

  private View llPaixuClickView;

  private View llSebeiClickView;

  private View llGangweiClickView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes ButterKnife throw. The quoted
    // string names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Views that are both a field and a click target are looked up once, cast for the field, and
    // then wired.
    view = Utils.findRequiredView(source, R.id.tv_fabu, "field 'tvFabu' and method 'onClick'");
    target.tvFabu = Utils.castView(view, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    tvFabuClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPaixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tvPaixu'", TextView.class);
    target.tvSebei = Utils.findRequiredViewAsType(source, R.id.tv_sebei, "field 'tvSebei'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onClick'");
    target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    llAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvGangwei = Utils.findRequiredViewAsType(source, R.id.tv_gangwei, "field 'tvGangwei'", TextView.class);
    target.tvXinzi = Utils.findRequiredViewAsType(source, R.id.tv_xinzi, "field 'tvXinzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xinzi, "field 'llXinzi' and method 'onClick'");
    target.llXinzi = Utils.castView(view, R.id.ll_xinzi, "field 'llXinzi'", LinearLayout.class);
    llXinziClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The location, equipment and position rows have no field in the fragment and are bound only
    // for clicks.
    view = Utils.findRequiredView(source, R.id.ll_paixu, "method 'onClick'");
    llPaixuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sebei, "method 'onClick'");
    llSebeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gangwei, "method 'onClick'");
    llGangweiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call hits the guard above.
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later would get
    // null for them.
    target.tabLayout = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvFabu = null;
    target.tvPaixu = null;
    target.tvSebei = null;
    target.tvAge = null;
    target.llAge = null;
    target.tvGangwei = null;
    target.tvXinzi = null;
    target.llXinzi = null;
    target.tvTime = null;
    target.llTime = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listeners.
    tvFabuClickView.setOnClickListener(null);
    tvFabuClickView = null;
    llAgeClickView.setOnClickListener(null);
    llAgeClickView = null;
    llXinziClickView.setOnClickListener(null);
    llXinziClickView = null;
    llTimeClickView.setOnClickListener(null);
    llTimeClickView = null;
    llPaixuClickView.setOnClickListener(null);
    llPaixuClickView = null;
    llSebeiClickView.setOnClickListener(null);
    llSebeiClickView = null;
    llGangweiClickView.setOnClickListener(null);
    llGangweiClickView = null;
  }
}
