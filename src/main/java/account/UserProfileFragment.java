/*
 * Profile screen fragment that shows either a guest view or the signed-in user's name, initial and
 * plan, and routes card taps to the plans, share, account, login and about screens. onCreate
 * builds the progress dialog. onCreateView gets a PlanViewModel from the application's Dagger
 * component and binds the name, share and plans views, and onViewCreated binds the remaining cards
 * and layouts. onResume runs after both, so every view field it touches is already assigned. When
 * a token is present, onResume attaches observers to the profile, plans and subscription LiveData
 * and starts the loads.
 */
package account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomTextView;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.subscriptions.SeePlansActivity;
import com.ixrelix.dev.subscriptions.SubscribeActivity;
import com.ixrelix.dev.user.LoginActivity;
import com.ixrelix.dev.user.model.UserProfile;
import com.ixrelix.dev.userProfile.ui.AboutActivity;
import com.ixrelix.dev.userProfile.ui.AccountDetails;

import app.ui2.DispatchObserver;
import app.util.AppUtils;
import app.util.AppUtils2;

import viewmodel.PlanViewModel;
import injection.DaggerApplicationComponent;
import app.ui2.DispatchObserver;

import java.util.HashMap;

public class UserProfileFragment extends Fragment {

    public ProgressDialog progressDialog;

    public CardView seePlansCard;
    public CardView tellFriendCard;
    public CardView myAccountCard;
    public CardView loginCard;
    public CardView aboutCard;

    public ImageView userIcon;
    public ImageView tellFriendIcon;
    public ImageView loginArrow;
    public CustomTextView userNameText;
    public CustomTextView premiumPlanName;
    public ConstraintLayout loggedInLayout;
    public ConstraintLayout loggedOutLayout;
    public ConstraintLayout myPlanLayout;
    public ConstraintLayout noPlanLayout;

    public TextView lettersText;

