package com.cyrafen.user.constants;

/**
 * Changing this name points preferences at a different store, so values saved under the old name
 * are no longer read.
 */
public interface PrefernceConstants {
    /**
     * This key is use for Shared preference name.
     * This should be unique
     * */
    String PREFERENCE_NAME = "SAMPLE_APP_PREFERENCES";
}
