/*
 * Adapts one OkHttp call to FileDownloader's connection interface. Headers and method collect on a
 * request builder; execute builds the request and runs it synchronously, and the getters read the
 * stored response. Calls must follow that order: reading the code or the stream before execute
 * throws an IOException, and the response-header getters return null. ending closes the response
 * and clears both request and response.
 */
package com.jalvimex.cardriver.Utils;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * FileDownloader connection over OkHttp, so APK downloads use the app's OkHttp timeouts and retry
 * setting.
 */
public class OkHttp3Connection implements FileDownloadConnection {

    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    /**
     * Built once, by getRequestHeaderFields or by execute, then reused until ending() clears it.
     */
    private Request request;
    private Response response;

    public OkHttp3Connection(String url, OkHttpClient client) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    /** Resuming by offset is not supported; the caller then adds a Range header itself. */
    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null) {
            throw new IOException("execute() has not been called");
        }
        // The stream belongs to the response body, which ending() closes.
        return response.body().byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) {
            request = requestBuilder.build();
        }
        // Blocks until the response headers arrive; the body is read later through getInputStream.
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IOException("execute() has not been called");
        }
        return response.code();
    }

    @Override
    public void ending() {
        if (response != null) {
            // Closing the response releases its connection back to OkHttp.
            response.close();
        }
        // Clearing both lets a later execute rebuild from the builder, which still holds the
        // earlier headers and method.
        request = null;
        response = null;
    }

    /** Builds one OkHttpClient from the given builder and opens every connection with it. */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        /**
         * One client shared by every connection this creator opens, so all of them use its
         * connection pool and the builder's settings.
         */
        private final OkHttpClient client;

        public Creator(OkHttpClient.Builder builder) {
            client = builder.build();
        }

        @Override
        public FileDownloadConnection create(String url) {
            return new OkHttp3Connection(url, client);
        }
    }
}
