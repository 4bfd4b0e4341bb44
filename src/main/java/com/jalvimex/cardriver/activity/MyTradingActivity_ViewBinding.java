/*
 * Connects MyTradingActivity to its layout. Each of the four tab TextViews is assigned to a field
 * and given a click listener that calls the activity's onClick. The list and the refresh layout
 * are only assigned. Each tab view is also kept in a field here, so unbind can detach its
 * listener. unbind clears the activity's fields, removes the four listeners and throws if it runs
 * a second time.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvimex.cardriver.R;

public class MyTradingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MyTradingActivity target;

  private View view7f0803bf;

  private View view7f0803c0;

  private View view7f0803c1;

  private View view7f0803c2;

  @UiThread
  public MyTradingActivity_ViewBinding(MyTradingActivity target) {
    // With no explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTradingActivity_ViewBinding(final MyTradingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when tv_tab1 is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onClick'");
    // castView checks that the view found is a TextView before it is assigned.
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    view7f0803bf = view;
    // The debouncing listener passes on a click only when no other click is being handled, so
    // quick repeated taps on a tab do not send several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onClick'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view7f0803c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onClick'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    view7f0803c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tvTab4' and method 'onClick'");
    target.tvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    view7f0803c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener, so unbind only has to null their fields.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTradingActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Detaching each listener drops the reference each tab view holds to the activity.
    view7f0803bf.setOnClickListener(null);
    view7f0803bf = null;
    view7f0803c0.setOnClickListener(null);
    view7f0803c0 = null;
    view7f0803c1.setOnClickListener(null);
    view7f0803c1 = null;
    view7f0803c2.setOnClickListener(null);
    view7f0803c2 = null;
  }
}
