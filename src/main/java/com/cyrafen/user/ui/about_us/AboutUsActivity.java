package com.cyrafen.user.ui.about_us;

import android.os.Bundle;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;

/**
 * The layout supplies all content. Only the toolbar title and back button are set here.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void createActivity(Bundle savedInstanceState) {

        setToolbarTitle(R.string.title_about_us);
        setBackButton();

    }

    @Override
    public int getLayout() {
        return R.layout.activity_about_us;
    }
}
