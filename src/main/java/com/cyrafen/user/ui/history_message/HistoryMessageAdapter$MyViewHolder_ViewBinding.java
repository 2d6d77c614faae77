/*
 * Fills the four text fields of a history row holder from its row view and clears them on unbind.
 * The holder's constructor starts this binding through ButterKnife.bind.
 */
package com.cyrafen.user.ui.history_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomText;

public class HistoryMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HistoryMessageAdapter.MyViewHolder target;

  @UiThread
  public HistoryMessageAdapter$MyViewHolder_ViewBinding(HistoryMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or the view is not a CustomText, so
    // the layout and the holder must stay in step.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomText.class);
    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tvUserNumber'", CustomText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CustomText.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", CustomText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMessageAdapter.MyViewHolder target = this.target;
    // Bindings can be cleared once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserNumber = null;
    target.tvDate = null;
    target.tvMessage = null;
  }
}
