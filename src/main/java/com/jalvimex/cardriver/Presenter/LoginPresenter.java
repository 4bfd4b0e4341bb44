package com.jalvimex.cardriver.Presenter;

import android.app.Activity;

import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;

import java.util.Map;

/**
 * Requests of the login, register and password screens; the screen is passed with each call and
 * replies go through BasePresenter's delivery.
 */
public class LoginPresenter {
    private final BasePresenter base = new BasePresenter();
    private BaseMessageView view;

    public LoginPresenter() {
    }

    public void setMessageView(BaseMessageView view) {
        this.view = view;
    }

    public void getconfig(Activity activity, String tag) {
        post(activity, tag, "config", null);
    }

    public void getCode(Activity activity, String tag, Map<String, Object> map) {
        post(activity, tag, "code", map);
    }

    public void getLogin(Activity activity, String tag, Map<String, Object> map) {
        post(activity, tag, "login", map);
    }

    public void getloginpass(Activity activity, String tag, Map<String, Object> map) {
        post(activity, tag, "loginpass", map);
    }

    public void getregister(Activity activity, String tag, Map<String, Object> map) {
        post(activity, tag, "register", map);
    }

    public void getresetpwd(Activity activity, String tag, Map<String, Object> map) {
        post(activity, tag, "resetpwd", map);
    }

    /**
     * Sends the new login's token, which is not stored yet. The reply is not delivered, since
     * LoginActivity would take it for a login reply.
     */
    public void getsaveRegID(Activity activity, String token, Map<String, Object> map) {
        base.setMessageView(activity, view);
        base.post(null, token, "saveRegID", map);
    }

    private void post(Activity activity, String tag, String name, Map<String, Object> map) {
        base.setMessageView(activity, view);
        base.post(tag, name, map);
    }
}
