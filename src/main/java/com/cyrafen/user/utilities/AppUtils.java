/*
 * Static helpers with no state: permission requests through TedPermission, shortcuts for input
 * text and toasts, error logging under AppConstant.LOG_TAG, and checks for network, battery and
 * location providers. There is also string joining and a "view more" text cutter. Each call reads
 * what it needs from the Context or view it is given.
 */
package com.cyrafen.user.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrafen.user.R;
import com.cyrafen.user.constants.AppConstant;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

/**
 * Small helpers shared by the screens and services.
 */
public class AppUtils {

    /**
     * TedPermission checks the given permissions, asks for any that are missing and reports the
     * outcome to the listener; MainActivity's safe-now item uses it for SEND_SMS.
     */
    public static void askPermission(Activity activity, PermissionListener permissionListener, String... permissions) {
        TedPermission.with(activity)
                .setPermissionListener(permissionListener)
                .setPermissions(permissions)
                .check();
    }

    /**
     * The field's text, or "" when the layout holds no EditText.
     */
    public static String getEditTextString(TextInputLayout textInputLayout) {
        EditText editText = textInputLayout.getEditText();
        return editText == null ? "" : editText.getText().toString();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, and so does a network that is
        // present but not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorLog(String message) {
        // The one-argument form logs under the app's shared tag.
        showErrorLog(AppConstant.LOG_TAG, message);
    }

    public static void showErrorLog(String tag, String message) {
        Log.e(tag, message);
    }

    public static void showWebUrl(Activity activity, String url) {
        // ACTION_VIEW opens the URL in whatever app handles it; when no app can, startActivity
        // throws.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The app's store link, added under every SMS the app sends.
     */
    public static String getShareLink(Context context) {
        return context.getString(R.string.web_url);
    }

    public static int getBatteryPercentage(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a whole percentage from 0 to 100.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * Joins the non-empty parts with the separator: ("," , "", "a") gives "a", ("," , "a", "b")
     * gives "a,b".
     */
    public static String joinAllString(String separator, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            // Parts that validTrimString rejects are skipped without adding a separator, so empty
            // parts never leave doubled separators.
            if (!ValidationUtils.validTrimString(part))
                continue;
            // A separator goes only between kept parts, never before the first one.
            if (joined.length() > 0)
                joined.append(separator);
            joined.append(part);
        }
        return joined.toString();
    }

    /**
     * Once laid out, a text longer than maxLine lines is cut to maxLine lines ending in a tappable
     * expandText; a tap on it shows the whole text again. viewMore false leaves the text whole.
     */
    public static void makeTextViewResizable(final TextView textView, final int maxLine, final String expandText, final boolean viewMore) {
        // The text is captured before the post, so the tap can restore it and run can tell whether
        // the text was replaced in the meantime.
        final CharSequence fullText = textView.getText();
        if (!viewMore)
            return;
        // Posting waits until the view has been laid out; before that getLayout is null and the
        // line count is unknown.
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                // Nothing is cut when there is still no layout, when the text fits in maxLine
                // lines, or when the view's text is no longer the object captured earlier.
                if (layout == null || textView.getLineCount() <= maxLine || textView.getText() != fullText)
                    return;
                // Leaves room for a space and expandText inside the last kept line. If line
                // maxLine-1 ends at 120 and expandText is "View More" (9 chars), 110 characters
                // are kept, and 110+1+9 gives 120 again. Math.max stops a negative end when
                // expandText is longer than the kept text.
                int end = Math.max(0, layout.getLineEnd(maxLine - 1) - expandText.length() - 1);
                SpannableStringBuilder cut = new SpannableStringBuilder(fullText.subSequence(0, end)).append(" ");
                int start = cut.length();
                cut.append(expandText);
                cut.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        textView.setText(fullText);
                    }
                }, start, cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(cut);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    /**
     * Opens the location settings when neither GPS nor network location is on.
     */
    public static void openSettingsRequest(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Settings open only when both the GPS and the network provider are off; if either one is
        // on, nothing happens.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
