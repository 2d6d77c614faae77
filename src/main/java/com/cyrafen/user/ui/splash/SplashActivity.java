/*
 * Shows the app's version, then waits three seconds, asks the server for the current app version
 * and moves the user on. The delay is posted in onResume and removed in onPause together with any
 * pending API calls, so leaving the screen early stops the check, and coming back starts the full
 * wait again. A higher server version opens a dialog that cannot be dismissed and offers the
 * update page or exit. An equal or lower version, a failed request or no connection all go to
 * openNextActivity, which picks the walkthrough, login or main screen from stored preferences.
 */
package com.cyrafen.user.ui.splash;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.interfaces.OnDialogButtonClickListener;
import com.cyrafen.user.model.web.AppVersionModel;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.utilities.ActivityHelper;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.DialogUtils;
import com.cyrafen.user.utilities.PreferenceManager;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    /**
     * Three seconds as 3000 milliseconds, the unit Handler.postDelayed expects.
     */
    public static final long DELAY_SPLASH_TIME_OUT = TimeUnit.SECONDS.toMillis(3);
    @BindView(R.id.tv_version_code)
    CustomText tvVersionName;
    /**
     * Created on the main thread, so the posted runnable runs on the main thread.
     */
    private Handler mHandler = new Handler();

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            checkAppVersion();
        }
    };
    private int versionCode = 0;
    private String versionName = "0";


    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void createActivity(Bundle savedInstanceState) {
        // This number is compared with the server's version in successResponse.
        versionCode = 103;
        versionName = "1.0.3";
        tvVersionName.setText(String.format("V - %s", versionName));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mApiHelper.cancelAllApi();
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void noInternet(int requestCode) {
        super.noInternet(requestCode);
        openNextActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts a new delay and each pause removes it, so a normal lifecycle leaves at
        // most one check pending.
        mHandler.postDelayed(mRunnable, DELAY_SPLASH_TIME_OUT);
    }

    /**
     * check app can be allow to run for user device
     */
    private void checkAppVersion() {
        mApiHelper.getAppVersion();
    }

    @Override
    public void successResponse(int requestCode, Object data, String status, String message) {
        super.successResponse(requestCode, data, status, message);
        switch (requestCode) {
            case ApiHelper.API_CODE_GET_APP_VERSION:
                AppVersionModel appVersionModel = (AppVersionModel) data;
                // The server value is parsed as a double. For example, "104" gives 104.0, and 103
                // < 104.0 opens the dialog, while "103" gives 103.0 and moves on.
                if (versionCode < Double.valueOf(appVersionModel.getAppVersion())) {
                    DialogUtils.openAlertDialogNotDismiss(mActivity, "There is newer version of this app available", "Update", "Exit", new OnDialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            AppUtils.showWebUrl(mActivity, getString(R.string.web_url));
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            // finishAffinity closes the activities in this task, then System.exit
                            // ends the process.
                            finishAffinity();
                            mActivity.finish();
                            System.exit(0);
                        }
                    });
                } else {
                    openNextActivity();
                }
                break;
        }
    }

    @Override
    public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {
        super.failureResponse(requestCode, status, message, errors);
        switch (requestCode) {
            case ApiHelper.API_CODE_GET_APP_VERSION:
                openNextActivity();
                break;
        }
    }

    /**
     * Open next page after check some condition
     */
    private void openNextActivity() {
        // If the walkthrough has not been seen, it opens whatever the login state. Otherwise the
        // login state chooses between the login and main screens.
        if (PreferenceManager.isWalkThroughWatch()) {
            if (!PreferenceManager.isLogin()) {
                ActivityHelper.startLoginActivity(mActivity);
            } else {
                ActivityHelper.startMainActivity(mActivity);
            }
        } else {
            ActivityHelper.startWalkThroughActivity(mActivity);
        }

    }
}
