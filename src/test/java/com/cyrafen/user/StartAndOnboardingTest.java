/*
 * Covers the first screens of the app: the splash with its delayed version check and the routing
 * it chooses, the walk-through pages, the disclosure step and two text-only screens. splashToNext
 * is the shared path. It starts the splash, advances the main looper past the delay, waits until
 * either an activity starts or the update dialog appears, and returns the started intent, or null
 * when the dialog shows instead.
 */
package com.cyrafen.user;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrafen.user.ui.about_us.AboutUsActivity;
import com.cyrafen.user.ui.disclosure.DisclosureActivity;
import com.cyrafen.user.ui.how_to_use.HowToUseActivity;
import com.cyrafen.user.ui.login.LoginActivity;
import com.cyrafen.user.ui.main.MainActivity;
import com.cyrafen.user.ui.splash.SplashActivity;
import com.cyrafen.user.ui.walk_through.WalkThroughActivity;
import com.cyrafen.user.utilities.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndOnboardingTest extends AppTestCase {

    private Intent splashToNext() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals("V - 1.0.3", ((TextView) splash.findViewById(R.id.tv_version_code)).getText().toString());
        // Advances the main looper by three seconds to pass the splash delay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Two outcomes end the wait: a routed activity or an AlertDialog asking to update.
        await("the version check", () -> shadowOf(app).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return nextStarted();
    }

    @Test
    public void firstStartShowsTheWalkThroughAndANewerServerVersionAsksToUpdate() {
        // On a first start, with the walk-through not yet seen, the splash routes to the
        // walk-through.
        assertEquals(WalkThroughActivity.class.getName(), splashToNext().getComponent().getClassName());

        // Once the server reports app version "104", the splash opens nothing and shows the update
        // dialog.
        server.backend.setAppVersion("104");
        assertNull(splashToNext());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens a VIEW intent, and the dialog stays open so the app cannot be
        // entered.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        assertTrue("the update dialog stays", dialog.isShowing());
    }

    @Test
    public void laterStartsGoToLoginOrMainAndOfflineSkipsTheCheck() {
        // Walk-through seen but not logged in leads to login.
        PreferenceManager.setWalkThroughWatch(true);
        assertEquals(LoginActivity.class.getName(), splashToNext().getComponent().getClassName());

        logIn(newEmail(), null);
        // Null network info means offline. The splash skips the version check and sends a
        // logged-in user straight to the main screen.
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(MainActivity.class.getName(), splashToNext().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashDuringTheVersionCheckOpensNothingUntilItIsBack() {
        // Built through a controller so the splash can be paused and resumed during the check.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Pausing after the delay keeps the check from opening anything while the splash is away.
        splash.pause();
        settle();
        assertNull(nextStarted());
        // After resuming, the delay runs again and the check then routes to the walk-through.
        splash.resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await("the version check", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WalkThroughActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void walkThroughPagesLeadThroughTheDisclosureToLogin() {
        WalkThroughActivity walkThrough = start(WalkThroughActivity.class);
        TextView next = walkThrough.findViewById(R.id.tv_next);
        TextView previous = walkThrough.findViewById(R.id.tv_previous);
        ImageView firstDot = walkThrough.findViewById(R.id.img_selected_round_1);
        ImageView lastDot = walkThrough.findViewById(R.id.img_selected_round_4);
        // On page 1, the left button reads "Skip" and the first dot is filled.
        assertEquals("Skip", previous.getText().toString());
        assertEquals(R.drawable.img_drawable_circle_white, shadowOf(firstDot.getDrawable()).getCreatedFromResId());
        // Three Next clicks go from page 1 to page 4. Idling for a second between clicks lets each
        // page change finish.
        for (int page = 1; page < 4; page++) {
            next.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("Start", next.getText().toString());
        assertEquals("Previous", previous.getText().toString());
        assertEquals(R.drawable.img_drawable_circle_white, shadowOf(lastDot.getDrawable()).getCreatedFromResId());
        // On page 4 the last dot is filled and the first is hollow, the labels read "Start" and
        // "Previous", and the status bar is red.
        assertEquals(R.drawable.img_drawable_circle_trans_white, shadowOf(firstDot.getDrawable()).getCreatedFromResId());
        assertEquals(walkThrough.getColor(R.color.walk_through_red), walkThrough.getWindow().getStatusBarColor());
        // The walk-through is already marked as seen on the last page, before Start is clicked.
        assertTrue(PreferenceManager.isWalkThroughWatch());
        next.performClick();
        Intent disclosure = nextStarted();
        assertEquals(DisclosureActivity.class.getName(), disclosure.getComponent().getClassName());

        // Built with the intent that was started, so whatever it carries reaches the disclosure
        // screen.
        DisclosureActivity screen = org.robolectric.Robolectric.buildActivity(DisclosureActivity.class, disclosure).setup().get();
        screen.findViewById(R.id.btn_continue).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutUsAndHowToUseShowTheirText() {
        // Both screens share a layout: content view, then a scroll view, whose second child holds
        // the text as its first child.
        for (Class<? extends android.app.Activity> screen : new Class[]{AboutUsActivity.class, HowToUseActivity.class}) {
            android.app.Activity activity = start(screen);
            android.view.ViewGroup scroll = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            TextView text = (TextView) ((android.view.ViewGroup) scroll.getChildAt(1)).getChildAt(0);
            assertTrue(text.getText().toString().contains("SOS"));
            assertEquals(activity.getTitle().toString(), activity.getString(screen == AboutUsActivity.class ? R.string.title_about_us : R.string.title_how_to_use));
        }
    }
}
