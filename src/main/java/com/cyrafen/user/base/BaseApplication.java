/*
 * Application class that starts crash reporting and the image loader, stores itself in a static
 * field, and starts UpdateServiceScreenOnOff whenever an activity is created and the service is
 * not already running. It also owns two Retrofit clients that are built on first use: one for the
 * app's own API at BASE_URL and one for the place API at PLACE_BASE_URL. Each is cached in a
 * static field, together with the service interface created from it. Callers use getWebService()
 * and getPlaceWebService(), which build whatever is missing.
 */
package com.cyrafen.user.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.cyrafen.user.network.PlaceApiInterface;
import com.cyrafen.user.network.RequestApiInterface;
import com.cyrafen.user.services.UpdateServiceScreenOnOff;
import com.cyrafen.user.utilities.ImageUtils;
import com.cyrafen.user.utilities.UserAccessUtils;

import io.fabric.sdk.android.Fabric;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The base application class
 */
public class BaseApplication extends Application {
    public static final String MAIN_URL="https://app.example/";
    public static final String API_URL ="https://app.example/api";
    public static final String BASE_URL = "https://app.example/api/index.php/";
    public static final String PLACE_BASE_URL = "https://api.foursquare.com/v2/";

    /**
     * Set in onCreate; null until the framework creates the application.
     */
    private static Application application;
    private static Retrofit mRetrofit, mPlaceRetrofit;
    private static RequestApiInterface mWebService;
    private static PlaceApiInterface mPlaceWebService;

    public static Application getApplication() {
        return application;
    }
    /**
     * Builds a new client on each call, so the two Retrofit instances get separate clients; reads
     * and connects time out after 60 seconds.
     */
    public static OkHttpClient getHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Only request lines and status codes, so credentials and tokens in bodies stay out of the log
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.interceptors().add(httpLoggingInterceptor);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        return httpClient.build();
    }
    /**
     * Built once and cached; later calls return the same instance, pointed at the base URL of the
     * app's API.
     */
    public static Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return mRetrofit;
    }

    /**
     * Creates the RequestApiInterface proxy only once, from the cached Retrofit.
     */
    public static void createWebService() {
        getRetrofit();
        if (mWebService == null)
            mWebService = getRetrofit().create(RequestApiInterface.class);
    }
    /**
     * Creates the service on first use, so callers need not call createWebService first.
     */
    public static RequestApiInterface getWebService() {
        if (mWebService == null)
            createWebService();
        return mWebService;
    }
    public static Retrofit getPlaceRetrofit() {
        if (mPlaceRetrofit == null) {
            mPlaceRetrofit = new Retrofit.Builder()
                    .baseUrl(PLACE_BASE_URL)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mPlaceRetrofit;
    }
    /**
     * Same first-use pattern as getWebService, against the place API Retrofit.
     */
    public static PlaceApiInterface getPlaceWebService() {
        if (mPlaceWebService == null)
            createPlaceWebService();
        return mPlaceWebService;
    }
    public static void createPlaceWebService() {
        getPlaceRetrofit();
        if (mPlaceWebService == null)
            mPlaceWebService = getPlaceRetrofit().create(PlaceApiInterface.class);
    }



    @Override
    public void onCreate() {
        super.onCreate();
        ImageUtils.getPicasso(getApplicationContext());
        Fabric.with(this, new Crashlytics());
        // Stored before any activity exists, so getApplication() is non-null by then; the main
        // Retrofit is then built right away rather than on first request.
        application = this;
        getRetrofit();
       UserAccessUtils.setUserAccess(null);
        // Fires for every activity of the app, so the service check runs each time an activity is
        // created, not just at launch.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                startService(activity);

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

    }
    private void startService(Activity activity) {
        if (!isMyServiceRunning(UpdateServiceScreenOnOff.class)) {
            Intent intent = new Intent(this, UpdateServiceScreenOnOff.class);
            startService(intent);
            ContextCompat.startForegroundService(activity, intent);
        }
    }
    /**
     * Compares class names against the running services from ActivityManager; Integer.MAX_VALUE
     * asks for the whole list rather than a capped number.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
