/*
 * A TextView in Lato Bold; the typeface comes from FontCache, which reads the asset only once and
 * then shares it.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Lato Bold.
 */
public class LatoBoldText extends AppCompatTextView {
    public LatoBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.get(context, "Lato-Bold.ttf"));
    }
}
