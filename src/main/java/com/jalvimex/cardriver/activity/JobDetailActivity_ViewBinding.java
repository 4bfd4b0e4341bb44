/*
 * Connects a JobDetailActivity to its layout. Each required view is looked up by id, cast and
 * stored in the activity's field, and clicks on tv_call, tv_fuzhi and tv_share are routed to the
 * activity's onClick. tv_call is both a stored field and a click target, so a single lookup serves
 * both uses. The clickable views are kept here so unbind can detach their listeners. unbind also
 * clears the target reference, so a second call throws.
 */
package com.jalvimex.cardriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvimex.cardriver.R;

public class JobDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is exactly what the guard in unbind tests.
     */
    private JobDetailActivity target;
    private View view1723;
    private View viewd37;
    private View viewd6a;

    /**
     * Searches the decor view, which contains the layout's views only after the content view is
     * set.
     */
    public JobDetailActivity_ViewBinding(JobDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or the view has the wrong type, and the error names
     * the field or method from its description string.
     */
    public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
        this.target = target;
        target.appTitle = Utils.findRequiredViewAsType(source, R.id.appTitle, "field 'appTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
        target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
        target.tvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'tvJobname'", TextView.class);
        target.tvJobtime = Utils.findRequiredViewAsType(source, R.id.tv_jobtime, "field 'tvJobtime'", TextView.class);
        target.tvJobtimes = Utils.findRequiredViewAsType(source, R.id.tv_jobtimes, "field 'tvJobtimes'", TextView.class);
        target.tvQujian = Utils.findRequiredViewAsType(source, R.id.tv_qujian, "field 'tvQujian'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tvAddrres = Utils.findRequiredViewAsType(source, R.id.tv_addrres, "field 'tvAddrres'", TextView.class);
        target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
        target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tvStatu'", TextView.class);
        target.ivAvar = Utils.findRequiredViewAsType(source, R.id.iv_avar, "field 'ivAvar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
        target.llFuli = Utils.findRequiredViewAsType(source, R.id.ll_fuli, "field 'llFuli'", LinearLayout.class);
        target.tvFuli = Utils.findRequiredViewAsType(source, R.id.tv_fuli, "field 'tvFuli'", TextView.class);
        // The view is found once and then cast with castView, so the same object becomes
        // target.tvCall and also receives the listener. The description names both uses so an
        // error message covers either.
        View view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
        target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
        this.view1723 = view;
        // Debouncing ignores a rapid second tap, so a double tap opens only one contact dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvAddrresName = Utils.findRequiredViewAsType(source, R.id.tv_addrres_name, "field 'tvAddrresName'", TextView.class);
        target.tvDecName = Utils.findRequiredViewAsType(source, R.id.tv_dec_name, "field 'tvDecName'", TextView.class);
        // tv_fuzhi and tv_share are only click targets, and the activity has no fields for them.
        View view2 = Utils.findRequiredView(source, R.id.tv_fuzhi, "method 'onClick'");
        this.viewd37 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        this.viewd6a = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the activity's views
        // are nulled.
        JobDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.appTitle = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvBrowse = null;
        target.tvCarname = null;
        target.tvJobname = null;
        target.tvJobtime = null;
        target.tvJobtimes = null;
        target.tvQujian = null;
        target.tvCard = null;
        target.tvAddrres = null;
        target.tvDec = null;
        target.tvStatu = null;
        target.ivAvar = null;
        target.tvUserName = null;
        target.tvUserContent = null;
        target.llFuli = null;
        target.tvFuli = null;
        target.tvCall = null;
        target.llBtn = null;
        target.tvCardName = null;
        target.tvAddrresName = null;
        target.tvDecName = null;
        // Each listener is cleared before its reference is dropped, so the views stop pointing at
        // the activity through their listeners.
        this.view1723.setOnClickListener(null);
        this.view1723 = null;
        this.viewd37.setOnClickListener(null);
        this.viewd37 = null;
        this.viewd6a.setOnClickListener(null);
        this.viewd6a = null;
    }
}
