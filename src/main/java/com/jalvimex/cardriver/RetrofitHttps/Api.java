package com.jalvimex.cardriver.RetrofitHttps;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The backend: its address and the two kinds of request the app sends to api/<name>.
 */
public class Api {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Server address from the system property "cardriver.server", read on every call, without
     * a trailing slash so relative paths such as "/uploads/x.jpg" can be appended.
     */
    public static String host() {
        String host = System.getProperty("cardriver.server", "http://127.0.0.1:8765/");
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public static Service service() {
        return new Retrofit.Builder().baseUrl(host() + "/").client(CLIENT).build().create(Service.class);
    }

    public interface Service {
        // A null token sends no header; an empty map sends an empty form.
        @FormUrlEncoded
        @POST("api/{name}")
        Call<ResponseBody> post(@Header("token") String token, @Path("name") String name, @FieldMap Map<String, String> fields);

        @Multipart
        @POST("api/{name}")
        Call<ResponseBody> upload(@Header("token") String token, @Path("name") String name, @Part MultipartBody.Part file);
    }
}
