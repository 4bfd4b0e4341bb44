// Stand-in for XPopup 2.x (com.lxj.xpopup.XPopup): the builder that hands the anchor view and the
// show/dismiss callback to a custom popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        private View atView;
        private SimpleCallback callback;

        public Builder(Context context) {
        }

        /** The popup opens right under this view. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        // The stand-in popups cover only the area below their anchor, so what lies above it takes
        // touches anyway.
        public Builder isClickThrough(boolean clickThrough) {
            return this;
        }

        // The stand-in never opens the soft keyboard.
        public Builder autoOpenSoftInput(boolean autoOpen) {
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        // The stand-in popups keep their content after dismiss and can be shown again.
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        // The drawer always opens from the right.
        public Builder popupPosition(PopupPosition position) {
            return this;
        }

        // The stand-in covers only the activity content, so the status bar stays as it is.
        public Builder hasStatusBarShadow(boolean shadow) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = atView;
            popupView.callback = callback;
            return popupView;
        }
    }
}
