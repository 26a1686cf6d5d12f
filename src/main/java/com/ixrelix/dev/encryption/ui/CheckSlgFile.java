/*
 * Opens an encrypted file handed to the activity, checks the user's subscription, and shows the
 * decrypted document or image. onResume loads the user's plans and, if the first subscription's
 * plan name contains "Platinum", calls handleIntent. handleIntent reads the incoming content as
 * text, splits it on spaces and enqueues a key request by id with a callback built from the cipher
 * text. decryptAndOpenFile, a static helper taking this activity, writes decoded document bytes
 * under the public Documents folder and shows a card that opens the file in another app. The save
 * button writes the image in decryptImageView to the gallery on a worker thread, and the shared
 * dialog shows the decrypting message first and is reused for failure messages.
 */
package com.ixrelix.dev.encryption.ui;

import java.util.HashMap;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.ortiz.touchview.TouchImageView;
import com.ixrelix.dev.R;
import encryption.ui.ImageKeyCallback;
import encryption.ui.KeyFetchCallback;
import com.ixrelix.dev.user.model.Subscription;
import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.customs.CustomTextView;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.encryption.lib.CryptLib;
import com.ixrelix.dev.encryption.model.CryptoKey;

import injection.DaggerApplicationComponent;

import network.ApiClient;

import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.PreferencesHolder;

import viewmodel.PlanViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;


public class CheckSlgFile extends AppCompatActivity {
    /**
     * Space-separated parts of the last file read by handleIntent: cipher text, key id, and for
     * documents the extension.
     */
    public String[] fileParts;
    public ConstraintLayout decryptionLayout;
    // decryption views
    public CustomTextView decryptedFileName, fileLocationText;
    public CardView fileLocationCard;
    public ProgressDialog loadingDialog;
    public Dialog dialog;
    public ImageView decryptedImage;
    /**
     * Replaced in onResume by the injected instance; the one built in onCreate keeps its own
     * planData observer.
     */
    public PlanViewModel viewModel;
    public static final int DEFAULT_VALUE = 0;

    // image decryption views
    public ScrollView imageDecryptionScroll;
    public TouchImageView decryptImageView;
    public CustomButton saveImageButton;
    /**
     * Assigned only in onResume; handleIntent reads the token from it, so handleIntent must not
     * run before the first onResume.
     */
    public PreferencesHolder sessionHolder;

    /**
     * Writes the bitmap shown in decryptImageView as a PNG and returns whether compression
     * succeeded. On Android 10 (Q) and later it inserts a MediaStore row and streams into it; on
     * older versions it writes straight into the public Pictures directory. Any exception in the
     * write path yields false plus a toast posted to the UI thread.
     */
    public static boolean saveImageToGallery(CheckSlgFile context) {
        OutputStream fos;
        boolean saved;
        // These lines run before the try, so a missing or non-bitmap drawable throws to the caller
        // rather than returning false.
        BitmapDrawable draw = (BitmapDrawable) context.decryptImageView.getDrawable();
        Bitmap bitmap = draw.getBitmap();
        Date d = Calendar.getInstance().getTime();
        String imagePrefix = "SLYGuard encrypted image.";


        // The millisecond timestamp keeps names distinct, e.g. time 1234 gives "SLYGuard encrypted
        // image.1234.png".
        String outputFileName = imagePrefix + d.getTime() + ".png";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // RELATIVE_PATH places the file in a SLYGuardImages subfolder of the shared
                // Pictures collection.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "PICTURES" + "/SLYGuardImages");
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos = resolver.openOutputStream(imageUri);
            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "SLYGuardImages";
                File file = new File(imagesDir);
                if (!file.exists()) {
                    // If creating the folder fails, the FileOutputStream below throws and the
                    // catch returns false.
                    file.mkdir();
                }
                File image = new File(imagesDir, outputFileName);
                fos = new FileOutputStream(image);
            }
            // Quality 100 has no effect for lossless PNG; saved reflects only whether compress
            // succeeded, not the flush or close that follow.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Context applicationContext = context.getApplicationContext();
            saved = false;
            // called from a worker thread, so the toast goes through the UI thread
            context.runOnUiThread(() ->
                    Toast.makeText(applicationContext, "Can't save this image!", Toast.LENGTH_SHORT).show());

        }
        return saved;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_slg_file);

        new AppUtils2(this);
        // Draws the layout behind the status bar; in light mode the switch below replaces these
        // flags, because setSystemUiVisibility overwrites the whole flag set.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);


