package com.cyrafen.user.custome_view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyrafen.user.interfaces.OnButtonActionListener;

/**
 * This class provide additional feature to text
 * This will provide functionality to get touch state of text
 * Below class help to know when user press the text down and when button is released
 */
public class CustomText extends AppCompatTextView {

    // Store reference of listener to call it
    protected OnButtonActionListener buttonListener;

    public CustomText(Context context) {
        super(context);
    }

    public CustomText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This method is used to capture user buttonListener on the button
     *
     * @param event This will have current touch state
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener set, the touch goes straight to the default handling.
        if (buttonListener != null) {
            // Only down and up are reported. Move and cancel are ignored, so a cancelled touch
            // gives onButtonDown with no matching onButtonUp.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    buttonListener.onButtonDown(this);
                    break;
                case MotionEvent.ACTION_UP:
                    buttonListener.onButtonUp(this);
                    break;
            }
        }
        // Always runs after the listener, so link and click handling on the text still work.
        return super.onTouchEvent(event);
    }

    /**
     * This method is use to set on button pressed and button released listener
     *
     * @param buttonListener View buttonListener callback
     */
    public void setOnButtonActionListener(OnButtonActionListener buttonListener) {
        // Passing null removes the listener.
        this.buttonListener = buttonListener;
    }
}
