/*
 * Connects WalkThroughActivity's annotated fields to views in its layout and routes clicks on the
 * two button labels to onViewClicked. The constructor looks up each view by id, so the layout must
 * already be set. unbind reverses this by clearing the fields and click listeners, and it can run
 * only once per binding.
 */
package com.cyrafen.user.ui.walk_through;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomText;

public class WalkThroughActivity_ViewBinding implements Unbinder {
  private WalkThroughActivity target;

  private View viewTvPrevious;
  private View viewTvNext;

  @UiThread
  public WalkThroughActivity_ViewBinding(WalkThroughActivity target) {
    // Uses the window's decor view as the search root, since it holds the activity's whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalkThroughActivity_ViewBinding(final WalkThroughActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has the wrong type, and the
    // quoted text names the field in the message.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", CustomText.class);
    // Kept so unbind can remove the listener later.
    viewTvPrevious = view;
    // The debouncing listener suppresses rapid repeat clicks. Both labels share onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgSelectedRound1 = Utils.findRequiredViewAsType(source, R.id.img_selected_round_1, "field 'imgSelectedRound1'", ImageView.class);
    target.imgSelectedRound2 = Utils.findRequiredViewAsType(source, R.id.img_selected_round_2, "field 'imgSelectedRound2'", ImageView.class);
    target.imgSelectedRound3 = Utils.findRequiredViewAsType(source, R.id.img_selected_round_3, "field 'imgSelectedRound3'", ImageView.class);
    target.imgSelectedRound4 = Utils.findRequiredViewAsType(source, R.id.img_selected_round_4, "field 'imgSelectedRound4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", CustomText.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkThroughActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tvPrevious = null;
    target.imgSelectedRound1 = null;
    target.imgSelectedRound2 = null;
    target.imgSelectedRound3 = null;
    target.imgSelectedRound4 = null;
    target.tvNext = null;

    // Listeners are detached so these views no longer call back into the activity.
    viewTvPrevious.setOnClickListener(null);
    viewTvPrevious = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
