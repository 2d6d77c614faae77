/*
 * Abstract fragment base. onCreateView inflates the subclass layout, binds ButterKnife views,
 * takes the host as a BaseActivity and sets up an ApiHelper, then calls createView with the ready
 * view. onDestroyView releases the binding. The ApiResponse callbacks are empty defaults for
 * subclasses to override.
 */
package com.cyrafen.user.base;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyrafen.user.constants.AppConstant;
import com.cyrafen.user.constants.PermissionConstants;
import com.cyrafen.user.interfaces.ApiResponse;
import com.cyrafen.user.network.ApiHelper;

import java.util.HashMap;

/**
 * Base Fragment
 */
public abstract class BaseFragment extends Fragment implements LifecycleOwner, AppConstant, PermissionConstants, ApiResponse {

  Unbinder mUnbinder;
  public BaseActivity mActivity;
  public ApiHelper mApiHelper;



    @LayoutRes
    public abstract int getLayoutId();
    public abstract void createView(View view, @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(getLayoutId(), container, false);
      mUnbinder= ButterKnife.bind(this,view);
      // The host activity must extend BaseActivity, or this cast throws.
      mActivity=(BaseActivity)getActivity();
      // Runs before createView so subclass setup can use mApiHelper; the null check keeps one
      // helper per fragment instance even when the view is recreated.
      initWebApiHelper();
      createView(view,savedInstanceState);
        return view;
    }

    /**
     * set up web service
     */
    private void initWebApiHelper() {
        if (mApiHelper == null) {
            mApiHelper = new ApiHelper(this, true,mActivity);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references held by the binding once the view is gone.
        mUnbinder.unbind();
    }
    /**
     * errors must be non-null here, because containsKey is called on it directly; a missing key
     * clears the field's error.
     */
    public void setError(TextInputLayout textInputLayout, HashMap<String, String> errors, String fieldName) {
        if (errors.containsKey(fieldName)) {
            textInputLayout.setError(errors.get(fieldName));
        } else {
            textInputLayout.setError(null);
        }
    }
    @Override
    public void successResponse(int requestCode, Object data, String status, String message) {

    }

    @Override
    public void failureResponse(int requestCode, String status, String message, HashMap<String, String> errors) {
    }

    @Override
    public void preRequest(int requestCode) {

    }

    @Override
    public void noInternet(int requestCode) {
    }

    @Override
    public void logout(int requestCode) {
    }
}
