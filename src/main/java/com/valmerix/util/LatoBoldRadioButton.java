/*
 * A RadioButton in Lato Bold, taking the cached typeface from FontCache so each inflation does not
 * reload the file.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A RadioButton in Lato Bold.
 */
public class LatoBoldRadioButton extends AppCompatRadioButton {
    public LatoBoldRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.get(context, "Lato-Bold.ttf"));
    }
}
