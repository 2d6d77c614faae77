/*
 * Abstract dialog base. onCreateDialog builds a centered, full-width dialog with no title and a
 * transparent window background, using the subclass layout and cancelable flag. onCreateView binds
 * ButterKnife views against that dialog, and onDestroyView releases the binding.
 */
package com.cyrafen.user.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 *  Base Dialog Fragment
 */

public abstract class  BaseDialogFragment extends DialogFragment {

    Unbinder mUnBinder;
    private BaseActivity mActivity;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content lives in the dialog built by onCreateDialog, which DialogFragment calls
        // before onCreateView, so views are bound against getDialog() rather than against the
        // returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnBinder = ButterKnife.bind(this,getDialog());
        // The host must be a BaseActivity, or this cast throws.
        mActivity=(BaseActivity)getActivity();
        return view;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        dialog.setCancelable(getCancelable());
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnBinder.unbind();
    }

    @NonNull
    public abstract boolean getCancelable();
    @LayoutRes
    public abstract int getLayoutId();
}
