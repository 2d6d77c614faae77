/*
 * Generic list adapter that owns a list of items, starting empty. It inflates rows from the
 * subclass layout and passes each row's item to bindData. Each mutator changes the list and then
 * sends the matching RecyclerView notification. Row taps report the current position and item to
 * onItemClickListiner.
 */
package com.cyrafen.user.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base Adapter
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  protected Context mContext;
  protected List<T> mObjects;
  public BaseRecyclerViewAdapter(Context context) {
    mContext = context;
    mObjects = new ArrayList<>();
  }

  @LayoutRes
  protected abstract int getLayout();

  protected abstract VH getViewHolder(View itemView);

  @NonNull
  @Override
  public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
  }

  protected abstract void bindData(VH holder, int position, T data);

  @Override
  public void onBindViewHolder(@NonNull final VH holder, final int position) {
    bindData(holder, position, getItem(position));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The row's position now, not the one it was bound at: rows shift without being bound again.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION)
          onItemClickListiner(adapterPosition, getItem(adapterPosition));
      }
    });
  }

  public void add(T object) {
    mObjects.add(object);
    // The new item sits at the last index; for example, a size of 3 after adding means index 2 is
    // announced.
    notifyItemInserted(getItemCount() - 1);
  }

  public void add(List<T> objects) {
    mObjects.addAll(objects);
    // A bulk append refreshes every row instead of announcing a range.
    notifyDataSetChanged();
  }

  public void insert(T object, int index) {
    mObjects.add(index, object);
    notifyItemInserted(index);
  }

  public void clear() {
    // The size is read before clearing; for example, 5 items are cleared and rows 0 to 4 are
    // announced as removed.
    int size = getItemCount();
    mObjects.clear();
    notifyItemRangeRemoved(0, size);
  }

  @Override
  public int getItemCount() {
    return mObjects.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public T getItem(int position) {
    return mObjects.get(position);
  }

  public int getPosition(T object) {
    return mObjects.indexOf(object);
  }

  public void remove(T object) {
    // The index is looked up before removal. indexOf and remove both act on the first equal
    // element, so they name the same row.
    int position = getPosition(object);
    mObjects.remove(object);
    notifyItemRemoved(position);
  }

  public void sort(Comparator<? super T> comparator) {
    Collections.sort(mObjects, comparator);
    // Sorting may move every item, so all rows are rebound.
    notifyItemRangeChanged(0, getItemCount());
  }

  public void onItemClickListiner(int position,T item){

  }
}
