/*
 * Turns each named request into a form or multipart POST to Api.service(), carrying the token of
 * the first stored UserInfor row, and routes the parsed JSON reply back to whichever view was
 * registered last. Every public method ends up in post or upload, and both end in send, which
 * enqueues the call and moves to the main looper before deliver runs. The activity and view fields
 * are shared by all requests in flight, so setMessageView must come before the request whose reply
 * it should receive. Network and parse failures never reach the view and only raise a toast.
 */
package com.jalvimex.cardriver.Presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.MyAppliction;
import com.jalvimex.cardriver.RetrofitHttps.Api;
import com.jalvimex.cardriver.RetrofitHttps.BaseMessageView;
import com.jalvimex.cardriver.activity.LoginActivity;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.bean.UserInfor;

import org.litepal.LitePal;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends every request of the app's screens to api/<name> with the stored token and hands the
 * whole reply, code 0 included, to the current view under the caller's tag on the main thread.
 * Code 401 is not delivered: the stored user is deleted and LoginActivity is opened instead.
 * A reply that arrives after the view's activity is destroyed (e.g. recreated on rotation) is dropped.
 */
public class BasePresenter {
    /**
     * Read when a reply is delivered, not when its request is sent. If it has been destroyed, the
     * reply is not delivered; otherwise it is the preferred context for opening the login screen.
     */
    private Activity activity;
    /**
     * Receives every delivered reply; while it is null, all replies except 401 are dropped.
     */
    private BaseMessageView view;

    public BasePresenter() {
    }

