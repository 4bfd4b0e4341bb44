/*
 * Wires MyWalletActivity's three view fields and its withdraw click handler to views in a given
 * root, then undoes that wiring on unbind.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvimex.cardriver.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View tixianView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the layout lacks the id.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'OnClickView'");
    tixianView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so OnClickView runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView();
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Clears the listener so the view no longer holds the activity.
    tixianView.setOnClickListener(null);
    tixianView = null;
  }
}
