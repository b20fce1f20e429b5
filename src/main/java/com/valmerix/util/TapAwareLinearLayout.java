package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * An answer option row. It takes every touch for itself, so a tap on the option's WebView selects
 * the row instead of being swallowed by the WebView.
 */
public class TapAwareLinearLayout extends LinearLayout {
    public TapAwareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
