/*
 * One LiveData observer class serves several screens. The kind fixed at construction picks the
 * branch in onChanged, and target is cast to the type that branch expects. Kinds 0 and 1 act only
 * while their activity is resumed. They turn a subscription list into stored flags and a nav
 * badge, or into a storage-permission request or the file picker. Kind 2 builds the plans pager, 3
 * swaps in a network-error screen and 4 fills the IP labels. The rest pass the value to static
 * methods of the target's class.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.CompositePageTransformer;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.encryption.ui.CheckSlgFile;
import com.ixrelix.dev.user.model.Subscription;
import com.ixrelix.dev.vpn.model.IpLocation;
import com.stripe.android.model.Address;
import com.stripe.android.paymentsheet.paymentdatacollection.CardDataCollectionFragment;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.PaymentAuthWebViewActivity;

import app.guard.StatusRunnable;
import app.subscription.ui.AddSubscriptionFragment;
import app.subscription.ui.ScalePageTransformer;
import app.subscription.ui.SubscriptionListObserver;
import app.ui.SlyGuardNumberFragment;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.NetworkErrorFallbackFragment;
import subscription.plans.PlansPagerAdapter;

import java.util.List;

public final class ChangeObserver implements Observer {
  public final int kind;
  /**
   * Cast according to kind at delivery; a mismatched pair throws ClassCastException before any try
   * block is entered.
   */
  public final Object target;

  public ChangeObserver(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object value) {
    switch (kind) {
      case 0: {
        MainActivity activity = (MainActivity) target;
        List list = (List) value;
        // A value that arrives while the activity is not resumed is dropped, so the stored flags
        // and the badge keep their previous state.
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
          try {
            // Flags are stored as the strings "true" and "false" in a private preferences file.
            SharedPreferences.Editor editor = activity.getApplicationContext()
              .getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).edit();
            // Any non-empty list counts as subscribed, and only its first element sets the
            // with-number flag: a getPlan_withNumber() of 1 stores "true", while 2 stores "false".
            if (list != null && list.size() != 0) {
              activity.hasSubscription = Boolean.TRUE;
              activity.updateGuardBadge(activity.navigationView);
              if (((Subscription) list.get(0)).getPlan_withNumber() == 1) {
                editor.putString("subscriptionWithNumber", "true");
              } else {
                editor.putString("subscriptionWithNumber", "false");
              }
              editor.putString("subscriptions", "true");
            } else {
              activity.hasSubscription = Boolean.FALSE;
              activity.navigationView.removeBadge(R.id.navigation_guard);
              editor.putString("subscriptions", "false");
            }
            editor.apply();
          } catch (Exception e) {
            // ignored
          }
        }
        return;
      }
      case 1: {
        CheckSlgFile activity = (CheckSlgFile) target;
        List list = (List) value;
        try {
          if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            if (list != null && list.size() != 0) {
              // A result other than 0 (PERMISSION_GRANTED) means read access is missing, so the
              // picker is not opened here.
              if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")
                != 0) {
                // From API 30 only read access is requested, while earlier versions also request
                // write access; both requests use request code 100.
                if (Build.VERSION.SDK_INT >= 30) {
                  ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
                } else {
                  ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                      "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                }
              } else {
                activity.openFilePicker();
              }
            } else {
              activity.showFailureDialog("You need to be a subscriber to use this feature!");
            }
          }
        } catch (Exception e) {
          // ignored
        }
        return;
      }
      case 2: {
        AddSubscriptionFragment fragment = (AddSubscriptionFragment) target;
        // The delivered list becomes the pager's plans. Subscription and userId are reset so
        // values from an earlier delivery don't reach the new adapter.
        List list = fragment.plans = (List) value;
        fragment.subscription = null;
        fragment.userId = null;
        // Without a stored token, userId stays null and neither the profile load nor the plan
        // observer starts.
        if (!AppUtils2.getToken().equals("")) {
          fragment.profileViewModel.getPlans().observe(fragment, new SubscriptionListObserver(fragment));
          fragment.profileViewModel.loadProfile();
          if (fragment.profileViewModel.userProfile.getValue() != null) {
            fragment.userId = fragment.profileViewModel.userProfile.getValue().getUser_id();
          } else {
            fragment.userId = null;
          }
        }
        PlansPagerAdapter adapter = fragment.pagerAdapter = new PlansPagerAdapter(fragment.getActivity(),
          fragment.plans, fragment.subscription, fragment.userId, fragment);
        fragment.binding.viewPager.setAdapter(adapter);
        fragment.updatePageIndicators(0);
        // Clipping is turned off and 3 pages are kept on each side of the current one, so
        // neighbouring pages stay laid out for the scale transformer.
        fragment.binding.viewPager.setClipToPadding(false);
        fragment.binding.viewPager.setClipChildren(false);
        fragment.binding.viewPager.setOffscreenPageLimit(3);
        fragment.binding.viewPager.registerOnPageChangeCallback(fragment.pageChangeCallback);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new ScalePageTransformer(fragment));
        fragment.binding.viewPager.setPageTransformer(transformer);
        return;
      }
      case 3: {
        SlyGuardNumberFragment fragment = (SlyGuardNumberFragment) target;
        String status = (String) value;
        // Only status "1" replaces R.id.container with the network-error fallback and closes the
        // progress dialog; any other value changes nothing.
        if (status.equals("1")) {
          FragmentTransaction transaction = fragment.requireActivity().getSupportFragmentManager()
            .beginTransaction();
          Bundle bundle = new Bundle();
          Fragment next = new NetworkErrorFallbackFragment();
          next.setArguments(bundle);
          transaction.replace(R.id.container, next).commit();
          AppUtils.dismissDialog(fragment.progressDialog);
        }
        return;
      }
      case 4: {
        StatusRunnable runnable = (StatusRunnable) target;
        IpLocation location = (IpLocation) value;
        try {
          runnable.owner.ipAddressText.setText(location.getIp());
          // City and country are joined by a comma without a space, so "Paris" and "France" give
          // "Paris,France".
          runnable.owner.ipLocationText.setText(String.format("%s,%s", location.getCity(), location.getCountry_name()));
          runnable.owner.ipProviderText.setText(location.getIsp_name());
        } catch (Exception e) {
          // Failures while filling the labels, such as a null location, are only logged.
          Log.d("MainGuard", "onResume: " + e.toString());
        }
        return;
      }
      // Kinds 5 and 6 and any other value pass the value, cast as shown, to a static method of the
      // target's class, with no lifecycle check.
      case 5:
        CardDataCollectionFragment.c(((CardDataCollectionFragment) target), (Address) value);
        return;
      case 6:
        ChallengeFragment.e(((ImageView) target), (Bitmap) value);
        return;
      default:
        PaymentAuthWebViewActivity.j(((PaymentAuthWebViewActivity) target), (Boolean) value);
    }
  }
}
