package t2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixrelix.dev.encryption.lib.CryptLib;
import com.ixrelix.dev.encryption.model.CryptoKey;
import com.ixrelix.dev.encryption.ui.image.ImageDecryptionActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes an image's key from the server, decrypts the image and shows it.
 */
public class KeyCallback implements Callback<CryptoKey> {
    public final ImageDecryptionActivity activity;
    public final CryptoKey cryptoKey;
    public final String cipherText;

    public KeyCallback(ImageDecryptionActivity activity, CryptoKey cryptoKey, String cipherText) {
        this.activity = activity;
        this.cryptoKey = cryptoKey;
        this.cipherText = cipherText;
    }

    @Override
    public void onResponse(@NonNull Call<CryptoKey> call, @NonNull Response<CryptoKey> response) {
        activity.dismissDialog();
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, "Could not open file!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            cryptoKey.setEncryption_key(response.body().getEncryption_key());
            String decrypted = new CryptLib().decryptCipherTextWithRandomIV(cipherText, cryptoKey.getEncryption_key());
            byte[] imageBytes = Base64.decode(decrypted, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            activity.imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(activity, "Could not open file!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<CryptoKey> call, @NonNull Throwable t) {
        activity.dismissDialog();
        Toast.makeText(activity, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
    }
}
