/*
 * A Button whose typeface is Roboto Bold, taken from FontCache so the font file is read only once
 * across all buttons.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A Button in Roboto Bold.
 */
public class CustomFontButton extends AppCompatButton {
    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.get(context, "Roboto-Bold.ttf"));
    }
}
