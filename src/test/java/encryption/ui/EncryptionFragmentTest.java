package encryption.ui;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.user.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import encrypt.DecryptTabFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EncryptionFragmentTest {
    private StubServer server;
    private UserProfile user;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        user = TestHost.signedIn("nina1", "password1");
    }

    private EncryptionFragment encryptionTab(boolean subscribed) throws Exception {
        if (subscribed) {
            TestHost.subscribe(server, user, "Platinum Monthly");
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> String.valueOf(subscribed).equals(TestHost.store().getString("subscriptions", "")));
        activity.navigationView.setSelectedItemId(R.id.navigation_encryption);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EncryptionFragment);
        return (EncryptionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aTextEncryptsAndDecryptsBackThroughTheTabs() throws Exception {
        EncryptionFragment tab = encryptionTab(true);
        encrypt.EncryptionFragment encrypt = (encrypt.EncryptionFragment) tab.tabsAdapter.fragments.get(0);
        await(() -> encrypt.messageInput != null);
        encrypt.messageInput.setText("meet at noon");
        encrypt.encryptButton.performClick();
        await(() -> encrypt.encryptedTextView.getText().length() > 0);
        String encrypted = encrypt.encryptedTextView.getText().toString();
        assertTrue(encrypted.matches("(?s)[A-Za-z0-9+/=\\n]+ \\d+"));

        tab.encryptionPager.setCurrentItem(1, false);
        DecryptTabFragment decrypt = (DecryptTabFragment) tab.tabsAdapter.fragments.get(1);
        await(() -> decrypt.encryptedInput != null);
        decrypt.encryptedInput.setText(encrypted);
        decrypt.requireView().findViewById(R.id.btn_decrypt).performClick();
        await(() -> decrypt.decryptedText.getText().toString().equals("meet at noon"));
    }

    @Test
    public void anEmptyTextIsRefused() throws Exception {
        EncryptionFragment tab = encryptionTab(true);
        encrypt.EncryptionFragment encrypt = (encrypt.EncryptionFragment) tab.tabsAdapter.fragments.get(0);
        await(() -> encrypt.messageInput != null);
        encrypt.encryptButton.performClick();
        assertEquals("Please make sure you add a text!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnsubscribedUserSeesTheTutorial() throws Exception {
        EncryptionFragment tab = encryptionTab(false);
        assertEquals(4, TestHost.<ViewPager>shown(tab.requireActivity(), R.id.vp_encryption_tutorial)
                .getAdapter().getCount());
        TestHost.shown(tab.requireActivity(), R.id.btn_three_days_trial_encryption).performClick();
        assertTrue(tab.progressDialog.isShowing());
        await(() -> !tab.progressDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("3 days"));
    }
}
