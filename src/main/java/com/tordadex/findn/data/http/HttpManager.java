/*
 * Lazily builds one Retrofit client over an OkHttp client with 30-second connect and read timeouts
 * and Gson body conversion, then hands out the single IHttpManager proxy created from it. Callers
 * get the proxy through getInstance().
 */
package com.tordadex.findn.data.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HTTP连接工具类
 */
public class HttpManager {

    private static final String TAG = "HttpManager";
    private static volatile Retrofit retrofit;

    private static volatile IHttpManager iHttpManager;

    /**
     * Double-checked locking: the outer null check skips the lock once the proxy exists, and the
     * inner one stops two threads that both saw null from each building a client. The volatile
     * field makes the finished proxy visible to other threads.
     */
    public static IHttpManager getInstance() {
        if (iHttpManager == null) {
            synchronized (HttpManager.class) {
                if (iHttpManager == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS).build();
                    retrofit = new Retrofit.Builder()
                            // The setting "findn.baseUrl" points the app at another server.
                            .baseUrl(System.getProperty("findn.baseUrl", IHttpManager.BASE_URL))
                            // Callbacks touch views, so they run on the main thread.
                            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();
                    // The proxy is published last, after the client and Retrofit are fully built,
                    // so a thread that reads it as non-null gets a usable instance.
                    iHttpManager = retrofit.create(IHttpManager.class);
                }
            }
        }
        return iHttpManager;
    }

}
