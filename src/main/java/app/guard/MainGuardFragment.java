/*
 * Runs the VPN screen. It shows sign-in, trial and plan prompts, starts and stops the VPN, mirrors
 * the VPN's state in the UI, and registers a SIP line once the tunnel is up. VPN state arrives
 * through a receiver registered for "connectionState" on the application context. Each state
 * string goes through handleVpnState, which picks one of three UI modes in updateUiForState. A tap
 * on the power button or the info card calls toggleVpn, which either stops the running service or
 * asks for a certificate for the user's account id. startVpnPermissionFlow gets VPN consent, and
 * startVpnConnection then loads the config text held in certModel. For plans with a number,
 * CONNECTED leads to registerVoipIfReady, and a disconnect removes the SIP account again.
 */
package app.guard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.customs.CustomTextView;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.subscriptions.SeePlansActivity;
import com.ixrelix.dev.subscriptions.SubscribeActivity;
import com.ixrelix.dev.voip.VoipService;
import com.ixrelix.dev.vpn.model.CertModel;
import com.ixrelix.dev.vpn.model.FreeTrial;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.linphone.core.Account;
import org.linphone.core.AccountParams;
import org.linphone.core.Address;
import org.linphone.core.AuthInfo;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.Factory;
import org.linphone.core.RegistrationState;
import org.linphone.core.TransportType;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import app.api.ApiClient;
import app.connection.VpnLauncher;
import injection.DaggerApplicationComponent;
import app.network.NetworkHelper;
import app.phone.PhoneViewModel;
import viewmodel.PlanViewModel;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.vpn.CertCallback;
import app.vpn.FreeTrialViewModel;
import net.VpnClientHolder;
import net.LogFileWriterHandler;

/**
 * Fields are public because the static toggleVpn and the observers and listeners built with a
 * reference to this fragment reach its state through them. Most views are bound in onCreateView
 * and are null before it runs.
 */
public class MainGuardFragment extends Fragment {

    /**
     * Cast from getActivity in onCreateView, so it is null before that. The UI code that reads
     * navigationView from it assumes the host is MainActivity.
     */
    @Nullable
    public MainActivity mainActivity;
    /**
     * A single Dialog serves both the sign-in prompt and the privacy notice. Each use replaces its
     * content view before showing it.
     */
    public Dialog dialog;
    public CardView infoCard, ipProviderCard, ipLocationCard, privacyCard, activatedStatusCard, vpnCard;
    public ConstraintLayout vpnEmptyLayout;
    public CardView animationHeaderCard;

    public CardView upgradeCard, seePlansCard;


    public PulsatorLayout pulsator;
    public CustomTextView downloadText;
    public CustomTextView uploadText;
    public LottieAnimationView downloadAnimation, uploadAnimation;
    public CustomTextView statusText;
    public CustomTextView infoBodyText;
    public CustomTextView ipAddressText;
    public CustomTextView ipLocationText;
    public CustomTextView ipProviderText;
    public CustomTextView trialCountText;
    public LinearDotsLoader ipAddressLoader, ipLocationLoader, ipProviderLoader;
    public ImageView vpnButton;
    /**
     * Page whose indicator dot is lit when the view is first built, before any page change fires.
     */
    public static final int defaultTutorialIndex = 0;
    /**
     * Created empty in onCreateView. startVpnConnection reads its cert body as the VPN
     * configuration text and does nothing while that is null.
     */
    public CertModel certModel;
    /**
     * Created in onViewCreated. observeIpInfo uses it to fetch the user's phone lines and to watch
     * its loading flag.
     */
    public PhoneViewModel ipInfoViewModel;

    public FreeTrialViewModel freeTrialViewModel;
    public CustomButton trialButton;
    public long timestamp;

    public MainGuardFragment() {
    }


    /**
     * Checked by the trial button before it sends a trial request.
     */
    public Boolean trialRequested = false;

    /**
     * Set on CONNECTED and after VpnLauncher.startVpn returns. Cleared on NONETWORK, on
     * DISCONNECTED and when the VPN is stopped. startVpnPermissionFlow does nothing while it is
     * true.
     */
    public boolean vpnConnected = false;
    /**
     * Created in onCreate on the main thread, so VoipWaitThread can post its callback back to the
     * UI thread through it.
     */
    public Handler mainHandler;
    /**
     * Filled by the profile observer in onResume. toggleVpn sends no certificate request while it
     * is still null.
     */
    public String accountId = null;
    public PlanViewModel subscriptionViewModel;
    public Context appContext;

    /**
     * Read from preferences on each signed-in resume. It gates observeIpInfo in toggleVpn and the
     * whole of registerVoipIfReady.
     */
    public boolean voipRequested = false;
    public CoreListenerStub voipListener;

    /**
     * Flips on every traffic broadcast, so the status line alternates between the active label and
     * the elapsed time.
     */
    public boolean statusToggle = false;
    public ProgressDialog loadingDialog;
    public NetworkHelper connectivityHelper;
    public ViewPager tutorialPager;
    /**
     * Next page the auto-scroll shows. It wraps from 4 back to 0, and pageChangeListener resets it
     * to whatever page the user lands on.
     */
    public int tutorialPage = 0;
    public LinearLayout indicatorLayout;

    /**
     * Set from the last phone line in observeIpInfo. registerVoipIfReady does nothing until it is
     * non-null.
     */
    public String sipUsername;
    /** The subscription state that SubscriptionObserver kind 0 shows. */
    public Boolean isSubscribed = Boolean.FALSE;
    public boolean isFirstPlan;
    public long trialDaysLeft;
    public View layoutTrial;
    /** One instance, so each resume registers it only once on the view's lifecycle. */
    private final SubscriptionObserver subscriptionObserver = new SubscriptionObserver(this, 0);

    /** Without a subscription the VPN button can't be used. */
    public void updateLockedState(boolean locked) {
        vpnButton.setEnabled(!locked);
    }


