/*
 * Checks SimUtil's alert and call-log texts and SimBase's SMS sending against shadowed telephony,
 * battery and call-log data. The sims helper sets the active subscriptions, one per slot, with an
 * IMEI and ICC ID for each slot. The tests then read which lines appear in the text for the device
 * state they set up, and which SmsManager a send goes through.
 */
package com.cyrafen.user.services;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.BatteryManager;
import android.provider.CallLog;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.cyrafen.user.AppTestCase;
import com.cyrafen.user.TestRows;
import com.cyrafen.user.model.SimBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SimUtilTest extends AppTestCase {

    private TelephonyManager telephony() {
        return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Slot numbers follow the order of the ids, and each slot's ICC ID and IMEI end in its slot
     * number. Calling it with no ids leaves no active subscription.
     */
    private void sims(int... subscriptionIds) {
        SubscriptionManager subscriptions = app.getSystemService(SubscriptionManager.class);
        java.util.List<android.telephony.SubscriptionInfo> infos = new ArrayList<>();
        for (int slot = 0; slot < subscriptionIds.length; slot++) {
            infos.add(SubscriptionInfoBuilder.newBuilder().setId(subscriptionIds[slot]).setSimSlotIndex(slot)
                    .setIccId("899100000000000000" + slot).buildSubscriptionInfo());
            shadowOf(telephony()).setImei(slot, "35693803564380" + slot);
        }
        shadowOf(subscriptions).setActiveSubscriptionInfoList(infos);
    }

    @Test
    public void alertTextHoldsTimeSimNetworkBatteryAndLocation() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        sims(11);
        // The alert shows this operator string split into country code 404 and network code 45.
        shadowOf(telephony()).setSimOperator("40445");
        GsmCellLocation cell = new GsmCellLocation();
        // Shows up in the alert as "Cell Id: 5678" and "Location Area Code: 1234".
        cell.setLacAndCid(1234, 5678);
        shadowOf(telephony()).setCellLocation(cell);
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        Location location = new Location("gps");
        location.setLatitude(28.6139);
        location.setLongitude(77.209);

        String message = SimUtil.getMessage(app, location);
        String[] lines = message.split("\n");
        assertEquals("I am in trouble, please help me.", lines[0]);
        // The panic time must read as day/month/year followed by a 12-hour time with an AM or PM
        // marker.
        assertTrue(lines[1], lines[1].matches("Panic Time:\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AaPp][Mm]"));
        // The IMSI line carries slot 0's ICC ID ("899100000000000000" plus "0"). The text ends
        // with an empty address after the maps link.
        assertEquals("IMEI:356938035643800\nIMSI:8991000000000000000\nMob. Network Code: 45\nMob. Country Code: 404\n"
                + "Cell Id: 5678\nLocation Area Code: 1234\nBattery: 76%\n\n"
                + "Location :- http://maps.google.com/?q=28.6139,77.209\nAddress :- ",
                message.substring(message.indexOf("IMEI:")));

        // With no SIM, an empty operator and no location, the IMEI and location lines are left
        // out. The cell and battery lines stay, followed by a blank line.
        sims();
        shadowOf(telephony()).setSimOperator("");
        String withoutSim = SimUtil.getMessage(app, null);
        assertFalse(withoutSim.contains("IMEI:"));
        assertFalse(withoutSim.contains("Location :-"));
        assertTrue(withoutSim.endsWith("Cell Id: 5678\nLocation Area Code: 1234\nBattery: 76%\n\n"));
    }

    @Test
    public void callLogPartListsTheFiveNewestCallsOldestFirst() {
        // Six calls one minute apart, with i = 0 the newest. Types cycle incoming, outgoing,
        // missed.
        long minute = 60000;
        long now = 1700000000000L;
        Object[][] rows = new Object[6][];
        int[] types = {CallLog.Calls.INCOMING_TYPE, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.MISSED_TYPE};
        for (int i = 0; i < 6; i++)
            rows[i] = new Object[]{"90000000" + i + "0", 30, now - i * minute, types[i % 3]};
        TestRows.serve(CallLog.AUTHORITY, new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION, CallLog.Calls.DATE, CallLog.Calls.TYPE}, rows);

        // A header plus five calls makes six lines, so the oldest call (i = 5) is dropped.
        String[] lines = SimUtil.getMessage2(app).split("\n");
        assertEquals(6, lines.length);
        assertEquals("Call Log", lines[0]);
        // The first listed call is i = 4: number 9000000040, type 4 % 3 = 1, which is outgoing
        // ("O"). The list ends with i = 0, an incoming call.
        assertTrue(lines[1], lines[1].startsWith("O:9000000040 "));
        assertTrue(lines[5], lines[5].startsWith("I:9000000000 "));
    }

    @Test
    public void dualSimSendsThroughTheChosenSimsSubscription() {
        grant(Manifest.permission.READ_PHONE_STATE);
        // With two SIMs, index 1 sends through subscription 12's manager and leaves the default
        // manager unused.
        sims(11, 12);
        assertTrue(SimBase.sendTextMessage(app, 1, "9000000001", "short text", null, null));
        assertEquals("short text", shadowOf(SmsManager.getSmsManagerForSubscriptionId(12)).getLastSentTextMessageParams().getText());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        // With a single SIM, index 0 sends the parts through the default SmsManager.
        sims(11);
        ArrayList<String> parts = new ArrayList<>(java.util.Arrays.asList("part one", "part two"));
        assertTrue(SimBase.sendMultipartTextMessage(app, 0, "9000000001", parts, null, null));
        assertEquals(parts, shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts());
    }
}
