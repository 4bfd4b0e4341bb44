/*
 * Connects the five LabelsView fields of CustomDrawerPopupView to their views by id and releases
 * them again. The two-argument constructor looks each id up under source and checks its type,
 * failing if a view is absent. The one-argument form uses the popup itself as source. unbind nulls
 * the fields and the stored target.
 */
package com.jalvimex.cardriver.PopupView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.jalvimex.cardriver.R;

public class CustomDrawerPopupView_ViewBinding implements Unbinder {
    private CustomDrawerPopupView target;

    @UiThread
    public CustomDrawerPopupView_ViewBinding(CustomDrawerPopupView target) {
        this(target, target);
    }

    @UiThread
    public CustomDrawerPopupView_ViewBinding(CustomDrawerPopupView target, View source) {
        this.target = target;

        target.lableview = Utils.findRequiredViewAsType(source, R.id.lableview, "field 'lableview'", LabelsView.class);
        target.lableviewbrand = Utils.findRequiredViewAsType(source, R.id.lableviewbrand, "field 'lableviewbrand'", LabelsView.class);
        target.lableviewtun = Utils.findRequiredViewAsType(source, R.id.lableviewtun, "field 'lableviewtun'", LabelsView.class);
        target.lableviewage = Utils.findRequiredViewAsType(source, R.id.lableviewage, "field 'lableviewage'", LabelsView.class);
        target.lableviewcar = Utils.findRequiredViewAsType(source, R.id.lableviewcar, "field 'lableviewcar'", LabelsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomDrawerPopupView target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lableview = null;
        target.lableviewbrand = null;
        target.lableviewtun = null;
        target.lableviewage = null;
        target.lableviewcar = null;
    }
}
