/*
 * Holds feature flags in static fields shared across the process and sets them all at once from
 * the stored user rows. setUserAccess observes the user table and sends each change to
 * setUserData, which picks one of three profiles from the last row: subscribed, free or not logged
 * in. The combined getters AND several flags together, so a feature is on only when its master
 * switches and its own flag are all set. The free and subscribed profiles differ only in
 * isFreeSubScribeUser and subscribe; both enable every feature with a limit of 5 contacts, and
 * without login everything is off with a limit of 0.
 */
package com.cyrafen.user.utilities;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.database.entitiy.UserModel;

import java.util.List;

public class UserAccessUtils {

    private static boolean subscribe;
    private static boolean isRunInBackground;
    private static boolean isFreeSubScribeUser;

    private static boolean isSosMessageSend;
    private static boolean isBackgroundMessageSend;
    private static boolean isActiveAppMessageSend;

    private static boolean isBackgroundUserDetailsMessageSend;
    private static boolean isBackgroundCallMessageDetailsMessageSend;

    private static boolean isActiveAppUserDetailsMessageSend;
    private static boolean isActiveAppCallMessageDetailsMessageSend;

    private static boolean isAppCall;
    private static boolean isActiveAppCall;
    private static boolean isBackgroundCall;

    private static int addContactsLimit;

    public static boolean isIsFreeSubScribeUser() {
        return isFreeSubScribeUser;
    }

    public static void setIsFreeSubScribeUser(boolean isFreeSubScribeUser) {
        UserAccessUtils.isFreeSubScribeUser = isFreeSubScribeUser;
    }

    public static boolean isSubscribe() {
        return subscribe;
    }

    public static boolean getIsRunInBackground() {
        return isRunInBackground;
    }

    /**
     * The background getters also need isRunInBackground, while the active-app ones below do not,
     * so clearing that flag alone turns off only background features.
     */
    public static boolean getBackgroundUserDetailsMessageSend() {
        return isRunInBackground && isSosMessageSend && isBackgroundMessageSend && isBackgroundUserDetailsMessageSend;
    }

    public static boolean getActiveAppUserDetailsMessageSend() {
        return isSosMessageSend && isActiveAppMessageSend && isActiveAppUserDetailsMessageSend;
    }

    public static boolean getBackgroundCallMessageDetailsMessageSend() {
        return isRunInBackground && isSosMessageSend && isBackgroundMessageSend && isBackgroundCallMessageDetailsMessageSend;
    }

    public static boolean getActiveAppCallMessageDetailsMessageSend() {
        return isSosMessageSend && isActiveAppMessageSend && isActiveAppCallMessageDetailsMessageSend;
    }

    /**
     * Calling needs isAppCall as well as the flag for the mode, so clearing isAppCall turns off
     * both the background and the active-app call.
     */
    public static boolean getBackgroundCall() {
        return isRunInBackground && isAppCall && isBackgroundCall;
    }

    public static boolean getActiveAppCall() {
        return isAppCall && isActiveAppCall;
    }

    public static int getAddContactsLimit() {
        return addContactsLimit;
    }

    /**
     * The three profile methods assign every flag and the contact limit, so whichever runs last
     * fully replaces the previous state.
     */
    private static void freeLogin() {
        isRunInBackground = true;
        isSosMessageSend = true;

        isBackgroundMessageSend = true;
        isActiveAppMessageSend = true;

        isBackgroundUserDetailsMessageSend = true;
        isBackgroundCallMessageDetailsMessageSend = true;

        isActiveAppUserDetailsMessageSend = true;
        isActiveAppCallMessageDetailsMessageSend = true;

        isAppCall = true;
        isActiveAppCall = true;
        isBackgroundCall = true;

        addContactsLimit = 5;
        isFreeSubScribeUser =true;
        subscribe = false;
    }

    private static void subScribeLogin() {
        isRunInBackground = true;
        isSosMessageSend = true;

        isBackgroundMessageSend = true;
        isActiveAppMessageSend = true;

        isBackgroundUserDetailsMessageSend = true;
        isBackgroundCallMessageDetailsMessageSend = true;

        isActiveAppUserDetailsMessageSend = true;
        isActiveAppCallMessageDetailsMessageSend = true;

        isAppCall = true;
        isActiveAppCall = true;
        isBackgroundCall = true;

        addContactsLimit = 5;
        isFreeSubScribeUser = false;
        subscribe = true;
    }

    private static void withoutLogin() {
        isRunInBackground = false;
        isSosMessageSend = false;

        isBackgroundMessageSend = false;
        isActiveAppMessageSend = false;

        isBackgroundUserDetailsMessageSend = false;
        isBackgroundCallMessageDetailsMessageSend = false;

        isActiveAppUserDetailsMessageSend = false;
        isActiveAppCallMessageDetailsMessageSend = false;

        isAppCall = false;
        isActiveAppCall = false;
        isBackgroundCall = false;

        addContactsLimit = 0;
        isFreeSubScribeUser = false;
        subscribe = false;
    }

    /**
     * A null or empty list means no login. Only the last row is read. The subscription check comes
     * first, so a row that is both subscribed and free gets the subscribed profile, and a row that
     * is neither gets the logged-out profile.
     */
    public static void setUserData(@Nullable List<UserModel> userModels) {
        if (userModels == null || userModels.size() == 0) {
            withoutLogin();
            return;
        }

        UserModel lastUserData = userModels.get(userModels.size() - 1);

        boolean isSubscribed = lastUserData.getIsSubscribedOFreeUser();
        if (isSubscribed)
            subScribeLogin();
        else if(lastUserData.isFreeUser())
            freeLogin();
        else
            withoutLogin();
    }

    /**
     * With a null owner, the observer is added with observeForever and stays active regardless of
     * any lifecycle. With an owner, it stops when that owner is destroyed. Each call adds another
     * observer, and all of them write the same static fields.
     */
    public static void setUserAccess(LifecycleOwner owner) {
        if (owner == null) {
            DataBaseRepository.getUserModelDao().getAllUserModels().observeForever(new Observer<List<UserModel>>() {
                @Override
                public void onChanged(@Nullable List<UserModel> userModels) {
                    setUserData(userModels);
                }
            });
        } else {
            DataBaseRepository.getUserModelDao().getAllUserModels().observe(owner, new Observer<List<UserModel>>() {
                @Override
                public void onChanged(@Nullable List<UserModel> userModels) {
                    setUserData(userModels);
                }
            });
        }
    }
}
