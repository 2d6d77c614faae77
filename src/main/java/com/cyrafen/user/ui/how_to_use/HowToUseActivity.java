/*
 * Shows the how-to-use layout with a titled toolbar and a back button.
 */
package com.cyrafen.user.ui.how_to_use;

import android.os.Bundle;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;

public class HowToUseActivity extends BaseActivity {


  @Override
  protected void createActivity(Bundle savedInstanceState) {
    setToolbarTitle(R.string.title_how_to_use);
    setBackButton();
  }

  @Override
  public int getLayout() {
    return R.layout.activity_how_to_use;
  }
}