    public static final int NO_RESULT = 0;
    public PlanViewModel viewModel;
    /**
     * Registered as a field initializer because androidx requires result launchers to be
     * registered before the fragment is created; only the login card launches it.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any result other than RESULT_OK, such as backing out of login, does nothing.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // On success a fresh MainActivity is started with FromLogin=loginSuccess
                        // and the host activity is finished, so this fragment is torn down rather
                        // than refreshed.
                        Intent intent = new Intent(requireActivity(), MainActivity.class);
                        intent.putExtra("FromLogin", "loginSuccess");
                        requireActivity().startActivity(intent);
                        requireActivity().finish();
                    }
                }
            });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initialize() is called on every onCreateView before the PlanViewModel is taken from the
        // provider. The cast requires the application to be a SharedPreferencesApplication whose
        // appComponent is a DaggerApplicationComponent.
        DaggerApplicationComponent appComponent = (DaggerApplicationComponent) ((SharedPreferencesApplication) requireActivity().getApplication()).appComponent;
        appComponent.initialize();
        viewModel = appComponent.planViewModelProvider.get();
        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        userIcon = view.findViewById(R.id.user_icon);
        // The listener removes itself first, so the postponed enter transition is started only
        // once, just before the user icon's first draw; returning true lets that frame go ahead.
        userIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                userIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                getActivity().startPostponedEnterTransition();
                return true;
            }
        });


        CardView loggedInUserCard = view.findViewById(R.id.loggedIn_user_card);
        userIcon = view.findViewById(R.id.user_icon);
        tellFriendCard = view.findViewById(R.id.card_tellFriend);
        userNameText = view.findViewById(R.id.tv_user_name);
        lettersText = view.findViewById(R.id.loggedIn_user_letters);
        seePlansCard = view.findViewById(R.id.card_see_plans_prof);
        tellFriendIcon = view.findViewById(R.id.share_tell_friend);
        loginArrow = view.findViewById(R.id.login_arrow);

        // For Arabic, the share icon and login arrow are turned 180 degrees to face right-to-left;
        // other languages keep the default orientation.
        if (AppUtils.getLanguage(getContext()).equals("ar")) {
            tellFriendIcon.setRotation(180);
            loginArrow.setRotation(180);
        }

        seePlansCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.logEvent(AppUtils2.context, "Grd_And_See_Plan_Btn_Click", new HashMap<>());
                Intent intent = new Intent(getContext(), SeePlansActivity.class);
                startActivity(intent);
            }
        });
        tellFriendCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent(AppUtils2.context, "Grd_And_Tell_A_Friend", new HashMap<>());
                // Builds a plain-text ACTION_SEND with a fixed subject and the localized share
                // message, wrapped in a chooser so the user picks the target app.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                String shareText = getResources().getString(R.string.tell_a_freind_msg);
                i.putExtra(Intent.EXTRA_SUBJECT, "Try out this handy app!");
                i.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(i, "Share via"));
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume replaces the observers of the last one, tied to the view lifecycle.
        if (!AppUtils2.getToken().equals("")) {
            viewModel.userProfile.removeObservers(getViewLifecycleOwner());
            viewModel.userProfile.observe(getViewLifecycleOwner(), new Observer<UserProfile>() {
                @Override
                public void onChanged(@Nullable UserProfile userProfile) {
                    // Null profiles are ignored. A null or empty username makes toUpperCase or
                    // charAt throw, which is swallowed and leaves both texts as they were; for
                    // "alice" the texts become alice and A.
                    if (userProfile != null) {
                        try {
                            userNameText.setText(String.format("%s", userProfile.getUsername()));
                            lettersText.setText(String.format("%s", userProfile.getUsername().toUpperCase().charAt(0)));
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
            });

            // Loading starts after the observer is attached; the observer receives the loaded
            // profile while the view lifecycle is at least started.
            viewModel.loadProfile();

            viewModel.getPlans().removeObservers(getViewLifecycleOwner());
            // Plans are observed before loadPlans is called. This DispatchObserver gets the
            // fragment and the value 2, and the subscription observer below gets the value 1.
            viewModel.getPlans().observe(getViewLifecycleOwner(), new DispatchObserver(this, 2));
            viewModel.loadPlans();
            // The view model's subscriptionLiveData is created here if it is absent, so the
            // observe call below always has a target; this method never posts to it.
            if (viewModel.subscriptionLiveData == null) {
                viewModel.subscriptionLiveData = new MutableLiveData<>();
            }
            viewModel.subscriptionLiveData.removeObservers(getViewLifecycleOwner());
            viewModel.subscriptionLiveData.observe(getViewLifecycleOwner(), new DispatchObserver(this, 1));
        }

        // Any exception in this block silently stops the remaining visibility changes.
        try {
            // An empty token means signed out: the guest name, a "?" initial, the no-plan layout
            // and the logged-out layout are shown, and the account card is hidden.
            if (AppUtils2.getToken().equals("")) {
                userNameText.setText(getString(R.string.label_guest));
                myAccountCard.setVisibility(View.GONE);
                loggedOutLayout.setVisibility(View.VISIBLE);
                loggedInLayout.setVisibility(View.GONE);
                lettersText.setText("?");
                noPlanLayout.setVisibility(View.VISIBLE);
            } else {
                myAccountCard.setVisibility(View.VISIBLE);
                loggedInLayout.setVisibility(View.VISIBLE);
                loggedOutLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // ignored
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Runs after onCreateView returns and before onResume, so the layouts and account card bound
     * here are ready when onResume sets their visibility.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginCard = view.findViewById(R.id.lin_logIn);
        aboutCard = view.findViewById(R.id.card_about);

        loggedInLayout = view.findViewById(R.id.constraint_loggedIn);
        loggedOutLayout = view.findViewById(R.id.constraint_loggedOut);

        noPlanLayout = view.findViewById(R.id.constraint_no_plan);
        myPlanLayout = view.findViewById(R.id.constraint_my_plan);
        premiumPlanName = view.findViewById(R.id.tv_premium_plan_name);

        myPlanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SubscribeActivity.class);
                requireActivity().startActivity(intent);
            }
        });

        myAccountCard = view.findViewById(R.id.card_my_account);
        myAccountCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Account_Details", new HashMap<>());
                // The application context only names the target component; the fragment's
                // startActivity launches it through the host activity.
                Intent intent = new Intent(requireActivity().getApplicationContext(), AccountDetails.class);
                startActivity(intent);
            }
        });
        loginCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Login", new HashMap<>());
                Intent intent = new Intent(AppUtils2.context, LoginActivity.class);
                // Login goes through loginLauncher so its result reaches the callback above; the
                // other cards use plain startActivity and ignore results.
                loginLauncher.launch(intent);
            }
        });
        aboutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), AboutActivity.class);
                requireActivity().startActivity(intent);
            }
        });

    }

}
