package com.valmerix.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.valmerix.gate.R;
import com.valmerix.util.LatoRegularText;
import com.valmerix.util.ProgressWheel;

/**
 * Binds the placeholder layout, included under id placeholder: the loading spinner and message,
 * and the no-internet row, whose try-again button the screens find themselves. Its root is
 * llPlaceholder.
 */
public final class PlaceholderBinding {
    public final LinearLayout llPlaceholder;

    public final LinearLayout llNoInternet;

    public final ProgressWheel progressAnimation;

    public final LatoRegularText tvPlaceholderMessage;

    private PlaceholderBinding(LinearLayout llPlaceholder, LinearLayout llNoInternet,
            ProgressWheel progressAnimation, LatoRegularText tvPlaceholderMessage) {
        this.llPlaceholder = llPlaceholder;
        this.llNoInternet = llNoInternet;
        this.progressAnimation = progressAnimation;
        this.tvPlaceholderMessage = tvPlaceholderMessage;
    }

    public static PlaceholderBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The root itself; an include id replaces the root's own id, so it is not looked up.
            LinearLayout llPlaceholder = (LinearLayout) rootView;

            id = R.id.llNoInternet;
            LinearLayout llNoInternet = rootView.findViewById(id);
            if (llNoInternet == null) {
                break missingId;
            }

            id = R.id.progressAnimation;
            ProgressWheel progressAnimation = rootView.findViewById(id);
            if (progressAnimation == null) {
                break missingId;
            }

            id = R.id.tvPlaceholderMessage;
            LatoRegularText tvPlaceholderMessage = rootView.findViewById(id);
            if (tvPlaceholderMessage == null) {
                break missingId;
            }

            // Required, though no field keeps it.
            id = R.id.tvTryAgain;
            if (rootView.findViewById(id) == null) {
                break missingId;
            }

            return new PlaceholderBinding(llPlaceholder, llNoInternet, progressAnimation,
                    tvPlaceholderMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
