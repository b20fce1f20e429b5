package com.valmerix.binding;

import android.view.View;

/**
 * Binds the Valmerix Money card (layout valmerix_money, included under id llValmerixMoney in fragment_analysis).
 * Callers read none of its views, so it keeps none.
 */
public final class ValmerixMoneyBinding {
    private ValmerixMoneyBinding() {
    }

    public static ValmerixMoneyBinding bind(View rootView) {
        return new ValmerixMoneyBinding();
    }
}
