/*
 * Finds the history list and empty-label views in the activity's layout by id, stores them in its
 * fields, and clears them on unbind.
 */
package com.cyrafen.user.ui.history_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomText;

public class HistoryMessageActivity_ViewBinding implements Unbinder {
  private HistoryMessageActivity target;

  @UiThread
  public HistoryMessageActivity_ViewBinding(HistoryMessageActivity target) {
    // When no view is given, the window's decor view is searched, so the whole content tree is in
    // scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryMessageActivity_ViewBinding(HistoryMessageActivity target, View source) {
    this.target = target;

    // If the id is absent or the view is not a RecyclerView, the lookup fails at once.
    target.rvMessageHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_message_history_list, "field 'rvMessageHistoryList'", RecyclerView.class);
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", CustomText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMessageActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessageHistoryList = null;
    target.tvEmptyList = null;
  }
}
