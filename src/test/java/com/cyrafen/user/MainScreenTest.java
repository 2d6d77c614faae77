/*
 * Drives MainActivity under Robolectric against the stub server. It covers menu navigation, the
 * safe-now SMS, logout, SOS contacts kept in step between the server and the local database, the
 * contact limit, articles, emergency calls, and map markers for nearby places. openMain logs in a
 * fresh account and stores contacts on the server directly before the screen starts, so the screen
 * has to fetch them itself. Permission dialogs are answered through answerPermissions, and await
 * and settle run the main looper until server answers and database reads land. TestRows.item gives
 * a list row's view by position.
 */
package com.cyrafen.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.constants.PermissionConstants;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.ui.about_us.AboutUsActivity;
import com.cyrafen.user.ui.change_password.ChangePasswordActivity;
import com.cyrafen.user.ui.history_message.HistoryMessageActivity;
import com.cyrafen.user.ui.how_to_use.HowToUseActivity;
import com.cyrafen.user.ui.login.LoginActivity;
import com.cyrafen.user.ui.main.MainActivity;
import com.cyrafen.user.ui.subscription.SubscriptionActivity;
import com.cyrafen.user.ui.woman_safty.WomanSafetyActivity;
import com.cyrafen.user.utilities.PreferenceManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {
    /**
     * Category ids that the test expects in marker snippets after the venue name.
     */
    private static final String HOSPITAL = "4bf58dd8d48988d196941735";
    private static final String POLICE = "4bf58dd8d48988d12e941735";

    private MainActivity main;

    /**
     * isSubscribed is passed to the server's subscription flag when not null; each phone becomes a
     * server-side contact with is_call "0".
     */
    private MainActivity openMain(String isSubscribed, String... contactPhones) {
        String authKey = logIn(newEmail(), isSubscribed);
        for (String phone : contactPhones)
            api("Users/storeSOSContact", "auth_key", authKey, "phone_no", phone, "contact_name", "Friend " + phone, "is_call", "0");
        main = start(MainActivity.class);
        return main;
    }

    private RecyclerView contacts() {
        return main.findViewById(R.id.rv_contacts_list);
    }

    @Test
    public void menuOpensEachScreenSendsSafeNowAndLogsOut() {
        openMain(null, "9000000001", "9000000002");
        // Each pair is a menu id and the screen it should start. nextStarted consumes started
        // intents in order, so each check sees the intent from its own click.
        Object[][] entries = {{R.id.menu_history, HistoryMessageActivity.class}, {R.id.menu_change_password, ChangePasswordActivity.class},
                {R.id.menu_subscription, SubscriptionActivity.class}, {R.id.menu_how_to_use, HowToUseActivity.class},
                {R.id.menu_about_us, AboutUsActivity.class}};
        for (Object[] entry : entries) {
            assertTrue(shadowOf(main).clickMenuItem((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // Both server contacts must be fetched into preferences before safe now has anyone to
        // message.
        await("the contacts", () -> PreferenceManager.getSosContactList().size() == 2);

        // The user declines what the map asked for at start, then allows what "safe now" asks for.
        answerPermissions(main, false);
        // Safe now asks for permissions, and allowing them lets it send.
        shadowOf(main).clickMenuItem(R.id.menu_safe_now);
        answerPermissions(main, true);
        // The SMS shadow records one number per send call, whether single or multipart, so two
        // entries mean one message to each contact.
        await("the safe-now SMS to both contacts", () -> DividingSmsManager.sentTo.size() == 2);
        assertTrue(DividingSmsManager.sentTo.containsAll(Arrays.asList("9000000001", "9000000002")));
        assertTrue(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText().startsWith(main.getString(R.string.msg_safe_now)));

        // Logging out opens the login screen and clears both the login flag and the stored
        // contacts.
        shadowOf(main).clickMenuItem(R.id.menu_log_out);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(PreferenceManager.isLogin());
        assertTrue(PreferenceManager.getSosContactList().isEmpty());
    }

    @Test
    public void contactsComeFromTheServerAndArePickedRemovedAndMadeCaller() {
        // Subscribed ("1"), so adding is allowed. The list holds the add tile at position 0 plus
        // the fetched contact, 2 items.
        openMain("1", "9000000001");
        await("the fetched contact and the add tile", () -> contacts().getAdapter().getItemCount() == 2);
        assertEquals(main.getString(R.string.title_add), ((TextView) TestRows.item(contacts(), 0).findViewById(R.id.tv_user_name)).getText().toString());

        // The user declines what the map asks for at start, then allows what "add" asks for.
        answerPermissions(main, false);
        // The contacts provider serves one phone row. The test expects "(900) 000-0003" to be
        // stored and messaged as "900 0000003".
        TestRows.serve(ContactsContract.AUTHORITY, new String[]{ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                new Object[]{null, "Ravi", "(900) 000-0003"});
        // Tapping the add tile asks for a permission; allowing it starts the contact pick.
        TestRows.item(contacts(), 0).performClick();
        answerPermissions(main, true);
        pickContact();
        await("the new contact from the server", () -> contacts().getAdapter().getItemCount() == 3);
        assertEquals("900 0000003", DataBaseRepository.getSosContactDao().getSosContact("900 0000003").get(0).getPhoneNumber());
        await("the invitation", () -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        assertEquals("900 0000003", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(main.getString(R.string.msg_invitation) + "\n\nhttp://app.example/", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

        // Picking the same number again only toasts. The shadow still holds one number, and the
        // server still holds 2 contacts.
        TestRows.item(contacts(), 0).performClick();
        pickContact();
        assertEquals("Allready selected for emergency contact", ShadowToast.getTextOfLatestToast());
        assertEquals("no second invitation", 1, DividingSmsManager.sentTo.size());
        assertEquals(2, api("Users/getSOSContacts", "auth_key", PreferenceManager.getKeyAuthKey()).getAsJsonArray("data").size());

        SosContact first = DataBaseRepository.getSosContactDao().getSosContact("9000000001").get(0);
        // Rows after the add tile follow row id: if the first contact has id 1 and the new one id
        // 2, the first sits at position 1, otherwise at 2.
        int position = first.getId() < DataBaseRepository.getSosContactDao().getSosContact("900 0000003").get(0).getId() ? 1 : 2;
        TestRows.item(contacts(), position).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView setDefault = dialog.findViewById(R.id.tv_set_default);
        assertEquals(main.getString(R.string.title_set_as_emergency_contact), setDefault.getText().toString());
        setDefault.performClick();
        // The server is checked first, then settle lets the local rows catch up. Afterwards only
        // the chosen contact is the caller.
        await("the caller on the server", () -> api("Users/getSOSContacts", "auth_key", PreferenceManager.getKeyAuthKey())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("is_call").getAsBoolean());
        settle();
        assertTrue(DataBaseRepository.getSosContactDao().getSosContact("9000000001").get(0).isCallUser());
        assertFalse(DataBaseRepository.getSosContactDao().getSosContact("900 0000003").get(0).isCallUser());

        // Remove goes through the same row dialog; the server drops to 1 contact, and then the
        // local row goes.
        TestRows.item(contacts(), position).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_remove).performClick();
        await("the removal on the server", () -> api("Users/getSOSContacts", "auth_key", PreferenceManager.getKeyAuthKey()).getAsJsonArray("data").size() == 1);
        settle();
        assertTrue(DataBaseRepository.getSosContactDao().getSosContact("9000000001").isEmpty());
    }

    /**
     * Answers the pick with data row 3, the row served above, and waits for the screen to handle
     * it.
     */
    private void pickContact() {
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/3")));
        settle();
    }

    @Test
    public void contactLimitOpensTheSubscription() {
        // Not subscribed, with no contacts and every permission granted up front, so tapping the
        // single add tile opens the subscription screen instead of asking.
        openMain(null);
        grant(PermissionConstants.ALL_PERMISSION_LIST);
        await("the add tile", () -> contacts().getAdapter().getItemCount() == 1);
        TestRows.item(contacts(), 0).performClick();
        assertEquals(SubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void articlesAreListedAndATapOpensTheArticle() {
        openMain(null);
        RecyclerView articles = main.findViewById(R.id.rv_woman_safety_list);
        // The stub serves three articles; tapping the third opens WomanSafetyActivity with the
        // started intent, showing that article's title and text.
        await("the articles", () -> articles.getAdapter().getItemCount() == 3);
        assertEquals("Share your trip", ((TextView) TestRows.item(articles, 0).findViewById(R.id.tv_title)).getText().toString());
        TestRows.item(articles, 2).performClick();
        Intent open = nextStarted();
        WomanSafetyActivity article = Robolectric.buildActivity(WomanSafetyActivity.class, open).setup().get();
        assertEquals("Know your helplines", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.tv_text)).getText().toString().startsWith("Save 100 for police"));
    }

    @Test
    public void emergencyNumbersAreCalledOnceTheCallPermissionIsAllowed() {
        openMain(null);
        // The user declines what the map asks for at start.
        answerPermissions(main, false);
        main.findViewById(R.id.fab_call_100).performClick();
        // Refusing leaves the permission dialog as the only started activity, with no call. A
        // second tap that is allowed dials tel:100.
        answerPermissions(main, false);
        assertEquals("the dialog, and no call after a refusal", PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        main.findViewById(R.id.fab_call_100).performClick();
        answerPermissions(main, true);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:100", call.getDataString());
    }

    @Test
    public void mapShowsOwnLocationAndTheToggledNearbyPlaces() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are off, so granting location sends the user to the location settings
        // first.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        logIn(newEmail(), null);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        answerPermissions(main, true);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        // The user turns the GPS on there and comes back.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.pause().resume();
        settle();
        // Hospitals are toggled on before any location arrives; they appear once the simulated fix
        // lands.
        main.findViewById(R.id.fab_hospital).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.2090);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
        List<GoogleMap> map = new ArrayList<>();
        ((MapView) main.findViewById(R.id.map_view)).getMapAsync(map::add);
        // Three markers: the user's own, which comes first with the "userInfoWindow" snippet, and
        // two hospitals.
        await("the own marker and the two hospitals", () -> !map.isEmpty() && map.get(0).getMarkers().size() == 3);
        assertEquals("userInfoWindow", map.get(0).getMarkers().get(0).getSnippet());

        assertEquals("a venue of an unknown kind too is left out", "userInfoWindow;h2," + HOSPITAL + ";h1," + HOSPITAL + ";", snippets(map.get(0)));

        // Police adds one marker. Settle and recheck confirm no venue is added twice, leaving 4.
        main.findViewById(R.id.fab_police).performClick();
        await("the police station beside the hospitals", () -> map.get(0).getMarkers().size() == 4);
        settle();
        assertEquals("none twice", 4, map.get(0).getMarkers().size());
        // Toggling hospitals again removes them, leaving the own marker and the police station.
        main.findViewById(R.id.fab_hospital).performClick();
        await("the police station alone", () -> snippets(map.get(0)).equals("userInfoWindow;p1," + POLICE + ";"));

        // The style button switches the map to hybrid.
        main.findViewById(R.id.img_map_style).performClick();
        settle();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.get(0).getMapType());
    }

    /**
     * Joins every marker's snippet with ";" in getMarkers order, so an assertion checks the order
     * as well as the content.
     */
    private static String snippets(GoogleMap map) {
        StringBuilder snippets = new StringBuilder();
        for (Marker marker : map.getMarkers())
            snippets.append(marker.getSnippet()).append(';');
        return snippets.toString();
    }
}
