/*
 * Shows call records in a RecyclerView, with an empty-state frame visible whenever the list has no
 * rows. onCreateView binds the layout, attaches an empty adapter, then observes the view model's
 * responses LiveData; each successful response goes to populate, which swaps in a new list and
 * adapter and updates the empty frame. The view model's loading flag drives the swipe-refresh
 * spinner through DispatchObserver kind 0. loadCallLogs is called only after both observers are
 * registered.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrelix.dev.R;
import com.ixrelix.dev.callsLogs.model.CallModel;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentCallLogsBinding;

import calllog.CallLogAdapter;

import app.viewmodel.CallLogsViewModel;

import retrofit2.Response;

public class CallLogsFragment extends Fragment {
    public FragmentCallLogsBinding binding;
    public CallLogsViewModel viewModel;
    public CallLogAdapter adapter;
    public List<CallModel> callLogs;
    public LinearLayout emptyView;

    /**
     * Copies the incoming list, so the adapter works on its own ArrayList, and builds a fresh
     * adapter around it. The cast on the next line holds because callLogs was just created as an
     * ArrayList. A null calls makes the ArrayList constructor throw NullPointerException, which
     * the observer's catch absorbs.
     */
    public static void populate(final CallLogsFragment instance, final List<CallModel> calls) {
        instance.callLogs = new ArrayList<>(calls);
        instance.adapter = new CallLogAdapter((ArrayList<CallModel>) instance.callLogs);
        instance.binding.callLogsRecycler.setAdapter(instance.adapter);
        instance.adapter.notifyDataSetChanged();

        // An empty body list gives a count of 0, so the frame is shown. Any row hides it.
        if(instance.adapter.getItemCount() > 0)
            instance.emptyView.setVisibility(View.GONE);
        else
            instance.emptyView.setVisibility(View.VISIBLE);
    }

    @Override public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
    }


    @Override public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                                        Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_call_logs, container, false);
        binding = FragmentCallLogsBinding.bind(view);
        emptyView = binding.getRoot().findViewById(R.id.empty_calllogs_frame);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity());
        // Reverse layout together with stack-from-end shows the adapter's items in reverse order.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        binding.callLogsRecycler.setLayoutManager(linearLayoutManager);
        // An empty adapter is attached before any data arrives, so the RecyclerView has an adapter
        // from the start.
        callLogs = new ArrayList<>();
        adapter = new CallLogAdapter((ArrayList<CallModel>) callLogs);
        binding.callLogsRecycler.setAdapter(adapter);

        viewModel =  new CallLogsViewModel(requireActivity().getApplication());
        // Creates responses if the view model left it null, so the observe call below has a
        // LiveData to attach to.
        if (viewModel.responses == null) {
            viewModel.responses = new MutableLiveData<>();
        }

        // Bound to the view lifecycle, so updates stop once the view is destroyed. A null or
        // unsuccessful response leaves the current list as it is.
        viewModel.responses.observe( getViewLifecycleOwner(), (Observer<Response<List<CallModel>>>)(response) -> {
            try {
                if(response != null && response.isSuccessful()){
                    populate(CallLogsFragment.this, response.body());
                }

            } catch (Exception e) {
                // ignored
            }
        });

        // At this point the adapter is still empty, so the frame starts out visible.
        if(adapter.getItemCount() > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);

        // Kind 0 makes DispatchObserver pass each loading Boolean to swipeRefresh.setRefreshing.
        viewModel.isLoading().observe( getViewLifecycleOwner(), new DispatchObserver(this, 0));
        viewModel.loadCallLogs();

        binding.swipeRefresh.setOnRefreshListener(new androidx.core.view.a_2(this));
        return binding.getRoot();
    }

    @Override public void onResume(){
        super.onResume();
    }

}
