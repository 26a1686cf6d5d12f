/*
 * Handles the key reply for a non-image file. A usable key is stored in the shared CryptoKey and
 * passed, with the cipher text and output name, to CheckSlgFile.decryptAndOpenFile. "used" shows
 * the already-decrypted dialog, and an HTTP error suggests another app. A missing body, a network
 * failure or any thrown exception dismisses the dialog and shows a toast.
 */
package encryption.ui;

import android.widget.Toast;

import com.ixrelix.dev.encryption.model.CryptoKey;
import com.ixrelix.dev.encryption.ui.CheckSlgFile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyFetchCallback implements Callback<CryptoKey> {
    public final CheckSlgFile file;
    public final CryptoKey cryptoKey;
    public final String cipherText;
    public final String outputName;

    public KeyFetchCallback(CheckSlgFile file, CryptoKey cryptoKey, String cipherText, String outputName) {
        this.file = file;
        this.cryptoKey = cryptoKey;
        this.cipherText = cipherText;
        this.outputName = outputName;
    }

    @Override
    public void onFailure(Call<CryptoKey> call, Throwable t) {
        file.dialog.dismiss();
        Toast.makeText(file, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<CryptoKey> call, Response<CryptoKey> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                        // Unlike the image callback, a null key throws here and falls to the outer
                        // catch, which shows the generic toast.
                        if (!response.body().getEncryption_key().equals("used")) {
                            cryptoKey.setEncryption_key(response.body().getEncryption_key());
                            // This path does not dismiss the progress dialog itself.
                            CheckSlgFile.decryptAndOpenFile(file, cipherText, cryptoKey.getEncryption_key(), outputName);
                        } else {
                            file.dialog.dismiss();
                            file.showFailureDialog("The file you are trying to decrypt has been already decrypted!");
                        }
                    } else {
                        file.dialog.dismiss();
                        Toast.makeText(file, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
                    }
            } else {
                file.dialog.dismiss();
                file.showFailureDialog("Please try Another app to open this file!");
            }
        } catch (Exception e) {
            file.dialog.dismiss();
            Toast.makeText(file, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
        }
    }
}
