/*
 * Opens a file handed to this screen, splits its text into an encrypted message and a trailing key
 * id, and requests that key from a remote service with the token saved in preferences; a
 * KeyCallback gets this activity, an empty CryptoKey and the message. It can also save the image
 * in the zoomable view as a PNG in external storage, first asking for storage permissions.
 * onCreate builds the views and shows the loading dialog; onResume then takes the preferences
 * holder and plan view model from the application's component. The no-token branch of onResume and
 * each failure path of handleIntent close the dialog through dismissDialog. handleIntent reads the
 * session field, so it needs onResume to have run first.
 */
package com.ixrelix.dev.encryption.ui.image;

import java.util.HashMap;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ortiz.touchview.TouchImageView;
import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.encryption.model.CryptoKey;

import viewmodel.PlanViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import app.ui2.DispatchObserver;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.PreferencesHolder;

import injection.DaggerApplicationComponent;

import t2.KeyCallback;

import network.ApiClient;

public class ImageDecryptionActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * notActiveLayout is shown and activeLayout hidden when no token is stored; nothing else here
     * changes them.
     */
    public LinearLayout notActiveLayout, activeLayout;
    public CustomButton saveButton;
    public TouchImageView imageView;
    /**
     * Created on first use by showLoading and reused for every later show and dismiss.
     */
    public ProgressDialog loadingDialog;
    /**
     * Set to a plain instance in onCreate, then replaced by the component's provider on each
     * onResume.
     */
    public PlanViewModel viewModel;
    /**
     * Assigned in onResume; handleIntent reads the auth token from it, so calling that method
     * before onResume fails on a null field.
     */
    public PreferencesHolder session;

    /**
     * Opens the loading dialog before touching the intent. Every early exit closes it, but the
     * two-token path leaves it open for the key request.
     */
    public final void handleIntent() {
        showLoading();
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri == null) {
                dismissDialog();
                imageView.setImageResource(R.drawable.ic_image_crypto);//set default
                Toast.makeText(this, "Could not open file!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stays null if opening or reading throws, which sends control to the last else
            // branch: default image plus an error toast.
            String contents = null;
            try {
                InputStream stream = getContentResolver().openInputStream(uri);
                char[] buffer = new char[4096];
                // Decodes the stream as UTF-8 and copies it 4096 chars at a time into a
                // StringWriter until read returns -1.
                InputStreamReader reader = new InputStreamReader(stream, "UTF8");
                StringWriter writer = new StringWriter();
                int n;
                while (-1 != (n = reader.read(buffer))) {
                    writer.write(buffer, 0, n);
                }
                contents = writer.toString();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (contents != null) {
                /*
                 *contents format
                 *
                 * [encrypted_message]  key_id
                 *
                 * */

                final String[] parts = contents.split("\\s+");
                // Three or more tokens are only logged; the loading dialog closes and the file is
                // reported as unreadable.
                if (parts.length > 2) {

                    Log.d("ImageDecryptionActivity", "handleIntent: " + "" + parts.length);

                    Log.d("ImageDecryptionActivity", "handleIntent: " + "" + parts[parts.length - 1]);

                    Log.d("ImageDecryptionActivity", "handleIntent: " + "" + parts[parts.length - 2]);

                    dismissDialog();
                    Toast.makeText(this, "Could not open file!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exactly two tokens: the message and the key id.
                if (parts.length > 1) {
                    CryptoKey cryptoKey = new CryptoKey();

                    StringBuilder stringBuilder = new StringBuilder();

                    // Joins every token except the last with no separator; with two tokens this is
                    // just parts[0].
                    for (int i = 0; i < parts.length - 1; i++) {
                        stringBuilder.append(parts[i]);
                    }

                    String encryptedMsg = (stringBuilder.toString());

                    String id = parts[parts.length - 1];

                    // Falls back to an empty string, so a missing token still sends the header
                    // "Token ".
                    String token = session.preferences.getString("token", "");

                    // The request runs asynchronously. The loading dialog is not closed here, and
                    // the empty CryptoKey and the message go to the callback.
                    new ApiClient().service.getKeyFromId(("Token " + token), id)
                            .enqueue(new KeyCallback(this, cryptoKey, encryptedMsg));
                } else {
                    // One token, which includes an empty file because "".split gives [""], only
                    // closes the dialog and shows no message.
                    dismissDialog();
                }
            } else {
                dismissDialog();
                imageView.setImageResource(R.drawable.ic_image_crypto);//set default
                Toast.makeText(this, "Could not open file!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cast failures or a null drawable throw inside the outer try and end in the "Can't save"
     * toast.
     */
    public final void saveImage() {
        showLoading();
        try {
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            File file;
            File dir = Environment.getExternalStorageDirectory();
            File externalStorage = new File(dir.getAbsolutePath() + "/PixLockImages");
            // mkdirs returns true only when it creates the folder. So only the save that creates
            // PixLockImages at the storage root writes there; once the folder exists, saves go to
            // Pictures/PixLockImages.
            if (externalStorage.mkdirs()) {
                // Name is the prefix plus the current millis, e.g. "PixLock encrypted
                // image.123.png", so saves in different milliseconds do not overwrite each other.
                file = new File(externalStorage, String.format("%s%d.png", "PixLock encrypted image.", System.currentTimeMillis()));
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                } catch (Exception e) {
                    // ignored
                }
                // If opening the stream failed, fos is null here; whatever compress throws is
                // caught by the outer handler.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                if (null != fos) {
                    try {
                        fos.flush();
                    } catch (Exception e) {
                        // ignored
                    }
                }
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        // ignored
                    }
                }
            } else {
                // Fallback location, used when the root folder already exists or could not be
                // created.
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                externalStorage = new File(dir.getAbsolutePath() + "/PixLockImages");
                externalStorage.mkdirs();
                file = new File(externalStorage, String.format("%s%d.png", "PixLock encrypted image.", System.currentTimeMillis()));
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                } catch (Exception e) {
                    // ignored
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                try {
                    fos.flush();
                } catch (Exception e) {
                    // ignored
                }
                try {
                    fos.close();
                } catch (Exception e) {
                    // ignored
                }
            }
            Toast.makeText(getApplicationContext(), "Image saved!", Toast.LENGTH_SHORT).show();
            dismissDialog();
        } catch (Exception e) {
            dismissDialog();
            Toast.makeText(getApplicationContext(), "Can't save this image!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a cancelable dialog once, then shows it again on each call.
     */
    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
        // The layout is set after show() so it replaces the content the ProgressDialog sets up
        // when shown; the transparent background leaves only that layout visible.
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Assumes the application object is SharedPreferencesApplication holding a
        // DaggerApplicationComponent; otherwise the cast throws.
        final DaggerApplicationComponent appComponent = (DaggerApplicationComponent) ((SharedPreferencesApplication) getApplicationContext()).appComponent;

        session = appComponent.getPreferencesHolder();
        viewModel = appComponent.planViewModelProvider.get();

        String authToken = session.preferences.getString("token", "");

        // Any non-empty token counts as signed in; equalsIgnoreCase against "" is just an
        // emptiness test.
        if (!authToken.equalsIgnoreCase("")) {

            // The observer is registered before loadPlans so it is in place when the load
            // publishes results.
            viewModel.getPlans().observe(this, new DispatchObserver(this, 1));

            viewModel.loadPlans();

        } else {

            // Without a token the plans view is swapped for the not-active layout, and the dialog
            // opened in onCreate is closed.
            notActiveLayout.setVisibility(View.VISIBLE);

            activeLayout.setVisibility(View.GONE);

            dismissDialog();

        }
    }

    /**
     * The catch also covers a null loadingDialog when dismissDialog runs before any showLoading
     * call.
     */
    public final void dismissDialog() {
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_decryption);
        // Default flags; the light-mode case below replaces them, because setSystemUiVisibility
        // overwrites rather than adds.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        Toolbar toolbar = findViewById(R.id.img_decryption_toolbar);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);

        }


        // Light mode uses dark status-bar icons on the activity background colour; night mode
        // keeps the fullscreen layout flags; undefined keeps the transparent bar set above.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mAndc_activity_bg));
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mAndc_activity_bg));
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }

        // The dialog opens before the views exist and stays up until some later step closes it.
        showLoading();

        viewModel = new PlanViewModel();

        notActiveLayout = findViewById(R.id.lin_notactive_ImgDecryption);
        activeLayout = findViewById(R.id.lin_active_ImgDecryption);


        imageView = findViewById(R.id.iv_img_decrypt);
        saveButton = findViewById(R.id.btn_save_img);

        saveButton.setOnClickListener(view -> {
            // Only read permission is checked; when it is missing, the request also asks for
            // write, and from Android R on for manage-storage and media-location access.
            if (ContextCompat.checkSelfPermission(ImageDecryptionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ActivityCompat.requestPermissions(
                            ImageDecryptionActivity.this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_MEDIA_LOCATION,
                            }, 100);
                } else {
                    ActivityCompat.requestPermissions(
                            ImageDecryptionActivity.this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            }, 100);
                }
            } else {
                // Logs the save event with empty parameters before writing the file.
                AppUtils.logEvent(AppUtils2.context, "Grd_Save_Img", new HashMap<>());
                saveImage();
            }
        });

        AppUtils.applyStyle(saveButton);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and that is READ_EXTERNAL_STORAGE in both request
        // arrays. A denial, an empty result or any other request code shows the denied toast.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        } else {
            Toast.makeText(this, "Permission to save image is denied!", Toast.LENGTH_SHORT).show();
        }
    }
}
