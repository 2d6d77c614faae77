/*
 * Lists fixed emergency services on the home screen. The adapter starts empty, and addAllContacts
 * supplies its rows as pairs of a title and a number. bindData shows only the title of each row.
 */
package com.cyrafen.user.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseRecyclerViewAdapter;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.model.EmergencyContactModel;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContactAdapter extends BaseRecyclerViewAdapter<EmergencyContactModel, EmergencyContactAdapter.MyViewHolder> {
    public EmergencyContactAdapter(Context context) {
        super(context);
    }

    /**
     * Builds the two entries fresh on every call, with titles taken from string resources so they
     * follow the app's language. They go to add in one batch, so a second call hands the same pair
     * to add again.
     */
    void addAllContacts() {
        List<EmergencyContactModel> listContacts = new ArrayList<>();
        listContacts.add(new EmergencyContactModel(mContext.getString(R.string.title_police), "100"));
        listContacts.add(new EmergencyContactModel(mContext.getString(R.string.title_108_emergency), "108"));
        add(listContacts);
    }

    @Override
    protected MyViewHolder getViewHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    @Override
    protected void bindData(MyViewHolder holder, int pos, EmergencyContactModel item) {
        // Only the display name is shown; the number held by the model does not appear in the row.
        holder.tvEmergencyContacts.setText(item.getDisplayName());
    }

    @Override
    protected int getLayout() {
        return R.layout.rv_item_emergency_contact;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_emergency_contacts)
        CustomText tvEmergencyContacts;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
