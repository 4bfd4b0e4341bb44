// Stand-in for XPopup 2.x (com.lxj.xpopup.core.DrawerPopupView): a full-height panel at the right
// edge of the activity over a dimmed background.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        View impl = getChildAt(0);
        LayoutParams lp = (LayoutParams) impl.getLayoutParams();
        lp.height = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.END;
        impl.setLayoutParams(lp);
    }
}
