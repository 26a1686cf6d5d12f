/*
 * Fragment that shows a network-error layout whose button closes the hosting activity.
 */
package app.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomButton;

public class NetworkErrorFragment extends Fragment {
    @Override public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                                        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_error, container, false);
        CustomButton backButton = (CustomButton) view.findViewById(R.id.btn_go_back_to_prof);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick( View view) {
                // Finishes the whole activity rather than popping this fragment. requireActivity
                // throws if the fragment is detached.
                requireActivity().finish();
            }
        });
        return view;
    }

}