    /**
     * Builds state that must exist before the view: the main-thread handler, the cancellable
     * loading dialog that toggleVpn shows, and the core listener that registerVoipIfReady adds to
     * the VoIP core.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler();
        // The fragment is attached by the time onCreate runs, so getContext is non-null here.
        // Keeping it lets onResume and the trial loading observer use it without another lookup.
        appContext = getContext();

        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setCancelable(true);

        // Only defers to the base class. It is added to the VoIP core in registerVoipIfReady, so
        // registration state changes reach it without any action taken on them.
        voipListener = new CoreListenerStub() {
            @Override
            public void onAccountRegistrationStateChanged(@NonNull @NotNull Core core, @NonNull @NotNull Account account, RegistrationState state, @NonNull @NotNull String message) {
                super.onAccountRegistrationStateChanged(core, account, state, message);
            }
        };
    }

    /**
     * Binds every view, wires the click handlers for trial, plans, upgrade and privacy, applies
     * the last known VPN state, and restarts the log writer thread. It runs again each time the
     * view is rebuilt, so everything set up here is redone per view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The component must be initialised before its plan view model provider is read on the
        // next line.
        DaggerApplicationComponent appComponent = (DaggerApplicationComponent) ((SharedPreferencesApplication) requireActivity().getApplication()).appComponent;
        appComponent.initialize();
        subscriptionViewModel = appComponent.planViewModelProvider.get();
        View view = inflater.inflate(R.layout.fragment_main_guard, container, false);

        // Registered on the application context and removed in onDestroyView, so state broadcasts
        // arrive only while this view exists.
        IntentFilter filter = new IntentFilter("connectionState");
        requireActivity().getApplicationContext().registerReceiver(vpnStateReceiver, filter);


        mainActivity = (MainActivity) getActivity();
        dialog = new Dialog(getContext());

        vpnCard = view.findViewById(R.id.lin_vpn);

        vpnEmptyLayout = view.findViewById(R.id.lin_vpn_empty);

        certModel = new CertModel();


        // A new trial view model is made per view. SwitchingObserver watches its loading flag for
        // as long as the view lives.
        freeTrialViewModel = new FreeTrialViewModel(requireActivity().getApplication());
        freeTrialViewModel.isLoading().observe(getViewLifecycleOwner(), new SwitchingObserver(this, 0));


        animationHeaderCard = view.findViewById(R.id.cv_slyguard_animation_header);
        vpnButton = view.findViewById(R.id.vpn_btn);
        infoCard = view.findViewById(R.id.cv_slyguard_info);

        privacyCard = view.findViewById(R.id.cv_privacy);


        ipProviderCard = view.findViewById(R.id.cardView13);
        ipLocationCard = view.findViewById(R.id.cardView12);

        CardView cvVpnInfo = view.findViewById(R.id.cv_vpn_info);
        cvVpnInfo.setBackgroundResource(R.drawable.bg_vpn_cv_info);

        downloadAnimation = view.findViewById(R.id.lottie_anim_download);
        uploadAnimation = view.findViewById(R.id.lottie_anim_upload);

        // Grows the header card from 100% to 110% around its centre over 1500 ms. The single
        // reverse repeat shrinks it back, so the pulse lasts 3000 ms in all.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        animationHeaderCard.setAnimation(scaleAnimation);
        scaleAnimation.start();
        scaleAnimation.setAnimationListener(new HeaderAnimationListener(this));


        statusText = view.findViewById(R.id.ctv_slyguard_status);
        infoBodyText = view.findViewById(R.id.ctv_info_body);
        downloadText = view.findViewById(R.id.tv_download_tracker);
        uploadText = view.findViewById(R.id.tv_upload_tracker);

        pulsator = view.findViewById(R.id.pulsator);
        activatedStatusCard = view.findViewById(R.id.cv_vpn_activated_status);

        ipAddressText = view.findViewById(R.id.ctv_ip_adress);
        ipLocationText = view.findViewById(R.id.ctv_ip_location);
        ipProviderText = view.findViewById(R.id.ctv_ip_provider);
        ipAddressLoader = view.findViewById(R.id.loader_ip_adress);
        ipLocationLoader = view.findViewById(R.id.loader_ip_location);
        ipProviderLoader = view.findViewById(R.id.loader_ip_provider);

        connectivityHelper = new NetworkHelper();


        //VPN slider =>

        tutorialPager = view.findViewById(R.id.vp_guard_tutorial);
        indicatorLayout = view.findViewById(R.id.indicator_guard);

        // The first dot is lit before the pager reports any page, because onPageSelected only
        // fires on a change.
        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(getContext());
        tutorialPager.setAdapter(tutorialPagerAdapter);
        updatePageIndicators(defaultTutorialIndex);
        trialCountText = view.findViewById(R.id.tv_trial_count);
        // layoutTrial points at the same view as trialCountText, not at a separate layout.
        layoutTrial = trialCountText;

        upgradeCard = view.findViewById(R.id.cv_upgrade_to_premium);


        upgradeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the upgrade tap, then opens SubscribeActivity with a fromMainVpn extra so
                // that screen knows it was opened from here.
                AppUtils.logEvent(AppUtils2.context, "Grd_And_Upgrade_Btn_Pressed", new HashMap<String, String>());
                Intent intent = new Intent(getContext(), SubscribeActivity.class);
                intent.putExtra("fromMainVpn", "fromMainVpn");
                requireActivity().startActivity(intent);
            }
        });

        tutorialPager.addOnPageChangeListener(pageChangeListener);

        seePlansCard = view.findViewById(R.id.cv_see_plan_guard);

        seePlansCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SeePlansActivity.class);
                requireActivity().startActivity(intent);
            }
        });

        trialButton = view.findViewById(R.id.btn_three_days_trial_vpn);



        // Three outcomes. Signed out shows the sign-in dialog. A trial already marked on this
        // device shows a toast. Otherwise a trial is requested for accountId.
        trialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token means nobody is signed in, and that case falls to the sign-in
                // dialog below.
                if (!AppUtils2.getToken().equals("")) {
                    SharedPreferences sharedPreferences = requireContext().getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE);
                    // A stored "assigned" value marks a trial already used on this phone, so no
                    // request is sent.
                    if (!sharedPreferences.getString("freeTrial", "").equals("assigned")) {
                        if (!trialRequested) {

                            // The observer is added before the request so the reply is caught.
                            // "assigned" hides the button, "new" switches to the guard tab, and
                            // any other text is shown as it comes. Any exception, such as a null
                            // reply, is swallowed.
                            freeTrialViewModel.getFreeTrial().observe(getViewLifecycleOwner(), new Observer<FreeTrial>() {
                                @Override
                                public void onChanged(FreeTrial freeTrial) {
                                    try {
                                        if (freeTrial.getFree_trial().equals("assigned")) {
                                            AppUtils.showToast(getContext(), "You already assigned for the 3 days free trial!", Toast.LENGTH_LONG);
                                            AppUtils.hideView(trialButton);
                                        } else if (freeTrial.getFree_trial().equals("new")) {
                                            AppUtils.logEvent(AppUtils2.context,"Grd_And_Seven_Days_Trial",new HashMap<String,String>());
                                            mainActivity.selectGuardTab();
                                            AppUtils.showToast(getContext(), "You subscribe for the 3 days trial!", Toast.LENGTH_LONG);
                                        } else {
                                            trialButton.setVisibility(View.GONE);
                                            AppUtils.showToast(getContext(), "" + freeTrial.getFree_trial(), Toast.LENGTH_LONG);
                                        }
                                    } catch (Exception e) {
                                        // ignored
                                    }
                                }
                            });
                            // accountId may still be null if the profile has not loaded yet. It is
                            // passed as it stands.
                            freeTrialViewModel.requestFreeTrial(accountId, AppUtils2.getToken());

                        }
                    } else {
                        Toast.makeText(getContext(), "This phone already used a free trial.", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // The dialog's cancel button is relabelled as login and its OK button as
                    // sign-up, so both lead to signing in.
                    dialog.setContentView(R.layout.dialog_layout);
                    androidx.browser.browseractions.a_2.i(0, dialog.getWindow());
                    LottieAnimationView animation = dialog.findViewById(R.id.lottie_animation_dialog);
                    TextView title = dialog.findViewById(R.id.txt_dialog_title);
                    TextView description = dialog.findViewById(R.id.txt_dialog_body);
                    Button btnCancel = dialog.findViewById(R.id.btn_dialog_cancel);
                    Button btnOk = dialog.findViewById(R.id.btn_dialog_ok);
                    animation.setAnimation(R.raw.singintounlock);
                    title.setText(R.string.label_dialog_title);
                    description.setText(R.string.sign_in_sign_up_description);
                    btnCancel.setText(R.string.label_login);
                    btnCancel.setOnClickListener(new LoginClickListener(MainGuardFragment.this));

                    btnOk.setText(R.string.label_sign_up);
                    btnOk.setOnClickListener(new SignUpClickListener(MainGuardFragment.this));

                    dialog.setCancelable(true);
                    dialog.show();
                    // The see-plans card is hidden once the signed-out user has been prompted to
                    // sign in.
                    seePlansCard.setVisibility(View.GONE);
                }
            }
        });

        privacyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reuses the shared dialog with the privacy layout. Setting LinkMovementMethod on
                // the policy text makes its links respond to taps.
                dialog.setContentView(R.layout.dialog_vpn_privacy);
                androidx.browser.browseractions.a_2.i(0, dialog.getWindow());

                LottieAnimationView animation = dialog.findViewById(R.id.privacy_vpn_animation_dialog);
                TextView title = dialog.findViewById(R.id.txt_dialog_title);
                TextView description = dialog.findViewById(R.id.txt_dialog_body);
                CustomTextView btnDismiss = dialog.findViewById(R.id.btn_continue_privacy);
                animation.setAnimation(R.raw.permission);

                title.setText("Privacy");
                description.setText(R.string.vpn_policy);
                description.setMovementMethod(LinkMovementMethod.getInstance());
                btnDismiss.setOnClickListener(new DismissClickListener(MainGuardFragment.this));

                dialog.setCancelable(true);
                dialog.show();
            }
        });


        // Applies the last state kept in OpenVPNService.H, so a rebuilt view matches a tunnel that
        // is already up or connecting. An empty value changes nothing.
        handleVpnState(OpenVPNService.H);
        File dir = requireActivity().getApplicationContext().getCacheDir();

        // Start the background writer for the VPN log cache
        if (de.blinkt.openvpn.core.g.i != null) de.blinkt.openvpn.core.g.i.quitSafely();
        // Any earlier thread held in this static field was asked to quit just above, so rebuilding
        // the view still leaves one writer thread. The new thread runs at the lowest priority.
        de.blinkt.openvpn.core.g.i = new HandlerThread("LogFileWriter", Thread.MIN_PRIORITY);
        de.blinkt.openvpn.core.g.i.start();
        // The handler is bound to the writer thread's looper. The message with code 102, which
        // carries the cache directory, is therefore handled off the main thread.
        de.blinkt.openvpn.core.g.q = new LogFileWriterHandler(de.blinkt.openvpn.core.g.i.getLooper());
        Message message = de.blinkt.openvpn.core.g.q.obtainMessage(102, dir);
        de.blinkt.openvpn.core.g.q.sendMessage(message);


        return view;

    }

    /**
     * The timer's own thread would otherwise keep posting page changes after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (tutorialTimer != null) {
            tutorialTimer.cancel();
        }

        super.onDestroy();

    }

    /**
     * Rebuilds the screen for the current sign-in state on every resume. A signed-in user gets the
     * trial, profile and plan observers and the VPN click handlers. A signed-out user has the VPN
     * and VoIP services stopped and sees the auto-scrolling tutorial.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AppUtils2.getToken().equals("")) {
            //region: trial button logic
            SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE);
            // A plan with a number gives the user a SIP line, registered once the VPN connects.
            voipRequested = sharedPreferences.getString("subscriptionWithNumber", "").equals("true");
            // The stored trial flag hides the trial button at once, before any server reply
            // arrives.
            if (sharedPreferences.getString("freeTrial", "").equals("assigned")) {
                trialButton.setVisibility(View.GONE);
            } else {
                trialButton.setVisibility(View.VISIBLE);
            }
            // While the trial view model is busy, the button plays its loading animation. It then
            // shows its done state in white with the ic_group_8 image.
            freeTrialViewModel.isLoading().observe(this, new androidx.lifecycle.Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoading) {
                    if (isLoading) {
                        trialButton.startAnimation();
                    } else {
                        trialButton.doneLoadingAnimation(appContext.getColor(R.color.white), AppUtils.drawableToBitmap(requireActivity().getDrawable(R.drawable.ic_group_8)));
                    }
                }
            });
            // trialStatus can be null on a fresh view model, so it is created here before it is
            // observed.
            if (freeTrialViewModel.trialStatus == null) {
                freeTrialViewModel.trialStatus = new MutableLiveData<>();
            }
            // A "new" status logs the event and congratulates the user, "assigned" hides the
            // button, and any other status hides it through AppUtils.
            freeTrialViewModel.trialStatus.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<FreeTrial>() {
                @Override
                public void onChanged(FreeTrial freeTrial) {
                    if (freeTrial.getFree_trial().equals("new")) {
                        AppUtils.logEvent(AppUtils2.context, "Guard_Try_3Days_Trial", new HashMap<String, String>());
                        AppUtils.showToast(requireActivity().getApplicationContext(), "Congratulations! You are eligible for a 3-day trial.", Toast.LENGTH_SHORT);
                    } else if (freeTrial.getFree_trial().equals("assigned")) {
                        trialButton.setVisibility(View.GONE);
                    } else {
                        AppUtils.hideView(trialButton);
                    }
                }
            });
            //endregion

            // The user's id, which the VPN configuration and the trial are asked for with.
            subscriptionViewModel.userProfile.observe(getViewLifecycleOwner(), profile -> accountId = profile.getUser_id());
            // The request is sent after the observer is attached, so the reply that fills
            // accountId is not missed.
            subscriptionViewModel.loadProfile();

            //region: subscription logic
            subscriptionViewModel.getPlans().observe(getViewLifecycleOwner(), plans -> {
                // Any plan makes the VPN card usable and hides the upgrade and see-plans prompts.
                // An empty list leaves the current layout as it is.
                if (plans.size() > 0) {
                    upgradeCard.setVisibility(View.GONE);
                    seePlansCard.setVisibility(View.GONE);
                    vpnCard.setVisibility(View.VISIBLE);
                    vpnEmptyLayout.setVisibility(View.GONE);
                }
            });
            subscriptionViewModel.getPlans().observe(getViewLifecycleOwner(), subscriptionObserver);
            subscriptionViewModel.loadPlans();
            //endregion

            //region:on cards/btn click logic
            infoCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleVpn(MainGuardFragment.this);
                }
            });
            vpnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleVpn(MainGuardFragment.this);
                }
            });
            //endregion
        } else {
            // Signed-out layout: the trial button shows, the VPN card gives way to the empty
            // layout, and neither plan prompt is shown.
            trialButton.setVisibility(View.VISIBLE);
            seePlansCard.setVisibility(View.GONE);
            vpnEmptyLayout.setVisibility(View.VISIBLE);
            vpnCard.setVisibility(View.GONE);
            upgradeCard.setVisibility(View.GONE);
            // A tunnel or SIP line left running from a signed-in session is shut down once the
            // user is signed out.
            if (AppUtils.isServiceRunning(requireActivity(), OpenVPNService.class)) {
                stopVpn();
            }
            if (AppUtils.isServiceRunning(requireActivity(), VoipService.class)) {
                unregisterVoipAccount();
            }
            // The tutorial pages scroll on their own only in the signed-out layout.
            setTutorialAutoScroll(true);
        }
    }

    /**
     * Static, taking the fragment, so the click handlers share one path. The loading dialog shows
     * at once. Each branch that ends here without sending a request dismisses it, while the
     * certificate request leaves it up. Example: with a network, no running service and accountId
     * still null because the profile has not loaded, a tap only flashes the dialog.
     */
    public static void toggleVpn(MainGuardFragment fragment) {
        AppUtils.showDialog(fragment.loadingDialog);
        if (fragment.isNetworkAvailable()) {

            AppUtils.logEvent(AppUtils2.context, "Grd_And_Open_VPN_Button_Pressed", new HashMap<String, String>());
            // A running VPN service means this tap is a stop, so vpnConnected is cleared before
            // the teardown.
            if (AppUtils.isServiceRunning(fragment.requireActivity(), OpenVPNService.class)) {

                fragment.vpnConnected = false;
                fragment.stopVpn();
                AppUtils.dismissDialog(fragment.loadingDialog);
            } else {
                try {
                    if (fragment.accountId != null) {
                        FreeTrialViewModel viewModel = fragment.freeTrialViewModel;
                        // certResult can be null on a fresh view model, so it is created here
                        // before CertObserver is attached.
                        if (viewModel.certResult == null) {
                            viewModel.certResult = new MutableLiveData<>();
                        }
                        viewModel.certResult.observe(fragment.getViewLifecycleOwner(), new CertObserver(fragment));
                        String token = AppUtils2.getToken();
                        // The loading flag is raised before the asynchronous call, so observers of
                        // it react at once. CertCallback receives the view model for the reply.
                        viewModel.isLoading.setValue(Boolean.TRUE);
                        new ApiClient().api.get_cert(token, "get_cert", fragment.accountId).enqueue(new CertCallback(viewModel));
                        // The phone lines are requested right after the certificate, so
                        // sipUsername can be set before CONNECTED reaches registerVoipIfReady.
                        if (fragment.voipRequested) {
                            fragment.observeIpInfo();
                        }
                    } else {
                        AppUtils.dismissDialog(fragment.loadingDialog);
                    }
                } catch (Exception e) {
                    // Any exception while setting up the request, such as getViewLifecycleOwner
                    // throwing when there is no view, dismisses the dialog and asks the user to
                    // retry.
                    AppUtils.dismissDialog(fragment.loadingDialog);
                    Toast.makeText(fragment.getContext(), "Please try again!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Without a network nothing is requested, and the user is told to check the
            // connection.
            AppUtils.dismissDialog(fragment.loadingDialog);
            AppUtils.showToast(fragment.requireActivity().getApplicationContext(), fragment.requireActivity().getApplicationContext().getString(R.string.msg_check_connection), Toast.LENGTH_SHORT);
        }
    }
    /**
     * Pairs with the registration in onCreateView. Unregistering a receiver that is not registered
     * throws, so the two calls must stay balanced.
     */
    @Override
    public void onDestroyView() {
        requireActivity().getApplicationContext().unregisterReceiver(vpnStateReceiver);
        super.onDestroyView();
    }

    /**
     * Stops the tutorial timer whenever the fragment leaves the screen. Only the signed-out branch
     * of onResume starts it again.
     */
    @Override
    public void onStop() {
        if (tutorialTimer != null) {
            tutorialTimer.cancel();
        }
        super.onStop();
    }

    /**
     * Creates the phone view model and adds text watchers that animate the info card and the
     * status line whenever their text changes.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ipInfoViewModel = new PhoneViewModel(requireActivity().getApplication());
        infoBodyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Begun before the new text is laid out, the AutoTransition animates the card's
                // resize: it starts after 200 ms and runs for 300 ms.
                Transition mTransition = new AutoTransition();
                mTransition.setDuration(300); // Optional: Set the duration of the animation
                mTransition.setInterpolator(new FastOutSlowInInterpolator()); // Optional: Set an interpolator for smooth animation
                mTransition.setStartDelay(200); // Optional: Set a delay before starting the animation
                TransitionManager.beginDelayedTransition(infoCard, mTransition);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Loaded once and reused by the status watcher for every change.
        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.tv_anim_move);
        statusText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on each status change, and updateTrafficStats changes the status on every
                // traffic broadcast.
                statusText.startAnimation(animation);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Fetches the user's phone lines and registers a SIP account for them. It is called from
     * toggleVpn only when voipRequested is set. There are two paths: the list observer takes the
     * last line and stores it in sipUsername, while the single-phone observer registers straight
     * away without storing it.
     */
    public final void observeIpInfo() {
        // phones can be null on a fresh view model, so it is created here before it is observed.
        if (ipInfoViewModel.phones == null) {
            ipInfoViewModel.phones = new MutableLiveData<>();
        }
        ipInfoViewModel.phones.observe(getViewLifecycleOwner(), currentPhones -> {
            // Uses the last line in the list, so the list must hold at least one entry. Example:
            // with lines A and B, B becomes the SIP user name.
            currentPhones = ipInfoViewModel.phones.getValue();
            sipUsername = currentPhones.get(currentPhones.size() - 1).getPhone_number();
            registerVoipAccount(sipUsername);
        });

        if (ipInfoViewModel.phone == null) {
            ipInfoViewModel.phone = new MutableLiveData<>();
        }
        ipInfoViewModel.phone.observe(getViewLifecycleOwner(), phone -> {
            registerVoipAccount(phone.getPhone_number());
        });
        ipInfoViewModel.isLoading().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // A please-wait toast is shown while loading, and nothing is shown when loading
                // ends.
                if (isLoading) {
                    AppUtils.showToast(getContext(),
                            "Please wait",
                            1);
                }
            }
        });
        // The request goes out after every observer is attached, so no reply is missed.
        ipInfoViewModel.loadSubscriptions(AppUtils2.getToken());

    }


