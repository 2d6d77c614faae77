/*
 * Links the home fragment's fields to the views in the root view the caller passes. Clicks on the
 * map-style button and the help card are sent to the fragment's onViewClicked. unbind reverses
 * this: it nulls every field and detaches both click listeners, and it may be called only once per
 * binding.
 */
package com.cyrafen.user.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leinardi.android.speeddial.SpeedDialView;
import com.cyrafen.user.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These two references are kept so that unbind can remove the listeners it installed, after the
   * fragment's own fields are already cleared.
   */
  private View fabMapStyleView;

  private View cvHelpView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.flMapView = Utils.findRequiredViewAsType(source, R.id.fl_map_view, "field 'flMapView'", FrameLayout.class);
    // The view is first found untyped because it is needed twice: cast into the typed field and
    // given a listener. The message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_map_style, "field 'fabMapStyle' and method 'onViewClicked'");
    target.fabMapStyle = Utils.castView(view, R.id.img_map_style, "field 'fabMapStyle'", ImageView.class);
    fabMapStyleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same method with the clicked view, so onViewClicked has to tell
        // the two sources apart from the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_help, "field 'cvHelp' and method 'onViewClicked'");
    target.cvHelp = Utils.castView(view, R.id.cv_help, "field 'cvHelp'", RelativeLayout.class);
    cvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", SpeedDialView.class);
    target.fabCall = Utils.findRequiredViewAsType(source, R.id.fab_call, "field 'fabCall'", SpeedDialView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
    target.rvWomanSafetyList = Utils.findRequiredViewAsType(source, R.id.rv_woman_safety_list, "field 'rvWomanSafetyList'", RecyclerView.class);
    target.nsTest = Utils.findRequiredViewAsType(source, R.id.ns_test, "field 'nsTest'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMapView = null;
    target.fabMapStyle = null;
    target.cvHelp = null;
    target.fabMenu = null;
    target.fabCall = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.rvContactsList = null;
    target.rvWomanSafetyList = null;
    target.nsTest = null;

    // Each anonymous listener holds the fragment as target, so removing them stops the views from
    // keeping the fragment reachable after unbind.
    fabMapStyleView.setOnClickListener(null);
    fabMapStyleView = null;
    cvHelpView.setOnClickListener(null);
    cvHelpView = null;
  }
}
