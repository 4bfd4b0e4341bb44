/*
 * Binds MainActivity's eight tab views and the four tab rows to the activity, and later undoes
 * that. Every lookup is required. Each row's debounced click listener passes the clicked view to
 * onViewClicked, and unbind clears the fields and listeners in a single call.
 */
package com.jalvimex.cardriver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * These four rows are kept so that unbind can remove their listeners.
     */
    private View homepageView;
    private View newsView;
    private View keepView;
    private View mineView;

    public MainActivity_ViewBinding(MainActivity target) {
        // The root here is the window's decor view, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted text names the field for that error.
        target.iv_homepage = Utils.findRequiredViewAsType(source, R.id.iv_homepage, "field 'iv_homepage'", ImageView.class);
        target.tv_homepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'tv_homepage'", TextView.class);
        target.iv_news = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'iv_news'", ImageView.class);
        target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
        target.iv_keep = Utils.findRequiredViewAsType(source, R.id.iv_keep, "field 'iv_keep'", ImageView.class);
        target.tv_keep = Utils.findRequiredViewAsType(source, R.id.tv_keep, "field 'tv_keep'", TextView.class);
        target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
        target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
        homepageView = Utils.findRequiredView(source, R.id.ll_homepage, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a fast double tap swaps the fragment only once.
        homepageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        newsView = Utils.findRequiredView(source, R.id.ll_news, "method 'onViewClicked'");
        newsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        keepView = Utils.findRequiredView(source, R.id.ll_keep, "method 'onViewClicked'");
        keepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        mineView = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewClicked'");
        mineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_homepage = null;
        target.tv_homepage = null;
        target.iv_news = null;
        target.tv_news = null;
        target.iv_keep = null;
        target.tv_keep = null;
        target.iv_mine = null;
        target.tv_mine = null;

        // The listeners are detached so the row views no longer reach the activity through them.
        this.homepageView.setOnClickListener(null);
        this.homepageView = null;
        this.newsView.setOnClickListener(null);
        this.newsView = null;
        this.keepView.setOnClickListener(null);
        this.keepView = null;
        this.mineView.setOnClickListener(null);
        this.mineView = null;
    }
}
