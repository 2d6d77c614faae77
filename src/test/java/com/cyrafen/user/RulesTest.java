/*
 * Checks the app's rule helpers without any screen: the length bounds of the validators, the
 * power-press counter that PreferenceManager keeps as strings, the feature flags UserAccessUtils
 * derives from the stored user list, and how login state is read back. The press-counter test
 * relies on call order, since each setContactClick call both records the press and returns the
 * running count.
 */
package com.cyrafen.user;

import com.cyrafen.user.database.entitiy.UserModel;
import com.cyrafen.user.utilities.PreferenceManager;
import com.cyrafen.user.utilities.UserAccessUtils;
import com.cyrafen.user.utilities.ValidationUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTestCase {

    @Test
    public void validationBounds() {
        // Passwords of 6 and 20 characters pass, while 5 and 21 fail, so both ends of the range
        // are inclusive.
        assertTrue(ValidationUtils.passwordVerified("123456"));
        assertTrue(ValidationUtils.passwordVerified("12345678901234567890"));
        assertFalse(ValidationUtils.passwordVerified("12345"));
        assertFalse(ValidationUtils.passwordVerified("123456789012345678901"));
        // Only exactly ten digits pass; nine and eleven both fail.
        assertTrue(ValidationUtils.isValidPhoneNumber("9876543210"));
        assertFalse(ValidationUtils.isValidPhoneNumber("987654321"));
        assertFalse(ValidationUtils.isValidPhoneNumber("98765432100"));
        assertTrue(ValidationUtils.isValidEmail("a@mail.example"));
        assertFalse(ValidationUtils.isValidEmail("a@"));
        // The address is well formed, so it can only fail on length: 60 local characters plus the
        // domain is too long.
        assertFalse(ValidationUtils.isValidEmail(String.join("", Collections.nCopies(60, "a")) + "@mail.example"));
        assertFalse(ValidationUtils.validTrimString("   "));
    }

    @Test
    public void powerPressesCountWithinTwoSecondsAndNotDuringTheSixtySecondWindow() {
        // The count starts at "1" and goes up by one for each quick press.
        assertEquals("1", PreferenceManager.setContactClick());
        assertEquals("2", PreferenceManager.setContactClick());
        assertEquals("3", PreferenceManager.setContactClick());
        // A time one millisecond in the past, written into a stored key so that the next press is
        // judged against it.
        String past = String.valueOf(System.currentTimeMillis() - 1);
        PreferenceManager.setString(PreferenceManager.KEY_CALLING_SOS_FUNCTION, past);
        // Once KEY_CALLING_SOS_FUNCTION holds that past time, the count restarts at "1" instead of
        // reaching "4".
        assertEquals("a press more than 2 s later starts again", "1", PreferenceManager.setContactClick());

        // setNextCallStartTimer opens the window. While it is open, isCallingSosFunction is true
        // and every press returns "0" without being counted.
        PreferenceManager.setNextCallStartTimer();
        assertTrue(PreferenceManager.isCallingSosFunction());
        assertEquals("0", PreferenceManager.setContactClick());
        assertEquals("0", PreferenceManager.setContactClick());
        // Moving the power-button timestamp into the past closes the window, so counting resumes
        // at "1".
        PreferenceManager.setString(PreferenceManager.KEY_POWER_BUTTON_TIME_STAMP, past);
        assertFalse(PreferenceManager.isCallingSosFunction());
        assertEquals("1", PreferenceManager.setContactClick());
    }

    /**
     * Sets only the auth key ("key" plus the flag) and the 13th argument, the subscription flag.
     * Every other field is null.
     */
    private static UserModel user(String isSubscribed) {
        return new UserModel(null, null, null, null, null, null, "key" + isSubscribed, null, null, null, null, null, isSubscribed);
    }

    @Test
    public void accessFollowsTheLastStoredUser() {
        // Two users are stored, and the assertions follow the second, subscribed one: background
        // call allowed and a limit of 5 contacts.
        UserAccessUtils.setUserData(Arrays.asList(user("0"), user(UserModel.SUBSCRIBED)));
        assertTrue(UserAccessUtils.isSubscribe());
        assertTrue(UserAccessUtils.getBackgroundCall());
        assertEquals(5, UserAccessUtils.getAddContactsLimit());

        // FREE_USER is not counted as subscribed but is counted as a free user, which still allows
        // the active-app message send.
        UserAccessUtils.setUserData(Collections.singletonList(user(UserModel.FREE_USER)));
        assertFalse(UserAccessUtils.isSubscribe());
        assertTrue(UserAccessUtils.isIsFreeSubScribeUser());
        assertTrue(UserAccessUtils.getActiveAppUserDetailsMessageSend());

        // Flag "0" is neither subscribed nor free, so calls are off and the contact limit is 0.
        UserAccessUtils.setUserData(Collections.singletonList(user("0")));
        assertFalse(UserAccessUtils.isIsFreeSubScribeUser());
        assertFalse(UserAccessUtils.getActiveAppCall());
        assertEquals(0, UserAccessUtils.getAddContactsLimit());

        UserAccessUtils.setUserData(Collections.singletonList(user(UserModel.SUBSCRIBED)));
        // A null list after a subscribed user turns the flags off again instead of keeping the old
        // user.
        UserAccessUtils.setUserData(null);
        assertFalse(UserAccessUtils.isSubscribe());
        assertFalse(UserAccessUtils.getBackgroundUserDetailsMessageSend());
    }

    @Test
    public void loginStateComesBackFromTheStoredUser() {
        logIn(newEmail(), null);
        String authKey = PreferenceManager.getKeyAuthKey();
        // Blanking the stored key does not log the user out: isLogin stays true and the same key
        // is returned again.
        PreferenceManager.setAuthKey("");
        assertTrue(PreferenceManager.isLogin());
        assertEquals(authKey, PreferenceManager.getKeyAuthKey());
        PreferenceManager.setWalkThroughWatch(true);
        // Logging out clears the login but keeps the walk-through flag, so a later start skips the
        // walk-through.
        PreferenceManager.logOut();
        assertFalse(PreferenceManager.isLogin());
        assertTrue(PreferenceManager.isWalkThroughWatch());
    }
}