    /**
     * Replaces the listener; the one set last receives every later reply.
     */
    public void setMessageView(Activity activity, BaseMessageView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Wrappers that send no form fields: post gets a null map, which becomes an empty form.
     */
    public void getageList(String tag) {
        post(tag, "ageList", null);
    }

    public void getappVersion(String tag) {
        post(tag, "appVersion", null);
    }

    public void getcarlist(String tag) {
        post(tag, "carlist", null);
    }

    public void getcctimeList(String tag) {
        post(tag, "cctimeList", null);
    }

    public void getgetMsgCount(String tag) {
        post(tag, "getMsgCount", null);
    }

    public void getsalaryList(String tag) {
        post(tag, "salaryList", null);
    }

    public void gettaskTypeList(String tag) {
        post(tag, "taskTypeList", null);
    }

    public void gettimeList(String tag) {
        post(tag, "timeList", null);
    }

    public void getuser_money(String tag) {
        post(tag, "user_money", null);
    }

    public void getuserinfo(String tag) {
        post(tag, "userinfo", null);
    }

    /**
     * Wrappers whose map post copies into form fields; entries with null values are left out, so
     * optional parameters may be put as null.
     */
    public void getbrandList(String tag, Map<String, Object> map) {
        post(tag, "brandList", map);
    }

    public void getcertList(String tag, Map<String, Object> map) {
        post(tag, "certList", map);
    }

    public void getconfirmCode(String tag, Map<String, Object> map) {
        post(tag, "confirmCode", map);
    }

    public void getfeedback(String tag, Map<String, Object> map) {
        post(tag, "feedback", map);
    }

    public void getjobAct(String tag, Map<String, Object> map) {
        post(tag, "jobAct", map);
    }

    public void getjobDetail(String tag, Map<String, Object> map) {
        post(tag, "jobDetail", map);
    }

    public void getjobList(String tag, Map<String, Object> map) {
        post(tag, "jobList", map);
    }

    public void getmoneyLog(String tag, Map<String, Object> map) {
        post(tag, "moneyLog", map);
    }

    public void getpayOrder(String tag, Map<String, Object> map) {
        post(tag, "payOrder", map);
    }

    public void getpayOrdercar(String tag, Map<String, Object> map) {
        post(tag, "payOrdercar", map);
    }

    public void getpostList(String tag, Map<String, Object> map) {
        post(tag, "postList", map);
    }

    public void getprofile(String tag, Map<String, Object> map) {
        post(tag, "profile", map);
    }

    public void getsecCarAct(String tag, Map<String, Object> map) {
        post(tag, "secCarAct", map);
    }

    public void getsecCarDetail(String tag, Map<String, Object> map) {
        post(tag, "secCarDetail", map);
    }

    public void getsecCarList(String tag, Map<String, Object> map) {
        post(tag, "secCarList", map);
    }

    public void getsecOrderDetail(String tag, Map<String, Object> map) {
        post(tag, "secOrderDetail", map);
    }

    public void getsetJob(String tag, Map<String, Object> map) {
        post(tag, "setJob", map);
    }

    public void getsetSec(String tag, Map<String, Object> map) {
        post(tag, "setSec", map);
    }

    public void getskuList(String tag, Map<String, Object> map) {
        post(tag, "skuList", map);
    }

    public void getuserAuth(String tag, Map<String, Object> map) {
        post(tag, "userAuth", map);
    }

    public void getuserCarDetail(String tag, Map<String, Object> map) {
        post(tag, "userCarDetail", map);
    }

    public void getuserCarList(String tag, Map<String, Object> map) {
        post(tag, "userCarList", map);
    }

    public void getuserCarSkuList(String tag, Map<String, Object> map) {
        post(tag, "userCarSkuList", map);
    }

    public void getuserJobDetail(String tag, Map<String, Object> map) {
        post(tag, "userJobDetail", map);
    }

    public void getuserJobList(String tag, Map<String, Object> map) {
        post(tag, "userJobList", map);
    }

    public void getuserSecCarDetail(String tag, Map<String, Object> map) {
        post(tag, "userSecCarDetail", map);
    }

    public void getuserSecCarList(String tag, Map<String, Object> map) {
        post(tag, "userSecCarList", map);
    }

    public void getuserSecOrderDetail(String tag, Map<String, Object> map) {
        post(tag, "userSecOrderDetail", map);
    }

    public void getuserSecOrderList(String tag, Map<String, Object> map) {
        post(tag, "userSecOrderList", map);
    }

    public void getuserZcOrderList(String tag, Map<String, Object> map) {
        post(tag, "userZcOrderList", map);
    }

    public void getzcTaskList(String tag, Map<String, Object> map) {
        post(tag, "zcTaskList", map);
    }

    public void userZcOrderDetail(String tag, Map<String, Object> map) {
        post(tag, "userZcOrderDetail", map);
    }

    // For the screens added later: task detail, messages, car verification, device form, withdrawal.
    public void getzcTaskDetail(String tag, Map<String, Object> map) {
        post(tag, "zcTaskDetail", map);
    }

    public void getmsgList(String tag, Map<String, Object> map) {
        post(tag, "msgList", map);
    }

    public void getmsgRead(String tag, Map<String, Object> map) {
        post(tag, "msgRead", map);
    }

    public void getsecOrderList(String tag, Map<String, Object> map) {
        post(tag, "secOrderList", map);
    }

    public void getuserCarAct(String tag, Map<String, Object> map) {
        post(tag, "userCarAct", map);
    }

    public void getwithdraw(String tag, Map<String, Object> map) {
        post(tag, "withdraw", map);
    }

    /**
     * Sends the file at filePath as the multipart part named "file".
     */
    public void getupload(String tag, String filePath) {
        upload(tag, "upload", filePath);
    }

    public void getuploadVideo(String tag, String filePath) {
        upload(tag, "uploadVideo", filePath);
    }

    /**
     * The stored token is looked up again for each request, so a login or a 401 logout applies
     * from the next call on.
     */
    void post(String tag, String name, Map<String, Object> map) {
        post(tag, token(), name, map);
    }

    /**
     * Form POST with the given token; null map values are dropped, the rest sent as text. A null
     * tag means the reply is not delivered.
     */
    void post(String tag, String token, String name, Map<String, Object> map) {
        // Retrofit rejects null values in a @FieldMap, so they are filtered out and the rest
        // become strings; e.g. {page=2, kw=null} is sent as page=2.
        Map<String, String> fields = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                if (e.getValue() != null) {
                    fields.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        // Api.service() builds a new Retrofit instance each time, so a changed server property
        // applies to the next request.
        send(tag, Api.service().post(token, name, fields));
    }

    private void upload(String tag, String name, String filePath) {
        File file = new File(filePath);
        // The file is read when the request body is written, on the network thread; an unreadable
        // path fails the call and ends in onFailure's toast.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        send(tag, Api.service().upload(token(), name, MultipartBody.Part.createFormData("file", file.getName(), body)));
    }

    /**
     * Returns null when no user is stored (before login or after a 401), and the request then goes
     * without the token header.
     */
    private static String token() {
        List<UserInfor> users = LitePal.findAll(UserInfor.class);
        return users.isEmpty() ? null : users.get(0).token;
    }

    private void send(String tag, Call<ResponseBody> call) {
        // deliver and the toast are posted through this handler, so they run on the main looper
        // whatever thread Retrofit calls back on.
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx response has a null body, so this line throws for it; that
                    // exception, like malformed JSON, is caught below and treated as a failure.
                    JSONObject json = JSON.parseObject(response.body().string());
                    // getIntValue gives 0 when "code" is missing, so such a reply is delivered
                    // like an ordinary one.
                    int code = json.getIntValue("code");
                    // The whole object goes on with its code; the view decides what any code other
                    // than 401 means.
                    main.post(() -> deliver(tag, code, json));
                } catch (Exception e) {
                    // Reuses the failure path, so every error ends in the log line and the toast.
                    // The view gets nothing, so a screen waiting for a reply cannot count on one
                    // arriving.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("BasePresenter", "request failed: " + call.request().url(), t);
                // A generic network-error toast, shown on the main thread.
                main.post(() -> BaseActivity.toast("网络异常"));
            }
        });
    }

    /**
     * Runs on the main thread and reads activity and view as they are at this moment, so a
     * setMessageView call between send and reply redirects the reply.
     */
    private void deliver(String tag, int code, JSONObject json) {
        // 401 is checked before the tag, so even a request sent without a tag logs the user out.
        if (code == 401) {
            // With the user row gone, token() returns null, so requests sent after this carry no
            // token.
            LitePal.deleteAll(UserInfor.class);
            // Falls back to the application context when no activity was set. That context is not
            // an Activity, which is why FLAG_ACTIVITY_NEW_TASK is added next; without it
            // startActivity throws.
            Context context = activity != null ? activity : MyAppliction.getAppContext();
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (tag != null && view != null && (activity == null || !activity.isDestroyed())) {
            // Reached only when tag and view are set and the activity, if one was set, is still
            // alive; e.g. a "jobList" reply arriving after rotation is dropped instead of reaching
            // the old screen.
            view.MessageSuccess(tag, json);
        }
    }
}
