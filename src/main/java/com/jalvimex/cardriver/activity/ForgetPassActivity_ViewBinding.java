/*
 * Connects ForgetPassActivity's eight view fields and its onClick handler to views under a root
 * view, and clears them again in unbind. Four views send clicks to onClick: tv_code, iv_yan and
 * iv_yans, which are also fields, and tv_login, which is bound only for its click. Each of those
 * four is kept in a field so that unbind can detach its listener.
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

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View view2131231587;

  private View view2131231113;

  private View view2131231114;

  private View view2131231626;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Uses the window's decor view as the root, so it must run after activity_forget_pass has been
    // set as content; that layout must contain appTitle too, since it is bound here rather than
    // looked up by hand.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the field if the id is missing or the
    // view has another type, so layout mismatches fail at bind time.
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tvCode is both a field and a click source, so the single lookup is cast for the field and
    // also kept in view2131231587 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131231587 = view;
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
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yans, "field 'ivYans' and method 'onClick'");
    target.ivYans = Utils.castView(view, R.id.iv_yans, "field 'ivYans'", ImageView.class);
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login has no field; the view is kept only in view2131231626 so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view2131231626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // Setting target to null before anything else makes a second unbind call throw here instead of
    // clearing the fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.etPass = null;
    target.etRepass = null;
    target.ivYan = null;
    target.ivYans = null;

    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231626.setOnClickListener(null);
    view2131231626 = null;
  }
}
