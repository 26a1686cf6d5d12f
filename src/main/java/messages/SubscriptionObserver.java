package messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixrelix.dev.R;
import com.ixrelix.dev.message.model.Message;
import com.ixrelix.dev.user.model.Phone;

import java.util.List;

import app.binding.FragmentMessageBinding;
import app.util.AppUtils2;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The messages sent to the user's number, newest last.
 */
public class SubscriptionObserver extends Fragment {
    public FragmentMessageBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        String auth = "Token " + AppUtils2.getToken();
        ApiClient client = new ApiClient();
        client.service.getPhoneList(auth).enqueue(new Callback<List<Phone>>() {
            @Override
            public void onResponse(@NonNull Call<List<Phone>> call, @NonNull Response<List<Phone>> response) {
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    client.service.getMessages(auth, response.body().get(0).getPhone_number()).enqueue(new Shown());
                } else {
                    show(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Phone>> call, @NonNull Throwable t) {
                show(null);
            }
        });
    }

    public class Shown implements Callback<List<Message>> {
        @Override
        public void onResponse(@NonNull Call<List<Message>> call, @NonNull Response<List<Message>> response) {
            show(response.isSuccessful() ? response.body() : null);
        }

        @Override
        public void onFailure(@NonNull Call<List<Message>> call, @NonNull Throwable t) {
            show(null);
        }
    }

    public void show(List<Message> messages) {
        if (binding == null || getContext() == null) {
            return;
        }
        binding.messagesList.removeAllViews();
        boolean empty = messages == null || messages.isEmpty();
        binding.emptyMessages.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            for (Message message : messages) {
                TextView row = new TextView(getContext());
                row.setPadding(0, 16, 0, 16);
                row.setText(getString(R.string.msg_message_row, message.getSource(), message.getText(), message.getDate()));
                binding.messagesList.addView(row);
            }
        }
    }
}
