/*
 * Drives the plan-selection screen. onCreate creates an AddSubscriptionViewModel, links its
 * loading flag to this fragment's progress dialog through ToggleObserver id 0, observes its plan
 * list and requests plans. onCreateView takes the plan view model from the application's
 * dependency component and inflates the layout with the confirm button disabled. onResume shows
 * the progress dialog, observes the user profile to record userId, and, when opened without
 * arguments and with a non-empty token, observes existing subscriptions through ResultObserver id
 * 0, which can leave for the main screen. showProgress and hideProgress share the one
 * progressDialog field that the profile observer, the argument branch and the observers all close.
 */
package app.subscription.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentAddSubscriptionBinding;
import injection.DaggerApplicationComponent;
import listeners.SubmitClickListener;
import app.main.ChangeObserver;
import app.util.AppUtils2;
import viewmodel.PlanViewModel;

import com.ixrelix.dev.R;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.subscriptions.SeePlansActivity;
import com.ixrelix.dev.subscriptions.viewmodel.AddSubscriptionViewModel;
import com.ixrelix.dev.subscriptions.viewmodel.SubscriptionViewModel;
import com.ixrelix.dev.user.model.Plan;
import com.ixrelix.dev.user.model.Subscription;
import com.ixrelix.dev.user.model.UserProfile;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import subscription.plans.PlansPagerAdapter;

public class AddSubscriptionFragment extends Fragment implements PlansPagerAdapter.PlansPagerListener {

    public FragmentAddSubscriptionBinding binding;
    public List<Plan> plans;
    public PlansPagerAdapter pagerAdapter;
    public AddSubscriptionViewModel addViewModel;
    public PlanViewModel profileViewModel;
    public Subscription subscription;
    public String lastStatus = "";
    public String userId;
    public String planId;
    public ProgressDialog progressDialog;

    /**
     * On each page change, redraws the indicator dots at once but posts notifyDataSetChanged to
     * the pager's message queue, so the adapter refresh runs after the current callback returns
     * instead of inside it.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            binding.viewPager.post(new Runnable() {
                @Override
                public void run() {
                    pagerAdapter.notifyDataSetChanged();
                }
            });
            updatePageIndicators(position);
        }
    };

    /**
     * Builds exactly three bullet views in the grey color, then recolors the one at position, so
     * position must be 0 to 2 or dots[position] throws ArrayIndexOutOfBoundsException; for
     * example, position 1 gives grey, highlighted, grey.
     */
    public void updatePageIndicators(int position) {
        TextView[] dots = new TextView[3];
        // Clearing first keeps repeated page changes from piling up more than three dots.
        binding.indicatorLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(requireActivity().getApplicationContext());
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(45);
            dots[i].setTextColor(Color.parseColor("#c7c7c7"));
            binding.indicatorLayout.addView(dots[i]);
        }
        dots[position].setTextColor(Color.parseColor("#00CDAC"));
    }

    /**
     * Dismisses only a dialog that is showing, and ignores any exception from dismiss, such as one
     * raised when the window is already detached, so late loading callbacks cannot crash the
     * screen.
     */
    public final void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Creates the dialog once and reuses it on later calls. setContentView comes after show so
     * that the loading layout replaces the content ProgressDialog installs when first shown, and
     * the transparent window background leaves only that layout visible.
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
        progressDialog.setContentView(R.layout.loading_dialog);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are built directly with the application instead of through a provider,
        // so each new fragment instance gets fresh ones.
        addViewModel = new AddSubscriptionViewModel(requireActivity().getApplication());
        SubscriptionViewModel subscriptionViewModel = new SubscriptionViewModel(requireActivity().getApplication());
        subscription = new Subscription();
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        Dialog dialog = new Dialog(getContext());

        final Observer<Boolean> loadingObserver = new ToggleObserver(this, 0);
        addViewModel.isLoading().observe(this, loadingObserver);

        SeePlansActivity seePlansActivity = new SeePlansActivity();
        final Observer<List<Plan>> plansObserver = new ChangeObserver(this, 2);
        addViewModel.getPlans().observe(this, plansObserver);

        // Called after both observers are attached, so the loading flag this request sets reaches
        // ToggleObserver and opens the dialog.
        addViewModel.loadPlans();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the application class is SharedPreferencesApplication and its component is
        // DaggerApplicationComponent; any other type throws ClassCastException here.
        SharedPreferencesApplication application =
                (SharedPreferencesApplication) requireActivity().getApplication();
        DaggerApplicationComponent appComponent = (DaggerApplicationComponent) application.appComponent;
        PlanViewModel planViewModel = appComponent.planViewModelProvider.get();
        // The view model is fetched again after initialize; only the second instance is kept.
        appComponent.initialize();
        PlanViewModel newProfileModel = appComponent.planViewModelProvider.get();
        profileViewModel = newProfileModel;
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_subscription, container, false);
        binding.confirmButton.setEnabled(false);
        binding.submitButton.setOnClickListener(new SubmitClickListener(this, 1));
        List<Plan> pls = new ArrayList<>();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records userId only while the view is resumed. The dialog is closed on both paths: a
        // null profile throws NullPointerException from getUser_id, which the catch turns into the
        // same hideProgress call.
        final Observer<UserProfile> profileObserver = new Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile profile) {
                try {
                    if (getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        // only while the view is resumed
                        userId = profile.getUser_id();
                    }
                    hideProgress();
                } catch (Exception ex) {
                    hideProgress();
                }
            }
        };
        showProgress();
        // Removing earlier observers first stops each onResume from stacking another profile
        // observer on the same view lifecycle owner.
        profileViewModel.userProfile.removeObservers(getViewLifecycleOwner());
        profileViewModel.userProfile.observe(getViewLifecycleOwner(), profileObserver);
        profileViewModel.loadProfile();

        Bundle args = getArguments();
        // The subscription detail screen passes "fromCurrentSub" when opening this fragment to
        // upgrade; with any arguments the existing-subscription check is skipped and the dialog is
        // closed at once.
        if (args != null) {
            if (args.containsKey("fromCurrentSub")) {
                String fromCurSub = args.getString("fromCurrentSub");

            } else if (args.containsKey("fromMainVpn")) {
                String fromVpn = args.getString("fromMainVpn");
            }
            hideProgress();
        } else {
            String tokenz = AppUtils2.getToken();

            if (!tokenz.equals("")) {
                final Observer<List<Subscription>> observer = new ResultObserver(this, 0);
                // The same remove-then-observe order keeps a single ResultObserver across repeated
                // resumes, here owned by the fragment rather than its view.
                profileViewModel.getPlans().removeObservers(this);
                profileViewModel.getPlans().observe(this, observer);
                profileViewModel.loadPlans();
            } else {
                // With no token no request is made, so a showing dialog is closed after 600 ms
                // through a Handler on the current thread's looper.
                if (progressDialog != null && progressDialog.isShowing()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                        }
                    }, 600);
                }
            }
        }
    }
}
