/*
 * Binds RegisterActivity's fields to its layout and routes clicks on six views to
 * RegisterActivity.onClick, in the form of the other generated-style bindings.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;

/**
 * Keeps the target and six clickable views so unbind can clear the activity's fields and detach
 * every listener; one instance covers one bind, and its unbind may run only once.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvCodeView;

  private View ivYanView;

  private View ivYansView;

  private View xieyiView;

  private View yinsiView;

  private View tvLoginView;

  /**
   * The decor view is the search root, so RegisterActivity must have set its content view before
   * binding.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or a view of the wrong class, makes findRequiredView or castView
   * throw IllegalStateException with the given description.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_code, iv_yan, iv_yans, xieyi and yinsi are each a field and a click target: the View is
    // found once, cast into the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // All six listeners pass the clicked view to one onClick, which must tell them apart by id;
    // the debouncing base drops repeat clicks until the main thread resets it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_yan, "field 'ivYan' and method 'onClick'");
    target.ivYan = Utils.castView(view, R.id.iv_yan, "field 'ivYan'", ImageView.class);
    ivYanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRepass = Utils.findRequiredViewAsType(source, R.id.et_repass, "field 'etRepass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_yans, "field 'ivYans' and method 'onClick'");
    target.ivYans = Utils.castView(view, R.id.iv_yans, "field 'ivYans'", ImageView.class);
    ivYansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // check gets no listener, so toggling it never reaches onClick.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "field 'yinsi' and method 'onClick'");
    target.yinsi = Utils.castView(view, R.id.yinsi, "field 'yinsi'", TextView.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login has no activity field; tvLoginView is the only reference unbind can use to remove
    // its listener.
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
    RegisterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.etPass = null;
    target.ivYan = null;
    target.etRepass = null;
    target.ivYans = null;
    target.check = null;
    target.xieyi = null;
    target.yinsi = null;

    // Listeners are removed through the saved Views because the matching activity fields were
    // nulled just above.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivYanView.setOnClickListener(null);
    ivYanView = null;
    ivYansView.setOnClickListener(null);
    ivYansView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
