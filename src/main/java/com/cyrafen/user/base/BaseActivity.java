/*
 * Abstract base for the app's activities. onCreate sets window flags, inflates the subclass
 * layout, tints the system bars, binds views, and builds the progress helper and ApiHelper before
 * it hands control to createActivity. The toolbar helpers look up R.id.toolbar lazily and cache
 * it. The back-arrow flag they set decides whether the home menu item navigates back. The
 * ApiResponse callbacks are empty defaults that subclasses override.
 */
package com.cyrafen.user.base;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.cyrafen.user.R;
import com.cyrafen.user.constants.AppConstant;
import com.cyrafen.user.constants.PermissionConstants;
import com.cyrafen.user.interfaces.ApiResponse;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.utilities.ProgressUtils;
import com.cyrafen.user.utilities.UserAccessUtils;

import java.util.HashMap;

/**
 * Base class of all the  Activity
 */

public abstract  class BaseActivity extends AppCompatActivity implements LifecycleOwner, ApiResponse, AppConstant, PermissionConstants {
    private Toolbar mToolbar;
    /**
     * Set by setBackButton and cleared by removeBackButton; onOptionsItemSelected treats the home
     * item as back only while it is true.
     */
    private boolean isBackButton = false;
    public ProgressUtils mProgressUtils;
    public BaseActivity mActivity;
    public ApiHelper mApiHelper;


   @LayoutRes
   public abstract int getLayout();

    protected abstract void createActivity(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the activity wake the screen, show above the lock screen, dismiss the keyguard and
        // keep the screen on while it is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before ButterKnife.bind and setToolbar, because both look up
        // views in it.
        setContentView(getLayout());
        setFullScreenColor(R.color.colorPrimary, true);
        // Assigned before ProgressUtils and ApiHelper are built, because both receive it.
        mActivity=BaseActivity.this;
        ButterKnife.bind(this);
        mProgressUtils =   new ProgressUtils(getLifecycle(),mActivity);
        setToolbar();
        initWebApiHelper();
        UserAccessUtils.setUserAccess(this);
        // Called last, so subclasses find views bound, the toolbar installed and mApiHelper ready.
        createActivity(savedInstanceState);
    }

    /**
     * Colors the status bar from API 23 and the navigation bar from API 26; isRequired picks dark
     * system-bar icons for a light color. On API 26 and above the second setSystemUiVisibility
     * call replaces the first, so both light flags are set together there.
     */
    public void setFullScreenColor(@ColorRes int backgroundColor, boolean isRequired) {
        View decor = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, backgroundColor));
            if (isRequired) decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            else decor.setSystemUiVisibility(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, backgroundColor));
            if (isRequired)
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            else decor.setSystemUiVisibility(0);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();


    }
   public void showProgress(){
        mProgressUtils.show(false);
   }
    /**
     * set up web service
     */
    private void initWebApiHelper() {
        if (mApiHelper == null) {
            mApiHelper = new ApiHelper(this, true,mActivity);
        }
    }
    public void hideProgress(){
       mProgressUtils.hide();
   }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home navigates back only when setBackButton enabled it; super is called either
                // way.
                if(isBackButton)
                    this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Once a toolbar is found it is kept. If the layout has no R.id.toolbar, the field stays null
     * and later calls search again.
     */
    public void setToolbar() {
        if (mToolbar != null)
            return;

        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null)
            setSupportActionBar(mToolbar);
    }

    @SuppressLint("RestrictedApi")
    public void setBackButton() {
        setToolbar();
        // Without a toolbar this returns without touching the action bar or the flag.
        if (mToolbar == null)
            return;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        isBackButton=true;
    }

    @SuppressLint("RestrictedApi")
    public void removeBackButton() {
        setToolbar();
        if (mToolbar == null)
            return;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
        isBackButton=false;
    }

    /**
     * Shows the message stored under fieldName and returns true. If the map is null or lacks the
     * key, it clears the error and returns false. For example, {email=Invalid} with fieldName
     * email shows Invalid and returns true; with password it clears the error and returns false.
     */
    public boolean setTextInputLayoutError(TextInputLayout textInputLayout, HashMap<String, String> errors, String fieldName) {
        if (errors != null && errors.containsKey(fieldName)) {
            textInputLayout.setError(errors.get(fieldName));
            return true;
        } else {
            textInputLayout.setError(null);
            return false;
        }

    }

    public Toolbar getToolBar() {
        return mToolbar;
    }


    /**
     * Activity.setTitle reaches the support action bar, so the call is skipped when no toolbar was
     * installed.
     */
    public void setToolbarTitle(String title) {
        setToolbar();
        if (getSupportActionBar() == null)
            return;
        setTitle(title);
    }
    public void setToolbarTitle(@StringRes int title) {
        setToolbar();
        if (getSupportActionBar() == null)
            return;
        setTitle(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Empty ApiResponse defaults; subclasses override only the callbacks they use.
     */
    @Override
    public void successResponse(int requestCode, Object data, String status, String message) {

    }

    @Override
    public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {

    }

    @Override
    public void preRequest(int requestCode) {

    }

    @Override
    public void noInternet(int requestCode) {

    }

    @Override
    public void logout(int requestCode) {

    }

}
