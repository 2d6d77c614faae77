/*
 * Shows and hides one CustomProgressDialog for a single context, creating it lazily. When built
 * with a Lifecycle, it registers itself so that ON_CREATE creates the dialog and ON_STOP or
 * ON_DESTROY dismisses and drops it. Without a Lifecycle, show() creates the dialog on first use.
 */
package com.cyrafen.user.utilities;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import com.cyrafen.user.R;
import com.cyrafen.user.custome_view.CustomProgressDialog;

public class ProgressUtils implements LifecycleObserver {

    private final Context m_Context;
    private ProgressDialog m_ProgressDialog;

    public ProgressUtils(Lifecycle lifecycle, Context mContext) {
        this.m_Context = mContext;
        lifecycle.addObserver(this);
    }

    public ProgressUtils(Context mContext) {
        this.m_Context = mContext;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void init() {
        if (m_ProgressDialog == null)
            m_ProgressDialog = new CustomProgressDialog(m_Context, R.style.progress_bar_style);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        remove();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        remove();
    }

    /**
     * Dismisses the dialog if it is showing, then nulls the field so that the next show builds a
     * fresh dialog.
     */
    public void remove() {
        if (m_ProgressDialog == null)
            return;

        if (m_ProgressDialog.isShowing())
            hide();

        m_ProgressDialog = null;
    }

    public void show() {
        show(false);
    }

    /**
     * With a null context this returns without showing anything. Message and title are reset to
     * null on every call, so text set elsewhere does not carry over.
     */
    public void show(boolean cancellable) {
        if (m_Context == null)
            return;

        if (m_ProgressDialog == null)
            init();

        m_ProgressDialog.setMessage(null);
        m_ProgressDialog.setTitle(null);
        m_ProgressDialog.setCancelable(cancellable);
        m_ProgressDialog.show();
    }

    /**
     * Dismisses the dialog but keeps the instance, unlike remove, so a later show reuses it.
     */
    public void hide() {
        if (m_ProgressDialog == null)
            return;

        if (m_ProgressDialog.isShowing())
            m_ProgressDialog.dismiss();
    }
}
