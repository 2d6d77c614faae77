package com.cyrafen.user.custome_view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress indicator shown while a request runs, in the given style.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
