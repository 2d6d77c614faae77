/*
 * Compile-time constants shared across the app: input length limits, yes/no and true/false
 * spellings as strings and ints, a seconds-to-milliseconds factor, a date pattern and three
 * identifier keys.
 */
package com.cyrafen.user.constants;

/**
 * Application level constants like a limit, numbers which are related to application
 */

public interface AppConstant {
    int EMAIL_MAX_LENGTH = 70;
    int PASSWORD_MIN_LENGTH = 6;
    int PASSWORD_MAX_LENGTH = 20;
    /**
     * Minimum and maximum are both 10, so a valid phone value has exactly 10 characters.
     */
    int PHONE_MIN_LENGTH = 10;
    int PHONE_MAX_LENGTH = 10;


    String LOG_TAG = "DEFAULT_LOG";
    String SEPARATOR = ",";

    String TRUE_STR_YES = "yes";
    String FALSE_STR_NO = "no";

    String TRUE_STR_Y = "y";
    String FALSE_STR_N = "n";

    String TRUE_STR = "true";
    String FALSE_STR = "false";

    String TRUE_STR_INT = "1";
    String FALSE_STR_INT = "0";

    int FALSE_INT_2 = 2;

    int TRUE_INT = 1;
    int FALSE_INT = 0;

    long SECOND_TO_MILLIS_SECOND = 1000;
    String PLACE_API_DATE_FORMATE = "yyyyMMdd";

    String KEY_HOSPITAL = "4bf58dd8d48988d196941735";
    String KEY_POLICE_STATION = "4bf58dd8d48988d12e941735";

    String KEY_GAS_STATION = "4bf58dd8d48988d113951735";

}
