/*
 * RecyclerView adapter that shows call records in the reverse of the order it was given. Each row
 * shows the caller number, formatted for the US region with a leading plus, and the formatted call
 * date. It also shows either the incoming-call icon with a duration or the missed-call icon.
 * CallViewHolder caches the row views, and onBindViewHolder fills them by position from the shared
 * calls list.
 */
package calllog;

import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrelix.dev.R;
import com.ixrelix.dev.callsLogs.model.CallModel;
import com.ixrelix.dev.customs.CustomTextView;

import app.util.AppUtils2;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CallLogAdapter extends RecyclerView.Adapter {

    public final List<CallModel> calls;

    public CallLogAdapter(List<CallModel> calls) {
        this.calls = calls;
        // Reverses the caller's list in place, so the caller sees the new order too. The adapter
        // keeps that same list, so later changes to it show up here.
        Collections.reverse(calls);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_item, parent, false);
        return new CallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CallViewHolder callHolder = (CallViewHolder) holder;
        CallModel currentCall = calls.get(position);
        try {
            // Only a hangup cause exactly equal to SUCCESS shows a duration. Any other value, null
            // included, shows the missed icon and hides the duration.
            if("SUCCESS".equals(currentCall.getHangup_cause())){
                callHolder.statusIcon.setImageResource(R.drawable.ic_phone_incoming_mini);
                callHolder.durationText.setVisibility(View.VISIBLE);
                callHolder.durationText.setText(formatDuration(currentCall.getDuration()));
            }else {
                callHolder.statusIcon.setImageResource(R.drawable.ic_phone_missed);
                callHolder.durationText.setVisibility(View.GONE);
            }
            callHolder.fromText.setText("+" + PhoneNumberUtils.formatNumber(currentCall.getCall_from(), Locale.US.getCountry()));
            callHolder.dateText.setText(AppUtils2.formatDateTime(currentCall.getCall_date()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds. 3725 gives "1h 2m 5s", 125 gives "2m
     * 5s" and 45 gives "45 s". With no hours and no minutes the raw seconds are shown. Hours do
     * not wrap, so 90000 gives "25h 0m 0s".
     */
    public final String formatDuration(int seconds) {
        int remainingSeconds = seconds % 60;
        int minutes = seconds / 60;
        int remainingMinutes = minutes % 60;
        int hours = minutes / 60;
        if (hours < 1) {
            if (remainingMinutes < 1) return seconds + " s";
            return remainingMinutes + "m " + remainingSeconds + "s";
        }
        return hours + "h " + remainingMinutes + "m " + remainingSeconds + "s";
    }

    @Override
    public int getItemCount() {
        return calls.size();
    }

    public class CallViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView fromText, dateText, durationText;
        public ImageView statusIcon;

        public CallViewHolder(@NonNull View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.iv_call_status);
            fromText = itemView.findViewById(R.id.call_from);
            dateText = itemView.findViewById(R.id.call_date);
            durationText = itemView.findViewById(R.id.call_duration);
        }
    }
}
