// Stand-in for XPopup 2.x (com.lxj.xpopup.interfaces.SimpleCallback): show and dismiss callbacks
// of a popup; override the ones needed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {

    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
