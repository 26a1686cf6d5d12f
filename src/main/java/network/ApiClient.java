package network;

import android.os.Handler;
import android.os.Looper;

import com.ixrelix.dev.R;
import com.ixrelix.dev.rest.services.SlyPhoneWebService;

import app.util.AppUtils2;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST client: a Retrofit SlyPhoneWebService on the base_url setting.
 */
public class ApiClient {
    /** One HTTP client, with its connection pool and threads, for every Retrofit the app makes. */
    private static final OkHttpClient HTTP = new OkHttpClient();

    public SlyPhoneWebService service;

    public ApiClient() {
        service = retrofit(R.string.base_url).create(SlyPhoneWebService.class);
    }

    /** A Gson Retrofit on the base URL that the given string resource holds. */
    public static Retrofit retrofit(int baseUrlResource) {
        return new Retrofit.Builder()
                .client(HTTP)
                .baseUrl(AppUtils2.context.getString(baseUrlResource))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit does on Android by default.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
