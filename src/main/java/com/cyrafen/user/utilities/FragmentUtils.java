/*
 * Swaps whatever fragment sits in the container for the given one, without adding the change to
 * the back stack.
 */
package com.cyrafen.user.utilities;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    public static void replaceFragment(@IdRes int containerId, FragmentManager fragmentManager, Fragment fragment) {
        // commit() does not apply the swap at once; the fragment manager runs it later on the main
        // thread.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }
}
