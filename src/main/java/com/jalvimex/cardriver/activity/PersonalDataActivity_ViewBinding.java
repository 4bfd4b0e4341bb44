/*
 * Wires PersonalDataActivity's four annotated views and sends clicks on the avatar and the confirm
 * button to its onClick. All views are required, so binding fails if the layout lacks one. unbind
 * clears the fields and listeners once, and throws if it is called again.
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

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  private View ivAvarView;

  /**
   * The confirm button has no target field, so this reference exists only to detach its listener
   * in unbind.
   */
  private View tvSureView;

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avar, "field 'ivAvar' and method 'onClick'");
    target.ivAvar = Utils.castView(view, R.id.iv_avar, "field 'ivAvar'", ImageView.class);
    ivAvarView = view;
    // Both clickable views get the same listener shape, and onClick separates them by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields so that a repeat call hits the null check above.
    this.target = null;

    target.appTitle = null;
    target.ivAvar = null;
    target.etName = null;
    target.tvPhone = null;

    ivAvarView.setOnClickListener(null);
    ivAvarView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
