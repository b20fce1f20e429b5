/*
 * Text view whose constructor, used when inflating from layout XML, replaces the inherited
 * typeface with Stolzl-Regular.ttf obtained through FontCache.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Stolzl Regular.
 */
public class StolzlRegularText extends AppCompatTextView {
    public StolzlRegularText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.get(context, "Stolzl-Regular.ttf"));
    }
}
