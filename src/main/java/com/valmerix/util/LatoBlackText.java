/*
 * A TextView in Lato Black; FontCache reads the font from assets/fonts once and shares it across
 * views.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Lato Black.
 */
public class LatoBlackText extends AppCompatTextView {
    public LatoBlackText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.get(context, "Lato-Black.ttf"));
    }
}
