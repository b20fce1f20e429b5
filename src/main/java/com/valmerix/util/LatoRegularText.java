/*
 * A TextView in Lato Regular, with the typeface read once from assets/fonts by FontCache and
 * reused afterwards.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Lato Regular.
 */
public class LatoRegularText extends AppCompatTextView {
    public LatoRegularText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.get(context, "Lato-Regular.ttf"));
    }
}
