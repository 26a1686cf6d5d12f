/*
 * Fragment that only displays a fixed network-error layout, with no listeners and no state.
 */
package app.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixrelix.dev.R;

public class NetworkErrorFallbackFragment extends Fragment {
    @Override public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                                        Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view.
        View view = inflater.inflate(R.layout.fragment_network_error_2, container, false);
        return view;
    }

}
