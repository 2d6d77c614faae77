/*
 * Wires RegisterActivity's five TextInputLayout fields and its save-button click to views found
 * under a source view, and undoes that wiring on unbind. The one-argument constructor uses the
 * activity's window decor view as the source, so the activity's layout must already be set when it
 * runs. Clicks on the save button are passed to onViewClicked. unbind clears the fields and the
 * listener and can be called only once.
 */
package com.cyrafen.user.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrafen.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Kept so unbind can remove the click listener from the same button view.
     */
    private View viewBtnSave;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", TextInputLayout.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", TextInputLayout.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextInputLayout.class);
        target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", TextInputLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", TextInputLayout.class);
        // The description string is used in the error raised when the id is not found under the
        // source view.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewBtnSave = view;
        // The debouncing listener ignores repeated quick taps, so a burst of taps reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call lands here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFirstName = null;
        target.etLastName = null;
        target.etPhoneNumber = null;
        target.etEmailAddress = null;
        target.etPassword = null;

        // Removing the listener stops later clicks from reaching the released activity.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
