/*
 * Records the first existing subscription on an AddSubscriptionFragment, or null when the
 * delivered list is null or empty.
 */
package app.subscription.ui;

import androidx.lifecycle.Observer;

import com.ixrelix.dev.user.model.Subscription;

import java.util.List;

public class SubscriptionListObserver implements Observer {
    public final AddSubscriptionFragment fragment;

    public SubscriptionListObserver(AddSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        List<Subscription> subscriptions = (List<Subscription>) o;
        if (subscriptions != null && subscriptions.size() != 0) {
            // there are previous subscriptions
            fragment.subscription = fragment.profileViewModel.getPlans().getValue().get(0);
        } else {
            // no previous subscription
            fragment.subscription = null;
        }
    }
}
