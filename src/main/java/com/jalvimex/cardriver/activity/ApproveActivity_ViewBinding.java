/*
 * Looks up the views of an ApproveActivity's layout, stores them in the activity's fields, and
 * sends clicks on five of them to its OnClickView method. The constructor runs first and must find
 * every listed id, or it throws. unbind then reverses that work once: it nulls the activity's
 * fields and detaches the five click listeners held in this object's View fields.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;

public class ApproveActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private ApproveActivity target;

  /**
   * Kept only so unbind can remove the click listener. The other four View fields below exist for
   * the same reason.
   */
  private View ivAvarView;

  private View ivImgView;

  private View tvSureView;

  private View ivAddView;

  private View ivDeleteView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ApproveActivity_ViewBinding(ApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveActivity_ViewBinding(final ApproveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The quoted text names the field and handler
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_avar, "field 'ivAvar' and method 'OnClickView'");
    // castView checks that the view is an ImageView before the assignment and fails with the same
    // description otherwise.
    target.ivAvar = Utils.castView(view, R.id.iv_avar, "field 'ivAvar'", ImageView.class);
    ivAvarView = view;
    // The debouncing listener suppresses rapid repeat clicks. Every clickable view here shares the
    // one OnClickView handler, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'OnClickView'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Views without click handlers need only a lookup and a type check, so they go through
    // findRequiredViewAsType and no reference to them is kept here.
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickname'", EditText.class);
    target.ettruename = Utils.findRequiredViewAsType(source, R.id.et_truename, "field 'ettruename'", EditText.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", EditText.class);
    target.frmobile = Utils.findRequiredViewAsType(source, R.id.fr_mobile, "field 'frmobile'", EditText.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.tvcard = Utils.findRequiredViewAsType(source, R.id.tvcard, "field 'tvcard'", TextView.class);
    target.llimg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llimg'", LinearLayout.class);
    target.llYingye = Utils.findRequiredViewAsType(source, R.id.ll_yingye, "field 'llYingye'", LinearLayout.class);
    target.llphone = Utils.findRequiredViewAsType(source, R.id.llphone, "field 'llphone'", LinearLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.tvStatu1 = Utils.findRequiredViewAsType(source, R.id.tv_statu1, "field 'tvStatu1'", TextView.class);
    target.tvStatu2 = Utils.findRequiredViewAsType(source, R.id.tv_statu2, "field 'tvStatu2'", TextView.class);
    target.tvStatu3 = Utils.findRequiredViewAsType(source, R.id.tv_statu3, "field 'tvStatu3'", TextView.class);
    target.tvStatu4 = Utils.findRequiredViewAsType(source, R.id.tv_statu4, "field 'tvStatu4'", TextView.class);
    target.taxNum = Utils.findRequiredViewAsType(source, R.id.tax_num, "field 'taxNum'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.llRen = Utils.findRequiredViewAsType(source, R.id.ll_ren, "field 'llRen'", LinearLayout.class);
    // tvSure, ivAdd and ivDelete follow the same pattern as the two images above: bind the field,
    // keep the view, attach a debounced OnClickView listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'OnClickView'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'OnClickView'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'OnClickView'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  /**
   * May run only once: the second call finds target null and throws IllegalStateException. Because
   * this.target is cleared before the field loop, that check still holds if a later step throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.ivAvar = null;
    target.ivImg = null;
    target.rlImg = null;
    target.nickname = null;
    target.ettruename = null;
    target.idCard = null;
    target.frmobile = null;
    target.tvname = null;
    target.tvcard = null;
    target.llimg = null;
    target.llYingye = null;
    target.llphone = null;
    target.rb1 = null;
    target.rb2 = null;
    target.tvStatu1 = null;
    target.tvStatu2 = null;
    target.tvStatu3 = null;
    target.tvStatu4 = null;
    target.taxNum = null;
    target.llData = null;
    target.llRen = null;
    target.tvSure = null;
    target.ivAdd = null;
    target.ivDelete = null;

    // Each anonymous listener captures the activity, so leaving them attached would keep the
    // activity reachable from these views.
    ivAvarView.setOnClickListener(null);
    ivAvarView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
