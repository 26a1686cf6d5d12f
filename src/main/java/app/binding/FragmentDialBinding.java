package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.ixrelix.dev.R;

/**
 * Binds fragment_dial: the views the screen uses, by id.
 */
public class FragmentDialBinding extends PlainBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.promo_layout, 1);
        sViewsWithIds.put(R.id.promo_pager, 2);
        sViewsWithIds.put(R.id.dots_layout, 3);
        sViewsWithIds.put(R.id.btn_see_plans_dial, 4);
        sViewsWithIds.put(R.id.btn_free_trial_dial, 5);
        sViewsWithIds.put(R.id.keypad_layout, 6);
        sViewsWithIds.put(R.id.dialer_spinner, 7);
        sViewsWithIds.put(R.id.tv_dial_number, 8);
        sViewsWithIds.put(R.id.btn_key_1, 9);
        sViewsWithIds.put(R.id.btn_key_2, 10);
        sViewsWithIds.put(R.id.btn_key_3, 11);
        sViewsWithIds.put(R.id.btn_key_4, 12);
        sViewsWithIds.put(R.id.btn_key_5, 13);
        sViewsWithIds.put(R.id.btn_key_6, 14);
        sViewsWithIds.put(R.id.btn_key_7, 15);
        sViewsWithIds.put(R.id.btn_key_8, 16);
        sViewsWithIds.put(R.id.btn_key_9, 17);
        sViewsWithIds.put(R.id.btn_key_0, 18);
        sViewsWithIds.put(R.id.btn_delete, 19);
        sViewsWithIds.put(R.id.btn_paste, 20);
        sViewsWithIds.put(R.id.btn_guard_call, 21);
        sViewsWithIds.put(R.id.btn_whatsapp_call, 22);
        sViewsWithIds.put(R.id.btn_call_option, 24);
        sViewsWithIds.put(R.id.btn_option, 25);
    }

    public final LinearLayout promoLayout;
    public final ViewPager promoPager;
    public final LinearLayout dotsLayout;
    public final Button seePlansButton;
    public final Button freeTrialButton;
    public final LinearLayout keypadLayout;
    public final Spinner dialerSpinner;
    public final TextView tvDialNumber;
    public final TextView phoneNumberText;
    public final Button muteButton;
    public final Button speakerButton;
    public final Button addCallButton;
    public final Button conferenceButton;
    public final Button transferButton;
    public final Button privacyButton;
    public final Button cancelButton;
    public final Button hangUpButton;
    public final Button submitButton;
    public final Button key0Button;
    public final Button callButton;
    public final Button declineButton;
    public final Button deleteButton;
    public final Button pasteButton;
    public final Button guardCallButton;
    public final Button whatsAppCallButton;
    public final Button whatsAppButton;
    public final Button messageButton;
    public final Button callOptionButton;
    public final Button optionButton;

    public FragmentDialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private FragmentDialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.promoLayout = (LinearLayout) bindings[1];
        this.promoPager = (ViewPager) bindings[2];
        this.dotsLayout = (LinearLayout) bindings[3];
        this.seePlansButton = (Button) bindings[4];
        this.freeTrialButton = (Button) bindings[5];
        this.keypadLayout = (LinearLayout) bindings[6];
        this.dialerSpinner = (Spinner) bindings[7];
        this.tvDialNumber = (TextView) bindings[8];
        this.phoneNumberText = (TextView) bindings[8];
        this.muteButton = (Button) bindings[9];
        this.speakerButton = (Button) bindings[10];
        this.addCallButton = (Button) bindings[11];
        this.conferenceButton = (Button) bindings[12];
        this.transferButton = (Button) bindings[13];
        this.privacyButton = (Button) bindings[14];
        this.cancelButton = (Button) bindings[15];
        this.hangUpButton = (Button) bindings[16];
        this.submitButton = (Button) bindings[17];
        this.key0Button = (Button) bindings[18];
        this.declineButton = (Button) bindings[19];
        this.deleteButton = (Button) bindings[19];
        this.pasteButton = (Button) bindings[20];
        this.guardCallButton = (Button) bindings[21];
        this.callButton = (Button) bindings[21];
        this.whatsAppCallButton = (Button) bindings[22];
        this.whatsAppButton = (Button) bindings[22];

        this.callOptionButton = (Button) bindings[24];
        this.messageButton = (Button) bindings[24];
        this.optionButton = (Button) bindings[25];
        root.setTag(null);
        setRootTag(root);
    }
}
