// Stand-in for XPopup 2.x (com.lxj.xpopup.core.BasePopupView): a popup that adds itself over the
// activity's content view on show() and removes itself on dismiss(). The dimmed area around the
// implementation layout dismisses the popup when tapped.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {

    /** Set by XPopup.Builder. */
    public View atView;
    public SimpleCallback callback;
    private boolean created;
    private boolean shown;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates the implementation layout into the popup; runs once, before onCreate(). */
    protected void initPopupContent() {
        View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        // Taps on the content itself must not reach the dimmed background.
        impl.setClickable(true);
        addView(impl);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Where the popup lies over the activity's content view: all of it by default. */
    protected FrameLayout.LayoutParams getPopupLayoutParams(ViewGroup root) {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public BasePopupView show() {
        if (shown) {
            return this;
        }
        ViewGroup root = ((Activity) getContext()).findViewById(android.R.id.content);
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        root.addView(this, getPopupLayoutParams(root));
        shown = true;
        onShow();
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    public boolean isShow() {
        return shown;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
    }
}
