package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomButton;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Static helpers shared by the screens.
 */
public class AppUtils {
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context != null ? context : AppUtils2.context, message, duration).show();
    }

    /** Records an analytics event: its name and parameters go to the log. */
    public static void logEvent(Context context, String event, HashMap<String, String> params) {
        Log.i("AppEvent", event + (params == null || params.isEmpty() ? "" : " " + params));
    }

    public static void trackEvent(Context context, String event, HashMap<String, String> params) {
        logEvent(context, event, params);
    }

    public static void showDialog(ProgressDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showProgress(ProgressDialog dialog) {
        showDialog(dialog);
    }

    public static void hideProgress(ProgressDialog dialog) {
        dismissDialog(dialog);
    }

    /** Whether a service of this app with the given class is running. */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void enableView(View view) {
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    public static void disableView(View view) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Fades the view in, as a state change is shown. */
    public static void animateView(View view) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1f);
        fadeIn.setDuration(400);
        view.startAnimation(fadeIn);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Draws the user's eye to a field that needs fixing: it shakes and takes the focus. */
    public static void highlightView(Activity activity, View view) {
        TranslateAnimation shake = new TranslateAnimation(0, 12, 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(shake);
        view.requestFocus();
    }

    /** Marks an empty required field with an error. */
    public static void showFieldError(Activity activity, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setError(activity.getString(R.string.msg_field_required));
        }
        highlightView(activity, view);
    }

    public static void highlightCard(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(card.getContext(), R.color.colorPrimary));
    }

    public static void unhighlightCard(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(card.getContext(), R.color.white));
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Shows a dialog with a title, a message and an OK button; without a context, a toast. */
    public static void showAlert(Context context, String title, String message) {
        if (context == null) {
            showToast(null, title + ": " + message, Toast.LENGTH_LONG);
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The language the user chose ("Language" in the app's store), else the current one. */
    public static String getLanguage(Context context) {
        String stored = context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).getString("Language", "");
        return stored.isEmpty() ? Locale.getDefault().getLanguage() : stored;
    }

    /** Applies a language code ("en", "ar", "fr", "es") to the activity's resources. */
    public static void setLanguage(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The theme stored under "Theme" in the app's store, else the app's theme. */
    public static int getTheme(Context context) {
        return context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).getInt("Theme", R.style.AppTheme);
    }

    public static void applyTheme(Activity activity, int theme) {
        activity.setTheme(theme);
    }

    /**
     * The device id used where the Wi-Fi MAC can't be read: the Android id, or else an id made
     * once and kept on the device.
     */
    public static String getFallbackMac(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            return androidId;
        }
        // Kept apart from the app's store, which signing out clears.
        SharedPreferences store = context.getSharedPreferences("com.ixrelix.device", Context.MODE_PRIVATE);
        if (!store.contains("fallbackMac")) {
            store.edit().putString("fallbackMac", UUID.randomUUID().toString()).apply();
        }
        return store.getString("fallbackMac", "");
    }

    /** Gives a button the app's filled look. */
    public static void applyStyle(CustomButton button) {
        button.setBackgroundColor(ContextCompat.getColor(button.getContext(), R.color.colorPrimary));
        button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.white));
    }

    /** The user's plan state as the app stores it: "true" while subscribed. */
    public static String getUserPlan() {
        return AppUtils2.context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE)
                .getString("subscriptions", "false");
    }

    public static String getDeviceMac() {
        return AppUtils2.deviceMac;
    }
}
