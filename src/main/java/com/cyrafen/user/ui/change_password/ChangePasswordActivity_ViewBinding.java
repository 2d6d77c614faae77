package com.cyrafen.user.ui.change_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomButton;

/**
 * Wires the three password fields and the save button into ChangePasswordActivity. unbind releases
 * them.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnSaveView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'etCurrentPassword'", TextInputLayout.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", TextInputLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", CustomButton.class);
    btnSaveView = view;
    // Rapid repeated taps are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Bindings can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.btnSave = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
