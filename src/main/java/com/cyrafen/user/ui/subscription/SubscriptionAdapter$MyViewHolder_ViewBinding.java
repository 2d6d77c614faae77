/*
 * Fills the five view fields of a plan card's holder from its item view and nulls them again in
 * unbind. Every id must exist in the item layout or construction throws.
 */
package com.cyrafen.user.ui.subscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomText;

public class SubscriptionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubscriptionAdapter.MyViewHolder target;

  @UiThread
  public SubscriptionAdapter$MyViewHolder_ViewBinding(SubscriptionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomText.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", CustomText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomText.class);
    target.rvFeatureList = Utils.findRequiredViewAsType(source, R.id.rv_feature_list, "field 'rvFeatureList'", RecyclerView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", CustomText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.rvFeatureList = null;
    target.btnSelect = null;
  }
}
