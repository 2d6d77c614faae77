/*
 * Row adapter for safety articles. getLayout names the row layout, getViewHolder wraps a row view
 * in MyViewHolder, and bindData writes an article's title and creation date into the holder.
 */
package com.cyrafen.user.ui.woman_safty;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseRecyclerViewAdapter;
import com.cyrafen.user.database.entitiy.WomanSafetyModel;

/**
 * The safety articles on the home screen: title and date of each.
 */
public class WomanSafetyAdapter extends BaseRecyclerViewAdapter<WomanSafetyModel, WomanSafetyAdapter.MyViewHolder> {

    public WomanSafetyAdapter(Context context) {
        super(context);
    }

    @Override
    protected MyViewHolder getViewHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    @Override
    protected void bindData(MyViewHolder holder, int position, WomanSafetyModel item) {
        // The date is shown as stored, with no reformatting.
        holder.tvTitle.setText(item.getTitle());
        holder.tvDate.setText(item.getCreatedAt());
    }

    @Override
    protected int getLayout() {
        return R.layout.rv_item_woman_safety;
    }

    /**
     * Finds both text views once per row view, so binding a row only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvDate;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
