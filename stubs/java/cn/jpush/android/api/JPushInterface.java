// Stand-in for the JPush Android SDK (cn.jpush.android.api): there is no push service; init hands the
// app a generated registration id (kept across starts) in the REGISTRATION broadcast PushReceiver gets.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String regId = sp.getString("registration_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", regId).apply();
        }
        String pkg = context.getPackageName();
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.setPackage(pkg);
        intent.addCategory(pkg);
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", regId);
        context.sendBroadcast(intent);
    }
}
