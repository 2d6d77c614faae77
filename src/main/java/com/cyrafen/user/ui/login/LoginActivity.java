/*
 * Handles the login screen. Text watchers clear field errors as the user types. The login button
 * validates email and password locally before calling the login API. The response callbacks either
 * save the returned user and open the main screen, or map server field errors back onto the
 * inputs. Forgot-password and sign-up taps open their screens, and only responses with the login
 * request code get handling here beyond the base class.
 */
package com.cyrafen.user.ui.login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.custome_view.CustomButton;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.model.web.UserResponse;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.utilities.ActivityHelper;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.PreferenceManager;
import com.cyrafen.user.utilities.ValidationUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
  @BindView(R.id.imageView4)
  ImageView imageView4;
  @BindView(R.id.imageView5)
  ImageView imageView5;
  @BindView(R.id.et_email_address)
  TextInputLayout etEmailAddress;
  @BindView(R.id.et_password)
  TextInputLayout etPassword;
  @BindView(R.id.btn_login)
  CustomButton btnLogin;
  @BindView(R.id.tv_forgot_password)
  CustomText tvForgotPassword;

  /**
   * Error display is enabled up front and cleared, so later setError calls show under each field,
   * and the watchers stop stale errors from outliving an edit.
   */
  @Override
  protected void createActivity(Bundle savedInstanceState) {
    etPassword.setErrorEnabled(true);
    etEmailAddress.setErrorEnabled(true);

    etPassword.setError(null);
    etEmailAddress.setError(null);

    setEditTextWatcher(etEmailAddress);
    setEditTextWatcher(etPassword);
  }

  /**
   * Fills both fields with fixed sample credentials.
   */
  private void setDummyData() {
    etEmailAddress.getEditText().setText("user@mail.example");
    etPassword.getEditText().setText("PASSWORD_PLACEHOLDER");
  }

  // Clears the field error as soon as the user edits the text
  private void setEditTextWatcher(TextInputLayout editTextWatcher) {
    if (editTextWatcher != null && editTextWatcher.getEditText() != null) {
      editTextWatcher.getEditText().addTextChangedListener(new TextWatcher() {
        // Clearing in both callbacks covers any insertion, deletion or replacement, so
        // afterTextChanged needs nothing more.
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
          editTextWatcher.setError(null);
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
          editTextWatcher.setError(null);
        }

        public void afterTextChanged(Editable s) {
        }
      });
    }
  }

  @Override
  public int getLayout() {
    return R.layout.activity_login;
  }


  /**
   * Views are matched by id, and an invalid form sends no request because isValid must pass first.
   */
  @OnClick({R.id.btn_login, R.id.tv_forgot_password, R.id.tv_sign_up})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        if (isValid()) {
          mApiHelper.callUserLoginApi(AppUtils.getEditTextString(etEmailAddress), AppUtils.getEditTextString(etPassword));

        }
        break;
      case R.id.tv_forgot_password:
        ActivityHelper.startForgotPasswordActivity(mActivity);
        break;
      case R.id.tv_sign_up:
        ActivityHelper.startRegisterActivity(mActivity);
        break;
    }
  }

  @Override
  public void successResponse(int requestCode, Object data, String status, String message) {
    super.successResponse(requestCode, data, status, message);
    // Only the login response saves the user and navigates. Other requests get the base
    // handling only.
    if (requestCode == ApiHelper.API_CODE_LOGIN) {
      // The response object is cast to UserResponse, so the login request must deliver that type.
      // The user details are saved before the main screen starts.
      PreferenceManager.saveUserDetails((UserResponse) data);
      ActivityHelper.startMainActivity(mActivity);
    }
  }

  @Override
  public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {
    // The base class handles the failure first. Server errors keyed user_id and password are then
    // placed on the email and password fields.
    super.failureResponse(requestCode, status, message, errors);
    if (requestCode == ApiHelper.API_CODE_LOGIN) {
      // Both lookups run even if the first finds an error, so each field can show its own message.
      // The general message is toasted only when neither call returns true, for example when the
      // errors map has neither key.
      boolean isEmailError = setTextInputLayoutError(etEmailAddress, errors, "user_id");
      boolean isPasswordError = setTextInputLayoutError(etPassword, errors, "password");
      if (!isEmailError && !isPasswordError){
        AppUtils.showToast(mActivity, message);
      }
    }
  }

  /**
   * Checks both fields without returning early, so a bad email and a rejected password show both
   * errors at once and the method returns false.
   */
  private boolean isValid() {
    boolean isValid = true;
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
