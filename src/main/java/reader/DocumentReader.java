package reader;

import android.app.Activity;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Checks that a picked document may be read before it is.
 */
public class DocumentReader {
    public final Activity activity;

    public DocumentReader(Activity activity) {
        this.activity = activity;
    }

    /** Throws when the document can't be opened for reading. */
    public void checkAccess(Uri uri) throws IOException {
        ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new IOException("no access to " + uri);
        }
        descriptor.close();
    }
}
