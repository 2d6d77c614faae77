/*
 * Two callbacks, each handed the View, for a button being pressed and then released.
 */
package com.cyrafen.user.interfaces;

import android.view.View;

public interface OnButtonActionListener {

    void onButtonDown(View v);

    void onButtonUp(View v);
}
