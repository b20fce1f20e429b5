package com.valmerix.binding;

import android.view.View;

/**
 * Binds the renew-subscription banner (layout renew, included under id renew in activity_course).
 * Callers read none of its views, so it keeps none.
 */
public final class RenewBinding {
    private RenewBinding() {
    }

    public static RenewBinding bind(View rootView) {
        return new RenewBinding();
    }
}
