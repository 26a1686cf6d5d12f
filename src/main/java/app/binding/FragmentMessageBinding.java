package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixrelix.dev.R;

/**
 * Binds the messages layout: the list of messages and the text shown when there are none.
 */
public class FragmentMessageBinding extends PlainBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.messages_list, 1);
        sViewsWithIds.put(R.id.empty_messages, 2);
    }

    public final LinearLayout messagesList;
    public final TextView emptyMessages;

    public FragmentMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.messagesList = (LinearLayout) bindings[1];
        this.emptyMessages = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }
}
