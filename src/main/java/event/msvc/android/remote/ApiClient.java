package event.msvc.android.remote;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for a base URL. The system property event.api.url, where set, points every
 * client at that server instead (the server stand-in on this machine); unset, the given URL stands.
 */
public class ApiClient {

    public static final String API_URL_PROPERTY = "event.api.url";

    public static Retrofit getRetrofitClient(String baseUrl) {
        String url = System.getProperty(API_URL_PROPERTY);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(url != null && !url.isEmpty() ? url : baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks reach the screens on the main thread
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
