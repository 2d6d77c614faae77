package com.cyrafen.user.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.telephony.CellLocation;
import android.location.Location;
import android.net.Uri;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.cyrafen.user.constants.PermissionConstants;
import com.cyrafen.user.model.sms.Sim;
import com.cyrafen.user.model.sms.Telephony;
import com.cyrafen.user.ui.map.MapFragment;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.DateUtils;
import com.cyrafen.user.utilities.ValidationUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import me.everything.providers.android.calllog.Call;
import me.everything.providers.android.telephony.Sms;

/**
 * Builds the text of a panic alert from device, network, location, battery and recent call data.
 */
public class SimUtil implements PermissionConstants {
    /**
     * Returns at most six calls, newest first, because the sort string carries a "limit 6" clause.
     * If call log permission is denied, the result is an empty list.
     */
    public static List<Call> getLastCallDetails(Context context) {
        List<Call> calls = new ArrayList<>();
        Uri callLogUri = CallLog.Calls.CONTENT_URI;
        try {
            Cursor cursor = context.getContentResolver().query(callLogUri, null, null, null, CallLog.Calls.DATE + " DESC limit 6;");

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                        int durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);
                        int dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
                        int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                        String phNumber = cursor.getString(numberIndex);
                        // The DATE column is read as text and parsed into callDate below.
                        String date = cursor.getString(dateIndex);

                        Call call = new Call();
                        call.number = phNumber;
                        call.duration = cursor.getLong(durationIndex);
                        call.type = Call.CallType.fromVal(type);
                        call.callDate = Long.valueOf(date);

                        calls.add(call);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            Log.e("Security Exception", "User denied call log permission");
        }
        return calls;
    }

    /**
     * Reads at most the six newest messages, ordered by date descending.
     */
    private static List<Sms> getLastSmsDetails(Context context) {

        List<Sms> messages = new ArrayList<>();
        Uri smsUri = Uri.parse("content://sms");
        Cursor cur = context.getContentResolver().query(smsUri, null, null, null, "date DESC limit 6;");

        if (cur != null) {
            // Walks from the last row backwards, so the list ends up oldest first. On an empty
            // cursor the count check skips the loop.
            cur.moveToLast();
            if (cur.getCount() > 0)
                do {
                    Sms sms = new Sms();
                    int address = cur.getColumnIndex("address");
                    sms.address = cur.getString(address);
                    int body = cur.getColumnIndex("body");
                    sms.body = cur.getString(body);
                    int type = cur.getColumnIndex("type");
                    sms.type = Sms.MessageType.fromVal(cur.getInt(type));
                    int date = cur.getColumnIndex("date");
                    sms.sentDate = cur.getLong(date);
                    messages.add(sms);
                } while (cur.moveToPrevious());
        }
        return messages;
    }

    /**
     * Returns the panic text. When location is null, the map link and address lines are left out.
     */
    public static String getMessage(Context context, Location location) {
        StringBuilder message = new StringBuilder();

        message.append("I am in trouble, please help me.");
        message.append("\n");
        // The current time in milliseconds is passed as a string. A line is added only if the
        // formatted text is non-blank.
        String datetime = DateUtils.getDateFromTimestamp(String.valueOf(System.currentTimeMillis()), "dd/MM/yyyy hh:mm a");
        if (ValidationUtils.validTrimString(datetime)) {
            message.append("Panic Time:");
            message.append(datetime);
            message.append("\n");
        }

        // IMEI and IMSI of the first SIM only
        Iterator<Sim> simIterator = Telephony.getInstance(context.getApplicationContext()).getAllSim().iterator();
        if (simIterator.hasNext()) {
            Sim s = simIterator.next();
            message.append("IMEI:");
            message.append(s.getDeviceId());
            message.append("\n");

            message.append("IMSI:");
            message.append(s.getSerial());
            message.append("\n");
        }
        String carrierName = "";
        String mobNwkCode = "";
        String mobCntryCode = "";
        String cellId = "";
        String lac = "";

        // cell location details
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives MCC followed by MNC. For example, "310260" splits into country code
        // 310 and network code 260.
        carrierName = telephonyManager.getSimOperator();
        if (ValidationUtils.validTrimString(carrierName)) {
            mobNwkCode = carrierName.substring(3);
            mobCntryCode = carrierName.substring(0, 3);
        }
        // Both fine and coarse location must be granted before the cell is read. Otherwise cellId
        // and lac stay empty.
        if (ActivityCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            // Only a GSM cell yields cid and lac. Any other cell type leaves both empty.
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                cellId = String.valueOf(gsmCellLocation.getCid());
                lac = String.valueOf(gsmCellLocation.getLac());
            }
        }
        // carrierName is reused here to collect the network lines. A newline is inserted only when
        // an earlier line exists.
        carrierName = "";
        if (ValidationUtils.validTrimString(mobNwkCode)) carrierName = "Mob. Network Code: " + mobNwkCode;
        if (ValidationUtils.validTrimString(mobCntryCode)) {
            if (ValidationUtils.validTrimString(carrierName)) carrierName += "\n";
            carrierName += "Mob. Country Code: " + mobCntryCode;
        }
        if (ValidationUtils.validTrimString(cellId)) {
            if (ValidationUtils.validTrimString(carrierName)) carrierName += "\n";
            carrierName += "Cell Id: " + cellId;
        }
        if (ValidationUtils.validTrimString(lac)) {
            if (ValidationUtils.validTrimString(carrierName)) carrierName += "\n";
            carrierName += "Location Area Code: " + lac;
        }
        // The separating newline goes before the battery line only if some network line was
        // written.
        if (ValidationUtils.validTrimString(carrierName)) carrierName += "\n";

        carrierName = carrierName + "Battery: " + AppUtils.getBatteryPercentage(context) + "%";
        if (ValidationUtils.validTrimString(carrierName)) {
            message.append(carrierName);
            message.append("\n");
            message.append("\n");
        }

        if (location != null) {


            message.append("Location :- ");
            message.append("http://maps.google.com/?q=");
            message.append(location.getLatitude());
            message.append(",");
            message.append(location.getLongitude());
            message.append("\n");

            message.append("Address :- ");
            message.append(MapFragment.getCompleteAddressString(context, location.getLatitude(), location.getLongitude()));
        }

        return message.toString();
    }

    @NonNull
    public static String getMessage2(Context context) {
        // Call log section of the alert. It is empty, with no header, when no calls are read.
        StringBuilder callLog = new StringBuilder();
        List<Call> callList = SimUtil.getLastCallDetails(context);
        if (callList.size() > 0) {
            callLog.append("Call Log");
            callLog.append("\n");
            int count = 0;
            // Calls arrive newest at index 0. The five newest are printed, oldest first, so with
            // six calls indices 4 to 0 are printed.
            for (int i = Math.min(callList.size(), 5) - 1; i >= 0; i--) {
                if (count < 5) {
                    count++;

                    Call call = callList.get(i);
                    // Call types other than these three get no prefix, only the number and time.
                    if (call.type == Call.CallType.INCOMING) {
                        callLog.append("I:");
                    } else if (call.type == Call.CallType.OUTGOING) {
                        callLog.append("O:");

                    } else if (call.type == Call.CallType.MISSED) {
                        callLog.append("M:");
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(call.callDate);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                    System.out.println(sdf.format(cal.getTime()));
                    callLog.append(call.number);
                    callLog.append(" ");
                    callLog.append(sdf.format(cal.getTime()));
                    callLog.append("\n");
                }
            }
        }
        AppUtils.showErrorLog(callLog.toString());
        return callLog.toString();
    }


}
