package encrypt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixrelix.dev.R;
import com.ixrelix.dev.encryption.lib.CryptLib;
import com.ixrelix.dev.encryption.model.CryptoKey;

import app.util.AppUtils2;
import b0.ApiErrorParser;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Decrypt tab: takes an encrypted text ("<cipher> <key id>"), fetches its key and shows the
 * plain text.
 */
public class DecryptTabFragment extends Fragment {
    public EditText encryptedInput;
    public TextView decryptedText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_decrypt, container, false);
        encryptedInput = root.findViewById(R.id.et_encrypted_text);
        decryptedText = root.findViewById(R.id.tv_decrypted_text);
        root.findViewById(R.id.btn_decrypt).setOnClickListener(v -> decrypt());
        return root;
    }

    public void decrypt() {
        String text = encryptedInput.getText().toString().trim();
        int split = Math.max(text.lastIndexOf(' '), text.lastIndexOf('\n'));
        if (split <= 0) {
            encryptedInput.setError(getString(R.string.msg_encrypted_text_needed));
            return;
        }
        String cipher = text.substring(0, split).trim();
        String id = text.substring(split + 1);
        decryptedText.setText(R.string.decrypting);
        new ApiClient().service.getKeyFromId("Token " + AppUtils2.getToken(), id).enqueue(new Callback<CryptoKey>() {
            @Override
            public void onResponse(@NonNull Call<CryptoKey> call, @NonNull Response<CryptoKey> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    decryptedText.setText(ApiErrorParser.parse(response).message);
                    return;
                }
                try {
                    decryptedText.setText(new CryptLib().decryptCipherTextWithRandomIV(cipher,
                            response.body().getEncryption_key()));
                } catch (Exception e) {
                    decryptedText.setText(R.string.msg_cannot_decrypt);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CryptoKey> call, @NonNull Throwable t) {
                decryptedText.setText(R.string.msg_check_connection);
            }
        });
    }
}
