/*
 * Sends the typed email to the server's forgot-password call once it passes the local email check,
 * then reacts to the answer. On success the server's message is shown as a toast and the screen
 * closes. On failure the server's error for the "email" key goes onto the input; when
 * setTextInputLayoutError sets no field error, the message is shown as a toast instead.
 */
package com.cyrafen.user.ui.forgot_password;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.ValidationUtils;

import java.util.HashMap;

/**
 * Asks the server to reset the password of the account with the given email and shows its answer.
 */
public class ForgotPasswordActivity extends BaseActivity {
    private TextInputLayout etEmailAddress;

    @Override
    public int getLayout() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void createActivity(Bundle savedInstanceState) {
        setToolbarTitle(R.string.title_forgot_password);
        setBackButton();
        etEmailAddress = findViewById(R.id.et_email_address);
        // Error display is turned on up front, so the setError calls below show their text under
        // the field.
        etEmailAddress.setErrorEnabled(true);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = AppUtils.getEditTextString(etEmailAddress);
                if (ValidationUtils.isValidEmail(email)) {
                    // Clears any earlier local or server error before the request goes out.
                    etEmailAddress.setError(null);
                    mApiHelper.callUserForgotPassword(email);
                } else {
                    etEmailAddress.setError(getString(R.string.error_invalid_string));
                }
            }
        });
    }

    @Override
    public void successResponse(int requestCode, Object data, String status, String message) {
        super.successResponse(requestCode, data, status, message);
        // The base class still sees answers for other request codes, but this screen acts only on
        // the forgot-password one.
        if (requestCode == ApiHelper.API_CODE_FORGOT_PASSWORD) {
            AppUtils.showToast(mActivity, message);
            finish();
        }
    }

    @Override
    public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {
        super.failureResponse(requestCode, status, message, errors);
        // The errors map is searched for the "email" key, and only when no field error is set does
        // the general message appear as a toast.
        if (requestCode == ApiHelper.API_CODE_FORGOT_PASSWORD && !setTextInputLayoutError(etEmailAddress, errors, "email")) {
            AppUtils.showToast(mActivity, message);
        }
    }
}
