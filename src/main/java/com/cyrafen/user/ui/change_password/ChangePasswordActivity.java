package com.cyrafen.user.ui.change_password;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.custome_view.CustomButton;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.ValidationUtils;

import java.util.HashMap;

/**
 * Password change screen. Both response callbacks act only on the change-password request.
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.et_current_password)
    TextInputLayout etCurrentPassword;
    @BindView(R.id.et_new_password)
    TextInputLayout etNewPassword;
    @BindView(R.id.et_confirm_password)
    TextInputLayout etConfirmPassword;
    @BindView(R.id.btn_save)
    CustomButton btnSave;

    @Override
    protected void createActivity(Bundle savedInstanceState) {
        // Reserves error space on each field and clears any error at start.
        etCurrentPassword.setErrorEnabled(true);
        etNewPassword.setErrorEnabled(true);
        etConfirmPassword.setErrorEnabled(true);

        etCurrentPassword.setError(null);
        etNewPassword.setError(null);
        etConfirmPassword.setError(null);

        setToolbarTitle(R.string.title_change_password);
        setBackButton();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_change_password;
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        String currentPassword = AppUtils.getEditTextString(etCurrentPassword);
        String newPassword = AppUtils.getEditTextString(etNewPassword);
        String confirmPassword = AppUtils.getEditTextString(etConfirmPassword);

        // The request is sent only when all three fields pass. Otherwise errors stay on the
        // fields.
        if (isValid(currentPassword, newPassword,confirmPassword)) {
            mApiHelper.changePassword(currentPassword, newPassword);
        }
    }

    @Override
    public void successResponse(int requestCode, Object data, String status, String message) {
        super.successResponse(requestCode, data, status, message);
        switch (requestCode) {
            case ApiHelper.API_CODE_CHANGE_PASSWORD:
                AppUtils.showToast(mActivity, message);
                // On success, shows the server message and closes the screen.
                onBackPressed();
                break;
        }
    }

    @Override
    public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {
        super.failureResponse(requestCode, status, message, errors);
        switch (requestCode) {
            case ApiHelper.API_CODE_CHANGE_PASSWORD:
                // Both calls always run, so server errors for old_password and new_password can
                // show together.
                boolean current = setTextInputLayoutError(etCurrentPassword, errors, "old_password");
                boolean password = setTextInputLayoutError(etNewPassword, errors, "new_password");
                // The general message is shown only when neither field received a field error.
                if (!current && !password) {
                    AppUtils.showToast(mActivity, message);
                }
                break;
        }
    }

    /**
     * Clears the old errors, then checks every field without stopping early, so each bad field
     * shows its own error. The confirmation must pass the password rule and exactly equal
     * newPassword.
     */
    private boolean isValid(String currentPassword, String newPassword,String confirmPassword) {
        etCurrentPassword.setError(null);
        etNewPassword.setError(null);
        etConfirmPassword.setError(null);
        boolean isValid = true;
        if (!ValidationUtils.passwordVerified(currentPassword)) {
            isValid = false;
            etCurrentPassword.setError("Invalid current passowrd");
        }
        if (!ValidationUtils.passwordVerified(newPassword)) {
            isValid = false;
            etNewPassword.setError("Invalid new passowrd");
        }
        if(!ValidationUtils.passwordVerified(confirmPassword) || !confirmPassword.equals(newPassword)){
            isValid = false;
            etConfirmPassword.setError("new password and confirmation password mismatch");
        }
        return isValid;
    }

}
