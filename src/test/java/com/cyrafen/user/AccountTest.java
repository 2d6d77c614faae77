/*
 * Robolectric tests that drive the account screens end to end against the server behind ApiHelper.
 * Each test signs up or logs in with an email from newEmail(), types into TextInputLayouts and
 * clicks. It first checks errors the screen sets locally right after the click, then awaits errors
 * that only the server gives. Last comes the success path: the next started screen, the stored
 * user, the toast, or a direct api login with the new credentials. The profile test calls
 * ApiHelper directly with its own ApiResponse that records each answer.
 */
package com.cyrafen.user;

import android.app.Activity;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.interfaces.ApiResponse;
import com.cyrafen.user.model.web.UserResponse;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.ui.change_password.ChangePasswordActivity;
import com.cyrafen.user.ui.forgot_password.ForgotPasswordActivity;
import com.cyrafen.user.ui.login.LoginActivity;
import com.cyrafen.user.ui.main.MainActivity;
import com.cyrafen.user.ui.register.RegisterActivity;
import com.cyrafen.user.utilities.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestCase {

    /**
     * Types into the EditText inside the layout and returns the layout so its error can be read;
     * the field must hold an EditText.
     */
    private static TextInputLayout type(Activity activity, int field, String text) {
        TextInputLayout layout = activity.findViewById(field);
        layout.getEditText().setText(text);
        return layout;
    }

    /**
     * Returns null when no error is shown, so assertNull can confirm that an error was cleared.
     */
    private static String error(TextInputLayout layout) {
        return layout.getError() == null ? null : layout.getError().toString();
    }

    /**
     * Every click in these tests goes through here and is followed by settle(). Local errors are
     * asserted right after a click, while server answers are awaited.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void loginChecksLocallyThenShowsServerErrorsThenOpensMain() {
        // Checks, in order: local rejection of a malformed email and a too-short password, the
        // server's unknown-account error on the email field, the wrong-password error on the
        // password field, then a real login.
        String email = newEmail();
        signUp(email, "secret1");
        LoginActivity login = start(LoginActivity.class);
        TextInputLayout emailField = type(login, R.id.et_email_address, "not-an-email");
        TextInputLayout passwordField = type(login, R.id.et_password, "123");
        click(login, R.id.btn_login);
        // The local check must flag both fields at once, not only the first one that fails.
        assertEquals(login.getString(R.string.error_invalid_string), error(emailField));
        assertEquals(login.getString(R.string.invalid_password), error(passwordField));

        type(login, R.id.et_email_address, "nobody@mail.example");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        // This error text comes from the server, so it is awaited rather than asserted.
        await("the unknown account error", () -> "No account with this email".equals(error(emailField)));

        type(login, R.id.et_email_address, email);
        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.btn_login);
        await("the password error", () -> "Wrong password".equals(error(passwordField)));
        // The email field's earlier error must be cleared when the next attempt fails on the
        // password.
        assertNull(error(emailField));

        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        // Waits until some screen has been started, and the next line checks that it is the main
        // screen.
        await("the main screen", () -> shadowOfApp().peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(PreferenceManager.isLogin());
        // The user stored under the saved auth key must be the one just logged in.
        assertEquals(email, DataBaseRepository.getUserModelDao().getUserModel(PreferenceManager.getKeyAuthKey()).get(0).getEmail());

        // The two links are checked on the same screen after login, each against the next started
        // intent.
        click(login, R.id.tv_forgot_password);
        assertEquals(ForgotPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(login, R.id.tv_sign_up);
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private org.robolectric.shadows.ShadowApplication shadowOfApp() {
        return org.robolectric.Shadows.shadowOf(app);
    }

    @Test
    public void forgotPasswordShowsTheServerAnswer() {
        String email = newEmail();
        signUp(email, "secret1");
        ForgotPasswordActivity screen = start(ForgotPasswordActivity.class);
        TextInputLayout field = type(screen, R.id.et_email_address, "bad@");
        click(screen, R.id.btn_submit);
        assertEquals(screen.getString(R.string.error_invalid_string), error(field));

        type(screen, R.id.et_email_address, "nobody@mail.example");
        click(screen, R.id.btn_submit);
        // The server's field error lands on the email field through setTextInputLayoutError in
        // failureResponse.
        await("the server's field error", () -> "No account with this email".equals(error(field)));

        type(screen, R.id.et_email_address, email);
        click(screen, R.id.btn_submit);
        // Success finishes the screen, so isFinishing shows that the answer arrived; the latest
        // toast then holds the server's message.
        await("the server's message", screen::isFinishing);
        assertEquals("A link to reset your password has been sent to " + email, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpChecksFiveFieldsThenSavesTheNewUser() {
        String taken = newEmail();
        signUp(taken, "secret1");
        RegisterActivity register = start(RegisterActivity.class);
        int[] fields = {R.id.et_first_name, R.id.et_last_name, R.id.et_phone_number, R.id.et_email_address, R.id.et_password};
        // A single space in every field must give all five fields an error at once.
        for (int field : fields)
            type(register, field, " ");
        click(register, R.id.btn_save);
        for (int field : fields)
            assertTrue(error(register.findViewById(field)) != null);

        String[] values = {"Asha", "Rao", "9876543210", taken, "secret1"};
        for (int i = 0; i < fields.length; i++)
            type(register, fields[i], values[i]);
        click(register, R.id.btn_save);
        // Every field is valid but the email is taken, so only the server can reject it.
        await("the taken email error", () -> "This email is already registered".equals(error(register.findViewById(R.id.et_email_address))));

        String email = newEmail();
        // Only the email changes; the other four fields keep their values from the previous
        // attempt.
        type(register, R.id.et_email_address, email);
        click(register, R.id.btn_save);
        await("the main screen", () -> shadowOfApp().peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Asha", DataBaseRepository.getUserModelDao().getUserModel(PreferenceManager.getKeyAuthKey()).get(0).getFirstName());
        // Logging in straight through the API with the new account shows that the server saved it.
        assertEquals("1", api("Users/login", "user_id", email, "password", "secret1").get("status").getAsString());
    }

    @Test
    public void changePasswordChecksFieldsAndTheCurrentPassword() {
        String email = newEmail();
        logIn(email, null);
        ChangePasswordActivity screen = start(ChangePasswordActivity.class);
        type(screen, R.id.et_current_password, "secret1");
        type(screen, R.id.et_new_password, "newsecret");
        TextInputLayout confirm = type(screen, R.id.et_confirm_password, "other-secret");
        click(screen, R.id.btn_save);
        // The mismatch is caught locally, so the error is asserted right after the click.
        assertEquals("new password and confirmation password mismatch", error(confirm));

        TextInputLayout current = type(screen, R.id.et_current_password, "wrong1");
        type(screen, R.id.et_confirm_password, "newsecret");
        click(screen, R.id.btn_save);
        await("the current password error", () -> "Current password is wrong".equals(error(current)));
        // Fixing the confirmation must clear its error even though the request then fails on the
        // current password.
        assertNull("the fixed confirmation's error is gone", error(confirm));

        type(screen, R.id.et_current_password, "secret1");
        click(screen, R.id.btn_save);
        await("the change", () -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        // The new password must work for a direct API login.
        assertEquals("1", api("Users/login", "user_id", email, "password", "newsecret").get("status").getAsString());
    }

    @Test
    public void profileUpdateWithAndWithoutAnImageThenProfileDetails() throws Exception {
        logIn(newEmail(), null);
        List<Object> answers = new ArrayList<>();
        // Records the data of a success that carries it, the message of one that doesn't, and the
        // errors map of a failure. The list's size tells each await how many answers have arrived.
        ApiResponse listener = new ApiResponse() {
            public void successResponse(int requestCode, Object data, String status, String message) {
                answers.add(data == null ? message : data);
            }

            public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {
                answers.add(errors);
            }

            public void preRequest(int requestCode) {
            }

            public void noInternet(int requestCode) {
            }

            public void logout(int requestCode) {
            }
        };
        ApiHelper helper = new ApiHelper(listener, true, start(ChangePasswordActivity.class));
        // A null image URI sends the update with no picture.
        helper.callUpdateUser("Meera", "Iyer", "9123456789", null);
        await("the update", () -> answers.size() == 1);
        assertEquals("Profile updated", answers.get(0));

        File image = File.createTempFile("profile", ".png");
        // Three bytes under a .png name are what gets uploaded; the test checks only that the
        // profile afterwards reports an uploaded image path.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        helper.callUpdateUser("Meera", "Iyer", "9123456789", Uri.fromFile(image));
        await("the update with an image", () -> answers.size() == 2);
        helper.callProfileDetails();
        await("the profile", () -> answers.size() == 3);
        // The third answer is the profile, whose data is a UserResponse.
        UserResponse profile = (UserResponse) answers.get(2);
        assertEquals("Meera", profile.getUserModel().getFirstName());
        assertEquals("9123456789", profile.getUserModel().getMobileNo());
        assertTrue(profile.getUserModel().getImage().startsWith("https://app.example/uploads/"));
        // The getIsSubscribedOFreeUser flag is expected to be false for this new account.
        assertFalse(profile.getUserModel().getIsSubscribedOFreeUser());
    }
}
