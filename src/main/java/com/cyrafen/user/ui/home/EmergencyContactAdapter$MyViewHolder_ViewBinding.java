/*
 * Binds the single label of an emergency contact row to its holder field and clears it on unbind.
 */
package com.cyrafen.user.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomText;

public class EmergencyContactAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EmergencyContactAdapter.MyViewHolder target;

  @UiThread
  public EmergencyContactAdapter$MyViewHolder_ViewBinding(EmergencyContactAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Fails at binding time if the row layout has no tv_emergency_contacts view or that view is
    // not a CustomText.
    target.tvEmergencyContacts = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contacts, "field 'tvEmergencyContacts'", CustomText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyContactAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmergencyContacts = null;
  }
}
