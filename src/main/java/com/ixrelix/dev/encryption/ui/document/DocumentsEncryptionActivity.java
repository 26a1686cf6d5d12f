/*
 * Lets the user pick a document, reads all of it into memory as Base64, and sends a key request
 * whose reply goes to UploadCallback. It then encrypts the content and writes it as a .slg text
 * file in a public folder, which the user can share. Control runs from the pick button, after a
 * storage permission check, to filePickerLauncher. That callback refuses blocked extensions, shows
 * the loading dialog and calls uploadDocument. encryptAndSaveDocument stores the pending content
 * on the activity and calls createSlgFile, which writes through writeSlgFile and then shows the
 * share card through showEncryptedResult. A connectivity receiver is registered while the screen
 * is started.
 */
package com.ixrelix.dev.encryption.ui.document;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.browseractions.a_2;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.customs.CustomTextView;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.encryption.lib.CryptLib;
import com.ixrelix.dev.encryption.model.EncryptionKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.ConnectivityReceiver;

import injection.DaggerApplicationComponent;

import reader.DocumentReader;

import callback.UploadCallback;

import network.ApiClient;

/**
 * Holds the views, the shared loading dialog and the pending save state. The static helpers take
 * the activity as a parameter, so code outside it can drive the same flow.
 */
public class DocumentsEncryptionActivity extends AppCompatActivity {

    // Variables
    public Dialog loadingDialog;
    /**
     * Created in onCreate. Its checkAccess runs on each picked Uri before the file is read, and an
     * exception from it is reported as access prohibited.
     */
    public DocumentReader documentReader;
    /**
     * fileNameText shows the picked name or the no-document text. fileBodyText is hidden once a
     * file is accepted and shown again when a pick is cancelled or returns no data.
     */
    public CustomTextView fileNameText, fileBodyText, encryptedImageNameText;
    /**
     * noDocumentImage shows an icon chosen from the extension. shareEncryptedImage and shareCard
     * both share the last written .slg file.
     */
    public ImageView noDocumentImage, shareEncryptedImage;
    public CardView shareCard;

    /**
     * Set in onCreate and used to load the fallback icon when a pick is cancelled.
     */
    public Context activityContext;
    public static final int zeroCode = 0;
    /**
     * Request code used only by createSlgFile, so onRequestPermissionsResult can tell a save retry
     * apart from the picker's request code 100.
     */
    public int storagePermissionRequestCode = 23;
    /**
     * Set by encryptAndSaveDocument before createSlgFile runs, so that a later grant for
     * storagePermissionRequestCode can retry the same save.
     */
    public String pendingSlgContent;
    public String pendingFileName;

    // Connectivity broadcast receiver
    public ConnectivityReceiver connectivityReceiver;

    /**
     * Creates the receiver at construction, so it exists before onStart registers it.
     */
    public DocumentsEncryptionActivity() {
        connectivityReceiver = new ConnectivityReceiver();
    }

