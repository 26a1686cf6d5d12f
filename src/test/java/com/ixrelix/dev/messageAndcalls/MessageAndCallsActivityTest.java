package com.ixrelix.dev.messageAndcalls;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.messageAndcalls.ui.MessageAndCallsActivity;
import com.ixrelix.dev.user.model.PurchasePhoneRequest;
import com.ixrelix.dev.user.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui2.CallLogsFragment;
import messages.SubscriptionObserver;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageAndCallsActivityTest {
    @Test
    public void listsTheNumbersMessagesAndTheCallHistory() throws Exception {
        StubServer server = TestHost.server();
        UserProfile user = TestHost.signedIn("mona1", "password1");
        String auth = "Token " + user.getToken();
        TestHost.subscribe(server, user, "Platinum Monthly");
        String number = TestHost.api().purchasePhone(auth, new PurchasePhoneRequest("mac", "mac")).execute()
                .body().getPhone_number();
        server.addMessage(number, "WhatsApp", "Your code is 123456");
        server.addCallLog("mona1", number, "5551230000", 42, "NORMAL_CLEARING");
        server.addCallLog("mona1", number, "5551230001", 7, "NORMAL_CLEARING");

        MessageAndCallsActivity activity = Robolectric.setupActivity(MessageAndCallsActivity.class);
        SubscriptionObserver messages = (SubscriptionObserver) activity.tabAdapter.fragments.get(0);
        await(() -> messages.binding != null && messages.binding.messagesList.getChildCount() == 1);
        assertTrue(((TextView) messages.binding.messagesList.getChildAt(0)).getText().toString()
                .contains("Your code is 123456"));

        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.mAndc_vp)).setCurrentItem(1, false);
        CallLogsFragment calls = (CallLogsFragment) activity.tabAdapter.fragments.get(1);
        await(() -> calls.adapter != null && calls.adapter.getItemCount() == 2);
        RecyclerView list = TestHost.shown(activity, R.id.call_logs_recycler);
        TestHost.await(() -> list.getChildCount() == 2);
        for (int row = 0; row < 2; row++) {
            assertTrue(list.getChildAt(row).getBottom() <= list.getHeight());
        }
    }
}
