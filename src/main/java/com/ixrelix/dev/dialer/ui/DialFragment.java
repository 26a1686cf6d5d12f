package com.ixrelix.dev.dialer.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.subscriptions.SeePlansActivity;
import com.ixrelix.dev.voip.CallActivity;
import com.ixrelix.dev.voip.VoipService;

import viewmodel.PlanViewModel;

import app.util.AppUtils;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.binding.FragmentDialBinding;

import spinner.DialItem;
import spinner.DialItemAdapter;

import org.linphone.core.Address;
import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;

import injection.DaggerApplicationComponent;

import listeners.Key3PaymentClickListener;
import listeners.Key0ClickListener;
import listeners.Key7ClickListener;
import listeners.WhatsAppClickListener;
import listeners.Key4PaymentOptionsClickListener;
import listeners.DeclineClickListener;
import listeners.PhoneNumberTextWatcher;
import listeners.DialPagerAdapter;
import listeners.Key8ClickListener;
import listeners.LoginClickListener;
import listeners.MuteClickListener;
import listeners.Key6ClickListener;
import listeners.SignUpClickListener;
import listeners.SpeakerClickListener;
import listeners.SubmitClickListener;
import listeners.DialKeySignupClickListener;

public class DialFragment extends Fragment {

    public FragmentDialBinding binding;

    public static final int INITIAL_PAGE = 0;

    public ArrayList<DialItem> items;
    public Timer timer;
    public int currentPage = 0;
    public Vibrator vibrator;
    public Dialog dialog;
    public Context context;

    // share prefs
    public static String getStoredPreference(String key, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE);

