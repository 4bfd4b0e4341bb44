/*
 * Looks up MyReleaseRecordActivity's tab bar and pager by id and assigns them to its fields.
 * unbind clears them and may be called only once.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalvimex.cardriver.R;

public class MyReleaseRecordActivity_ViewBinding implements Unbinder {
  private MyReleaseRecordActivity target;

  @UiThread
  public MyReleaseRecordActivity_ViewBinding(MyReleaseRecordActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReleaseRecordActivity_ViewBinding(MyReleaseRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or if the view is of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReleaseRecordActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
