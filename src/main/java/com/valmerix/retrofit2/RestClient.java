package com.valmerix.retrofit2;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client of the backend. Its base URL is the system property valmerix.api.url
 * (default http://127.0.0.1:8080/, ending in "/"); the client is built again when the setting
 * changes. Plain String and number replies are read as text, every other reply as JSON. Replies
 * are delivered on the main thread.
 */
public class RestClient {
    private static String baseUrl;
    private static NewApiInterface newApiInterface;

    public static synchronized NewApiInterface getNewApiInterface() {
        String url = System.getProperty("valmerix.api.url", "http://127.0.0.1:8080/");
        if (newApiInterface == null || !url.equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            newApiInterface = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(NewApiInterface.class);
            baseUrl = url;
        }
        return newApiInterface;
    }
}
