/*
 * Handles the server's answer to the text encryption key request. On a successful response with a
 * body, it copies the returned id and key into the supplied EncryptionKey and has
 * EncryptionFragment encrypt the stored plain text. On any other outcome it shows a generic error
 * toast. Every path ends by dismissing the fragment's progress dialog.
 */
package encrypt;

import android.util.Log;
import android.widget.Toast;

import com.ixrelix.dev.encryption.model.EncryptionKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EncryptCallback implements Callback<EncryptionKey> {

    public final EncryptionFragment fragment;

    public final EncryptionKey key;

    /**
     * Text captured when the encrypt button was clicked, so edits made while the request is
     * pending do not change what gets encrypted.
     */
    public final String plainText;

    public EncryptCallback(EncryptionFragment fragment, EncryptionKey key, String plainText) {
        this.fragment = fragment;
        this.key = key;
        this.plainText = plainText;
    }

    @Override
    public void onResponse(Call<EncryptionKey> call, Response<EncryptionKey> response) {

        // Any exception here still produces the toast and the progress dismissal in the catch
        // block.
        try {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    // The key object is filled first, and encryptAndShow then reads the values
                    // back through its getters.
                    key.setId(response.body().getId());
                    key.setEncryption_key(response.body().getEncryption_key());

                    EncryptionFragment.encryptAndShow(fragment, plainText, key.getEncryption_key(),
                            key.getId()
                    );

                } else {
                    Toast.makeText(fragment.getContext(), "Something went wrong, try again!",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            } else {
                Toast.makeText(fragment.getContext(), "Something went wrong, try again!",
                        Toast.LENGTH_SHORT
                ).show();
            }
            // Runs for successful and unsuccessful responses alike, after encryptAndShow has
            // returned.
            EncryptionFragment.dismissProgress(fragment);
        } catch (Exception e) {
            Toast.makeText(fragment.getContext(), "Something went wrong, try again!",
                    Toast.LENGTH_SHORT
            ).show();
            EncryptionFragment.dismissProgress(fragment);
        }

    }

    @Override
    public void onFailure(Call<EncryptionKey> call, Throwable t) {
        // Reached for transport-level failures where no HTTP response arrived.
        Log.d("Encryption", "onFailure: ");
        EncryptionFragment.dismissProgress(fragment);
        Toast.makeText(fragment.getContext(), "Something went wrong, try again!",
                Toast.LENGTH_SHORT
        ).show();
    }
}