        return sharedPreferences.getString(key, "");
    }

    public Call activeCall;

    /**
     * Registered as a field initializer because result launchers must be set up before the
     * fragment is created.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Log.d("DialFragment", "onActivityResult: yow");
                                ((MainActivity) requireActivity()).selectGuardTab();
                            }
                        }
                    });

    /** One watcher for the number, added again on each resume. */
    public final PhoneNumberTextWatcher numberWatcher = new PhoneNumberTextWatcher(this);

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            showPageIndicator(position);
            // Keeps the auto-advance timer in step with manual swipes.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view;
        DaggerApplicationComponent appComponent = (DaggerApplicationComponent)
                ((SharedPreferencesApplication) requireActivity().getApplication()).appComponent;
        // Calls initialize on the shared component before reading the provider from it.
        appComponent.initialize();
        PlanViewModel planViewModel = appComponent.planViewModelProvider.get();
        vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dial, viewGroup, false,
                DataBindingUtil.getDefaultComponent());
        DialPagerAdapter dialPagerAdapter = new DialPagerAdapter(getContext());
        binding.promoPager.setAdapter(dialPagerAdapter);
        // Drawn before any swipe so the first dot shows as selected.
        showPageIndicator(INITIAL_PAGE);
        dialog = new Dialog(getContext());

        binding.promoPager.addOnPageChangeListener(pageChangeListener);


        binding.freeTrialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty token means the user is signed out; only then is the sign-in dialog
                // shown, otherwise the tap does nothing.
                boolean isTokenNull = AppUtils2.getToken().equals("");

                if (isTokenNull) {
                    Dialog dialog = DialFragment.this.dialog;

                    dialog.setContentView(R.layout.dialog_layout);
                    androidx.browser.browseractions.a_2.i(0, dialog.getWindow());

                    LottieAnimationView imgDialog = (LottieAnimationView) dialog.findViewById(R.id.lottie_animation_dialog);
                    TextView titleDialog = (TextView) dialog.findViewById(R.id.txt_dialog_title);
                    TextView bodyDialog = (TextView) dialog.findViewById(R.id.txt_dialog_body);
                    Button cancelButtonDialog = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
                    Button okButtonDialog = (Button) dialog.findViewById(R.id.btn_dialog_ok);

                    imgDialog.setAnimation(R.raw.singintounlock);
                    titleDialog.setText(R.string.label_dialog_title);
                    bodyDialog.setText(R.string.sign_in_sign_up_description);

                    cancelButtonDialog.setText(R.string.label_login);
                    cancelButtonDialog.setOnClickListener(new LoginClickListener(DialFragment.this));

                    okButtonDialog.setText(R.string.label_sign_up);
                    okButtonDialog.setOnClickListener(new SignUpClickListener(DialFragment.this));

                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
        binding.seePlansButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent seePlansIntent = new Intent(getActivity(), SeePlansActivity.class);
                requireActivity().startActivity(seePlansIntent);
            }
        });
        items = new ArrayList<>();
        items.add(new DialItem("SLYGUARD to SLYGUARD", R.drawable.ic_guard_icon));
        items.add(new DialItem("WhatsApp Dialer", R.drawable.ic_whatsapplogo_gray));

        DialItemAdapter dialItemAdapter = new DialItemAdapter(requireContext(), items);

        binding.dialerSpinner.setAdapter(dialItemAdapter);

        binding.dialerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DialItem selectedItem = (DialItem) parent.getSelectedItem();
                // The button is chosen by matching text in the item title, so renaming the title
                // changes which button is shown.
                if (selectedItem.title.contains("SLYGUARD")) {
                    binding.guardCallButton.setVisibility(View.VISIBLE);
                    binding.whatsAppCallButton.setVisibility(View.GONE);
                } else {
                    binding.guardCallButton.setVisibility(View.GONE);
                    binding.whatsAppCallButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.guardCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    TedPermission.with(requireActivity())
                            .setPermissionListener(new PermissionListener() {

                                @Override
                                public void onPermissionGranted() {
                                    try {
                                        // The user's own number as stored, with "+1" in front, so
                                        // that dialling yourself can be refused.
                                        String ownNumber = "+1" + DialFragment.getStoredPreference("SlyGuardNumber", context);
                                        Core core = VoipService.getCore();
                                        if (core != null) {
                                            String guardDestination = binding.tvDialNumber.getText().toString();
                                            if (!guardDestination.equals(ownNumber)) {
                                                // Numbers of 7 characters or fewer are refused here.
                                                if (guardDestination.length() > 7) {
                                                    Address address = core.interpretUrl(guardDestination + "@voip.example");
                                                    CallParams callParams = core.createCallParams((Call) null);
                                                    if (!(address == null || callParams == null)) {
                                                        callParams.enableAudio(true);
                                                        activeCall = core.inviteAddressWithParams(address, callParams);
                                                    }
                                                    // The call screen opens even when address or params
                                                    // were null and no call was started.
                                                    Intent intent = new Intent(DialFragment.this.requireActivity(), CallActivity.class);
                                                    intent.putExtra("fromDialer", true);
                                                    // Drops the first two characters, which assumes the
                                                    // number begins with a two-character prefix such as
                                                    // "+1".
                                                    intent.putExtra("callingNumber", guardDestination.substring(2));
                                                    DialFragment.this.startActivity(intent);
                                                    return;
                                                }
                                                Toast.makeText(DialFragment.this.context, "Please make sure the number is filled correctly!", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            Toast.makeText(DialFragment.this.context, "You can't call your number!", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Toast.makeText(DialFragment.this.context, "Please make sure the VPN service is On!", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        // ignored
                                    }
                                }

                                @Override
                                public void onPermissionDenied(List<String> list) {
                                }
                            }).setDeniedMessage("This feature need permission!\n\nPlease turn on permissions at [Setting] > [Permission] > [Microphone]")
                            .setPermissions(Manifest.permission.RECORD_AUDIO).check();
                } catch (Exception e) {
                    // ignored
                }
            }
        });

        binding.pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager) requireActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);

                if (!clipboard.hasPrimaryClip()) {
                    Toast.makeText(getContext(), "Clipboard don't contain data!", Toast.LENGTH_SHORT).show();

                } else {
                    String text = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
                    // Strips every non-digit, so "(555) 123-4567" becomes "5551234567"; text with
                    // no digits ends up empty and is refused.
                    text = text.replaceAll("\\D", "");
                    if (TextUtils.isDigitsOnly(text) && text.length() > 0) {
                        // set phone number
                        binding.tvDialNumber.setText(text);
                    } else {
                        Toast.makeText(context, "The text is not a number!", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        view = binding.getRoot();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    public void showPageIndicator(int page) {
        // Always three dots; the page must be 0 to 2 or the colour change throws.
        TextView[] dots = new TextView[3];
        binding.dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(requireActivity().getApplicationContext());
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(45.0f);
            dots[i].setTextColor(Color.parseColor("#ebecf0"));
            binding.dotsLayout.addView(dots[i]);
        }
        dots[page].setTextColor(Color.parseColor("#00CDAC"));
    }

    public final void startPageTimer() {
        if (isAdded()) {
            // The Handler moves each tick onto the main thread, because Timer runs on a background
            // thread and views can only change on the main thread.
            Handler handler = new Handler();
            Runnable pageRunnable = new Runnable() {
                @Override
                public void run() {
                    // Wraps back to the first page after page 3. Pages run 0 to 3 while the
                    // indicator draws only three dots.
                    if (currentPage == 4)
                        currentPage = 0;
                    try {
                        if (getActivity() != null){
                            // Shows the current page, then moves the counter on for the next tick
                            // (after the page change, which sets currentPage to the page shown).
                            binding.promoPager.setCurrentItem(currentPage,true);
                            currentPage++;
                        }
                    } catch (Exception e) {
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            };
            // A fresh Timer replaces the field once the earlier one is cancelled.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // First move after 700 ms, then once every 10 seconds.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(pageRunnable);
                }
            }, 700L, 10000L);
        }
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.tv_dial_number) {
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager) requireActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            // Checks the clip exists and has items, as getItemAt(0) would otherwise fail.
            if (clipboard != null && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
                String text = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
                text = text.replaceAll("\\D", "");
                if (TextUtils.isDigitsOnly(text) && text.length() > 0) {
                    // set phone number
                    binding.tvDialNumber.setText(text);
                } else {
                    Toast.makeText(context, "The text is not a number!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.clearHeader();
        if (v.getId() == R.id.tv_dial_number) {
            menu.add(0, v.getId(), 0, "Paste");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout depends on two states: signed in or not, and whether the subscription is set
        // to "true".
        if (!AppUtils2.getToken().equals("")) {
            String isFreeTrialAssiged = getStoredPreference("freeTrial", context);
            String isSubscriptionsAssiged = getStoredPreference("subscriptions", context);

            if (isFreeTrialAssiged.equals("assigned")) {
                binding.freeTrialButton.setVisibility(View.GONE);
            } else {
                binding.freeTrialButton.setVisibility(View.VISIBLE);
                binding.seePlansButton.setVisibility(View.GONE);
            }
            if (isSubscriptionsAssiged.equals("true")) {

                binding.declineButton.setAlpha(0.5f);
                binding.declineButton.setEnabled(false);
                binding.declineButton.setClickable(false);

                registerForContextMenu(binding.tvDialNumber);

                // Runs on every resume, so the watcher of the last one is taken off first.
                binding.tvDialNumber.removeTextChangedListener(numberWatcher);
                binding.tvDialNumber.addTextChangedListener(numberWatcher);

                binding.whatsAppCallButton.setOnClickListener(new WhatsAppClickListener(this));

                binding.key0Button.setOnClickListener(new Key0ClickListener(this));

                binding.muteButton.setOnClickListener(new MuteClickListener(this, 0));

                binding.speakerButton.setOnClickListener(new SpeakerClickListener(this, 0));

                binding.addCallButton.setOnClickListener(new Key3PaymentClickListener(this, 0));

                binding.conferenceButton.setOnClickListener(new Key4PaymentOptionsClickListener(this, 0));

                binding.transferButton.setOnClickListener(new DialKeySignupClickListener(this, 0));

                binding.privacyButton.setOnClickListener(new Key6ClickListener(this));

                binding.cancelButton.setOnClickListener(new Key7ClickListener(this));

                binding.hangUpButton.setOnClickListener(new Key8ClickListener(this));

                binding.submitButton.setOnClickListener(new SubmitClickListener(this, 0));

                binding.declineButton.setOnClickListener(new DeclineClickListener(this, 0));

                AppUtils.enableView(binding.optionButton);
                AppUtils.enableView(binding.callOptionButton);
                AppUtils.enableView(binding.whatsAppCallButton);
                AppUtils.enableView(binding.guardCallButton);

                binding.promoLayout.setVisibility(View.GONE);
                binding.keypadLayout.setVisibility(View.VISIBLE);

                // A one-character entry disables the decline button.
                if (binding.tvDialNumber.length() == 1) {
                    binding.declineButton.setAlpha(0.5f);
                    binding.declineButton.setEnabled(false);
                    binding.declineButton.setClickable(false);
                } else {
                    binding.declineButton.setAlpha(1f);
                    binding.declineButton.setEnabled(true);
                    binding.declineButton.setClickable(true);
                }
                binding.seePlansButton.setVisibility(View.GONE);
                try {
                    if (timer != null) {
                        timer.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 7 or more characters enable the call buttons, as the number's text watcher does.
                if (binding.tvDialNumber.length() >= 7) {
                    AppUtils.enableView(binding.callOptionButton);
                    AppUtils.enableView(binding.whatsAppCallButton);
                    AppUtils.enableView(binding.guardCallButton);
                } else {
                    AppUtils.disableView(binding.callOptionButton);
                    AppUtils.disableView(binding.whatsAppCallButton);
                    AppUtils.disableView(binding.guardCallButton);
                }

            } else {
                binding.keypadLayout.setVisibility(View.GONE);
                binding.promoLayout.setVisibility(View.VISIBLE);
                binding.seePlansButton.setVisibility(View.VISIBLE);
                startPageTimer();
            }

        } else {

            startPageTimer();

            binding.keypadLayout.setVisibility(View.GONE);
            binding.promoLayout.setVisibility(View.VISIBLE);
            binding.freeTrialButton.setVisibility(View.VISIBLE);
            binding.seePlansButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Stops the paging timer while the screen is hidden; onResume starts it again if needed.
        if (timer != null) {
            timer.cancel();
        }
        super.onStop();
    }
}
