/*
 * Screen for encrypting a typed message. The encrypt click checks for a token and non-blank input,
 * then shows a progress dialog. It enqueues a key request whose EncryptCallback later calls
 * encryptAndShow and dismissProgress. encryptAndShow encrypts the text, shows the cipher text
 * followed by the key id, clears the input and enables copy and share. onCreateView assigns all
 * the view fields that onViewCreated, the click handlers and the static helpers rely on. Other
 * buttons open the image and document encryption screens, show an info dialog, or copy and share
 * the result.
 */
package encrypt;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomEditText;
import com.ixrelix.dev.customs.CustomTextView;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.encryption.lib.CryptLib;
import com.ixrelix.dev.encryption.model.EncryptionKey;
import com.ixrelix.dev.encryption.ui.document.DocumentsEncryptionActivity;
import com.ixrelix.dev.encryption.ui.image.ImageEncryptionActivity;

import network.ApiClient;
import viewmodel.PlanViewModel;
import injection.DaggerApplicationComponent;
import retrofit2.Call;
import app.util.AppUtils2;
import app.util.AppUtils;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class EncryptionFragment extends Fragment {

    public CustomEditText messageInput;

    public CustomTextView encryptedTextView;

    public ImageView copyButton;
    public CardView encryptButton;

    public ImageView shareButton;

    /**
     * Created lazily on the first encrypt click and reused afterwards. dismissProgress closes it.
     */
    public ProgressDialog progressDialog;

    public ImageView imageEncryptButton;

    public ImageView documentEncryptButton;
    /**
     * Built once per view creation. Its layout and listener are set again on each info click.
     */
    public Dialog infoDialog;

    public EncryptionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        DaggerApplicationComponent appComponent = (DaggerApplicationComponent) ((SharedPreferencesApplication) requireActivity().getApplication()).appComponent;
        appComponent.initialize();
        PlanViewModel billingViewModels = appComponent.planViewModelProvider.get();

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_encryption, container, false);


        // Init UI
        messageInput = root.findViewById(R.id.txt_message);
        encryptedTextView = root.findViewById(R.id.tv_encryptedText);

        // Uses the fragment's context, which is available here because onCreateView runs while the
        // fragment is attached.
        infoDialog = new Dialog(getContext());

        ImageView info = root.findViewById(R.id.iv_info);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.setContentView(R.layout.dialog_info);
                androidx.browser.browseractions.a_2.i(0, infoDialog.getWindow());
                Button continueBtn = infoDialog.findViewById(R.id.btn_continue_info);

                // The listener is given the fragment so it can act on it when the dialog's
                // continue button is pressed.
                continueBtn.setOnClickListener(new InfoDialogContinueListener(EncryptionFragment.this));
                infoDialog.setCancelable(true);
                infoDialog.show();
            }
        });

        encryptButton = root.findViewById(R.id.encrypt_btn);
        copyButton = root.findViewById(R.id.iv_copy);

        shareButton = root.findViewById(R.id.iv_share);

        imageEncryptButton = root.findViewById(R.id.iv_image_encryption);

        documentEncryptButton = root.findViewById(R.id.iv_document_encryption);

        // Checks run in order: token first, then non-blank text. Only when both pass is a key
        // requested. The encryption itself happens later in EncryptCallback.
        encryptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent(AppUtils2.context, "Grd_Btn_Encrypt_txt", new HashMap<>());
                if (AppUtils2.getToken().equals("")) {
                    Toast.makeText(getContext(), "You should be subscriber to use this feature!",
                            Toast.LENGTH_SHORT).show();
                } else if (messageInput.getText().toString().trim().length() == 0) {
                    Toast.makeText(getContext(), "Please make sure you add a text!", Toast.
                            LENGTH_SHORT).show();
                } else {
                    String plainText = messageInput.getText().toString();
                    // Reusing the dialog avoids creating a new one on every click, and it keeps
                    // one instance for dismissProgress to close.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getContext());
                        progressDialog.setCancelable(true);
                    }
                    progressDialog.show();
                    // The custom loading layout and transparent background are applied after
                    // show(), on every click.
                    progressDialog.setContentView(R.layout.loading_dialog);
                    progressDialog.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent
                    );

                    final String token = AppUtils2.getToken();
                    final EncryptionKey key = new EncryptionKey();

                    try {

                        // The user's plan is URL-encoded as UTF-8 before being passed as a request
                        // argument.
                        String encodeToken = URLEncoder.encode(AppUtils.getUserPlan(), "UTF-8");

                        Date expiryDate = new Date();

                        ApiClient apiClient = new ApiClient();
                        // The token is sent with a "Token " prefix, together with the encoded plan
                        // and the literal type "text".
                        Call<EncryptionKey> requestKey = apiClient.service.getEncryptionKey("Token " +
                                        token
                                , encodeToken
                                , "text");

                        // The request runs asynchronously. The callback receives the empty key
                        // object and the plain text captured above.
                        requestKey.enqueue(new EncryptCallback(EncryptionFragment.this, key, plainText));
                    } catch (Exception e) {
                        // ignored
                    }
                }
                // Runs after every branch, including the rejected ones.
                AppUtils.hideKeyboard(requireActivity());
            }
        });

        imageEncryptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityIntent = new Intent(getActivity(), ImageEncryptionActivity.class);
                startActivity(activityIntent);
            }
        });

        documentEncryptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityIntent = new Intent(getActivity(), DocumentsEncryptionActivity.class);
                startActivity(activityIntent);
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copying happens only when there is a result to copy. Otherwise a toast explains
                // why nothing was copied.
                if (!encryptedTextView.getText().toString().equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("EncryptedText",
                            encryptedTextView.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), "Copied to clipboard!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Make sure their is a text to copy!",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (encryptedTextView.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "You can't share empty text!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Do Share
                    String text = encryptedTextView.getText().toString();
                    // The shared message has three newline-separated lines: the cipher text with
                    // key id, then two string resources.
                    String share =
                            text + "\n" + getResources().getString(R.string.lbl_decrypting_msg)
                                    + "\n" + getResources().getString(R.string.deep_link_decryption);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "" + share);
                    sendIntent.setType("text/plain");


                    // A chooser with a null title lets the user pick the receiving app.
                    Intent finalIntent = Intent.createChooser(sendIntent, null);
                    startActivity(finalIntent);
                }
            }
        });

        // Unlike the copy button, tapping the text copies without checking for empty text.
        encryptedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("EncryptedText",
                        encryptedTextView.getText().toString());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getContext(), "Copied to clipboard!", Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }

    /**
     * Encrypts the message with a random IV and the given key. The shown text is the cipher text
     * and the key id joined by one space, e.g. cipher "abc" with id "7" shows "abc 7". If
     * encryption throws, the stack trace is printed and the input, result and buttons stay as they
     * were.
     */
    public static void encryptAndShow(EncryptionFragment encryptionFragment, String message,
                                      String encrypt_key,
                                      String encrypt_key_id) {
        String cipherText = null;

        try {

            CryptLib _crypt = new CryptLib();

            cipherText = _crypt.encryptPlainTextWithRandomIV(message, encrypt_key);

            // Clearing the input fires the text watcher, whose afterTextChanged sees length 0 and
            // disables the encrypt button again.
            encryptionFragment.messageInput.setText("");

            encryptionFragment.encryptedTextView.setText(String.format("%s %s",
                    cipherText
                    , encrypt_key_id));

            // Make some UI Stuff
            AppUtils.enableView(encryptionFragment.copyButton);
            AppUtils.enableView(encryptionFragment.shareButton);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips dismissal while the fragment is being removed. Any exception from the dismissal is
     * swallowed.
     */
    public static void dismissProgress(EncryptionFragment encryptionFragment) {
        try {
            if (!encryptionFragment.isRemoving()) {
                encryptionFragment.progressDialog.dismiss();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Runs after onCreateView, so the view fields used here are already assigned.
     */
    @Override
    public void onViewCreated(@NonNull @NotNull View root, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // Disable Button until a message is typed
        AppUtils.disableView(encryptButton);

        // The three callbacks fire in order before, on and after each change. afterTextChanged has
        // the final say on the button state.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppUtils.disableView(encryptButton);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enable Button
                AppUtils.enableView(encryptButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length, so whitespace enables the button, but the click check
                // still rejects it.
                if (s.length() > 0) {
                    AppUtils.enableView(encryptButton);
                } else {
                    AppUtils.disableView(encryptButton);
                }
            }
        });

        // Disable Buttons
        AppUtils.disableView(copyButton);
        // Copy and share stay disabled until encryptAndShow enables them after a successful
        // encryption.
        AppUtils.disableView(shareButton);
    }
}
