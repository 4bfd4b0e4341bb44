/*
 * Wires a LoginActivity to its layout, ButterKnife style. The constructor looks up the tab layout,
 * the two mode containers, the password field and the eye icon, and assigns them to the activity's
 * fields. It also attaches a debouncing listener forwarding to `onViewClicked` on three views: the
 * icon and two link views that are not stored on the activity. `unbind` clears those fields and
 * listeners and can run only once.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalvimex.cardriver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound. `unbind` checks this to reject a second call.
   */
  private LoginActivity target;

  /**
   * `yinsiView` and `xieyiView` are held only so their listeners can be removed. The activity has
   * no fields for them.
   */
  private View ivYanView;

  private View yinsiView;

  private View xieyiView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.llPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    // The eye icon is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_yan, "field 'ivYan' and method 'onViewClicked'");
    target.ivYan = Utils.castView(view, R.id.iv_yan, "field 'ivYan'", ImageView.class);
    ivYanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids are bound only for clicks, and `findRequiredView` still throws if either is
    // missing.
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call after `target` has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.llCode = null;
    target.llPass = null;
    target.etPass = null;
    target.ivYan = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivYanView.setOnClickListener(null);
    ivYanView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
