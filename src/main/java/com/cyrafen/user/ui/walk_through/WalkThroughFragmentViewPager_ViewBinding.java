/*
 * Fills WalkThroughFragmentViewPager's five view fields from the inflated page view and clears
 * them again on unbind. There are no click bindings, so unbind only nulls the fields.
 */
package com.cyrafen.user.ui.walk_through;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomText;

public class WalkThroughFragmentViewPager_ViewBinding implements Unbinder {
  private WalkThroughFragmentViewPager target;

  /**
   * The source is the fragment's inflated page view. Each lookup throws if the id is absent or the
   * view has another type.
   */
  @UiThread
  public WalkThroughFragmentViewPager_ViewBinding(WalkThroughFragmentViewPager target,
      View source) {
    this.target = target;

    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.imgRoundBg = Utils.findRequiredViewAsType(source, R.id.img_round_bg, "field 'imgRoundBg'", ImageView.class);
    target.imgContentIcon = Utils.findRequiredViewAsType(source, R.id.img_content_icon, "field 'imgContentIcon'", ImageView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", CustomText.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", CustomText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkThroughFragmentViewPager target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.imgRoundBg = null;
    target.imgContentIcon = null;
    target.tvContentTitle = null;
    target.contentText = null;
  }
}
