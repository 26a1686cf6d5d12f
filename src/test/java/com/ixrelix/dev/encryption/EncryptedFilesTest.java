package com.ixrelix.dev.encryption;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.encryption.ui.CheckSlgFile;
import com.ixrelix.dev.encryption.ui.document.DocumentsEncryptionActivity;
import com.ixrelix.dev.encryption.ui.image.ImageDecryptionActivity;
import com.ixrelix.dev.encryption.ui.image.ImageEncryptionActivity;
import com.ixrelix.dev.user.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EncryptedFilesTest {
    private Application app;
    private File documents;

    @Before
    public void setUp() throws Exception {
        StubServer server = TestHost.server();
        UserProfile user = TestHost.signedIn("olga1", "password1");
        TestHost.subscribe(server, user, "Platinum Monthly");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's shared storage, with its public folders inside it.
        documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        ShadowEnvironment.setExternalStorageDirectory(documents.getParentFile().toPath());
        documents.mkdirs();
        // The file provider keeps the roots of the first storage it saw; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private Uri shared(String name, byte[] content) throws IOException {
        File file = new File(documents, name);
        Files.write(file.toPath(), content);
        return FileProvider.getUriForFile(app, "com.ixrelix.dev.provider", file);
    }

    private static void pick(Activity activity, Uri picked) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static CheckSlgFile open(Uri file) {
        return Robolectric.buildActivity(CheckSlgFile.class, new Intent(Intent.ACTION_VIEW, file)).setup().get();
    }

    private File encryptDocument(String name, byte[] content) throws IOException {
        DocumentsEncryptionActivity activity = Robolectric.setupActivity(DocumentsEncryptionActivity.class);
        activity.findViewById(R.id.btn_pick_document).performClick();
        pick(activity, shared(name, content));
        File folder = new File(documents, "SLYGuardEncryptedFiles");
        await(() -> folder.list() != null && folder.list().length == 1);
        return new File(folder, folder.list()[0]);
    }

    @Test
    public void aDocumentIsEncryptedAndOpenedBackToTheSameBytes() throws Exception {
        byte[] content = "Quarterly figures: 1, 2, 3".getBytes();
        File slg = encryptDocument("report.txt", content);
        assertTrue(slg.getName().endsWith(".slg"));
        assertFalse(new String(Files.readAllBytes(slg.toPath())).contains("Quarterly"));

        CheckSlgFile reader = open(FileProvider.getUriForFile(app, "com.ixrelix.dev.provider", slg));
        File decrypted = new File(documents, "SLYGuardFiles");
        await(() -> decrypted.list() != null && decrypted.list().length == 1);
        assertArrayEquals(content, Files.readAllBytes(new File(decrypted, decrypted.list()[0]).toPath()));
        assertTrue(reader.decryptedFileName.getText().toString().endsWith(".txt"));
    }

    @Test
    public void anEmptyDocumentIsRefused() throws Exception {
        DocumentsEncryptionActivity activity = Robolectric.setupActivity(DocumentsEncryptionActivity.class);
        activity.findViewById(R.id.btn_pick_document).performClick();
        pick(activity, shared("empty.txt", new byte[0]));
        File folder = new File(documents, "SLYGuardEncryptedFiles");
        assertTrue(folder.list() == null || folder.list().length == 0);
        assertEquals("[]", TestHost.api().getAesKeyCount("Token " + TestHost.store().getString("token", ""))
                .execute().body().toString());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void aDocumentThatCannotBeWrittenSaysSo() throws Exception {
        // A folder stands where the encrypted file goes, named by the next key the server gives.
        String auth = "Token " + TestHost.store().getString("token", "");
        int next = Integer.parseInt(TestHost.api().getEncryptionKey(auth, "1", "file").execute().body().getId()) + 1;
        File blocked = new File(documents, "SLYGuardEncryptedFiles/encrypted_file_" + next + ".slg");
        assertTrue(blocked.mkdirs());
        DocumentsEncryptionActivity activity = Robolectric.setupActivity(DocumentsEncryptionActivity.class);
        activity.findViewById(R.id.btn_pick_document).performClick();
        pick(activity, shared("notes.txt", "Call at noon".getBytes()));
        await(() -> "Something went wrong, try again!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.loadingDialog.isShowing());

        // The same for the decrypted files' folder.
        blocked.delete();
        File slg = encryptDocument("notes.txt", "Call at noon".getBytes());
        Files.write(new File(documents, "SLYGuardFiles").toPath(), new byte[0]);
        CheckSlgFile reader = open(FileProvider.getUriForFile(app, "com.ixrelix.dev.provider", slg));
        await(() -> "Error!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reader.dialog.isShowing());
    }

    @Test
    public void anImageIsEncryptedAndShownBack() throws Exception {
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);

        ImageEncryptionActivity activity = Robolectric.setupActivity(ImageEncryptionActivity.class);
        activity.findViewById(R.id.btn_pick_image).performClick();
        pick(activity, shared("photo.png", png.toByteArray()));
        await(() -> activity.encryptedFile != null);
        assertEquals(2, new String(Files.readAllBytes(activity.encryptedFile.toPath())).split(" ").length);

        Uri encrypted = FileProvider.getUriForFile(app, "com.ixrelix.dev.provider", activity.encryptedFile);
        CheckSlgFile reader = open(encrypted);
        await(() -> reader.decryptImageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(4, ((BitmapDrawable) reader.decryptImageView.getDrawable()).getBitmap().getWidth());

        ImageDecryptionActivity viewer = Robolectric.buildActivity(ImageDecryptionActivity.class,
                new Intent(Intent.ACTION_VIEW, encrypted)).setup().get();
        await(() -> viewer.imageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(4, ((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void aFileWithAnUnknownKeyGivesTheErrorMessage() throws Exception {
        CheckSlgFile reader = open(shared("forged.slg", "AAAA 999999 txt".getBytes()));
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ctv_body_text) != null);
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.ctv_body_text);
        assertEquals("Please try Another app to open this file!", body.getText().toString());
    }
}
