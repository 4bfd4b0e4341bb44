/*
 * Connects FeedbackActivity's three view fields and its OnClickView handler to views found under a
 * root view, and undoes this in unbind. Four views, iv_img, iv_add, tv_submit and iv_delete, send
 * their clicks to OnClickView. Each of those four is kept in a field so that unbind can remove its
 * listener.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131231098;

  private View view2131231083;

  private View view2131231677;

  private View view2131231092;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so the views must already be in place, that is,
    // after setContentView(R.layout.activity_feedback).
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the given field and method text if the id is
    // absent, so a layout missing iv_img fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'OnClickView'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131231098 = view;
    // The debouncing listener drops a click that follows another too closely, so quick repeated
    // taps are not all passed to OnClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.etCont = Utils.findRequiredViewAsType(source, R.id.et_cont, "field 'etCont'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'OnClickView'");
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClickView'");
    view2131231677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'OnClickView'");
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of running again;
    // afterwards the activity's bound fields are null and the four views no longer call into it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.rlImg = null;
    target.etCont = null;

    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131231677.setOnClickListener(null);
    view2131231677 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
  }
}
