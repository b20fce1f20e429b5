package com.valmerix.binding;

import android.view.View;

/**
 * Binds the Brightpath Plus banner (layout infinity_banner, included under id infinity in activity_course).
 * Callers read none of its views, so it keeps none.
 */
public final class InfinityBannerBinding {
    private InfinityBannerBinding() {
    }

    public static InfinityBannerBinding bind(View rootView) {
        return new InfinityBannerBinding();
    }
}
