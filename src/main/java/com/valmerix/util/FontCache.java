package com.valmerix.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * The font views' typefaces, read from assets/fonts once each, so list rows do not load the same
 * file again for every view.
 */
final class FontCache {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    private FontCache() {
    }

    static Typeface get(Context context, String fileName) {
        Typeface typeface = typefaces.get(fileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
            typefaces.put(fileName, typeface);
        }
        return typeface;
    }
}
