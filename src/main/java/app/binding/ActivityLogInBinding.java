package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.ixrelix.dev.R;

/**
 * Binds activity_log_in: the views the screen uses, by id.
 */
public class ActivityLogInBinding extends PlainBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.et_login_username, 2);
        sViewsWithIds.put(R.id.et_login_password, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.btn_go_sign_up, 5);
    }

    public final LinearLayout rootLayout;
    public final Button backButton;
    public final EditText usernameEditText;
    public final EditText passwordEditText;
    public final Button loginButton;
    public final Button signUpButton;

    public ActivityLogInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityLogInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rootLayout = (LinearLayout) bindings[0];
        this.backButton = (Button) bindings[1];
        this.usernameEditText = (EditText) bindings[2];
        this.passwordEditText = (EditText) bindings[3];
        this.loginButton = (Button) bindings[4];
        this.signUpButton = (Button) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }
}
