package com.ixrelix.dev.encryption.ui.image;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ixrelix.dev.R;
import com.ixrelix.dev.encryption.lib.CryptLib;
import com.ixrelix.dev.encryption.model.EncryptionKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.util.AppUtils;
import app.util.AppUtils2;
import b0.ApiErrorParser;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Encrypts a picked image with a new key of type "image" into an .slg file holding
 * "<cipher> <key id>", and shares it.
 */
public class ImageEncryptionActivity extends AppCompatActivity {
    public TextView statusText;
    public Button shareButton;
    public File encryptedFile;

    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null && result.getData().getData() != null) {
                    encrypt(result.getData().getData());
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_encryption);
        statusText = findViewById(R.id.tv_image_file_name);
        shareButton = findViewById(R.id.btn_share_image);
        shareButton.setEnabled(false);
        findViewById(R.id.btn_pick_image).setOnClickListener(
                v -> imagePickerLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")));
        shareButton.setOnClickListener(v -> share());
    }

    public void encrypt(Uri imageUri) {
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(imageUri)) {
            bytes = in.readAllBytes();
        } catch (IOException | NullPointerException e) {
            statusText.setText(R.string.msg_cannot_read_image);
            return;
        }
        if (bytes.length == 0) {
            statusText.setText(R.string.msg_cannot_read_image);
            return;
        }
        String content = Base64.encodeToString(bytes, Base64.DEFAULT);
        statusText.setText(R.string.encrypting);
        new ApiClient().service.getEncryptionKey("Token " + AppUtils2.getToken(), AppUtils.getDeviceMac(), "image")
                .enqueue(new Callback<EncryptionKey>() {
                    @Override
                    public void onResponse(@NonNull Call<EncryptionKey> call, @NonNull Response<EncryptionKey> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            statusText.setText(ApiErrorParser.parse(response).message);
                            return;
                        }
                        EncryptionKey key = response.body();
                        File folder = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOCUMENTS), "SLYGuardEncryptedFiles");
                        File file = new File(folder, getString(R.string.slyguard_encrypted_file_no) + key.getId() + ".slg");
                        folder.mkdirs();
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            String cipher = new CryptLib().encryptPlainTextWithRandomIV(content, key.getEncryption_key());
                            out.write((cipher + " " + key.getId()).getBytes(StandardCharsets.UTF_8));
                            encryptedFile = file;
                            statusText.setText(file.getName());
                            shareButton.setEnabled(true);
                        } catch (Exception e) {
                            statusText.setText(R.string.error);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<EncryptionKey> call, @NonNull Throwable t) {
                        statusText.setText(R.string.msg_check_connection);
                    }
                });
    }

    public void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("application/slg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.ixrelix.dev.provider", encryptedFile));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.lbl_share)));
    }
}
