/*
 * Sends JSON bodies by HTTP POST through one shared OkHttp client and hands the outcome to an
 * IRequestable. request and carRequest differ only in the path segment placed between the base URL
 * and the code, and both go through post, which enqueues the call asynchronously. A successful
 * body reaches requestGetData; a network error, a non-2xx status or a failed body read reaches
 * requestFaile. Each result is posted to the main looper so the callback can touch views.
 */
package com.pritaren.qibaidu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.callback.IRequestable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 接口请求:POST json到 服务器地址+"api/"+交易码(车险为"car/"),结果回到主线程
 */
public class XutilsRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    public static void request(String code, Context ctx, String json, IRequestable cb) {
        // The URL is the base URL, then "api/", then the code; carRequest uses "car/" in the same
        // place.
        post(AppApplication.getImgBaseURL() + "api/" + code, json, cb);
    }

    public static void carRequest(String code, Context ctx, String json, IRequestable cb) {
        post(AppApplication.getImgBaseURL() + "car/" + code, json, cb);
    }

    private static void post(String url, String json, final IRequestable cb) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(cb, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is reported as failure text such as "HTTP 500", and the
                    // body is not read.
                    if (!response.isSuccessful()) {
                        fail(cb, "HTTP " + response.code());
                        return;
                    }
                    // The body is read here on OkHttp's worker thread because string() blocks;
                    // only the finished text crosses to the main thread.
                    final String text = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            cb.requestGetData(text);
                        }
                    });
                } catch (IOException e) {
                    fail(cb, e.toString());
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return for a bad status.
                    response.close();
                }
            }
        });
    }

    /**
     * Every failure path goes through this method, so requestFaile only ever runs on the main
     * thread.
     */
    private static void fail(final IRequestable cb, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.requestFaile(message);
            }
        });
    }
}