//        Toolbar setup
        Toolbar toolbar = findViewById(R.id.decryption_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayHomeAsUpEnabled(true); //show back button
            actionbar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        }

        // Masking uiMode isolates the night bits; an undefined night mode matches neither case and
        // keeps the transparent bar set above.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mAndc_activity_bg));
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mAndc_activity_bg));
                break;
        }

        viewModel = new PlanViewModel();
        dialog = new Dialog(this);
        if (viewModel.planData == null) {
            viewModel.planData = new MutableLiveData<>();
        }
        // Any value posted to this planData re-runs handleIntent.
        viewModel.planData.observe(this, plan -> handleIntent());
        //Import Progress Dialog
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(true);

        //show loading dialog
        String message = getString(R.string.decrypting);
        // The shared dialog first shows the non-cancelable decrypting message; handleIntent,
        // showFileOpenError and decryptAndOpenFile dismiss it, and showFailureDialog swaps its
        // content.
        dialog.setContentView(R.layout.dialog_decryption_encryption_loading);
        androidx.browser.browseractions.a_2.i(0, dialog.getWindow());
        CustomTextView loadingMessage = dialog.findViewById(R.id.txt_dialog_title);
        loadingMessage.setText(message);
        dialog.setCancelable(false);
        dialog.show();
        //        Initializing the decryption views
        decryptionLayout = findViewById(R.id.sv_file_decryption);
        decryptedImage = findViewById(R.id.iv_decrypted_doc);
        decryptedFileName = findViewById(R.id.ctv_decrypted_file_name);
        fileLocationCard = findViewById(R.id.cv_file_decrypted_location);
        fileLocationText = findViewById(R.id.ctv_file_name_location);

        //        onClick listener for file location click when file will be decoded.

        fileLocationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fullFileName = decryptedFileName.getText().toString();
                String[] parts = fullFileName.split("\\.");
                // the name holds a timestamp part, so the extension is the last part
                String ext = parts[parts.length - 1];
                String type;
                switch (Objects.requireNonNull(ext)) {
                    case "jpg":
                    case "png":
                        type = "image/*";
                        break;
                    case "pdf":
                        type = "application/pdf";
                        break;
                    case "ppt":
                    case "pptx":
                        type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                        break;
                    case "doc":
                    case "docx":
                        type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                        break;
                    case "csv":
                    case "xls":
                    case "xlsx":
                        type = "application/vnd.ms-excel";
                        break;
                    default:
                        type = "*/*";
                        break;
                }
                Log.d("CheckSlgFile", "onClick: " + ext);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Rebuilds the path of the written file under the external storage root's
                    // Documents/SLYGuardFiles, the same folder getOutputFilePath writes into.
                    File file
                            = new File(Environment.getExternalStorageDirectory()
                            + "/Documents/SLYGuardFiles/"
                            + decryptedFileName.getText().toString()
                    );
                    // The authority must match a FileProvider declared for the app; a file outside
                    // its configured paths throws, and the catch turns that into the toast.
                    Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.ixrelix.dev.provider", file);
                    intent.setDataAndType(fileUri, type);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // The viewer starts in a new task and this screen closes once the intent is
                    // sent.
                    finish();
                } catch (Exception e) {
                    Log.d("CheckSlgFile", "onClick: " + e.toString());
                    Toast.makeText(CheckSlgFile.this, "No app can open this file!", Toast.LENGTH_SHORT).show();
                }
            }
        });


//            end file location click when file will be decoded.


