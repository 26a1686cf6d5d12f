/*
 * On each broadcast, checks the active network. Only when there is none, or it is neither
 * connected nor connecting, it shows a dialog that cannot be cancelled. Connect closes the dialog
 * and opens Wi-Fi settings. Retry closes it and runs onReceive again with the same context and
 * intent, so a new dialog appears while the device is still offline. The button fields always
 * refer to the most recent dialog.
 */
package app.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixrelix.dev.R;

public class ConnectivityReceiver extends BroadcastReceiver {
    public Button connectButton;
    public Button retryButton;
    @Override public void onReceive( Context context,  Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if(!isConnected){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.dialog_connection_failure, null);
            dialogBuilder.setView(dialogView);
            connectButton = dialogView.findViewById(R.id.btn_connect);
            retryButton = dialogView.findViewById(R.id.btn_retry);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            // Set after show. From then on, back presses and outside taps do not close the dialog;
            // only the two buttons do.
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick( View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    context.startActivity(intent);
                }
            });
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick( View view) {
                    dialog.dismiss();
                    // Re-checks the network using the captured context and intent, as if the
                    // broadcast had arrived again.
                    onReceive(context,intent);
                }
            });
        }
    }
}
