package network;

import android.os.Handler;
import android.os.Looper;

import com.ixrelix.dev.R;
import com.ixrelix.dev.rest.services.SlyPhoneWebService;

import app.util.AppUtils2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST client: a Retrofit SlyPhoneWebService on the base_url setting.
 */
public class ApiClient {
    public SlyPhoneWebService service;

    public ApiClient() {
        service = new Retrofit.Builder()
                .baseUrl(AppUtils2.context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit does on Android by default.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(SlyPhoneWebService.class);
    }
}
