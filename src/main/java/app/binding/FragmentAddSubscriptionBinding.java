package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.ixrelix.dev.R;

/**
 * Binds fragment_add_subscription: the views the screen uses, by id.
 */
public class FragmentAddSubscriptionBinding extends PlainBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.plans_pager, 1);
        sViewsWithIds.put(R.id.page_indicator, 2);
        sViewsWithIds.put(R.id.btn_confirm_plan, 3);
        sViewsWithIds.put(R.id.btn_contact_us, 4);
    }

    public final ViewPager2 viewPager;
    public final LinearLayout indicatorLayout;
    public final Button confirmButton;
    public final Button submitButton;

    public FragmentAddSubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAddSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.viewPager = (ViewPager2) bindings[1];
        this.indicatorLayout = (LinearLayout) bindings[2];
        this.confirmButton = (Button) bindings[3];
        this.submitButton = (Button) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }
}
