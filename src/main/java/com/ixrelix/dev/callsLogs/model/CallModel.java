package com.ixrelix.dev.callsLogs.model;

/**
 * Plain holder for one call log entry; the public fields and the getters give the same values,
 * except call_date.
 */
public class CallModel {
    public String call_from;
    public String call_to;
    public String call_date;
    public int duration;
    public String hangup_cause;

    public CallModel(String call_from, String call_to, String call_date, int duration, String hangup_cause) {
        this.call_from = call_from;
        this.call_to = call_to;
        this.call_date = call_date;
        this.duration = duration;
        this.hangup_cause = hangup_cause;
    }

    public String getCall_date() {
        // Rewrites the stored field on every call, so the first read changes call_date for all
        // later reads. A value such as "2021-03-04T10:20:30Z" becomes "2021-03-04 10:20:30".
        call_date = call_date.replace('T', ' ');
        call_date = call_date.replace("Z", "");
        return call_date;
    }

    public String getCall_from() {
        return call_from;
    }

    public String getCall_to() {
        return call_to;
    }

    public int getDuration() {
        return duration;
    }

    public String getHangup_cause() {
        return hangup_cause;
    }
}
