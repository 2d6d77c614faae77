/*
 * Runs the SOS flow end to end under Robolectric, with the server reached through api(), a
 * simulated GPS fix and scripted permission answers. Each way of raising an alert (the help button
 * or three quick power presses) ends in assertSosSent. That helper checks the started call intent,
 * then waits for the report in the server history and for the SMS to reach the two contacts that
 * have numbers.
 */
package com.cyrafen.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import com.cyrafen.user.services.ReceiverBotCompleted;
import com.cyrafen.user.services.UpdateServiceScreenOnOff;
import com.cyrafen.user.ui.history_message.HistoryMessageActivity;
import com.cyrafen.user.ui.main.MainActivity;
import com.cyrafen.user.ui.subscription.SubscriptionActivity;
import com.cyrafen.user.utilities.PreferenceManager;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SosTest extends AppTestCase {

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * These coordinates must match the maps link checked in assertSosSent. The time is set to now
     * so the fix is current.
     */
    private static Location here() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.209);
        here.setTime(System.currentTimeMillis());
        return here;
    }

    /**
     * A user with two SOS contacts on the server, the first one the emergency caller, and between
     * them one saved with no number to text.
     */
    private String userWithContacts(String isSubscribed) {
        // Three contacts are stored in this order; is_call "1" marks the one the help call dials.
        String authKey = logIn(newEmail(), isSubscribed);
        api("Users/storeSOSContact", "auth_key", authKey, "phone_no", "9000000001", "contact_name", "Caller", "is_call", "1");
        // A contact whose number is "N/A" is stored but expected to receive no SMS, which is why
        // assertSosSent waits for exactly two recipients.
        api("Users/storeSOSContact", "auth_key", authKey, "phone_no", "N/A", "contact_name", "Office", "is_call", "0");
        api("Users/storeSOSContact", "auth_key", authKey, "phone_no", "9000000002", "contact_name", "Friend", "is_call", "0");
        return authKey;
    }

    private JsonArray history(String authKey) {
        JsonArray data = api("Users/getSOSHistory", "auth_key", authKey).getAsJsonArray("data");
        // A reply with no data array counts as an empty history, so the size checks see 0 instead
        // of failing on null.
        return data == null ? new JsonArray() : data;
    }

    private void assertSosSent(String authKey) {
        // The first started activity must be the phone call to the caller contact.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000001", call.getDataString());
        // The report reaches the server asynchronously, so the test waits for the history size
        // instead of reading it once.
        await("the SOS report", () -> history(authKey).size() == 1);
        String report = history(authKey).get(0).getAsJsonObject().get("message").getAsString();
        assertTrue(report, report.startsWith("I am in trouble, please help me.\nPanic Time:"));
        assertTrue(report, report.contains("Location :- http://maps.google.com/?q=28.6139,77.209"));
        await("the SMS to both contacts", () -> DividingSmsManager.sentTo.size() == 2);
        assertTrue(DividingSmsManager.sentTo.containsAll(Arrays.asList("9000000001", "9000000002")));
        // The long alert goes out as a multipart SMS, and joining the parts gives back the text
        // that starts the report.
        List<String> parts = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts();
        assertTrue(String.join("", parts).startsWith("I am in trouble"));
    }

    @Test
    public void helpButtonSendsTheSosOnlyToSubscribersWithContacts() throws Exception {
        // A user with no subscription flag is sent to the subscription screen.
        logIn(newEmail(), null);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.cv_help).performClick();
        assertEquals(SubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The database is cleared before the second user logs in.
        dropDatabase();

        // A user with flag "2" but no contacts gets the contact-us toast instead of an alert.
        // settle lets the screen load before the click.
        logIn(newEmail(), "2");
        main = start(MainActivity.class);
        settle();
        main.findViewById(R.id.cv_help).performClick();
        assertEquals(main.getString(R.string.title_contact_us), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpButtonCallsTheCallerReportsAndTextsEveryContact() {
        // The user has allowed the location before, and declines the rest the map asks for.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        String authKey = userWithContacts("1");
        MainActivity main = start(MainActivity.class);
        // Declines the permissions the map asks for when the screen opens; the location
        // permissions were already granted above.
        answerPermissions(main, false);
        // Three stored contacts, the "N/A" one included, must be loaded before the help button can
        // use them.
        await("the contacts", () -> PreferenceManager.getSosContactList().size() == 3);
        shadowOf(locationManager()).simulateLocation(here());
        settle();
        main.findViewById(R.id.cv_help).performClick();
        // Accepts the permissions asked for on the click, after which the call and SMS go out.
        answerPermissions(main, true);
        assertSosSent(authKey);
    }

    @Test
    public void threeQuickPowerPressesSendTheSosInBackgroundOnce() {
        // Every permission is granted up front because the background path has no screen on which
        // to ask.
        grant(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        String authKey = userWithContacts("1");
        start(MainActivity.class);
        await("the contacts", () -> PreferenceManager.getSosContactList().size() == 3);
        // Starting MainActivity only records the service intent. The service is then built and
        // started by hand, so it runs and receives the screen broadcasts sent below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateServiceScreenOnOff.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UpdateServiceScreenOnOff.class, service).create().startCommand(0, 1);
        // Drains the activities started so far, so that the later peeks see only what the presses
        // start.
        while (nextStarted() != null)
            ;

        // Screen on, off, on stands for three power presses sent in quick succession.
        for (String action : new String[]{Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON}) {
            app.sendBroadcast(new Intent(action));
            settle();
        }
        // Nothing is started until a location fix arrives; the alert then goes out with that fix.
        assertNull("no SOS before a location fix", shadowOf(app).peekNextStartedActivity());
        shadowOf(locationManager()).simulateLocation(here());
        settle();
        assertSosSent(authKey);

        // Two more presses fall inside the window opened by the first alert, so no second call or
        // report follows.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        settle();
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(1, history(authKey).size());
    }

    @Test
    public void bootStartsThePowerButtonService() {
        // The receiver is called directly with the boot intent, and the service it starts is
        // checked.
        new ReceiverBotCompleted().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(UpdateServiceScreenOnOff.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void historyListsTheServerReportsWithSeeMoreOrSaysItIsEmpty() {
        String authKey = logIn(newEmail(), null);
        // With no reports on the server, the empty-list label is shown.
        HistoryMessageActivity empty = start(HistoryMessageActivity.class);
        settle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty_list).getVisibility());

        // Thirty extra lines make the message long enough for its row to be shortened with a " See
        // More" suffix.
        StringBuilder longMessage = new StringBuilder("I am in trouble, please help me.");
        for (int line = 0; line < 30; line++)
            longMessage.append("\nLine ").append(line).append(" of the alert text");
        // Posted straight to the server, so the screen started next reads it back from there.
        api("Users/SOS", "auth_key", authKey, "message", longMessage.toString());
        HistoryMessageActivity screen = start(HistoryMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_message_history_list);
        await("the history", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty_list).getVisibility());
        TextView message = TestRows.item(list, 0).findViewById(R.id.tv_message);
        // Settling before the text is read gives the row time to apply the " See More" suffix.
        settle();
        assertTrue(message.getText().toString(), message.getText().toString().endsWith(" See More"));
    }
}
