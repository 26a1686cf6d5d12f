package callback;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixrelix.dev.encryption.model.EncryptionKey;
import com.ixrelix.dev.encryption.ui.document.DocumentsEncryptionActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the new key for a document and encrypts and saves it: the .slg file names the key id and
 * the document's extension, which the reader of the file needs back.
 */
public class UploadCallback implements Callback<EncryptionKey> {
    public final DocumentsEncryptionActivity activity;
    public final EncryptionKey key;
    public final String content;
    public final String extension;

    public UploadCallback(DocumentsEncryptionActivity activity, EncryptionKey key, String content, String extension) {
        this.activity = activity;
        this.key = key;
        this.content = content;
        this.extension = extension;
    }

    @Override
    public void onResponse(@NonNull Call<EncryptionKey> call, @NonNull Response<EncryptionKey> response) {
        if (response.isSuccessful() && response.body() != null) {
            key.setId(response.body().getId());
            key.setEncryption_key(response.body().getEncryption_key());
            DocumentsEncryptionActivity.encryptAndSaveDocument(activity, content, key.getEncryption_key(), key.getId(),
                    extension);
        } else {
            activity.loadingDialog.dismiss();
            Toast.makeText(activity, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<EncryptionKey> call, @NonNull Throwable t) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Something went wrong, try again!", Toast.LENGTH_SHORT).show();
    }
}
