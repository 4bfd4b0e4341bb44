/*
 * Looks up MyFaBuJobFragment's recycler view and refresh layout by id in an inflated layout and
 * assigns them to the fragment's fields. Each lookup requires the view to exist and have the
 * expected type. unbind nulls those fields again and may run only once; a second call throws
 * IllegalStateException.
 */
package com.jalvimex.cardriver.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvimex.cardriver.R;

public class MyFaBuJobFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind to mark the binding as cleared.
   */
  private MyFaBuJobFragment target;

  @UiThread
  public MyFaBuJobFragment_ViewBinding(MyFaBuJobFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFaBuJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
