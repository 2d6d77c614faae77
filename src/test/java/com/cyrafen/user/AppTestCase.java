package com.cyrafen.user;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.SmsManager;

import com.cyrafen.user.database.RakshahakDatabase;
import com.cyrafen.user.model.web.UserResponse;
import com.cyrafen.user.utilities.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on Robolectric with the server stand-in behind it, one fresh database a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.DividingSmsManager.class)
public abstract class AppTestCase {
    protected static StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(0, "103", new File("target/stub-keystore.p12"), "changeit");
            StubServer.useAsProxy(server.getPort());
        }
        server.backend.setAppVersion("103");
        app = RuntimeEnvironment.getApplication();
        DividingSmsManager.sentTo.clear();
    }

    /**
     * Robolectric has no SMS service, which SmsManager.divideMessage asks for the SMS subscription;
     * this shadow divides as a device does for 7-bit text, 153 characters a part. It also keeps the
     * number of every message sent.
     */
    @Implements(SmsManager.class)
    public static class DividingSmsManager extends ShadowSmsManager {
        public static final List<String> sentTo = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected void sendTextMessage(String destination, String scAddress, String text, PendingIntent sent, PendingIntent delivery) {
            super.sendTextMessage(destination, scAddress, text, sent, delivery);
            sentTo.add(destination);
        }

        @Implementation
        @Override
        protected void sendMultipartTextMessage(String destination, String scAddress, ArrayList<String> parts,
                                                ArrayList<PendingIntent> sent, ArrayList<PendingIntent> delivery) {
            super.sendMultipartTextMessage(destination, scAddress, parts, sent, delivery);
            sentTo.add(destination);
        }

        @Implementation
        protected ArrayList<String> divideMessage(String text) {
            ArrayList<String> parts = new ArrayList<>();
            for (int start = 0; start < text.length(); start += 153)
                parts.add(text.substring(start, Math.min(text.length(), start + 153)));
            return parts;
        }
    }

    @After
    public void dropDatabase() throws Exception {
        // Runs what the test left posted, such as ButterKnife re-enabling clicks after a click.
        shadowOf(Looper.getMainLooper()).idle();
        Field instance = RakshahakDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Not closed: a query still running on a background thread would hold the close up.
        instance.set(null, null);
    }

    /**
     * Runs the main looper, with the server's answers arriving, until the condition holds.
     */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("Timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets pending server answers and database reads arrive.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static JsonObject api(String endpoint, String... namesAndValues) {
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        return new JsonParser().parse(server.backend.handle(endpoint, fields, Collections.emptyMap())).getAsJsonObject();
    }

    protected static String newEmail() {
        return "user" + System.nanoTime() + "@mail.example";
    }

    protected static void signUp(String email, String password) {
        api("Users/signUp", "first_name", "Asha", "last_name", "Rao", "mobile", "9876543210", "email", email, "password", password);
    }

    /**
     * An account on the server, logged in on the device as the login screen leaves it.
     */
    protected static String logIn(String email, String isSubscribed) {
        signUp(email, "secret1");
        if (isSubscribed != null)
            server.backend.setSubscription(email, isSubscribed);
        JsonObject data = api("Users/login", "user_id", email, "password", "secret1").getAsJsonObject("data");
        PreferenceManager.saveUserDetails(new Gson().fromJson(data, UserResponse.class));
        return data.get("auth_key").getAsString();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /**
     * The user answers the permission dialog the activity opened last, and the host hands the
     * answer back as it does from its dialog (which also lets the activity ask again).
     */
    protected void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow)
            grant(request.requestedPermissions);
        Intent dialog = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS).setPackage(activity.getPackageManager().getPermissionControllerPackageName());
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }
}
