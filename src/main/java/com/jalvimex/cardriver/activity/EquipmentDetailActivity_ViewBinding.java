/*
 * Binds EquipmentDetailActivity's annotated fields to views under the given root and forwards
 * appRight clicks to its no-argument onClick. The constructor looks up seventeen required views by
 * id and casts each one to its declared type, so a missing id or a wrong type stops binding with
 * an error naming the field. unbind clears every field and the click listener once; calling it
 * again throws.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;
import com.youth.banner.Banner;

public class EquipmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private EquipmentDetailActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity has no field for appRight.
   */
  private View appRightView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentDetailActivity_ViewBinding(final EquipmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // The cast requires the layout element with this id to be the banner library's Banner class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tvStatu'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_in_time, "field 'tvInTime'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAddrres = Utils.findRequiredViewAsType(source, R.id.tv_addrres, "field 'tvAddrres'", TextView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    target.tvCctime = Utils.findRequiredViewAsType(source, R.id.tv_cctime, "field 'tvCctime'", TextView.class);
    target.tvBuytime = Utils.findRequiredViewAsType(source, R.id.tv_buytime, "field 'tvBuytime'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tvSpecs'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    // appRight is described as method-only because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.appRight, "method 'onClick'");
    appRightView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, then calls onClick, which ignores
    // which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared here; the views themselves are left as they are.
    target.banner = null;
    target.tvName = null;
    target.tvStatu = null;
    target.tvType = null;
    target.tvInTime = null;
    target.tvIdcard = null;
    target.tvPhone = null;
    target.tvNum = null;
    target.tvAddrres = null;
    target.tvNames = null;
    target.tvDeviceNum = null;
    target.tvCctime = null;
    target.tvBuytime = null;
    target.tvBrandName = null;
    target.tvDeviceModel = null;
    target.tvSpecs = null;
    target.llNum = null;

    // Removing the listener drops the view's reference back to the activity, which the anonymous
    // listener captured.
    appRightView.setOnClickListener(null);
    appRightView = null;
  }
}
