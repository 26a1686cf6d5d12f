package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding that the data-binding mapper makes for fragment_add_subscription.
 */
public class FragmentAddSubscriptionBinding2 extends FragmentAddSubscriptionBinding {
    public FragmentAddSubscriptionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
