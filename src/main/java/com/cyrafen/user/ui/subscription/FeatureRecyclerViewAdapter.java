/*
 * Shows a list of strings with one string per row. Each row uses the feature item layout. It gives
 * the base adapter the row layout, a factory that wraps a row view in MyViewHolder, and bindData,
 * which puts the item's string into that row's text view.
 */
package com.cyrafen.user.ui.subscription;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseRecyclerViewAdapter;
import com.cyrafen.user.custome_view.CustomText;

public class FeatureRecyclerViewAdapter extends BaseRecyclerViewAdapter<String, FeatureRecyclerViewAdapter.MyViewHolder> {

    public FeatureRecyclerViewAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_feature_type)
        CustomText vFeatureType;

        /**
         * Instantiates a new feature view holder.
         *
         * @param view the view
         */
        public MyViewHolder(View view) {
            super(view);
            // bind it
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void bindData(MyViewHolder holder, int i, String model) {
        // The row shows the string exactly as given, and the position has no effect on what is
        // shown.
        holder.vFeatureType.setText(model);
    }

    @Override
    protected int getLayout() {
        return R.layout.rv_item_feature;
    }
}
