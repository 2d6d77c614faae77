package com.cyrafen.user.ui.register;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.model.web.UserResponse;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.utilities.ActivityHelper;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.PreferenceManager;
import com.cyrafen.user.utilities.ValidationUtils;

import java.util.HashMap;

/**
 * Sign-up screen. All five fields are checked locally before the sign-up call is made. Server
 * errors for that call are shown under the matching fields.
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Called Butter-Knife for binding all view form activity_register.xml
     */
    @BindView(R.id.et_first_name)
    TextInputLayout etFirstName;
    @BindView(R.id.et_last_name)
    TextInputLayout etLastName;
    @BindView(R.id.et_phone_number)
    TextInputLayout etPhoneNumber;
    @BindView(R.id.et_email_address)
    TextInputLayout etEmailAddress;
    @BindView(R.id.et_password)
    TextInputLayout etPassword;

    /**
     * Override getLayout of {@link BaseActivity} for passing layout id
     *
     * @return {@linkplain R.layout#activity_register}
     */
    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    /**
     * Override createActivity of {@link BaseActivity} for initialize activity
     *
     * @param savedInstanceState is savedInstanceState of activity
     */
    @Override
    protected void createActivity(Bundle savedInstanceState) {
        setToolbarTitle(R.string.title_sign_up);
        setBackButton();
        initUiEditText(etFirstName);
        initUiEditText(etLastName);
        initUiEditText(etPhoneNumber);
        initUiEditText(etEmailAddress);
        initUiEditText(etPassword);
    }

    /**
     * Method is use for set data into {@link TextInputLayout}
     *
     * @param textInputLayout is the input field to initialize
     */
    private void initUiEditText(TextInputLayout textInputLayout) {
        // Error display is turned on and any message is cleared, so each field starts blank until
        // validation or the server sets an error.
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(null);
        setEditTextWatcher(textInputLayout);
    }

    /**
     * Method is use for set on text change listener of {@link TextInputLayout}
     *
     * @param editTextWatcher is the input field whose error is cleared while typing
     */
    private void setEditTextWatcher(final TextInputLayout editTextWatcher) {
        // getEditText() is null when the layout has no EditText child, so no watcher is attached
        // in that case.
        if (editTextWatcher != null && editTextWatcher.getEditText() != null) {
            editTextWatcher.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Any edit clears this field's error, whether it came from isValid() or from
                    // the server response.
                    editTextWatcher.setError(null);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editTextWatcher.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Method is use for check valid data or not.
     * If data valid then call Sign Up API
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // isValid() runs every check before returning, so all invalid fields show their
                // messages at once.
                if (isValid()) {
                    mApiHelper.callSignUpApi(AppUtils.getEditTextString(etFirstName), AppUtils.getEditTextString(etLastName),
                            AppUtils.getEditTextString(etPhoneNumber), AppUtils.getEditTextString(etEmailAddress),
                            AppUtils.getEditTextString(etPassword));
                }
                break;
        }
    }

    @Override
    public void successResponse(int requestCode, Object data, String status, String message) {
        super.successResponse(requestCode, data, status, message);
        switch (requestCode) {
            // Only the sign-up request is handled. The returned user details are saved before the
            // main screen is started.
            case ApiHelper.API_CODE_SIGN_UP:
                PreferenceManager.saveUserDetails((UserResponse) data);
                ActivityHelper.startMainActivity(mActivity);
                break;
        }
    }

    @Override
    public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {
        super.failureResponse(requestCode, status, message, errors);
        switch (requestCode) {
            case ApiHelper.API_CODE_SIGN_UP:
                // Each call is given the server's error key for its field. The results are kept so
                // the general message is shown only when no field took an error.
                boolean isFirstName = setTextInputLayoutError(etFirstName, errors, "first_name");
                boolean isLastName = setTextInputLayoutError(etLastName, errors, "last_name");
                boolean isMobile = setTextInputLayoutError(etPhoneNumber, errors, "mobile");
                boolean isEmail = setTextInputLayoutError(etEmailAddress, errors, "email");
                boolean isPassword = setTextInputLayoutError(etPassword, errors, "password");

                // This runs only when all five calls returned false, so the user still gets
                // feedback.
                if (!isFirstName && !isLastName && !isMobile && !isEmail && !isPassword) {
                    AppUtils.showToast(mActivity, message);
                }
                break;
        }
    }

    /**
     * Method is use for check valid data or not.
     *
     * @return Boolean value - true or false
     */
    private boolean isValid() {
        // No check returns early, so every field gets its own error message in one pass.
        boolean isValid = true;
        if (!ValidationUtils.validTrimString(AppUtils.getEditTextString(etFirstName))) {
            etFirstName.setError(getString(R.string.invalid_first_name));
            isValid = false;
        }
        if (!ValidationUtils.validTrimString(AppUtils.getEditTextString(etLastName))) {
            etLastName.setError(getString(R.string.invalid_last_name));
            isValid = false;
        }
        if (!ValidationUtils.isValidPhoneNumber(AppUtils.getEditTextString(etPhoneNumber))) {
            etPhoneNumber.setError(getString(R.string.invalid_phone_number));
            isValid = false;
        }
        if (!ValidationUtils.isValidEmail(AppUtils.getEditTextString(etEmailAddress))) {
            etEmailAddress.setError(getString(R.string.error_invalid_string));
            isValid = false;
        }
        if (!ValidationUtils.passwordVerified(AppUtils.getEditTextString(etPassword))) {
            etPassword.setError(getString(R.string.invalid_password));
            isValid = false;
        }
        return isValid;
    }
}