//            image decryption related function start
        imageDecryptionScroll = findViewById(R.id.sv_image_decryption);
        LinearLayout notActiveLayout = findViewById(R.id.lin_notactive_ImgDecryption);
        LinearLayout activeLayout = findViewById(R.id.lin_active_ImgDecryption);
        decryptImageView = findViewById(R.id.iv_img_decrypt);
        saveImageButton = findViewById(R.id.btn_save_img);
        saveImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Without the read permission a tap only requests it; after a grant the user must
                // tap again, since the result handler reacts only to a denial.
                if (ContextCompat.checkSelfPermission(CheckSlgFile.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // From Android 11 (R) only read access is requested; earlier versions also ask
                    // for write access, which the pre-Q direct write into Pictures relies on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ActivityCompat.requestPermissions(CheckSlgFile.this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 100);
                    } else {
                        ActivityCompat.requestPermissions(CheckSlgFile.this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 100);
                    }
                } else {
                    /*Image Save button click event*/
                    AppUtils.logEvent(AppUtils2.context, "Grd_Save_Img", new HashMap<>());
                    // loadingDialog is set in onCreate, so this only rebuilds it if it was
                    // cleared.
                    if (loadingDialog == null) {
                        loadingDialog = new ProgressDialog(CheckSlgFile.this);
                        loadingDialog.setCancelable(true);
                    }
                    loadingDialog.show();
                    loadingDialog.setContentView(R.layout.loading_dialog);
                    loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Saving runs off the UI thread, after a half-second pause so the loading
                    // dialog stays visible at least that long.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                                if (saveImageToGallery(CheckSlgFile.this)) {
                                    // views may only be touched on the UI thread
                                    runOnUiThread(() -> {
                                        saveImageButton.setText("Saved!");
                                        AppUtils.applyStyle(saveImageButton);
                                    });
                                }
                            } catch (Exception e) {
                                Log.e("tag", e.getMessage());
                            }
                            // The loading dialog is dismissed whether or not the save succeeded.
                            try {
                                if (loadingDialog.isShowing())
                                    loadingDialog.dismiss();
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    };
                    thread.start();
                }
            }
        });

        // Styles the button at start; the success path applies the style again after changing its
        // text.
        AppUtils.applyStyle(saveImageButton);
