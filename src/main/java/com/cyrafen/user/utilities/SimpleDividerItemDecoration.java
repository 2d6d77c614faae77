/*
 * Draws the line_divider drawable beneath each visible RecyclerView child, spanning the list's
 * width inside its left and right padding. It draws in onDrawOver and does not reserve space
 * through item offsets, so the line is painted on top of whatever lies just below each child.
 */
package com.cyrafen.user.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrafen.user.R;

/** RecyclerView.ItemDecoration to add divider between recycler view items .
 * Example - For customising height of line item
 * XML which represents item can have:
 *<View
     android:layout_width="match_parent"
     android:layout_height="wrap_content"
     android:background="#ebebeb"
     android:paddingBottom="5dp"
     android:paddingTop="5dp"
     android:layout_weight="1"/>
 */

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal bounds are the same for every row, so they are computed once, outside the
        // loop.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts the line below the child's bottom margin and makes it the drawable's
            // intrinsic height tall. Example: bottom 200, margin 4, height 2 gives bounds from 204
            // to 206.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
