/*
 * Hosts the home fragment and handles the overflow menu. Most items just start another screen.
 * "Safe now" first asks for the SMS permission, and only when it is granted runs SafeNowMessage
 * and confirms with a toast. Log out clears the stored login before going to login in a new task.
 * Items this switch does not handle go to the superclass.
 */
package com.cyrafen.user.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.services.SafeNowMessage;
import com.cyrafen.user.ui.about_us.AboutUsActivity;
import com.cyrafen.user.ui.change_password.ChangePasswordActivity;
import com.cyrafen.user.ui.history_message.HistoryMessageActivity;
import com.cyrafen.user.ui.home.HomeFragment;
import com.cyrafen.user.ui.how_to_use.HowToUseActivity;
import com.cyrafen.user.utilities.ActivityHelper;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.FragmentUtils;
import com.cyrafen.user.utilities.PreferenceManager;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

/**
 * The main screen: hosts the home screen; its menu leads to the other screens.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void createActivity(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the old HomeFragment by itself, and
        // replacing it again would build a second one, so the fragment is added only on a first
        // start.
        if (savedInstanceState == null)
            FragmentUtils.replaceFragment(R.id.fl_container, getSupportFragmentManager(), new HomeFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_history:
                startActivity(new Intent(this, HistoryMessageActivity.class));
                // Returning true marks the item as handled, so the superclass never sees it.
                return true;
            case R.id.menu_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                return true;
            case R.id.menu_subscription:
                ActivityHelper.startSubscriptionActivity(this);
                return true;
            case R.id.menu_how_to_use:
                startActivity(new Intent(this, HowToUseActivity.class));
                return true;
            case R.id.menu_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                return true;
            case R.id.menu_safe_now:
                // The message is sent only once SEND_SMS is granted; a denial does nothing and
                // shows nothing.
                AppUtils.askPermission(this, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        new SafeNowMessage(mActivity).execute();
                        AppUtils.showToast(mActivity, getString(R.string.msg_safe_now_sent));
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                }, Manifest.permission.SEND_SMS);
                return true;
            case R.id.menu_log_out:
                // Logout runs before login starts with its task cleared, so no screen of the
                // signed-in session stays on the back stack.
                PreferenceManager.logOut();
                ActivityHelper.startLoginActivity(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
