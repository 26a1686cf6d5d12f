/*
 * Shows the user's assigned phone number, or a three-page auto-sliding tutorial with a plans
 * button when there is no number to show. onResume decides this each time from the saved token and
 * two preference flags. With a subscription that includes a number, it shows the cached number or,
 * if none is cached, observes the phone view model and asks it to load. In every other case it
 * shows the tutorial and starts the slide timer. onViewCreated must run before onResume because it
 * creates the view model that onResume uses, and the cached number shares its preference key with
 * ObserverSwitch.
 */
package app.ui;

import java.util.HashMap;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.subscriptions.SeePlansActivity;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.binding.FragmentProfileBinding;
import app.main.ChangeObserver;
import app.phone.PhoneViewModel;
import app.subscription.ui.ResultObserver;
import app.subscription.ui.ToggleObserver;
import app.util.AppUtils;
import app.util.AppUtils2;

import viewmodel.PlanViewModel;

import injection.DaggerApplicationComponent;

public class SlyGuardNumberFragment extends Fragment {
    /**
     * Inflated in onCreateView; every view below is reached through it.
     */
    public FragmentProfileBinding binding;
    /**
     * Created in onViewCreated, so it is null until the view exists and is replaced whenever the
     * view is recreated.
     */
    public PhoneViewModel phoneViewModel;
    /**
     * Built in onCreate; the user can cancel it.
     */
    public ProgressDialog progressDialog;
    /**
     * Drives the tutorial slides; it is null until startAutoSlide first runs and is cancelled on
     * destroy or when the number layout is shown.
     */
    public Timer timer;
    /**
     * Captured in onCreate and used by onResume for the preference reads.
     */
    public Context context;
    /**
     * Index that the next auto-slide tick will show, from 0 to 3, where 3 wraps to 0; page changes
     * overwrite it with the page shown. Example: after the user swipes to page 1, the next tick
     * calls setCurrentItem(1), which keeps the page, and the tick after that moves on to page 2.
     */
    public int currentPage = 0;
    /**
     * Keeps the dots and currentPage in step with every page change, whether it comes from a swipe
     * or from the timer.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            SlyGuardNumberFragment.this.updateDots(position);
            SlyGuardNumberFragment.this.currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    /**
     * Reads from the same private preference file the number is saved to; a key never written
     * comes back as an empty string, which onResume treats as unset or false.
     */
    public static String readPreference(String key, Context context) {
        return context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Rebuilds all three dots on each page change and highlights the given page, which must be
     * between 0 and 2.
     */
    public void updateDots(int page) {
        TextView[] dots = new TextView[3];
        // Clearing first keeps the layout at exactly three dots no matter how often pages change.
        this.binding.dotsLayout.removeAllViews();
        for (int i = 0; i < 3; i++) {
            dots[i] = new TextView(requireActivity().getApplicationContext());
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(45.0f);
            // All dots start grey, and then only the one for the given page is recoloured below.
            dots[i].setTextColor(Color.parseColor("#ebecf0"));
            this.binding.dotsLayout.addView(dots[i]);
        }
        dots[page].setTextColor(Color.parseColor("#00CDAC"));
    }

    /**
     * Formats the digits in US national style and prefixes the country code, so "4155550123"
     * becomes "+1 (415) 555-0123".
     */
    public final String formatNumber(String number) {
        StringBuilder sb = new StringBuilder();
        sb.append("+1 ");
        sb.append(PhoneNumberUtils.formatNumber(number, Locale.US.getCountry()));
        return sb.toString();
    }

    /**
     * Written with apply, so the write finishes in the background; an empty string is how this
     * class marks that no number is cached.
     */
    public final void saveNumber(String number) {
        SharedPreferences.Editor edit = requireActivity().getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).edit();
        edit.putString("SlyGuardNumber", number);
        edit.apply();
    }

