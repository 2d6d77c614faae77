// Stand-in for the speed-dial library's SpeedDialView (the served 3.x is AndroidX-only): a main
// button (its icon from android:src) that opens and closes a column of action buttons; tapping an
// action tells the listener.
package com.leinardi.android.speeddial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialView extends LinearLayout {
    private final List<SpeedDialActionItem> items = new ArrayList<>();
    private final LinearLayout actions;
    private OnActionSelectedListener listener;

    public SpeedDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        actions = new LinearLayout(context);
        actions.setOrientation(VERTICAL);
        actions.setVisibility(GONE);
        addView(actions);
        FloatingActionButton main = new FloatingActionButton(context);
        main.setImageResource(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", android.R.drawable.ic_input_add));
        main.setOnClickListener(v -> actions.setVisibility(actions.getVisibility() == VISIBLE ? GONE : VISIBLE));
        addView(main);
    }

    public void addActionItem(SpeedDialActionItem item) {
        items.add(item);
        actions.addView(createButton(item));
    }

    public void replaceActionItem(SpeedDialActionItem item, int index) {
        items.set(index, item);
        actions.removeViewAt(index);
        actions.addView(createButton(item), index);
    }

    public void setOnActionSelectedListener(OnActionSelectedListener listener) {
        this.listener = listener;
    }

    private View createButton(SpeedDialActionItem item) {
        FloatingActionButton button = new FloatingActionButton(getContext());
        button.setId(item.getId());
        button.setImageResource(item.getFabImageResource());
        button.setBackgroundTintList(ColorStateList.valueOf(item.getFabBackgroundColor()));
        button.setOnClickListener(v -> {
            // Closes on every tap and ignores the listener's answer; the speed-dial library keeps
            // the view open when onActionSelected returns true.
            actions.setVisibility(GONE);
            if (listener != null)
                listener.onActionSelected(item);
        });
        return button;
    }

    public interface OnActionSelectedListener {
        boolean onActionSelected(SpeedDialActionItem actionItem);
    }
}
