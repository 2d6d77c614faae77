/*
 * Shows SOS contacts as rows on the home screen, where an item flagged by isAdd stands for an
 * "add" entry instead of a real contact. bindData picks between the two looks of the same row
 * layout. A real contact shows either a loaded picture or a green circle holding the name's first
 * character, plus its name, number and, when flagged, a call icon.
 */
package com.cyrafen.user.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseRecyclerViewAdapter;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.utilities.ImageUtils;
import com.cyrafen.user.utilities.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactAdapter extends BaseRecyclerViewAdapter<SosContact, ContactAdapter.MyViewHolder> {


    /**
     * The constructor is package-private, so only code in the home package can create this
     * adapter.
     */
    ContactAdapter(Context context) {
        super(context);
    }

    @Override
    protected MyViewHolder getViewHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    @Override
    protected void bindData(MyViewHolder holder, int pos, SosContact item) {
        // Both branches set the avatar image and the visibility of the initial, number and call
        // views, because holders are reused. An add row that hid the number would otherwise pass
        // that hidden state to the next contact bound into the same holder.
        if (item.isAdd()) {
            holder.tvUserFirstWord.setVisibility(View.VISIBLE);
            holder.imgUserImage.setImageResource(R.drawable.img_drawable_circle_green);
            holder.tvUserFirstWord.setText("+");
            holder.tvUserNumber.setVisibility(View.GONE);
            holder.tvUserName.setText(mContext.getString(R.string.title_add));
            holder.imgCall.setVisibility(View.GONE);
        } else {

            // When validTrimString rejects the URL, the letter avatar is used instead. The false
            // and 40 go to ImageUtils unchanged.
            if (ValidationUtils.validTrimString(item.getImageUrl())) {
                ImageUtils.loadImageView(mContext, holder.imgUserImage, item.getImageUrl(), false, 40);
                holder.tvUserFirstWord.setVisibility(View.GONE);
            } else {
                holder.tvUserFirstWord.setVisibility(View.VISIBLE);
                holder.imgUserImage.setImageResource(R.drawable.img_drawable_circle_green);
                // This needs a name with at least one character: a name starting with "K" shows
                // "K" on the green circle.
                holder.tvUserFirstWord.setText(String.valueOf(item.getName().charAt(0)));
            }
            holder.tvUserName.setText(item.getName());
            holder.tvUserNumber.setVisibility(View.VISIBLE);
            holder.tvUserNumber.setText(item.getPhoneNumber());
            // The call icon appears only for contacts where isCallUser is true.
            if (item.isCallUser()) {
                holder.imgCall.setVisibility(View.VISIBLE);
            } else {
                holder.imgCall.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.rv_item_contact;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user_image)
        CircleImageView imgUserImage;
        @BindView(R.id.tv_user_first_word)
        CustomText tvUserFirstWord;
        @BindView(R.id.tv_user_name)
        CustomText tvUserName;
        @BindView(R.id.tv_user_number)
        CustomText tvUserNumber;
        @BindView(R.id.img_call)
        ImageView imgCall;

        public MyViewHolder(View viewRoot) {
            super(viewRoot);
            ButterKnife.bind(this, viewRoot);
        }
    }
}