    /**
     * Runs only while the tutorial is visible. Each call cancels the earlier
     * timer before it replaces this.timer.
     */
    public final void startAutoSlide() {
        if (isAdded() && this.binding.tutorialLayout.getVisibility() == View.VISIBLE) {
            // A no-argument Handler uses the calling thread's looper, so when onResume calls this
            // the slides run on the UI thread.
            final Handler handler = new Handler();
            final Runnable slideRunnable = new Runnable() {
                @Override
                public void run() {
                    SlyGuardNumberFragment slyGuardNumberFragment = SlyGuardNumberFragment.this;
                    // The pager has 3 pages, so the count wraps after the last.
                    if (slyGuardNumberFragment.currentPage == 3) {
                        slyGuardNumberFragment.currentPage = 0;
                    }
                    try {
                        // A detached fragment skips the slide while the timer keeps ticking.
                        if (slyGuardNumberFragment.getActivity() != null) {
                            // The current value is passed, then incremented for the next tick
                            // (after the page change, which sets currentPage to the page shown).
                            slyGuardNumberFragment.binding.tutorialPager.setCurrentItem(slyGuardNumberFragment.currentPage, true);
                            slyGuardNumberFragment.currentPage++;
                        }
                    } catch (Exception ignored) {
                        // Any failure while sliding cancels whichever timer is current, so no
                        // further ticks get posted.
                        Timer timer = SlyGuardNumberFragment.this.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            };
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.timer = new Timer();
            // The TimerTask runs on the timer's own thread and only posts to the handler; the
            // first slide comes after 700 ms, then one every 10 seconds.
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(slideRunnable);
                }
            }, 700, 10000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.context = getContext();
        MainActivity mainActivity = (MainActivity) getActivity();
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The casts require the application to be a SharedPreferencesApplication whose component
        // is a DaggerApplicationComponent, otherwise a ClassCastException is thrown.
        PlanViewModel planViewModel =((DaggerApplicationComponent)((SharedPreferencesApplication)requireActivity().getApplication()).appComponent).planViewModelProvider.get();
        requireActivity().setTitle("Profile Number");
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_profile, viewGroup, false);
        // Tapping the number copies the text as displayed, formatted and with the +1 prefix rather
        // than the raw cached digits, and logs the copy.
        this.binding.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = SlyGuardNumberFragment.this.requireActivity();
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("slyguard_number", SlyGuardNumberFragment.this.binding.numberText.getText().toString()));
                AppUtils.showToast(SlyGuardNumberFragment.this.getContext(), SlyGuardNumberFragment.this.getString(R.string.label_copied), Toast.LENGTH_SHORT);
                AppUtils.logEvent(AppUtils2.context, "Grd_And_Copy_Phone_Number", new HashMap<>());
            }
        });
        // onViewCreated and onResume set this listener again; each call replaces the previous one,
        // and all of them open the plans screen.
        this.binding.seePlansButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SlyGuardNumberFragment.this.getActivity(), SeePlansActivity.class);
                SlyGuardNumberFragment.this.requireActivity().startActivity(intent);
            }
        });
        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(getContext());
        this.binding.tutorialPager.setAdapter(tutorialPagerAdapter);
        // The page listener is attached only afterwards, so the dots for the first page are drawn
        // here.
        updateDots(0);
        this.binding.tutorialPager.addOnPageChangeListener(this.pageChangeListener);
        this.binding.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty text means the number has not arrived yet, so a wait message is shown
                // instead of copying nothing.
                if (SlyGuardNumberFragment.this.binding.numberText.length() > 0) {
                    Activity activity = SlyGuardNumberFragment.this.requireActivity();
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("slyguard_number", SlyGuardNumberFragment.this.binding.numberText.getText().toString()));
                    AppUtils.showToast(SlyGuardNumberFragment.this.getContext(), SlyGuardNumberFragment.this.getString(R.string.label_copied), Toast.LENGTH_SHORT);
                    AppUtils.logEvent(AppUtils2.context, "Grd_And_Copy_Phone_Number", new HashMap<>());
                    return;
                }
                Toast.makeText(SlyGuardNumberFragment.this.getContext(), "Please wait for the number to load!", Toast.LENGTH_SHORT).show();
            }
        });
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Stops the timer thread so that no slides are posted after the fragment is destroyed.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty saved token means signed out: show the tutorial and clear the cached number.
        if (!AppUtils2.getToken().equals("")) {
            String subscriptions = readPreference("subscriptions", this.context);
           String subscriptionWithNumber = readPreference("subscriptionWithNumber", this.context);
            String savedNumber = readPreference("SlyGuardNumber", this.context);
            // Both flags are stored as text; only the exact string "true" counts, so the empty
            // default reads as false.
            if (subscriptions.equals("true")) {
                if (subscriptionWithNumber.equals("true")) {
                    this.binding.numberLayout.setVisibility(View.VISIBLE);
                    this.binding.tutorialLayout.setVisibility(View.GONE);
                   // A cached number is shown directly, without a network request.
                   if (!savedNumber.equals("")) {
                        this.binding.numberText.setText(formatNumber(savedNumber));
                    } else {
                        // The live data of the view model is created on first use
                        PhoneViewModel viewModel = this.phoneViewModel;
                        if (viewModel.phones == null) {
                            viewModel.phones = new MutableLiveData<>();
                        }
                        viewModel.phones.removeObservers(getViewLifecycleOwner());
                        viewModel.phones.observe(getViewLifecycleOwner(), new ResultObserver(this, 1));
                        if (viewModel.phone == null) {
                            viewModel.phone = new MutableLiveData<>();
                        }
                        // Each resume without a cached number replaces the observers of the
                        // last one.
                        viewModel.phone.removeObservers(getViewLifecycleOwner());
                        viewModel.phone.observe(getViewLifecycleOwner(), new ObserverSwitch(this, 0));
                        // The loading flag is re-observed the same way, so each resume leaves one
                        // observer on it.
                        this.phoneViewModel.isLoading().removeObservers(getViewLifecycleOwner());
                        this.phoneViewModel.isLoading().observe(getViewLifecycleOwner(), new ToggleObserver(this,1));
                        // Results arrive through the observers registered above; the
                        // ObserverSwitch on phone shows the number and caches it.
                        this.phoneViewModel.loadSubscriptions(AppUtils2.getToken());
                    }
                    // With the number layout shown, the tutorial slides are no longer needed, so
                    // any running timer is stopped.
                    try {
                        Timer timer = this.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
               } else {
                    // Subscribed without a number: the tutorial is shown but, unlike the branches
                    // below, the cached number is kept.
                    Log.d("SlyGuardNumberFragment", "onResume: no number");
                    this.binding.numberLayout.setVisibility(View.GONE);
                    this.binding.tutorialLayout.setVisibility(View.VISIBLE);
                    this.binding.seePlansButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SlyGuardNumberFragment.this.getActivity(), SeePlansActivity.class);
                            SlyGuardNumberFragment.this.requireActivity().startActivity(intent);
                        }
                    });
                    // Visibility is set before this call because startAutoSlide does nothing
                    // unless the tutorial layout is visible.
                    startAutoSlide();
                }
            } else {
                this.binding.seePlansButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SlyGuardNumberFragment.this.getActivity(), SeePlansActivity.class);
                        SlyGuardNumberFragment.this.requireActivity().startActivity(intent);
                    }
                });
                this.binding.numberLayout.setVisibility(View.GONE);
                this.binding.tutorialLayout.setVisibility(View.VISIBLE);
                startAutoSlide();
                // Clearing the cache makes the next resume with a numbered subscription fetch the
                // number again through the view model.
                saveNumber("");
            }
        } else {
            this.binding.numberLayout.setVisibility(View.GONE);
            this.binding.tutorialLayout.setVisibility(View.VISIBLE);
            startAutoSlide();
            this.binding.seePlansButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SlyGuardNumberFragment.this.getActivity(), SeePlansActivity.class);
                    SlyGuardNumberFragment.this.requireActivity().startActivity(intent);
                }
            });
            saveNumber("");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A new view model is constructed on every view creation rather than fetched from a
        // provider; onResume relies on this field being set.
        PhoneViewModel viewModel = new PhoneViewModel(requireActivity().getApplication());
        this.phoneViewModel = viewModel;
        // Live data fields in this view model start null and are created on first use, here and in
        // onResume.
        if (viewModel.errorState == null) {
            viewModel.errorState = new MutableLiveData<>();
        }
        viewModel.errorState.observe(getViewLifecycleOwner(), new ChangeObserver(this,3));
        this.binding.seePlansButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SlyGuardNumberFragment.this.getActivity(), SeePlansActivity.class);
                // Replaces the listener from onCreateView and starts the plans screen from the
                // fragment instead of its activity.
                SlyGuardNumberFragment.this.startActivity(intent);
            }
        });
    }


}
