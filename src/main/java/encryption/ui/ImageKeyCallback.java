/*
 * Handles the server's reply to a key request for an encrypted image. With a usable key, it
 * decrypts the held cipher text with CryptLib, decodes the Base64 result into a bitmap and shows
 * it in the CheckSlgFile preview. Every outcome dismisses the CheckSlgFile progress dialog.
 * Failures show either a toast or a failure dialog, depending on the case.
 */
package encryption.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import app.util.AppUtils;

import com.ixrelix.dev.encryption.lib.CryptLib;
import com.ixrelix.dev.encryption.model.CryptoKey;
import com.ixrelix.dev.encryption.ui.CheckSlgFile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageKeyCallback implements Callback<CryptoKey> {

    /**
     * Serves both as the holder of the dialog and views and as the Context for toasts.
     */
    public final CheckSlgFile file;
    /**
     * Receives the fetched key before decryption, so the caller's object ends up holding it.
     */
    public final CryptoKey cryptoKey;
    public final String cipherText;

    public ImageKeyCallback(CheckSlgFile file, CryptoKey cryptoKey, String cipherText) {
        this.file = file;
        this.cryptoKey = cryptoKey;
        this.cipherText = cipherText;
    }

    @Override
    public void onFailure(Call<CryptoKey> call, Throwable t) {
        file.dialog.dismiss();
        Toast.makeText(file, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<CryptoKey> call, Response<CryptoKey> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {

                    // A null key in a non-null body fails the decryption below, which reports it.
                    if (!"used".equals(response.body().getEncryption_key())) {
                        // Any key other than the string "used" reaches here.
                        cryptoKey.setEncryption_key(response.body().getEncryption_key());
                        try {
                            String decrypted = new CryptLib().decryptCipherTextWithRandomIV(cipherText, cryptoKey.getEncryption_key());
                            try {
                                // The decrypted text is read as Base64 image bytes. BitmapFactory
                                // returns null for bytes that are not an image, and the view is
                                // then set to that null bitmap.
                                byte[] imageBytes = Base64.decode(decrypted, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                file.decryptImageView.setImageBitmap(bitmap);
                                AppUtils.showView(file.imageDecryptionScroll);
                            } catch (Exception e) {
                                // an image that cannot be decoded leaves the preview unchanged
                            }
                            // Reached whether or not the preview succeeded, so the dialog closes
                            // on both paths.
                            file.dialog.dismiss();
                        } catch (Exception e) {
                            file.dialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(file, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // "used" in place of a key is reported as an image that was already
                        // decrypted.
                        file.dialog.dismiss();
                        file.showFailureDialog("The image you are trying to decrypt has been already decrypted!");
                    }
                } else {
                    file.dialog.dismiss();
                    Toast.makeText(file, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
                }
        } else {
            // An unsuccessful HTTP status gets its own message, separate from the null-body toast
            // above.
            file.dialog.dismiss();
            file.showFailureDialog("Please try Another app to open this file!");
        }
    }
    }
