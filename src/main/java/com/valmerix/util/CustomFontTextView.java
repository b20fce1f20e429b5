/*
 * A TextView in Roboto Regular, read through FontCache so inflating many rows loads the font file
 * only once.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Roboto Regular.
 */
public class CustomFontTextView extends AppCompatTextView {
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.get(context, "Roboto-Regular.ttf"));
    }
}
