package com.valmerix.binding;

import android.view.View;

/**
 * Binds the streak progress card (layout streak_progress, included under id llStreakProgress in fragment_analysis).
 * Callers read none of its views, so it keeps none.
 */
public final class StreakProgressBinding {
    private StreakProgressBinding() {
    }

    public static StreakProgressBinding bind(View rootView) {
        return new StreakProgressBinding();
    }
}
