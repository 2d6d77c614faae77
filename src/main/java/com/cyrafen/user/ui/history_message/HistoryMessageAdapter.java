/*
 * Adapts stored SosMessageHistory rows to the history list. The base adapter gets the row layout
 * and a holder factory, and bindData copies each item's texts into its holder. The activity
 * refills it by clearing and adding whole lists.
 */
package com.cyrafen.user.ui.history_message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseRecyclerViewAdapter;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.database.entitiy.SosMessageHistory;
import com.cyrafen.user.utilities.AppUtils;

public class HistoryMessageAdapter extends BaseRecyclerViewAdapter<SosMessageHistory, HistoryMessageAdapter.MyViewHolder> {


    public HistoryMessageAdapter(Context context) {
        super(context);
    }


    @Override
    protected MyViewHolder getViewHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    @Override
    protected void bindData(MyViewHolder holder, int pos, SosMessageHistory item) {
        // Every text view is set on each bind, so a reused holder never keeps text from its
        // previous item. The date is shown as stored.
        holder.tvDate.setText(item.getCreatedAt());
        holder.tvMessage.setText(item.getMessage());
        holder.tvUserName.setText(item.getContactName());
        holder.tvUserNumber.setText(item.getContactNumber());
        // This runs after the message text is set, so AppUtils works on the current item's
        // message.
        AppUtils.makeTextViewResizable(holder.tvMessage, 3, "See More", true);
    }

    @Override
    protected int getLayout() {
        return R.layout.rv_item_history_message;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_name)
        CustomText tvUserName;
        @BindView(R.id.tv_user_number)
        CustomText tvUserNumber;
        @BindView(R.id.tv_date)
        CustomText tvDate;
        @BindView(R.id.tv_message)
        CustomText tvMessage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means each holder looks up its views once and reuses them
            // on every later bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
