/*
 * Adapter for fixed-length lists with no data source. Every instance shows ten rows, each inflated
 * from the subclass layout and wrapped by its ViewHolder. A tap on a row reports its position to
 * onItemClickListiner.
 */
package com.cyrafen.user.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Used when we don't have to show anything inside the recycler view
 * except fixed number of item
 */
public abstract class BaseEmptyRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {


    @LayoutRes
    protected abstract int getLayout();

    protected abstract VH getViewHolder(View itemView);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    /**
     * Private and empty, so rows display only what the inflated layout itself contains.
     */
    private void bindData(VH holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        bindData(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; this class has no way to insert or
                // remove rows, so the position does not shift.
                onItemClickListiner(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void onItemClickListiner(int position) {

    }
}
