/*
 * Sets the view holder's feature-type text field from its item view and clears it on unbind. There
 * is only one constructor, so the caller must pass both the holder and the item view to search.
 */
package com.cyrafen.user.ui.subscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomText;

public class FeatureRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private FeatureRecyclerViewAdapter.MyViewHolder target;

    @UiThread
    public FeatureRecyclerViewAdapter$MyViewHolder_ViewBinding(FeatureRecyclerViewAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.vFeatureType = Utils.findRequiredViewAsType(source, R.id.tv_feature_type, "field 'vFeatureType'", CustomText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeatureRecyclerViewAdapter.MyViewHolder target = this.target;
        // Unbinding twice throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vFeatureType = null;
    }
}
