/*
 * Static helpers that share a Context stored by the constructor. The constructor must run before
 * formatDateTime, getToken or saveToken, because they read that static context. The constructor
 * also builds deviceMac from the wlan0 hardware address. The other helpers turn "yyyy-MM-dd
 * HH:mm:ss" text into display strings, format US phone numbers, keep a token in the
 * "com.ixrelix.store" preferences file, and open a mail composer.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.format.DateFormat;

import java.net.NetworkInterface;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtils2 {

    /**
     * Overwritten by each construction, so the most recently constructed instance's context is
     * used.
     */
    public static Context context;
    public static String deviceMac;
    
    public AppUtils2( Context context) {
        AppUtils2.context = context;

        // Get device MAC ID
        boolean resolved = false;
        try {
            // The interface name is matched case-insensitively. Only the first wlan0 found is
            // used.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = intf.getHardwareAddress();
                    // With no hardware address on wlan0, the fallback value is used instead.
                    if (mac == null) {
                        deviceMac = AppUtils.getFallbackMac(context);
                        resolved = true;
                        break;
                    }
                    StringBuilder buf = new StringBuilder();
                    // Each byte is masked with 0xFF so negative bytes print as 0 to 255, without
                    // zero padding. For example, bytes {0x0A, 0xFF} give "a:ff:", and the trailing
                    // colon is removed next to give "a:ff".
                    for (byte aMac : mac) buf.append(Integer.toHexString(aMac & 0xFF) + ":");
                    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                    deviceMac = buf.toString();
                    resolved = true;
                    break;
                }
            }
        } catch (Exception ex) {
        }
        // No wlan0 interface was found or the lookup failed
        if (!resolved) {
            // Reached when no wlan0 exists, or when the lookup threw before anything was set.
            deviceMac = AppUtils.getFallbackMac(context);
        }
    }

    public static String formatDateTime(String timestamp){
        String formatDateTime = "";

        try{
           // parseTimestamp returns null on bad input, and getTime() then throws, so "" is
           // returned.
           Timestamp parsed = parseTimestamp(timestamp);
           // The shown time is the parsed wall time plus the default zone's offset at that
           // instant. For example, an offset of +2 hours adds 7,200,000 ms, so text parsed as
           // 10:00 shows as 12:00.
           long peerTimeStamp = parsed.getTime();
           Calendar messageDate = Calendar.getInstance();
           TimeZone timeZone = TimeZone.getDefault();
           messageDate.setTimeInMillis(peerTimeStamp);
           messageDate.add(Calendar.MILLISECOND, timeZone.getOffset(messageDate.getTimeInMillis()));
           SimpleDateFormat sfd;
           // Reads the static context, so the pattern follows the device's 24-hour setting, for
           // example "H:mm" rather than "h:mm aa".
           if(DateFormat.is24HourFormat(context))
               sfd = new SimpleDateFormat("d MMM yyyy | H:mm");
           else
               sfd = new SimpleDateFormat("d MMM yyyy | h:mm aa");
           formatDateTime = sfd.format(messageDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDateTime;
    }

    public static String formatDate(String timestamp){
        String formatDate = "";

        try{
            Timestamp parsed = parseTimestamp(timestamp);
            long peerTimeStamp = parsed.getTime();
            Calendar messageDate = Calendar.getInstance();
            TimeZone timeZone = TimeZone.getDefault();
            messageDate.setTimeInMillis(peerTimeStamp);
            // The same offset shift is applied here, so the day can change near midnight. For
            // example, 23:30 with a +1 hour offset shows the following day.
            messageDate.add(Calendar.MILLISECOND, timeZone.getOffset(messageDate.getTimeInMillis()));
            SimpleDateFormat sfd = new SimpleDateFormat("d MMM yyyy");
            formatDate = sfd.format(messageDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /** The support e-mail subject's tail: the last subscription status in brackets. */
    public static String formatSubject(String status){
        // For example, "active" becomes " (active)", with a leading space so it can be appended
        // directly.
        return " (" + status + ")";
    }

    public static String formatPhoneNumber(String rawPhoneNumber){
        // Formatted with US rules, and "+1 " is prepended whatever the input is.
        return "+1 " + PhoneNumberUtils.formatNumber(rawPhoneNumber, Locale.US.getCountry());
    }

    public static String getToken(){
        String token = "";
        // Returns "" when no token is stored, or when the read throws, for example if context is
        // still null.
        try{
            token = context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE)
                    .getString("token", "");
        }catch (Exception e) {
        }

        return token;
    }

    public static Boolean saveToken(String edittext){
        // An empty token clears the whole file, keeps Language and LanguageName, and commits
        // isFirstTime as false synchronously. A null argument throws from equals.
        if(edittext.equals("")){
            SharedPreferences spref = context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE);
            // Both values are read before the clear. Reading them afterwards would return "" and
            // lose them.
            String language = spref.getString("Language", "");
            String languageName = spref.getString("LanguageName", "");

            spref.edit().clear().apply();

            spref.edit().putString("Language", language).apply();
            spref.edit().putString("LanguageName", languageName).apply();
            context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).commit();
        }

        // Runs on both paths. After the reset above, this stores the empty string as the token.
        // The method always returns true.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).edit();
        editor.putString("token", edittext);
        editor.apply();
        return true;
    }

    public static Timestamp parseTimestamp(String timestamp) {
        // A new formatter is built on each call and parses in the default time zone. A
        // ParseException makes the method return null.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
             Date parsedDate = sdf.parse(timestamp);
            return new Timestamp(parsedDate.getTime());
        } catch(ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    //method to open gmail app
    public static void sendEmail(Activity activity, String subject, String text, String[] recipients){
        try{
            // ACTION_SENDTO with "mailto:" data limits the matches to email apps.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.putExtra(Intent.EXTRA_EMAIL, recipients);
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            i.putExtra(Intent.EXTRA_TEXT   , text);
            i.setData(Uri.parse("mailto:"));
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(i, 0);
            ResolveInfo x = null;
            // The last activity whose package ends in ".gm" or whose name contains "gmail" wins.
            // If none matches, the intent stays unbound and the system resolves it.
            for(ResolveInfo resolveInfo: resInfoList) {
                if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase().contains("gmail"))
                    x = resolveInfo;
            }
            if (x != null) {
                i.setClassName(x.activityInfo.packageName, x.activityInfo.name);
            }
            activity.startActivity(i);
        } catch (Exception e) {
            // A failure such as no activity found is printed and does not reach the caller.
            e.printStackTrace();
        }
    }

}
