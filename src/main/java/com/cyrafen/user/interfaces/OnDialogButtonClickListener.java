/*
 * Callbacks, taking no arguments, for a dialog's positive and negative buttons.
 */
package com.cyrafen.user.interfaces;

public interface OnDialogButtonClickListener {
    public void onPositiveButtonClicked();

    public void onNegativeButtonClicked();
}
