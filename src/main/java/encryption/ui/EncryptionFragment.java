/*
 * Hosts the encryption screen: a two-tab pager with encrypt and decrypt pages and, when no active
 * plan is stored, an auto-sliding four-page tutorial with a trial button. onCreate builds the
 * trial view model and the progress dialog. onCreateView gets the plan view model from the Dagger
 * component and finds the views, and onViewCreated wires the trial flow and the tabs. onResume
 * reads the token and stored preferences to choose which layout shows and whether the slide timer
 * runs. onStop and onDestroy cancel that timer.
 */
package encryption.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.util.AppUtils2;
import app.util.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.customs.CustomTextView;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.subscriptions.SeePlansActivity;
import com.ixrelix.dev.vpn.model.FreeTrial;

import injection.DaggerApplicationComponent;
import encrypt.DecryptTabFragment;
import viewmodel.PlanViewModel;
import app.vpn.FreeTrialViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class EncryptionFragment extends Fragment {
    public FreeTrialViewModel trialViewModel;
    public PlanViewModel planViewModel;
    public MainActivity mainActivity;
    public TabLayout tabLayout;
    public ViewPager2 encryptionPager;
    public TabsAdapter tabsAdapter;
    public Dialog settingsDialog;
    public CustomTextView titleText;
    public ProgressDialog progressDialog;
    public CustomButton threeDaysTrialButton;
    public CardView seePlanCard;
    public ViewPager tutorialPager;
    public LinearLayout indicatorLayout;
    public ConstraintLayout activeLayout, emptyLayout;
    /**
     * Shared by startAutoSlide, onResume, onStop and onDestroy. A new timer is made on each start
     * because a cancelled java.util.Timer cannot be scheduled again.
     */
    public Timer slideTimer;
    /**
     * Index of the next tutorial page the auto-slide will show. The page listener also sets it
     * when the user swipes, so sliding carries on from the page the user chose.
     */
    public int currentPage = 0;
    /**
     * Captured in onCreate and read later by onResume to open the preferences file.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast has no check, so this fragment works only inside MainActivity; the trial result
        // uses this reference to select the Guard tab.
        mainActivity = (MainActivity) getActivity();
        trialViewModel = new FreeTrialViewModel(requireActivity().getApplication());
        context = getContext();
        progressDialog = new ProgressDialog(getContext());
        // The same dialog is shown when the trial request starts and hidden when its result
        // arrives.
        progressDialog.setCancelable(true);
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferencesApplication application = (SharedPreferencesApplication) requireActivity().getApplication();
        DaggerApplicationComponent appComponent = (DaggerApplicationComponent) application.appComponent;
        // Called on every view creation, before the plan view model provider is read.
        appComponent.initialize();
        planViewModel = appComponent.planViewModelProvider.get();
        View view = inflater.inflate(R.layout.fragment_encryption_decryption, container, false);

        tabLayout = view.findViewById(R.id.tab_layout_encryption);
        encryptionPager = view.findViewById(R.id.encryption_vp);

        // Created here so the trial button's no-token path has a dialog to fill even if settings
        // was never opened; the settings click replaces it with a new instance.
        settingsDialog = new Dialog(getContext());

        ImageView settingsBtn = view.findViewById(R.id.iv_settings);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                settingsDialog = new Dialog(getContext());
                settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                settingsDialog.setContentView(R.layout.encryption_settings_bs_layout);

                settingsDialog.show();
                // The width fills the screen and the height wraps the content; with BOTTOM gravity
                // set below, the dialog sits along the bottom edge.
                settingsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                androidx.browser.browseractions.a_2.i(0, settingsDialog.getWindow());
                settingsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                settingsDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        });
        seePlanCard = view.findViewById(R.id.cv_see_plan_encryption);

        seePlanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), SeePlansActivity.class);
                requireActivity().startActivity(i);
            }
        });
        // Hidden until onResume finds a token and no stored subscription.
        seePlanCard.setVisibility(View.GONE);
        titleText = view.findViewById(R.id.tv_encryption_title);

        tutorialPager = view.findViewById(R.id.vp_encryption_tutorial);

        indicatorLayout = view.findViewById(R.id.indicator_encryption_tutorial);


        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(getContext());
        tutorialPager.setAdapter(tutorialPagerAdapter);

        // Draws the dots with page 0 highlighted before any page-change event arrives.
        updateIndicator(0);

        tutorialPager.addOnPageChangeListener(pageChangeListener);
        activeLayout = view.findViewById(R.id.lin_active_encryption);
        emptyLayout = view.findViewById(R.id.lin_empty_encryption);
        threeDaysTrialButton = view.findViewById(R.id.btn_three_days_trial_encryption);
        return view;
    }

    /**
     * Assigned when the fragment instance is built, so it exists before onCreateView registers it;
     * only onPageSelected does any work.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateIndicator(position);
            currentPage = position;
            // Pages 2 and 3 have their own titles, while 0 and 1 share the default. For example,
            // swiping to index 3 sets the secure title and currentPage to 3.
            if (position == 2){
                titleText.setText(R.string.encryption_title_read);
            } else if (position == 3){
                titleText.setText(R.string.encryption_title_secure);
            } else {
                titleText.setText(R.string.encryption_title);

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Rebuilds all four dots on every call instead of recolouring them. position must be 0 to 3,
     * or the last line throws ArrayIndexOutOfBoundsException. The count of four matches
     * TutorialPagerAdapter.getCount.
     */
    public void updateIndicator(int position) {

        TextView[] dots = new TextView[4];
        indicatorLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(requireActivity().getApplicationContext());
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(45);
            dots[i].setTextColor(Color.parseColor("#ebecf0"));
            indicatorLayout.addView(dots[i]);
        }
        dots[position].setTextColor(Color.parseColor("#00CDAC"));
    }

    @Override
    public void onDestroy() {
        if (slideTimer!=null)
            slideTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
     super.onResume();
        // With a token, the stored freeTrial and subscriptions strings decide the layout. Both
        // default to empty, which counts as not assigned and not subscribed.
        if (!AppUtils2.getToken().equals("")) {
            SharedPreferences spf = context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE);
            String ref = spf.getString("freeTrial", "");
           String subscriptions = context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).getString("subscriptions", "");

                        // The trial button is hidden only for the exact string "assigned".
                        if (ref.equals("assigned"))
                            threeDaysTrialButton.setVisibility(View.GONE);
                        else
                            threeDaysTrialButton.setVisibility(View.VISIBLE);

                        // Only the exact string "true" counts as subscribed: the tutorial layout
                        // is hidden and its timer is stopped.
                        if (subscriptions.equals("true")){
                            emptyLayout.setVisibility(View.GONE);
                            activeLayout.setVisibility(View.VISIBLE);
                           try{
                            if (slideTimer != null) {
                                slideTimer.cancel();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        } else {
                            // A token but no subscription shows the see-plans card, the tutorial
                            // and the auto-slide.
                            seePlanCard.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            activeLayout.setVisibility(View.GONE);
                            startAutoSlide();
                        }
                    }



        else {
            // Without a token, the see-plans card stays hidden but the trial button shows; tapping
            // it opens the sign-in dialog instead of requesting a trial.
            emptyLayout.setVisibility(View.VISIBLE);
            activeLayout.setVisibility(View.GONE);
            seePlanCard.setVisibility(View.GONE);
            threeDaysTrialButton.setVisibility(View.VISIBLE);
            startAutoSlide();
        }
    }

    @Override
    public void onStop() {
        // Together with the restart in onResume, this keeps the slide timer running only while the
        // fragment is in the foreground.
        if (slideTimer!=null)
            slideTimer.cancel();
        super.onStop();
    }
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The trial is asked for with the user's id from the profile, which the trial button loads,
        // as the Guard tab asks.
        planViewModel.userProfile.observe(getViewLifecycleOwner(),
                profile -> trialViewModel.requestFreeTrial(profile.getUser_id(), AppUtils2.getToken()));
        threeDaysTrialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils2.getToken().equals("")) {
                    // Progress is shown, then the trial result is observed, then the profile is
                    // loaded. The profile observer above sends the trial request, and its answer
                    // reaches the observer below, which hides the progress again.
                    AppUtils.showProgress(progressDialog);
                    trialViewModel.getFreeTrial().observe(getViewLifecycleOwner(), new Observer<FreeTrial>() {
                        @Override
                        public void onChanged(FreeTrial freeTrial) {
                            AppUtils.hideProgress(progressDialog);
                            Log.d("EncryptionFragment", "----->" + freeTrial.getFree_trial());
                            try {
                                // "assigned" toasts and hides the button. "new" logs the event,
                                // switches MainActivity to the Guard tab and toasts. Any other
                                // string hides the button and toasts that string. A null
                                // free_trial string throws on equals and is dropped by the catch.
                                if (freeTrial.getFree_trial().equals("assigned")) {
                                    AppUtils.showToast(getContext(), "You already assigned for the 3 days free trial!", Toast.LENGTH_LONG);
                                    AppUtils.hideView(threeDaysTrialButton);

                                } else if (freeTrial.getFree_trial().equals("new")) {
                                    AppUtils.logEvent(AppUtils2.context, "Grd_And_Seven_Days_Trial", new HashMap<>());
                                    mainActivity.selectGuardTab();
                                    AppUtils.showToast(getContext(), "You subscribe for the 3 days trial!", Toast.LENGTH_LONG);
                                } else {
                                    threeDaysTrialButton.setVisibility(View.GONE);
                                    AppUtils.showToast(getContext(), "" + freeTrial.getFree_trial(), Toast.LENGTH_LONG);
                                }
                            } catch (Exception e) {
                                // failures while handling the trial response are ignored
                            }
                        }
                    });
                    planViewModel.loadProfile();
                }else {
                    // Reuses the shared settingsDialog with the generic dialog layout. Its cancel
                    // button leads to login and its OK button to sign-up, and both listeners
                    // dismiss this dialog first.
                    settingsDialog.setContentView(R.layout.dialog_layout);
                    androidx.browser.browseractions.a_2.i(0, settingsDialog.getWindow());
                    LottieAnimationView lottieAnimationDialog = settingsDialog.findViewById(R.id.lottie_animation_dialog);
                    TextView txtDialogTitle = settingsDialog.findViewById(R.id.txt_dialog_title);
                    TextView txtDialogBody = settingsDialog.findViewById(R.id.txt_dialog_body);
                    Button btnCancel = settingsDialog.findViewById(R.id.btn_dialog_cancel);
                    Button btnOk = settingsDialog.findViewById(R.id.btn_dialog_ok);
                    lottieAnimationDialog.setAnimation(R.raw.singintounlock);
                    txtDialogTitle.setText(R.string.label_dialog_title);
                    txtDialogBody.setText(R.string.sign_in_sign_up_description);
                    btnCancel.setText(R.string.label_login);
                    btnCancel.setOnClickListener(new LoginClickListener(EncryptionFragment.this));
                    btnOk.setText(R.string.label_sign_up);
                    btnOk.setOnClickListener(new SignUpClickListener(EncryptionFragment.this));
                    settingsDialog.setCancelable(true);
                    settingsDialog.show();
                }
                    }
        });
        // Both lists are filled before setAdapter, so getItemCount is 2 from the start: position 0
        // is encrypt and 1 is decrypt. encrypt.EncryptionFragment is a different class from this
        // one, despite the same simple name.
        tabsAdapter = new TabsAdapter(this);
        tabsAdapter.fragments.add(new encrypt.EncryptionFragment());
        tabsAdapter.titles.add("Encrypt");
        tabsAdapter.fragments.add(new DecryptTabFragment());
        tabsAdapter.titles.add("Decrypt");
        encryptionPager.setAdapter(tabsAdapter);

        // attach links the tab strip to the pager, and the strategy object passed here sets up
        // each tab.
        new TabLayoutMediator(tabLayout, encryptionPager,
                new com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(this)
        ).attach();

        // A deepLinkNavigation extra equal to "encryption" opens tab 1 (Decrypt). Removing the
        // extra stops a later view creation from jumping to that tab again.
        if (requireActivity().getIntent().getStringExtra("deepLinkNavigation") != null) {
            if (requireActivity().getIntent().getStringExtra("deepLinkNavigation").equals("encryption")) {
                encryptionPager.setCurrentItem(1);
                requireActivity().getIntent().removeExtra("deepLinkNavigation");
            }
        }

    }

    /**
     * Does nothing if the fragment is detached. Otherwise it runs the timer only while the
     * tutorial layout is visible, and cancels it when it is not.
     */
    public final void startAutoSlide() {
        if (!isAdded()) {
           return;
        } else {
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                // The Handler binds to the calling thread's looper, the main thread when called
                // from onResume. The timer's background thread posts each page change back to it,
                // so the pager is only touched there.
                final Handler handler = new Handler();
                // Starting from 0: a tick shows page 0 and sets the counter to 1, and so on
                // through page 3, which leaves the counter at 4. The next tick resets it to 0 and
                // shows page 0 again.
                final Runnable runnable = new Runnable() {
                    public void run() {
                        // The counter wraps after the adapter's 4 pages.
                        if (currentPage == 4)
                            currentPage = 0;
                        try {
                            if (getActivity() != null) {
                                // The page change sets currentPage to the page shown, so the
                                // counter moves on after it.
                                tutorialPager.setCurrentItem(currentPage, true);
                                currentPage++;
                            }
                        } catch (Exception e) {
                            // Any exception during a tick stops all further ticks.
                            if (slideTimer!=null)
                                slideTimer.cancel();
                        }
                    }
                };

                // A previous timer is cancelled here, so two timers never run together.
                if (slideTimer!=null)
                    slideTimer.cancel();
                slideTimer = new Timer();
                // The first tick comes after 700 ms and then one every 10000 ms.
                slideTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(runnable);
                    }
                }, 700, 10000);
            } else {
                if (slideTimer!=null)
                    slideTimer.cancel();
            }
        }
    }

    /**
     * Serves fragments from lists the caller fills before the adapter is set on the pager.
     */
    public static class TabsAdapter extends FragmentStateAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();
        public ArrayList<String> titles = new ArrayList<>();
        public TabsAdapter(@NonNull @NotNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @NotNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance, not a new one, so each tab keeps the fragment object
            // added in onViewCreated.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Registered in a field initialiser, so it exists before the fragment is created, as
     * registerForActivityResult requires. The login and sign-up listeners both launch through it:
     * RESULT_OK selects the Guard tab, and any other result does nothing.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        MainActivity mainActivity = (MainActivity) requireActivity();
                        mainActivity.selectGuardTab();
                    }
                }
            });

}