    /**
     * Shuts down the SIP line: registration is switched off, the default account and any others
     * are removed, then the service is stopped. Nothing happens unless the service is running with
     * a core. An exception is only logged, so callers such as handleVpnState carry on.
     */
    public final void unregisterVoipAccount() {
        try {
            if (AppUtils.isServiceRunning(requireActivity(), VoipService.class) && VoipService.getCore() != null) {
                Account account = VoipService.getCore().getDefaultAccount();

                if (account != null) {
                    // Registration is switched off through a clone of the account's params, set
                    // back on the account before it is removed.
                    AccountParams params = account.getParams().clone();
                    params.setRegisterEnabled(false);
                    account.setParams(params);
                    VoipService.getCore().removeAccount(account);
                    VoipService.getCore().clearAccounts();
                }

                // Stopped through the host activity, so mainActivity must be set.
                mainActivity.stopService(new Intent().setClass(requireActivity(), VoipService.class));
            }
        } catch (Exception e) {
            Log.d("MainGuard", "unregiseterVoipUser: " + e.toString());
        }
    }


    /**
     * Does nothing while vpnConnected is true, and without a network it only shows a toast.
     * VpnService.prepare returns null once this app's VPN has already been allowed; the connection
     * then starts at once with the connecting UI. Otherwise the system consent screen opens
     * through vpnPermissionLauncher.
     */
    public final void startVpnPermissionFlow() {
        if (!vpnConnected) {
            if (isNetworkAvailable()) {
                Intent permissionIntent = VpnService.prepare(requireActivity().getApplicationContext());

                if (permissionIntent != null) {
                    vpnPermissionLauncher.launch(permissionIntent);
                } else {
                    updateUiForState("connecting");
                    startVpnConnection();
                }
            } else {
                AppUtils.showToast(requireActivity().getApplicationContext(), requireActivity().getApplicationContext().getString(R.string.msg_check_connection), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches the created state. An OK result starts the connection, and any other result
     * shows a toast.
     */
    public final ActivityResultLauncher<Intent> vpnPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    startVpnConnection();
                } else {
                    AppUtils.showToast(requireActivity().getApplicationContext(), "Permission not granted!", Toast.LENGTH_SHORT);

                }
            }
    );

    /**
     * With true, restarts a timer that turns the tutorial page every 10 seconds while the fragment
     * is added. With false, it only cancels the timer.
     */
    public final void setTutorialAutoScroll(boolean pushAndRun) {
        if (pushAndRun) {
            if (isAdded()) {
                try {
                    // The handler is made on the calling thread, normally the main one, because
                    // the Timer's own thread must not touch the pager.
                    final Handler handler = new Handler();
                    final Runnable vpnTutorialRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Wraps after the fourth page. If page 3 was shown last, the counter
                            // stands at 4, and the next tick shows page 0 again.
                            if (tutorialPage == 4) {
                                tutorialPage = 0;
                            }
                            try {
                                tutorialPager.setCurrentItem(tutorialPage, true);
                                // The exception is swallowed so a failed page change does not
                                // crash the app from the posted runnable.
                                tutorialPage++;
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    };
                    // A cancelled Timer cannot be scheduled again. Any old one is therefore
                    // cancelled and a new one made, which keeps one timer at most.
                    if (tutorialTimer != null) tutorialTimer.cancel();
                    tutorialTimer = new Timer();

                    // The first tick runs at once, and the rest follow every 10 seconds.
                    tutorialTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(vpnTutorialRunnable);
                        }
                    }, 0, 10000);
                } catch (Exception e) {
                    // ignored
                }
            }
        } else {
            if (tutorialTimer != null) {
                tutorialTimer.cancel();
            }

        }
    }

    /**
     * Needs both voipRequested and sipUsername, or it does nothing. If the service is up, the
     * listener is added and an account is registered only when the core has no default account, so
     * a repeat call adds no second account. If the service is down, it is started, and
     * VoipWaitThread calls back here once it runs.
     */
    public final void registerVoipIfReady() {
        if (voipRequested && (sipUsername != null)) {
            try {
                if (VoipService.isRunning()) {
                    VoipService.getCore().addListener(voipListener);

                    Account account = VoipService.getCore().getDefaultAccount();
                    if (account == null) {
                        registerVoipAccount(sipUsername);
                    }
                } else {
                    // The service is started through the host activity, so this path needs
                    // mainActivity.
                    mainActivity.startService(new Intent().setClass(requireActivity(), VoipService.class));
                    new VoipWaitThread().start();
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), "Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Owned by setTutorialAutoScroll. It is cancelled on stop, on destroy and when the UI enters
     * the connect mode.
     */
    public Timer tutorialTimer;



    /**
     * Keeps the dots and the auto-scroll counter in line with the page the user lands on, so
     * auto-scroll carries on from there.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updatePageIndicators(position);
            tutorialPage = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Rebuilds all four dots on each call and colours the one at position. position must be 0 to
     * 3, or the array index throws. The call is skipped while the fragment is not added.
     */
    public void updatePageIndicators(int position) {

        if (isAdded()) {
            TextView[] indicator = new TextView[4];
            indicatorLayout.removeAllViews();
            for (int i = 0; i < indicator.length; i++) {
                indicator[i] = new TextView(requireActivity().getApplicationContext());
                // The HTML entity renders as a bullet, enlarged to 45 so it reads as a dot.
                indicator[i].setText(Html.fromHtml("&#8226"));
                indicator[i].setTextSize(45);
                indicator[i].setTextColor(Color.parseColor("#ebecf0"));
                indicatorLayout.addView(indicator[i]);
            }
            indicator[position].setTextColor(Color.parseColor("#00CDAC"));
        }

    }

    /**
     * The elapsed time goes into the status line rather than a separate field. The call is skipped
     * when the fragment is not added.
     */
    public void updateTrafficStats(String duration, String downloadTracker, String upload) {
        if (isAdded()) {
            statusText.setText(String.format("%s", duration));
            downloadText.setText(String.format("%s", downloadTracker));
            uploadText.setText(String.format("%s", upload));
        }
    }

    /**
     * Each broadcast is handled in two separate try blocks, so a failure while applying the state
     * does not stop the traffic figures from updating.
     */
    public BroadcastReceiver vpnStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String state = intent.getStringExtra("state");

                handleVpnState(state);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String duration = intent.getStringExtra("duration");
                String lastPacket = intent.getStringExtra("lastPacketReceive");
                String downloadTracker = intent.getStringExtra("byteIn");
                String upload = intent.getStringExtra("byteOut");

                // Missing extras fall back to zero values, so the display never shows null.
                if (null == duration) {
                    duration = "00:00:00";
                }

                if (null == downloadTracker) {
                    downloadTracker = "0 kB";
                }

                if (null == upload) {
                    upload = "0 kB";
                }

                // Alternates per broadcast. With statusToggle false, the time is replaced by the
                // active label and the flag is set; the next broadcast shows the real time and
                // clears the flag. Example: broadcasts carrying 00:00:05, 00:00:06 and 00:00:07
                // show active, 00:00:06, then active.
                if (!statusToggle) {
                    duration = context.getString(R.string.activation_status_active);
                    statusToggle = true;
                } else {
                    statusToggle = false;
                }

                updateTrafficStats(duration, downloadTracker, upload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };




    /**
     * True only when an active network exists and is connected or connecting. Null means there is
     * no network at all.
     */
    public boolean isNetworkAvailable() {
        Context context = requireActivity().getApplicationContext();
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Polls every 30 ms until the VoIP service reports running, then posts registerVoipIfReady to
     * the main thread, where the service check now passes. An interrupt ends the thread with an
     * exception and nothing is posted.
     */
    public class VoipWaitThread extends Thread {
        @Override
        public void run() {
            while (!VoipService.isRunning()) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException ie) {
                    throw new RuntimeException("waiting thread sleep() has been interrupted");
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    registerVoipIfReady();
                }
            });
        }
    }

    /**
     * Colours the guard tab's badge by whether the VPN service is running: the primary colour
     * while it is, error red otherwise.
     */
    public void updateNavBadgeColor(BottomNavigationView bv) {
        BadgeDrawable badgeDrawable = bv.getOrCreateBadge(R.id.navigation_guard);
        if (AppUtils.isServiceRunning(requireActivity(), OpenVPNService.class)) {
            badgeDrawable.setBackgroundColor(getResources().getColor(R.color.colorPrimary, requireActivity().getTheme())
            );
        } else {
            badgeDrawable.setBackgroundColor(getResources().getColor(R.color.red_error, requireActivity().getTheme())
            );
        }

    }

    /**
     * Maps VPN state strings to the three UI modes. A null or empty state, or a fragment that is
     * not added, changes nothing, and states not listed are ignored. Example: "AUTH" shows
     * connecting, while "DISCONNECTED" clears vpnConnected, empties OpenVPNService.H, shows
     * connect and removes the SIP account.
     */
    public void handleVpnState(String state) {
        if (state != null) {
            if (!state.equals("") && isAdded()) {
                switch (state) {
                    case "CONNECTED":
                        vpnConnected = true;
                        updateUiForState("connected");
                        // The tunnel is up, so this is where the SIP line gets registered.
                        registerVoipIfReady();
                        break;
                    case "RECONNECTING":
                    case "VPN_GENERATE_CONFIG":
                    case "GET_CONFIG":
                    case "ASSIGN_IP":
                    case "AUTH":
                    case "WAIT":
                    case "NOPROCESS":
                        updateUiForState("connecting");
                        break;

                    case "NONETWORK":
                    case "DISCONNECTED":
                        vpnConnected = false;
                        // Clearing the stored state means the next onCreateView finds an empty
                        // string and keeps the default layout.
                        OpenVPNService.H = "";
                        updateUiForState("connect");
                        unregisterVoipAccount();
                        break;
                }
            }
        }
    }

    /**
     * Switches the screen between connect, connected and connecting, and any other string does
     * nothing. The work is posted to a Handler on the calling thread's looper, so it runs after
     * the current callback finishes.
     */
    public void updateUiForState(String state) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case "connect":
                        AppUtils.animateView(vpnButton);
                        vpnButton.setEnabled(true);
                        vpnButton.setImageResource(R.drawable.ic_noun_power_red);
                        statusText.setText(R.string.activation_status_not_active);
                        infoBodyText.setText(R.string.profileBasic_not_activation_body);
                        ipAddressText.setVisibility(View.VISIBLE);
                        ipLocationText.setVisibility(View.VISIBLE);
                        ipProviderText.setVisibility(View.VISIBLE);
                        ipAddressLoader.setVisibility(View.GONE);
                        ipLocationLoader.setVisibility(View.GONE);
                        ipProviderLoader.setVisibility(View.GONE);
                        ipProviderCard.setVisibility(View.GONE);
                        ipLocationCard.setVisibility(View.GONE);

                        //show trial button if not unused
                        if (freeTrialViewModel.trialStatus == null) {
                            freeTrialViewModel.trialStatus = new MutableLiveData<>();
                        }
                        freeTrialViewModel.trialStatus.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<FreeTrial>() {
                            @Override
                            public void onChanged(FreeTrial freeTrial) {
                                try {
                                    if (freeTrial.getFree_trial().equals("new")) {
                                        AppUtils.logEvent(AppUtils2.context,"Grd_And_Try_3Days_Trial",new HashMap<String,String>());
                                        trialButton.setVisibility(View.VISIBLE);
                                    } else if (freeTrial.getFree_trial().equals("assigned")) {
                                        trialButton.setVisibility(View.GONE);
                                    } else {
                                        trialButton.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // ignored
                                }
                            }
                        });
                        freeTrialViewModel.checkFreeTrial();

                        infoCard.setCardBackgroundColor(getResources().getColor(R.color.vpn_btn_red,
                                requireActivity().getTheme()));

                        // Reads the navigation view from the host, so mainActivity must be set
                        // here and in the other two modes.
                        updateNavBadgeColor(mainActivity.navigationView);


                        downloadAnimation.cancelAnimation();
                        uploadAnimation.cancelAnimation();

                        // The pulsator is stopped only if it is running, so entering connect twice
                        // is harmless.
                        if (pulsator.isStarted())
                            pulsator.stop();
                        activatedStatusCard.setVisibility(View.GONE);

                        // The tutorial auto-scroll is stopped in this mode as well.
                        if (tutorialTimer != null) {
                            tutorialTimer.cancel();
                        }
                        break;
                    case "connected":

                        AppUtils.animateView(vpnButton);
                        vpnButton.setEnabled(true);
                        vpnButton.setImageResource(R.drawable.ic_noun_power_green);
                        infoBodyText.setText(R.string.now_protected);
                        // The real address details are replaced with the hidden label while
                        // connected.
                        ipAddressText.setText(getString(R.string.hidden));
                        ipLocationText.setText(getString(R.string.hidden));
                        ipProviderText.setText(getString(R.string.hidden));
                        ipAddressText.setVisibility(View.VISIBLE);
                        ipLocationText.setVisibility(View.VISIBLE);
                        ipProviderText.setVisibility(View.VISIBLE);
                        ipProviderCard.setVisibility(View.VISIBLE);
                        ipLocationCard.setVisibility(View.VISIBLE);
                        ipAddressLoader.setVisibility(View.GONE);
                        ipLocationLoader.setVisibility(View.GONE);
                        ipProviderLoader.setVisibility(View.GONE);

                        infoCard.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary,
                                requireActivity().getTheme()));

                        updateNavBadgeColor(mainActivity.navigationView);



                        downloadAnimation.playAnimation();
                        uploadAnimation.playAnimation();


                        pulsator.start();

                        activatedStatusCard.setVisibility(View.VISIBLE);
                        // The card starts transparent and fades in where it rests.
                        // setListener(null) drops any listener left from the hide animation below,
                        // which would otherwise set it GONE again at the end of the fade-in.
                        activatedStatusCard.setAlpha(0f);
                        activatedStatusCard.animate()
                                .translationY(0)
                                .alpha(1f)
                                .setListener(null);

                        // After 3000 ms the card slides up by its own height while fading out, and
                        // it is set GONE once that animation ends.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // slide the activated status card up and hide it
                                activatedStatusCard.animate()
                                        .translationY(-(activatedStatusCard.getHeight()))
                                        .alpha(0f)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                activatedStatusCard.setVisibility(View.GONE);
                                            }
                                        });
                            }
                        }, 3000);


                        break;
                    case "connecting":
                        statusText.setText(R.string.activating);
                        vpnButton.setImageResource(R.drawable.ic_noun_power_pumpkin);
                        // The button stays disabled while connecting. Both the connect and
                        // connected modes enable it again.
                        vpnButton.setEnabled(false);
                        infoBodyText.setText(R.string.get_protection);
                        ipAddressText.setVisibility(View.GONE);
                        ipLocationText.setVisibility(View.GONE);
                        ipProviderText.setVisibility(View.GONE);
                        ipProviderCard.setVisibility(View.GONE);
                        ipLocationCard.setVisibility(View.GONE);
                        // Loaders take the place of the address details until a final mode
                        // arrives.
                        ipAddressLoader.setVisibility(View.VISIBLE);
                        ipLocationLoader.setVisibility(View.VISIBLE);
                        ipProviderLoader.setVisibility(View.VISIBLE);

                        infoCard.setCardBackgroundColor(getResources().getColor(R.color.vpn_btn_pumpkin,
                                requireActivity().getTheme()));

                        updateNavBadgeColor(mainActivity.navigationView);

                        if (pulsator.isStarted())
                            pulsator.stop();

                        activatedStatusCard.setVisibility(View.GONE);

                        break;

                }
            }
        });

    }


    /**
     * Returns true only when the client stops, releases and its process is destroyed without
     * error. When the service is not running, the call becomes a start: vpnConnected is cleared,
     * the permission flow begins, and false is returned.
     */
    public boolean stopVpn() {
        try {
            if (AppUtils.isServiceRunning(requireActivity(), OpenVPNService.class)) {
                AppUtils.logEvent(AppUtils2.context, "Grd_And_Stop_VPN", new HashMap<String, String>());
                // The UI is set to connect before the client is torn down, so it changes even if
                // the teardown then fails.
                updateUiForState("connect");
                Log.d("MainGuard", "stopVpn: ");
                try {

                    VpnClientHolder.client.stop();
                    VpnClientHolder.client.release();

                    VpnClientHolder.process.destroy();

                    AppUtils.showToast(requireActivity().getApplicationContext(), "Disconnect Successfully.", Toast.LENGTH_SHORT);
                    return true;
                } catch (Exception e) {
                    Log.d("MainGuard", "stopVpn: " + e.toString());
                    return false;
                }
            } else {
                Log.d("MainGuard", "stopVpn: restarting the vpn");

                vpnConnected = false;
                startVpnPermissionFlow();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts the tunnel from the config text in certModel. Null text does nothing and empty text
     * asks the user to retry. vpnConnected is set only when VpnLauncher.startVpn returns without
     * throwing.
     */
    public void startVpnConnection() {
        try {
            //region:Load new config
            String configName = certModel.getCert_body();
            if (configName != null) {
                if (!configName.equals("")) {
                    try {
                        Context context = requireActivity().getApplicationContext();
                        if (TextUtils.isEmpty(configName)) {
                            throw new RemoteException("configuration error!");
                        }
                        try {
                            VpnLauncher.startVpn(context, configName, null, null, null);
                            vpnConnected = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        AppUtils.showToast(getContext(), "Please try again!", Toast.LENGTH_SHORT);
                    }
                } else {
                    AppUtils.showToast(getContext(), "Please try again!", Toast.LENGTH_SHORT);
                }
            }

            //endregion
        } catch (Exception e) {
            AppUtils.showToast(getContext(), "Something went wrong!", Toast.LENGTH_SHORT);
        }
    }


    /**
     * Creates a SIP account for the given number on the running VoIP core, makes it the default
     * and registers it. The number must parse as a long and give a password of at least three
     * digits, or the exception path shows a retry toast.
     */
    public final void registerVoipAccount(String currentNumber) {
        try {
            String username = currentNumber;

            // Example: number 5551234 gives 5551234 * 2 = 11102468, which integer division by 10
            // turns into 1110246.
            long password = ((Long.parseLong(username) * 2) / 10);
            Log.d("MainGuard", "configureAccount: ");
            char[] passChar = String.valueOf(password).toCharArray();
            // digit at index 2 is replaced by its letter
            char[] charArray = new char[]{'o', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i'};
            // Once the digit is swapped, the new character reads as a letter whose numeric value
            // is above 9, so the later passes leave it alone. Example: 1110246 has 1 at index 2,
            // so it becomes 11a0246.
            for (int i = 0; i < charArray.length; i++) {
                int value = Character.getNumericValue(passChar[2]);
                if (value == i) {
                    passChar[2] = charArray[i];
                }
            }

            String passwordText = String.valueOf(passChar);

            // The same fixed host and port serve as the auth domain, the identity's domain and the
            // server address.
            AuthInfo info = Factory.instance().createAuthInfo(username, null, passwordText, null, null, "voip.example:5080", null);
            // Create account
            AccountParams params = VoipService.getCore().createAccountParams();
            Address ad = Factory.instance().createAddress("sip:" + username + "@voip.example:5080");
            params.setIdentityAddress(ad);

            Address adres = Factory.instance().createAddress("sip:voip.example:5080");
            // The server address is set to UDP transport.
            adres.setTransport(TransportType.Udp);

            params.setServerAddress(adres);
            params.setRegisterEnabled(true);

            Account account = VoipService.getCore().createAccount(params);
            VoipService.getCore().addAccount(account);
            VoipService.getCore().addAuthInfo(info);
            // Made the default account, so registerVoipIfReady sees it and does not register the
            // number again.
            VoipService.getCore().setDefaultAccount(account);
        } catch (Exception e) {
            Toast.makeText(getContext(), "Please try again.", Toast.LENGTH_SHORT).show();
        }

    }
}
