/*
 * Dialog button listener that ignores every press, with one shared static instance for all
 * callers.
 */
package app.util;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override public void onClick( DialogInterface dialog, int which) {
    }
}
