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
        List<Call> vendorNumbers = new ArrayList<>();
        Uri contacts = CallLog.Calls.CONTENT_URI;
        try {
            Cursor cursor = context.getContentResolver().query(contacts, null, null, null, CallLog.Calls.DATE + " DESC limit 6;");

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int name = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                        int name1 = cursor.getColumnIndex(CallLog.Calls.DURATION);
                        int name2 = cursor.getColumnIndex(CallLog.Calls.DATE);
                        int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                        // name reads NUMBER, name1 reads DURATION and name2 reads DATE.
                        String phNumber = cursor.getString(name);
                        // Despite its name, duration holds the DATE column text. It is parsed into
                        // callDate below, while the real duration comes from name1.
                        String duration = cursor.getString(name2);

                        Call call = new Call();
                        call.number = phNumber;
                        call.duration = cursor.getLong(name1);
                        call.type = Call.CallType.fromVal(type);
                        call.callDate = Long.valueOf(duration);

                        vendorNumbers.add(call);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            Log.e("Security Exception", "User denied call log permission");
        }
        return vendorNumbers;
    }

    /**
     * Reads at most the six newest messages, ordered by date descending.
     */
    private static List<Sms> getLastSmsDetails(Context context) {

        List<Sms> vendorNumbers = new ArrayList<>();
        Uri turisuri = Uri.parse("content://sms");
        Cursor cur = context.getContentResolver().query(turisuri, null, null, null, "date DESC limit 6;");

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
                    vendorNumbers.add(sms);
                } while (cur.moveToPrevious());
        }
        return vendorNumbers;
    }

    /**
     * Returns the panic text. When location is null, the map link and address lines are left out.
     */
    public static String getMessage(Context context, Location location) {
        StringBuilder selectedVendors = new StringBuilder();

        selectedVendors.append("I am in trouble, please help me.");
        selectedVendors.append("\n");
        // The current time in milliseconds is passed as a string. A line is added only if the
        // formatted text is non-blank.
        String datetime = DateUtils.getDateFromTimestamp(String.valueOf(System.currentTimeMillis()), "dd/MM/yyyy hh:mm a");
        if (ValidationUtils.validTrimString(datetime)) {
            selectedVendors.append("Panic Time:");
            selectedVendors.append(datetime);
            selectedVendors.append("\n");
        }

        // IMEI and IMSI of the first SIM only
        Iterator<Sim> simIterator = Telephony.getInstance(context.getApplicationContext()).getAllSim().iterator();
        if (simIterator.hasNext()) {
            Sim s = simIterator.next();
            selectedVendors.append("IMEI:");
            selectedVendors.append(s.getDeviceId());
            selectedVendors.append("\n");

            selectedVendors.append("IMSI:");
            selectedVendors.append(s.getSerial());
            selectedVendors.append("\n");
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
                GsmCellLocation location1 = (GsmCellLocation) cellLocation;
                cellId = String.valueOf(location1.getCid());
                lac = String.valueOf(location1.getLac());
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
            selectedVendors.append(carrierName);
            selectedVendors.append("\n");
            selectedVendors.append("\n");
        }

        if (location != null) {


            selectedVendors.append("Location :- ");
            selectedVendors.append("http://maps.google.com/?q=");
            selectedVendors.append(location.getLatitude());
            selectedVendors.append(",");
            selectedVendors.append(location.getLongitude());
            selectedVendors.append("\n");

            selectedVendors.append("Address :- ");
            selectedVendors.append(MapFragment.getCompleteAddressString(context, location.getLatitude(), location.getLongitude()));
        }

        return selectedVendors.toString();
    }

    @NonNull
    public static String getMessage2(Context context) {
        // Call log section of the alert. It is empty, with no header, when no calls are read.
        StringBuilder pinnedVendors = new StringBuilder();
        List<Call> callList = SimUtil.getLastCallDetails(context);
        if (callList.size() > 0) {
            pinnedVendors.append("Call Log");
            pinnedVendors.append("\n");
            int count = 0;
            // Calls arrive newest at index 0. The five newest are printed, oldest first, so with
            // six calls indices 4 to 0 are printed.
            for (int i = Math.min(callList.size(), 5) - 1; i >= 0; i--) {
                if (count < 5) {
                    count++;

                    Call call = callList.get(i);
                    // Call types other than these three get no prefix, only the number and time.
                    if (call.type == Call.CallType.INCOMING) {
                        pinnedVendors.append("I:");
                    } else if (call.type == Call.CallType.OUTGOING) {
                        pinnedVendors.append("O:");

                    } else if (call.type == Call.CallType.MISSED) {
                        pinnedVendors.append("M:");
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(call.callDate);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                    System.out.println(sdf.format(cal.getTime()));
                    pinnedVendors.append(call.number);
                    pinnedVendors.append(" ");
                    pinnedVendors.append(sdf.format(cal.getTime()));
                    pinnedVendors.append("\n");
                }
            }
        }
        AppUtils.showErrorLog(pinnedVendors.toString());
        return pinnedVendors.toString();
    }


}
