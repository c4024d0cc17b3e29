package com.tordadex.findn.data.http;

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

    private static IHttpManager iHttpManager;

    /**
     * Lazily builds one shared Retrofit client with double-checked locking; the volatile field
     * lets the unsynchronized first check see a fully built instance.
     */
    public static IHttpManager getInstance() {
        if (retrofit == null) {
            synchronized (HttpManager.class) {
                if (retrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS).build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(IHttpManager.BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();
                    iHttpManager = retrofit.create(IHttpManager.class);
                }
            }
        }
        // The Retrofit field, not this one, is the guard, so a thread that sees it set before this
        // field is assigned could get null here.
        return iHttpManager;
    }

}
