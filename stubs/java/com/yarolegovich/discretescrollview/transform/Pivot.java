// Stand-in for the discrete-scroll-view library's Pivot: where a card scales from.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    public enum X {
        CENTER;

        void setOn(View view) {
            view.setPivotX(view.getWidth() / 2f);
        }
    }

    public enum Y {
        BOTTOM;

        void setOn(View view) {
            view.setPivotY(view.getHeight());
        }
    }
}
