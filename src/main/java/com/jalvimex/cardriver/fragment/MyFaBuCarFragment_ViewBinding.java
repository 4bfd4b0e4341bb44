/*
 * Connects MyFaBuCarFragment's annotated fields and its tab click handler to the views of an
 * inflated layout. The constructor looks up each required view by id, casts it to the field's
 * type, and puts a debouncing click listener on each of the three tab views that forwards to the
 * fragment's onClick. It keeps the tab views so that unbind can remove those listeners and null
 * the fragment's fields. Each binding can be unbound only once.
 */
package com.jalvimex.cardriver.fragment;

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

public class MyFaBuCarFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private MyFaBuCarFragment target;

  /**
   * The tab views are kept so that unbind can detach their click listeners.
   */
  private View tvTab1View;

  private View tvTab2View;

  private View tvTab3View;

  @UiThread
  public MyFaBuCarFragment_ViewBinding(final MyFaBuCarFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup both fills tvTab1 and receives the click listener, so its description names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onClick'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onClick'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onClick'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFaBuCarFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;

    // Removing the listeners releases the fragment reference held by each anonymous listener.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    tvTab3View.setOnClickListener(null);
    tvTab3View = null;
  }
}
