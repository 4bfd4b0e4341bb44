/*
 * Connects ChangePasswordActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id and casts it into the target's field. Clicks on tv_code,
 * iv_yan, iv_yans and tv_login go through DebouncingOnClickListener to target.onClick, which
 * branches on the view id. unbind reverses all of this and may run only once.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  private ChangePasswordActivity target;

  /**
   * Click-wired views are kept here so unbind can detach their listeners; tv_login has no field in
   * the activity and is reachable only through tvLoginView.
   */
  private View tvCodeView;

  private View ivYanView;

  private View ivYansView;

  private View tvLoginView;

  /**
   * Searches from the window's decor view, so this constructor works only after the activity's
   * content view is set.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The findRequired calls fail with an error naming the description string when an id is
    // missing from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the clicked view,
    // whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etRepass = Utils.findRequiredViewAsType(source, R.id.et_repass, "field 'etRepass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_yan, "field 'ivYan' and method 'onClick'");
    target.ivYan = Utils.castView(view, R.id.iv_yan, "field 'ivYan'", ImageView.class);
    ivYanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yans, "field 'ivYans' and method 'onClick'");
    target.ivYans = Utils.castView(view, R.id.iv_yans, "field 'ivYans'", ImageView.class);
    ivYansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.etPass = null;
    target.etRepass = null;
    target.ivYan = null;
    target.ivYans = null;

    // Listeners are removed as well as fields cleared, because each anonymous listener holds a
    // reference back to the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivYanView.setOnClickListener(null);
    ivYanView = null;
    ivYansView.setOnClickListener(null);
    ivYansView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
