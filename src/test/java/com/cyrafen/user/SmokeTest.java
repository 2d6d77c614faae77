package com.cyrafen.user;

import com.cyrafen.user.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashStarts() {
        Robolectric.buildActivity(SplashActivity.class).setup();
    }
}
