/*
 * Connects a HeXiaoDetailActivity to its layout. The constructor looks up each required view by
 * resource id, casts it and stores it in the activity's matching field. It also routes clicks on
 * three views to the activity's onClick. Those three views are kept in this object's own fields so
 * that unbind can detach their listeners later. Binding and unbinding are a one-time pair: unbind
 * drops the target reference, and a second unbind throws.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.jalvimex.cardriver.R;

public class HeXiaoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null value means the bindings have
     * already been released.
     */
    private HeXiaoDetailActivity target;
    /**
     * These views are kept only so unbind can remove their listeners. Each one is assigned in the
     * constructor just before its listener is set.
     */
    private View view1723;
    private View view1a9e;
    private View viewd37;

    /**
     * Searches from the window's decor view, so the views can only be found once the activity's
     * content view has been set. Calling this earlier makes the required-view lookups throw.
     */
    public HeXiaoDetailActivity_ViewBinding(HeXiaoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. If an id is missing from source, or the view has another
     * type, ButterKnife throws with the quoted field or method description in the message. Fields
     * assigned before that point stay set.
     */
    public HeXiaoDetailActivity_ViewBinding(final HeXiaoDetailActivity target, View source) {
        this.target = target;
        target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TextView.class);
        target.tvStatu2 = Utils.findRequiredViewAsType(source, R.id.tv_statu2, "field 'tvStatu2'", TextView.class);
        target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.llStatu0 = Utils.findRequiredViewAsType(source, R.id.ll_statu0, "field 'llStatu0'", LinearLayout.class);
        target.ivAvar = Utils.findRequiredViewAsType(source, R.id.iv_avar, "field 'ivAvar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.ivStatu2 = Utils.findRequiredViewAsType(source, R.id.iv_statu2, "field 'ivStatu2'", ImageView.class);
        target.tvPhine = Utils.findRequiredViewAsType(source, R.id.tv_phine, "field 'tvPhine'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.recyclerViews = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerViews'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tvStatu'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
        target.tvTimeNo = Utils.findRequiredViewAsType(source, R.id.tv_time_no, "field 'tvTimeNo'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.tvMaimai = Utils.findRequiredViewAsType(source, R.id.tv_maimai, "field 'tvMaimai'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llStatu = Utils.findRequiredViewAsType(source, R.id.ll_statu, "field 'llStatu'", LinearLayout.class);
        // These views are found without a cast because only their clicks matter. None of them is
        // stored on the activity.
        View view = Utils.findRequiredView(source, R.id.tv_fuzhi, "method 'onClick'");
        this.viewd37 = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a
        // double tap reaches onClick once. All three views share onClick, which must tell them
        // apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_fuzhi1, "method 'onClick'");
        this.view1a9e = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_topfuzhi, "method 'onClick'");
        this.view1723 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the activity's fields
        // are nulled.
        HeXiaoDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first means any later unbind hits the null check above.
        this.target = null;
        target.appTitle = null;
        target.tvStatu2 = null;
        target.countdown = null;
        target.tvNum = null;
        target.llStatu0 = null;
        target.ivAvar = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.ivStatu2 = null;
        target.tvPhine = null;
        target.tvName = null;
        target.recyclerViews = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvFuwu = null;
        target.tvPay = null;
        target.tvStatu = null;
        target.tvOrderTime = null;
        target.tvOrderNo = null;
        target.tvId = null;
        target.tvPayTime = null;
        target.tvPayName = null;
        target.tvTimeNo = null;
        target.tvSure = null;
        target.tvMaimai = null;
        target.tvPhone = null;
        target.llStatu = null;
        // Each listener is removed before its reference is dropped. Otherwise the view would keep
        // an anonymous listener that still points at the activity.
        this.viewd37.setOnClickListener(null);
        this.viewd37 = null;
        this.view1a9e.setOnClickListener(null);
        this.view1a9e = null;
        this.view1723.setOnClickListener(null);
        this.view1723 = null;
    }
}
