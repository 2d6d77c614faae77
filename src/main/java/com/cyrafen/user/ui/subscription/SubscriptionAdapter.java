/*
 * Shows one card per SubscriptionModel, filling its title, HTML description, price and a nested
 * feature list. The card's select button is hidden for a model marked selected, and a click on it
 * calls the onSelectPlan hook with the model and its position. The hook does nothing here, so
 * SubscriptionActivity overrides it to react to the choice.
 */
package com.cyrafen.user.ui.subscription;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseRecyclerViewAdapter;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.model.SubscriptionModel;

public class SubscriptionAdapter extends BaseRecyclerViewAdapter<SubscriptionModel, SubscriptionAdapter.MyViewHolder> {

    public SubscriptionAdapter(Context context) {
        super(context);
    }

    @Override
    protected MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }


    @Override
    protected void bindData(MyViewHolder holder, final int position, final SubscriptionModel data) {
        holder.tvTitle.setText(data.getTitle());
        // The description is parsed as HTML, so tags in it are rendered as formatting.
        holder.tvDescription.setText(Html.fromHtml(data.getDes()));
        holder.tvPrice.setText(data.getPrice());
        // A new feature adapter is created on every bind, so a recycled card never keeps the
        // previous plan's features.
        FeatureRecyclerViewAdapter featureRecyclerViewAdapter = new FeatureRecyclerViewAdapter(mContext);
        holder.rvFeatureList.setAdapter(featureRecyclerViewAdapter);
        // Nested scrolling is turned off so the feature list scrolls with its card instead of
        // separately.
        holder.rvFeatureList.setNestedScrollingEnabled(false);
        holder.rvFeatureList.setHasFixedSize(false);
        featureRecyclerViewAdapter.add(data.getFeaturesList());
        // INVISIBLE keeps the button's space, so selected and unselected cards keep the same
        // layout.
        if (data.isIsSelected()) {
            holder.btnSelect.setVisibility(View.INVISIBLE);
        } else {
            holder.btnSelect.setVisibility(View.VISIBLE);
        }

        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time.
                onSelectPlan(data, position);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscription;
    }

    /**
     * Empty hook meant for subclasses; a click does nothing unless it is overridden.
     */
    public void onSelectPlan(SubscriptionModel model, int pos) {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        CustomText tvTitle;
        @BindView(R.id.tv_description)
        CustomText tvDescription;
        @BindView(R.id.tv_price)
        CustomText tvPrice;
        @BindView(R.id.rv_feature_list)
        RecyclerView rvFeatureList;
        @BindView(R.id.btn_select)
        CustomText btnSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from this card's item view.
            ButterKnife.bind(this, itemView);

        }
    }
}
