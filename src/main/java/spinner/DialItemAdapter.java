package spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Shows each way of calling with its icon before its title.
 */
public class DialItemAdapter extends ArrayAdapter<DialItem> {
    public DialItemAdapter(Context context, List<DialItem> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    private View label(View view, int position) {
        TextView text = (TextView) view;
        text.setText(getItem(position).title);
        text.setCompoundDrawablesWithIntrinsicBounds(getItem(position).icon, 0, 0, 0);
        text.setCompoundDrawablePadding(16);
        return view;
    }
}
