/*
 * Static checks on form input, built on validString, which rejects null and strings that are empty
 * after trimming. Length limits and the true/false tokens come from AppConstant.
 */
package com.cyrafen.user.utilities;

import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.cyrafen.user.constants.AppConstant;

public class ValidationUtils implements AppConstant {

    /**
     * Both length bounds are inclusive, and null or empty input fails before the length is read.
     */
    public static boolean passwordVerified(String pass) {
        return !TextUtils.isEmpty(pass) && pass.length() >= PASSWORD_MIN_LENGTH && pass.length() <= PASSWORD_MAX_LENGTH;
    }

    public static boolean isTrueValue(String value) {
        // Matches any of four true tokens ignoring case, but the value is not trimmed before
        // comparison, so padded text such as " yes " fails.
        return validTrimString(value) && (isEqualIgnoreCaseString(value, TRUE_STR) || isEqualIgnoreCaseString(value, TRUE_STR_INT) ||
                isEqualIgnoreCaseString(value, TRUE_STR_Y) || isEqualIgnoreCaseString(value, TRUE_STR_YES));
    }

    private static boolean isFalseValue(String value) {
        return validTrimString(value) && (isEqualIgnoreCaseString(value, FALSE_STR) || isEqualIgnoreCaseString(value, FALSE_STR_INT) ||
                isEqualIgnoreCaseString(value, FALSE_STR_N) || isEqualIgnoreCaseString(value, FALSE_STR_NO));
    }

    public static boolean validTrimString(String value) {
        return validString(value) && validString(value.trim());
    }

    public static boolean validString(String value) {
        return value != null && !value.trim().equalsIgnoreCase("");
    }

    public static boolean isValidEmail(String email) {
        return validTrimString(email) && (Patterns.EMAIL_ADDRESS.matcher(email).matches() && email.length() <= EMAIL_MAX_LENGTH);
    }

    public static boolean isValidPhoneNumber(String phone) {
        // The phone must match Patterns.PHONE and its length must fall within the inclusive
        // minimum and maximum. Both length tests are always evaluated, which is harmless here.
        return validTrimString(phone) && (Patterns.PHONE.matcher(phone).matches() && phone.length() >= PHONE_MIN_LENGTH & phone.length() <= PHONE_MAX_LENGTH);
    }

    /**
     * Throws NullPointerException if str1 is null; callers in this class screen input with
     * validTrimString first.
     */
    public static boolean isEqualIgnoreCaseString(String str1, String str2) {
        return str1.equalsIgnoreCase(str2);
    }

    public static boolean isEqualString(String str1, String str2) {
        return str1.equals(str2);
    }

    /**
     * An Integer is true only when it equals TRUE_INT, and a String only when it matches a true
     * token. Any other type, including Boolean and null, gives false.
     */
    public static boolean isValueBoolean(Object object) {
        if (object instanceof Integer)
            return isTrueValue((Integer) object);
        else if (object instanceof String)
            return isTrueValue((String) object);
        else
            return false;
    }

    private static boolean isTrueValue(int value) {
        return value == TRUE_INT;
    }

    private static boolean isFalseValue(int value) {
        return value == FALSE_INT || value == FALSE_INT_2;
    }

    public static boolean isVlidURL(String link) {
        return validTrimString(link) && URLUtil.isValidUrl(link);
    }
}