    /**
     * Registered as a field initializer during construction, which meets the rule that result
     * launchers must be registered before the activity is started. The callback either resets the
     * screen to its empty state or runs the whole read-and-upload step on the main thread.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any result code other than RESULT_OK, such as leaving the picker with back,
                    // goes to the reset branch at the end.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();

                        // A successful result that carries no Intent is treated like no selection.
                        if (data == null) {
                            fileNameText.setText(getString(R.string.no_document_yet));
                            fileBodyText.setVisibility(View.VISIBLE);
                            Toast.makeText(DocumentsEncryptionActivity.this, "No file selected!", Toast.LENGTH_SHORT).show();
                        } else {
                            String encrypting = getString(R.string.encrypting);
                            // The loading layout is set before the lookup of txt_dialog_title, so
                            // that view can be found. setCancelable(false) keeps the user from
                            // dismissing the dialog while the request is pending.
                            loadingDialog.setContentView(R.layout.dialog_decryption_encryption_loading);
                            a_2.i(0, loadingDialog.getWindow());
                            CustomTextView loadingText = loadingDialog.findViewById(R.id.txt_dialog_title);
                            loadingText.setText(encrypting);
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();

                            Uri fileUri = data.getData();

                            // Queries the provider only for the display name. The extension taken
                            // from that name drives both the blocklist and the icon.
                            Cursor cursor = getContentResolver()
                                    .query(fileUri, null, null, null, null);

                            // Retrieve the file name from the Uri
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            cursor.moveToFirst();
                            String fileName = cursor.getString(nameIndex);
                            cursor.close();

                            // The extension is the text after the last dot. For example,
                            // "report.final.pdf" gives "pdf". A name with no dot gives the whole
                            // name. The match below ignores case.
                            String[] fileNames = fileName.split("\\.");
                            String lastName = fileNames[fileNames.length - 1];

                            // Blocked extensions end here and nothing is uploaded. For example,
                            // "setup.EXE" lowercases to "exe" and is refused, and the toast shows
                            // the original "EXE". The list also includes "slg", the format this
                            // screen writes.
                            switch (lastName.toLowerCase(Locale.ROOT)) {
                                case "apk":
                                case "bash":
                                case "com":
                                case "bin":
                                case "shell":
                                case "exe":
                                case "slg":
                                    loadingDialog.dismiss();
                                    Toast.makeText(DocumentsEncryptionActivity.this, "You can't encrypted an ." + lastName + " file!", Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    try {
                                        documentReader.checkAccess(fileUri);

                                        fileNameText.setText(fileName);
                                        fileBodyText.setVisibility(View.GONE);

                                        // Unlike the blocklist, this match uses lastName as it is,
                                        // so "REPORT.DOCX" gets the generic text icon.
                                        switch (lastName) {
                                            case "docx":
                                            case "doc":
                                                noDocumentImage.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.microsoft_word_logo));
                                                break;
                                            case "ppt":
                                            case "pptx":
                                                noDocumentImage.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.microsoft_powerpoint_logo));
                                                break;
                                            case "csv":
                                            case "xlsx":
                                            case "xls":
                                                noDocumentImage.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.microsoft_excel_logo));
                                                break;
                                            default:
                                                noDocumentImage.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_file_text));
                                                break;
                                        }

                                        // Reads the whole file into memory in 1024-byte chunks;
                                        // read returns -1 at the end of the stream.
                                        try {
                                            //Get the content resolver
                                            ContentResolver contentResolver = getContentResolver();

                                            //Open the Inputstream
                                            InputStream inputStream = contentResolver.openInputStream(fileUri);

                                            //Convert the inputstream into a byte array
                                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                                            byte[] buffer = new byte[1024];

                                            int bytesRead;

                                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                                byteArrayOutputStream.write(buffer, 0, bytesRead);
                                            }

                                            byte[] fileBytes = byteArrayOutputStream.toByteArray();

                                            inputStream.close();

                                            // An empty file is not uploaded; the dialog closes.
                                            if (fileBytes.length > 0) {
                                                // Convert the byte array to Base64
                                                String fileContent = Base64.encodeToString(fileBytes, Base64.NO_WRAP);

                                                // The extension, not the display name, is passed as
                                                // the last argument, with "file" as the type. Base64
                                                // grows the data by a third, rounded up to
                                                // 4-character groups: 3000 bytes become 4000
                                                // characters, and NO_WRAP keeps them on one line.
                                                uploadDocument(DocumentsEncryptionActivity.this, fileContent, "file", lastName);
                                            } else {
                                                loadingDialog.dismiss();
                                            }
                                        } catch (Exception e) {
                                            // A read failure only closes the dialog and logs the
                                            // error; no toast is shown.
                                            loadingDialog.dismiss();
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        // Reached when checkAccess throws, and also for any other
                                        // exception thrown before the inner try, such as while
                                        // setting the icon.
                                        System.out.println(e.toString());
                                        loadingDialog.dismiss();
                                        Toast.makeText(DocumentsEncryptionActivity.this, "Access to this file is prohibited!", Toast.LENGTH_LONG).show();
                                    }
                            }
                        }
                    } else {
                        // Resets the icon, the name and the body text to the empty state.
                        noDocumentImage.setImageDrawable(
                                ResourcesCompat.getDrawable(activityContext.getResources(),
                                        R.drawable.ic_file_text,
                                        getApplicationContext().getTheme()));
                        fileNameText.setText(getString(R.string.no_document_yet));
                        fileBodyText.setVisibility(View.VISIBLE);
                        Toast.makeText(DocumentsEncryptionActivity.this, "You didn't select a file!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_documents_encryption);

        // Inject dependency
        ((DaggerApplicationComponent) ((SharedPreferencesApplication) getApplicationContext())
                .appComponent).initialize();

        //Initialize activity context
        activityContext = DocumentsEncryptionActivity.this;

        // Setup the custom toolbar
        Toolbar documentsEncryptionToolbar = findViewById(R.id.doc_encryption_toolbar);
        // Using the toolbar as the action bar is what routes its up arrow to onSupportNavigateUp.
        setSupportActionBar(documentsEncryptionToolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        }

        // Check theme
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            // In light mode, the light-status-bar flag draws dark icons on the light background
            // colour. Drawing system bar backgrounds is needed for setStatusBarColor to take
            // effect.
            case Configuration.UI_MODE_NIGHT_NO:
                // Light theme
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(ContextCompat
                        .getColor(DocumentsEncryptionActivity.this, R.color.mAndc_activity_bg));
                break;
            // Dark mode lays content out behind the status bar. Any other night-mode value, such
            // as undefined, leaves the window unchanged.
            case Configuration.UI_MODE_NIGHT_YES:
                // Dark theme
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(ContextCompat
                        .getColor(DocumentsEncryptionActivity.this, R.color.mAndc_activity_bg));
                break;
        }

        // Created once here; the picker callback sets its content view again on each pick.
        loadingDialog = new Dialog(DocumentsEncryptionActivity.this);

        // Getting all widgets
        fileNameText = findViewById(R.id.ctv_file_name);
        fileBodyText = findViewById(R.id.ctv_file_body);
        shareCard = findViewById(R.id.cv_image_encrypted_share);
        encryptedImageNameText = findViewById(R.id.ctv_image_name_encrypted);
        shareEncryptedImage = findViewById(R.id.iv_share_encrypted_image);
        noDocumentImage = findViewById(R.id.iv_no_doc);

        // Initialize document reader
        documentReader = new DocumentReader(DocumentsEncryptionActivity.this);

        // Click listener for picking a document
        CustomButton pickDocumentButton = findViewById(R.id.btn_pick_document);

        pickDocumentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Check read external storage permission
                if (ContextCompat.checkSelfPermission(DocumentsEncryptionActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // From Android 11 on, only read access is requested; below that, write access
                    // is requested too. Both use request code 100, which
                    // onRequestPermissionsResult answers by opening the picker.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ActivityCompat.requestPermissions(DocumentsEncryptionActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                    } else {
                        ActivityCompat.requestPermissions(DocumentsEncryptionActivity.this, new String[]
                                {Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    // The type list is used only in the manufacturer branch of createPickerIntent;
                    // elsewhere that method uses its own fixed list.
                    Intent pickerIntent = Intent.createChooser(
                            createPickerIntent(
                                    "application/msword",
                                    "application/pdf",
                                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                    "application/vnd.ms-excel",
                                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                                    "text/*",
                                    "application/excel",
                                    "application/x-excel",
                                    "application/x-msexcel",
                                    "audio/*"),
                            "Select a file:");

                    // Start the picker activity and listening for the result
                    filePickerLauncher.launch(pickerIntent);
                }
            }
        });
    }

    // Handle the storage permission results
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Code 100 comes from the pick button. Only the first result is checked, which is
        // READ_EXTERNAL_STORAGE in both forms of the request.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent openFileIntent = Intent.createChooser(
                        createPickerIntent(
                                "application/msword",
                                "application/pdf",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                "application/vnd.ms-excel",
                                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                                "text/*",
                                "application/excel",
                                "application/x-excel",
                                "application/x-msexcel"),
                        "Select a file:");

                // Start the picker activity and listening for the result
                filePickerLauncher.launch(openFileIntent);
            } else {
                Toast.makeText(DocumentsEncryptionActivity.this, "Permission denied!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == storagePermissionRequestCode
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Try writing the file again
            createSlgFile(pendingSlgContent, pendingFileName);
        } else {
            // Reached when the save request with code 23 is denied and for any other request code.
            // A denied picker request shows "Permission denied!" instead.
            Toast.makeText(DocumentsEncryptionActivity.this, "Permission denied, file not encrypted!", Toast.LENGTH_SHORT).show();
        }
    }

    // Register broadcast when the activity is started
    @Override
    public void onStart() {
        // Registering here and unregistering in onStop keeps each registration paired.
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, intentFilter);
        super.onStart();
    }

    // Unregister the broadcast when the activity is stopped
    @Override
    public void onStop() {
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    /**
     * Static, so it can be called with any activity instance. It sends the token prefixed with
     * "Token ", the device MAC and the type to getEncryptionKey. UploadCallback handles the reply
     * and is given the activity, a new EncryptionKey, the Base64 content and, under the name
     * fileName, the extension.
     */
    public static void uploadDocument(DocumentsEncryptionActivity activity, String fileContent, String type, String fileName) {

        String token = AppUtils2.getToken();
        String deviceMac = AppUtils.getDeviceMac();

        EncryptionKey key = new EncryptionKey();
        ApiClient apiClient = new ApiClient();

        // Register the callback
        apiClient.service.getEncryptionKey("Token " + token, deviceMac, type)
                .enqueue(new UploadCallback(activity, key, fileContent, fileName));
    }