//            end image decryption related function

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches both requests in the save handler; only the first result is checked and
        // a grant does nothing further.
        if (requestCode == 100) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The casts assume the application is SharedPreferencesApplication with the generated
        // Dagger component; the view model is fetched again on every resume.
        DaggerApplicationComponent appComponent = (DaggerApplicationComponent) ((SharedPreferencesApplication) getApplicationContext()).appComponent;
        sessionHolder = appComponent.getPreferencesHolder();
        viewModel = appComponent.planViewModelProvider.get();
        // An empty token, the default when none is stored, leads to the subscriber failure dialog.
        String token = sessionHolder.preferences.getString("token", "");

        if (!token.equals("")) {
            // Removing earlier observers first stops repeated resumes from stacking observers that
            // would each call handleIntent.
            viewModel.getPlans().removeObservers(this);
            viewModel.getPlans().observe(this, plans -> {
                // Only the first subscription counts; a null or empty list, a null plan name, or a
                // name without "Platinum" ends in the failure dialog, whose button finishes the
                // activity.
                Subscription planData = plans == null || plans.isEmpty() ? null : plans.get(0);
                if (planData == null || planData.getPlan() == null || !planData.getPlan().contains("Platinum")) {
                    showFailureDialog("You need \"Platinum Plan\" to do this action!");
                    return;
                }
                handleIntent();
            });

            viewModel.loadPlans();
        } else {
            showFailureDialog("You need to be subscriber to use this feature!");
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the system back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Reads the activity's data Uri as UTF-8 text and dispatches on its space-separated parts. For
     * "C 7 pdf" the cipher is C, the key id 7 and the extension pdf, so it goes to the document
     * flow; "C 7" goes to the image flow; a single part just closes the loading dialog. Both flows
     * request the key by id with the stored token and hand the cipher text (plus the extension for
     * documents) to the callback.
     */
    public final void handleIntent() {
        if (getIntent() != null) {
            Uri receivedFile = getIntent().getData();
            String fileContent = null;
            if (receivedFile != null) {
                try {
                    InputStream is = getContentResolver().openInputStream(receivedFile);
                    try {
                        // Copies the stream in 4096-character chunks until read returns -1.
                        char[] arr = new char[4096];
                        int numCharsRead;
                        InputStreamReader reader = new InputStreamReader(is, "UTF8");
                        StringWriter w = new StringWriter();
                        while ((numCharsRead = reader.read(arr)) != -1) {
                            w.write(arr, 0, numCharsRead);
                        }
                        fileContent = w.toString();
                        reader.close();
                    } catch (Exception e) {
                        // ignored
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showFileOpenError();
                return;
            }
            // A failed open or read leaves fileContent null, which is reported the same way as a
            // missing Uri.
            if (fileContent == null) {
                showFileOpenError();
                return;
            }
            Log.d("CheckSlgFile", "handleIntent: " + fileContent);
            fileParts = fileContent.split(" ");
            // Parts beyond the third are ignored, and no part can contain a space because the
            // content is split on spaces.
            if (fileParts.length > 2) {
                Log.d("CheckSlgFile", "handleIntent: grater then 2");
                decryptionLayout.setVisibility(View.VISIBLE);
                String cipherText = fileParts[0];
                String id = fileParts[1];
                String extension = fileParts[2];

                String token = sessionHolder.preferences.getString("token", "");
                CryptoKey cryptoKey = new CryptoKey();

                // The header value is "Token " plus the stored token; the empty CryptoKey goes to
                // the callback along with the cipher text and extension.
                new ApiClient().service.getKeyFromId("Token " + token, id)
                        .enqueue(new KeyFetchCallback(CheckSlgFile.this, cryptoKey, cipherText, extension));
            } else if (fileParts.length > 1) {
                imageDecryptionScroll.setVisibility(View.VISIBLE);
                String cipherText = fileParts[0];
                String id = fileParts[1];

                String token = sessionHolder.preferences.getString("token", "");
                CryptoKey cryptoKey = new CryptoKey();

                new ApiClient().service.getKeyFromId("Token " + token, id)
                        .enqueue(new ImageKeyCallback(CheckSlgFile.this, cryptoKey, cipherText));
            } else {
                // Content with no space matches neither flow, so the loading dialog is closed
                // without any message.
                dialog.dismiss();
            }

        } else {
            dialog.dismiss();
        }
    }


    /**
     * Decrypts cipherText with CryptLib, passing id as the second argument, and treats the result
     * as Base64 of the original file. It writes those bytes into SLYGuardFiles under the public
     * Documents folder, then shows the file card with an icon chosen by extension. Write and
     * decode failures show an "Error!" toast; an exception from decryption itself is only printed.
     */
    public static void decryptAndOpenFile(CheckSlgFile context, String cipherText, String id, String extension) {

        try {
            CryptLib cryptLib = new CryptLib();
            String plainData = cryptLib.decryptCipherTextWithRandomIV(cipherText, id);
            boolean result;
            try {
                // Decoding once here makes malformed Base64 throw IllegalArgumentException before
                // any file is created, reaching the toast in the matching catch below.
                Arrays.toString(Base64.decode(plainData, Base64.DEFAULT));
                Date d = Calendar.getInstance().getTime();
                // getOutputFilePath appends the extension, e.g. time 1234 and extension docx give
                // "SLYGuard decrypted file.1234.docx".
                String fileName = "SLYGuard" + " " + "decrypted" + " " + "file" + "." + d.getTime(); //output file name
                try {
                    // Opening the stream with append false overwrites a same-named file; a null
                    // path from getOutputFilePath makes the stream constructor throw
                    // NullPointerException, which is not an IOException and falls to the outer
                    // toast catch.
                    byte[] bytes = Base64.decode(plainData, Base64.DEFAULT);
                    //create output file
                    FileOutputStream fos = new FileOutputStream(getOutputFilePath(fileName, extension), false);
                    //write data to output file
                    fos.write(bytes);
                    fos.flush();
                    fos.close();
                    getOutputFilePath(fileName, extension);
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    getOutputFilePath(fileName, extension);
                    result = false;
                    context.dialog.dismiss();
                    Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
                }
                if (result) {
                    // Rebuilds the same name getOutputFilePath produced, so the click handler can
                    // locate the file from the displayed text.
                    String finalFileName = String.format("%s.%s", fileName, extension);
                    // Only docx, ppt, pptx and xlsx get a product icon; doc, xls, pdf and every
                    // other extension show the generic file icon.
                    switch (extension) {
                        case "docx":
                            context.decryptedImage.setImageDrawable(AppCompatResources.getDrawable(context.getApplicationContext(), R.drawable.microsoft_word_logo));
                            break;
                        case "ppt":
                        case "pptx":
                            context.decryptedImage.setImageDrawable(AppCompatResources.getDrawable(context.getApplicationContext(), R.drawable.microsoft_powerpoint_logo));
                            break;
                        case "xlsx":
                            context.decryptedImage.setImageDrawable(AppCompatResources.getDrawable(context.getApplicationContext(), R.drawable.microsoft_excel_logo));
                            break;
                        default:
                            context.decryptedImage.setImageDrawable(AppCompatResources.getDrawable(context.getApplicationContext(), R.drawable.ic_file_text));
                            break;
                    }
                    context.decryptedFileName.setText(finalFileName);
                    context.fileLocationText.setText(String.format("SLYGuardFiles/%s", finalFileName));
                    context.fileLocationCard.setVisibility(View.VISIBLE);
                    context.dialog.dismiss();
                }

            } catch (Exception e) {
                Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the absolute path SLYGuardFiles/fileName.ext inside the public Documents directory,
     * creating the folder on first use. It returns null when the folder cannot be created or the
     * path resolves outside that folder.
     */
    public static String getOutputFilePath(String fileName, String ext) {
        String path = null;

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "SLYGuardFiles");

        if (!folder.exists()) {
            if (folder.mkdirs()) {
                path = folder.getAbsolutePath() + "/" + fileName + "." + ext;
            }
        } else {
            path = folder.getAbsolutePath() + "/" + fileName + "." + ext;
        }

        // If fileName or ext contains path segments such as "..", the canonical form can leave the
        // folder, and such paths become null.
        if (path != null && !isInsideFolder(folder, new File(path))) {
            path = null;
        }

        return path;
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops a sibling such as SLYGuardFiles2 from passing the
            // prefix test; an IOException during canonicalization counts as outside.
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /** Picks an encrypted file, which this screen then opens. */
    public final ActivityResultLauncher<Intent> slgPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // As a field initializer, the launcher is registered before the activity starts,
                // which the Activity Result API requires; a cancelled pick returns no data and is
                // ignored.
                if (result.getData() != null && result.getData().getData() != null) {
                    // Replacing the intent lets handleIntent read the picked Uri exactly like an
                    // incoming ACTION_VIEW file.
                    setIntent(new Intent(Intent.ACTION_VIEW, result.getData().getData()));
                    handleIntent();
                }
            });

    public void openFilePicker() {
        // Any MIME type is accepted; the content itself is checked in handleIntent.
        slgPickerLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"));
    }

    /**
     * Reuses the shared dialog with the failure layout; since it cannot be cancelled, the button
     * is the only way out and it also finishes the activity.
     */
    public final void showFailureDialog(String message) {
        dialog.setContentView(R.layout.dialog_decryption_image_failure);
        androidx.browser.browseractions.a_2.i(0, dialog.getWindow());
        CustomTextView failureMessage = dialog.findViewById(R.id.ctv_body_text);
        Button okay = dialog.findViewById(R.id.btn_continue_info);
        failureMessage.setText(message);
        okay.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Closes the progress dialog and then the shared dialog before the toast; the try keeps a
     * failing dismiss from skipping the rest.
     */
    public final void showFileOpenError() {
        try {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            // ignored
        }
        dialog.dismiss();
        Toast.makeText(CheckSlgFile.this, "Could not open file!", Toast.LENGTH_SHORT).show();
    }
}
