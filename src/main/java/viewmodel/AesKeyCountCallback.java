package viewmodel;

import com.ixrelix.dev.userProfile.model.GetAeskeyCount;

import java.util.List;

/**
 * Posts the user's key counts per type to the view model.
 */
public class AesKeyCountCallback extends PlanViewModel.Result<List<GetAeskeyCount>> {
    public AesKeyCountCallback(PlanViewModel viewModel) {
        viewModel.super(viewModel.aesKeyCounts);
    }
}
