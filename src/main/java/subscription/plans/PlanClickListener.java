/*
 * Makes the tapped card the single selected plan. It reads the position stored in the card's tag,
 * sets selected on that index only, clears every other plan, and rebinds the whole list.
 */
package subscription.plans;

import android.view.View;

public class PlanClickListener implements View.OnClickListener {
    public final PlanAdapter adapter;

    public PlanClickListener(PlanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int checkPosition = (int) view.getTag();
        for (int i = 0; i < adapter.plans.size(); i++) {
            if (i == checkPosition) {
                adapter.plans.get(i).setSelected(true);
            } else {
                adapter.plans.get(i).setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
