/*
 * Reacts to a new certificate value for the guard fragment. While the fragment's view is resumed,
 * it copies a name and body into the fragment's own certificate model, but only when both are set,
 * and starts the VPN permission flow when that body is non-empty. Any failure, including a null
 * value, dismisses the loading dialog.
 */
package app.guard;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.ixrelix.dev.vpn.model.CertModel;

import app.util.AppUtils;

public class CertObserver implements Observer {

    public final MainGuardFragment fragment;

    public CertObserver(MainGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {

        CertModel certModel = (CertModel) o ;

        // Updates that arrive while the view is not resumed are dropped, not held for later.
        if (fragment.getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {

            try {

                if (certModel.getCert_body() != null && certModel.getCert_name() != null) {

                    fragment.certModel.setCert_name(certModel.getCert_name());
                    fragment.certModel.setCert_body(certModel.getCert_body());


                    if (fragment.certModel.getCert_body() != null && !fragment.certModel.getCert_body().equals("")) {
                        fragment.startVpnPermissionFlow();
                    }
                }

            } catch (Exception e) {
                AppUtils.dismissDialog(fragment.loadingDialog);
            }
        }

    }
}
