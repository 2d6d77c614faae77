/*
 * Three dialog builders: a button dialog the caller must close itself, a custom-view dialog that
 * is built but not shown, and a bottom sheet shown at once. Each returns its dialog so the caller
 * can dismiss it.
 */
package com.cyrafen.user.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.cyrafen.user.interfaces.OnDialogButtonClickListener;

/**
 * Builds the app's dialogs.
 */
public class DialogUtils {

    /**
     * A dialog that neither a tap outside, the back key nor either button closes.
     */
    public static AlertDialog openAlertDialogNotDismiss(Activity activity, String message, String positive, String negative,
                                                        final OnDialogButtonClickListener listener) {
        // The buttons get null listeners here and the real ones after show(). An AlertDialog's
        // buttons exist only once it is shown, and listeners set on them directly replace the
        // default behaviour that would close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, null)
                .setNegativeButton(negative, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must dismiss the returned dialog itself whenever it wants the
                // dialog closed.
                listener.onPositiveButtonClicked();
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeButtonClicked();
            }
        });
        return dialog;
    }

    public static AlertDialog openCustomDialog(Context context, View view, boolean cancelable) {
        // Uses create() without show(), so the caller decides when the dialog appears.
        return new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .create();
    }

    public static BottomSheetDialog openBottomSheetDialog(Activity activity, View view, boolean cancelable) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // Shown right away, after its content and cancelability are set.
        dialog.show();
        return dialog;
    }
}