    /**
     * The authority must match a FileProvider declared for the app, and the path must lie inside
     * its configured paths, or getUriForFile throws IllegalArgumentException. setFlags sets
     * FLAG_ACTIVITY_NEW_TASK and replaces any flags set earlier.
     */
    public static void shareSlgFile(DocumentsEncryptionActivity activity, String filePath) {
        File slgToShare = new File(filePath);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/slg");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SLYGuard encrypted file");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                "com.ixrelix.dev.provider", slgToShare));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(shareIntent);
    }

    public static Intent createPickerIntent(String... types) {
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            Intent sIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            sIntent.putExtra("CONTENT_TYPE", "*/*");
            sIntent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            sIntent.addCategory(Intent.CATEGORY_DEFAULT);
            return sIntent;
        } else {
            // The list includes zip and package archives, but the picker callback still refuses
            // the apk extension.
            String[] mimeTypes = new String[]{"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "text/plain",
                    "application/pdf",
                    "application/zip",
                    "application/vnd.android.package-archive",
                    "audio/*"};

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            return intent;
        }
    }

    // Function to write the encrypted content on a .slg file
    public final void writeSlgFile(File slgFold, String fileNameText, String slgFileContent) {
        // The name is the resource prefix, then the text passed in, then ".slg"; with the text
        // "report" it ends in "report.slg". FileOutputStream overwrites an existing file of the
        // same name.
        File slgFile = new File(slgFold, getString(R.string.slyguard_encrypted_file_no) + fileNameText + ".slg");
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(slgFile);

            // String.getBytes uses the platform default charset.
            fileOutputStream.write(slgFileContent.getBytes());
            fileOutputStream.close();

            // The dialog closes only after the write succeeds and before the share card appears.
            loadingDialog.dismiss();

            showEncryptedResult(slgFile.getName(), slgFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
            Toast.makeText(DocumentsEncryptionActivity.this, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
        } finally {
            // Closes the stream when write threw before the close above; closing a
            // FileOutputStream a second time after success has no effect.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * The card and the image share the same path. Each call replaces the earlier listeners, so
     * only the last written file is shared.
     */
    public final void showEncryptedResult(String encryptedFileName, String encryptedFilePath) {
        encryptedImageNameText.setText(encryptedFileName);
        shareCard.setVisibility(View.VISIBLE);

        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSlgFile(DocumentsEncryptionActivity.this, encryptedFilePath);
            }
        });

        shareEncryptedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSlgFile(DocumentsEncryptionActivity.this, encryptedFilePath);
            }
        });
    }

    /**
     * Only read permission is checked and requested. After a request the method returns at once,
     * and the save resumes from onRequestPermissionsResult using the pending fields.
     */
    public final void createSlgFile(String slgFileContent, String fileNameText) {
        // Check for storage permission
        if (ContextCompat.checkSelfPermission(DocumentsEncryptionActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DocumentsEncryptionActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    storagePermissionRequestCode);
        } else {
            // Check if the folder exists
            File myFolder = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS + "/SLYGuardEncryptedFiles/");

            // Tries Documents/SLYGuardEncryptedFiles first, then a folder of the same name under
            // Downloads. mkdir creates only the last folder level, so it fails when the parent is
            // missing or cannot be written.
            if (myFolder.exists()) {
                writeSlgFile(myFolder, fileNameText, slgFileContent);
            } else {
                // Create the folder
                if (myFolder.mkdir()) {
                    writeSlgFile(myFolder, fileNameText, slgFileContent);
                } else {
                    // Create folder in the download directory
                    File downloadsFolder = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS + "/SLYGuardEncryptedFiles/");

                    if (downloadsFolder.exists()) {
                        writeSlgFile(downloadsFolder, fileNameText, slgFileContent);
                    } else {
                        if (downloadsFolder.mkdir()) {
                            writeSlgFile(downloadsFolder, fileNameText, slgFileContent);
                        } else {
                            // Both folders failed, so nothing is written and the dialog is closed
                            // here.
                            loadingDialog.dismiss();
                            Toast.makeText(DocumentsEncryptionActivity.this, "Folder not created!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Static entry point for the save step, given the activity. The CryptLib output, encrypted
     * with a random IV, is joined to filename and doc_format by single spaces, for example "CT
     * report pdf". A filename that contains spaces adds more separators.
     */
    public static void encryptAndSaveDocument(DocumentsEncryptionActivity activity, String docContentBase64,
                                              String encryptionKey, String filename, String doc_format) {
        try {
            // Encrypt the document content
            CryptLib cryptLib = new CryptLib();
            String encryptedContent = cryptLib.encryptPlainTextWithRandomIV(docContentBase64, encryptionKey);

            // Null or empty output skips saving.
            if (encryptedContent != null && encryptedContent.length() > 0) {
                String slgFileContent = encryptedContent + " "
                        + filename + " "
                        + doc_format;

                // Stored before createSlgFile is called, so a permission request made inside it
                // can be retried with the same values.
                activity.pendingSlgContent = slgFileContent;
                activity.pendingFileName = filename;

                activity.createSlgFile(slgFileContent, filename);
            }
        } catch (Exception e) {
            // Any exception from encryption or from the save closes the dialog and is only logged.
            activity.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Only hands over to the default back handling.
        super.onBackPressed();
    }

    // Handle home as up
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like back; returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
