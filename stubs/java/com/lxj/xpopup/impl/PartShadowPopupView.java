// Stand-in for XPopup 2.x (com.lxj.xpopup.impl.PartShadowPopupView): content shown right under the
// anchor view given to XPopup.Builder.atView, with a dimmed area below it; what lies above the
// anchor's bottom edge stays uncovered.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getPopupLayoutParams(ViewGroup root) {
        FrameLayout.LayoutParams lp = super.getPopupLayoutParams(root);
        if (atView != null) {
            int[] anchor = new int[2];
            int[] base = new int[2];
            atView.getLocationInWindow(anchor);
            root.getLocationInWindow(base);
            lp.topMargin = anchor[1] + atView.getHeight() - base[1];
        }
        return lp;
    }
}
