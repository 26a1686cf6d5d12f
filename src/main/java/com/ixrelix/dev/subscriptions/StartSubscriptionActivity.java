package com.ixrelix.dev.subscriptions;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrelix.dev.R;
import com.ixrelix.dev.subscriptions.model.UserDetails;
import com.ixrelix.dev.user.model.Plan;
import com.ixrelix.dev.user.model.Subscription;

import java.util.Locale;

import app.subscription.ui.FinishToMainClickListener;
import app.subscription.ui.UserDetailsObserver;
import app.util.AppUtils2;
import b0.ApiErrorParser;
import listeners.DeclineClickListener;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays for the chosen plan (extra "SelectedPlan"): the stored card and the payment,
 * which the server records only once it is paid; then the receipt.
 */
public class StartSubscriptionActivity extends AppCompatActivity {

    public Plan plan;
    public String userId;
    public String paymentId;
    public TextView planTitleText, priceText, statusText, cardBrandText, cardExpiryText, cardNumberText;
    public Dialog receiptDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_subscription);
        plan = getIntent().getParcelableExtra("SelectedPlan");
        userId = getIntent().getStringExtra("GuardUserId");
        planTitleText = findViewById(R.id.tv_plan_title);
        priceText = findViewById(R.id.tv_plan_price);
        statusText = findViewById(R.id.tv_payment_status);
        cardBrandText = findViewById(R.id.tv_card_brand);
        cardExpiryText = findViewById(R.id.tv_card_expiry);
        cardNumberText = findViewById(R.id.tv_card_number);
        planTitleText.setText(plan.getPlan_name());
        priceText.setText(dollars(plan.getPlan_amount()));
        findViewById(R.id.btn_pay).setOnClickListener(new DeclineClickListener(this, 1));

        new ApiClient().service.moreProfileForUser("Token " + AppUtils2.getToken()).enqueue(new Callback<UserDetails>() {
            @Override
            public void onResponse(@NonNull Call<UserDetails> call, @NonNull Response<UserDetails> response) {
                new UserDetailsObserver(StartSubscriptionActivity.this, 0).onChanged(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<UserDetails> call, @NonNull Throwable t) {
                new UserDetailsObserver(StartSubscriptionActivity.this, 0).onChanged(null);
            }
        });
    }

    /** A price in cents, as the server gives it, in dollars: "999" is "$9.99". */
    public static String dollars(String cents) {
        return String.format(Locale.US, "$%.2f", Long.parseLong(cents) / 100.0);
    }

    /** Pays for the plan; the server records the subscription only when the payment went through. */
    public void showPaymentSheet() {
        Subscription subscription = new Subscription();
        subscription.setPlan(plan.getPlan_name());
        subscription.setPlan_google_id(plan.getPlan_google_id());
        new ApiClient().service.buySubscription("Token " + AppUtils2.getToken(), subscription)
                .enqueue(new Callback<Subscription>() {
                    @Override
                    public void onResponse(@NonNull Call<Subscription> call, @NonNull Response<Subscription> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            showReceipt(response.body());
                        } else {
                            statusText.setText(ApiErrorParser.parse(response).message);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Subscription> call, @NonNull Throwable t) {
                        statusText.setText(R.string.msg_check_connection);
                    }
                });
    }

    public void showReceipt(Subscription subscription) {
        receiptDialog = new Dialog(this);
        receiptDialog.setContentView(R.layout.dialog_receipt);
        TextView body = receiptDialog.findViewById(R.id.tv_receipt_body);
        body.setText(getString(R.string.msg_receipt, subscription.getPlan(), dollars(subscription.getPlan_price())));
        receiptDialog.findViewById(R.id.btn_done).setOnClickListener(new FinishToMainClickListener(this));
        receiptDialog.setCancelable(false);
        receiptDialog.show();
    }
}
