/*
 * Each helper builds an explicit Intent and starts it from the given activity. startNewTask clears
 * the whole task and finishes the caller. start just adds the screen, so back returns to the
 * caller. The walk-through finishes the caller after a plain start, and the article screen gets
 * its id as an extra.
 */
package com.cyrafen.user.utilities;

import android.app.Activity;
import android.content.Intent;

import com.cyrafen.user.ui.disclosure.DisclosureActivity;
import com.cyrafen.user.ui.forgot_password.ForgotPasswordActivity;
import com.cyrafen.user.ui.login.LoginActivity;
import com.cyrafen.user.ui.main.MainActivity;
import com.cyrafen.user.ui.register.RegisterActivity;
import com.cyrafen.user.ui.subscription.SubscriptionActivity;
import com.cyrafen.user.ui.walk_through.WalkThroughActivity;
import com.cyrafen.user.ui.woman_safty.WomanSafetyActivity;

/**
 * Starts the app's screens. Login and main start a new task, so no way leads back to the screen
 * left; the walk-through replaces the screen that starts it.
 */
public class ActivityHelper {

    private static void startNewTask(Activity activity, Class<? extends Activity> screen) {
        Intent intent = new Intent(activity, screen);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before the new one
        // starts, so back leaves the app instead of reaching, for example, main after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static void start(Activity activity, Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    public static void startLoginActivity(Activity activity) {
        startNewTask(activity, LoginActivity.class);
    }

    public static void startMainActivity(Activity activity) {
        startNewTask(activity, MainActivity.class);
    }

    public static void startWalkThroughActivity(Activity activity) {
        start(activity, WalkThroughActivity.class);
        // Finishing after the start drops the caller from the stack, so back from the walk-through
        // does not return to it.
        activity.finish();
    }

    public static void startDisclosureActivity(Activity activity) {
        start(activity, DisclosureActivity.class);
    }

    public static void startForgotPasswordActivity(Activity activity) {
        start(activity, ForgotPasswordActivity.class);
    }

    public static void startRegisterActivity(Activity activity) {
        start(activity, RegisterActivity.class);
    }

    public static void startSubscriptionActivity(Activity activity) {
        start(activity, SubscriptionActivity.class);
    }

    public static void startWomanSafetyActivity(Activity activity, String articleId) {
        Intent intent = new Intent(activity, WomanSafetyActivity.class);
        // WomanSafetyActivity reads the id back under this same key.
        intent.putExtra(WomanSafetyActivity.EXTRA_ARTICLE_ID, articleId);
        activity.startActivity(intent);
    }
}
