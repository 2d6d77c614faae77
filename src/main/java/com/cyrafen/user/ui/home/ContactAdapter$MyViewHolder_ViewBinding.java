/*
 * Finds the avatar, initial, name, number and call-icon views of a contact row by id and stores
 * them in the holder's fields. unbind clears them again.
 */
package com.cyrafen.user.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomText;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.MyViewHolder target;

  @UiThread
  public ContactAdapter$MyViewHolder_ViewBinding(ContactAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView and the call icon an ImageView. A missing id or another
    // view type makes binding fail for the whole row, so the layout and the holder must match.
    target.imgUserImage = Utils.findRequiredViewAsType(source, R.id.img_user_image, "field 'imgUserImage'", CircleImageView.class);
    target.tvUserFirstWord = Utils.findRequiredViewAsType(source, R.id.tv_user_first_word, "field 'tvUserFirstWord'", CustomText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomText.class);
    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tvUserNumber'", CustomText.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAdapter.MyViewHolder target = this.target;
    // Because target is nulled before the fields, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserImage = null;
    target.tvUserFirstWord = null;
    target.tvUserName = null;
    target.tvUserNumber = null;
    target.imgCall = null;
  }
}
