/*
 * Connects LoginActivity's annotated fields to views found under the given root and casts each to
 * its declared type. Clicks on the login button, forgot-password text and sign-up text are routed
 * to onViewClicked. The three clickable views are kept so unbind can detach their listeners.
 * unbind also nulls every bound field, and calling it a second time throws IllegalStateException.
 */
package com.cyrafen.user.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomButton;
import com.cyrafen.user.custome_view.CustomText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131361838;

  private View view2131362145;

  private View view2131362156;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", TextInputLayout.class);
    // The lookup fails if the view is missing from the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", CustomButton.class);
    view2131361838 = view;
    // The debouncing listener drops rapid repeated clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onViewClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", CustomText.class);
    view2131362145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sign-up has a click handler but no field, so only the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onViewClicked'");
    view2131362156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView4 = null;
    target.imageView5 = null;
    target.etEmailAddress = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForgotPassword = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    view2131361838.setOnClickListener(null);
    view2131361838 = null;
    view2131362145.setOnClickListener(null);
    view2131362145 = null;
    view2131362156.setOnClickListener(null);
    view2131362156 = null;
  }
}
