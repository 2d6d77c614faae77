package com.cyrafen.user.ui.disclosure;

import android.os.Bundle;
import android.view.View;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.utilities.ActivityHelper;

/**
 * Says what the app reads and sends and why, then goes on to login.
 */
public class DisclosureActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_disclosure;
    }

    @Override
    protected void createActivity(Bundle savedInstanceState) {
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.startLoginActivity(mActivity);
            }
        });
    }
}
