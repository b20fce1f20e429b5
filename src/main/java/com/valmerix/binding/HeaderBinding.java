package com.valmerix.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmerix.gate.R;

/**
 * Binds the header layout, a title with a back button. Field names drop the prefixes of the ids
 * they are found under.
 */
public final class HeaderBinding {
    public final ImageView backButton;

    public final TextView title;

    private HeaderBinding(ImageView backButton, TextView title) {
        this.backButton = backButton;
        this.title = title;
    }

    public static HeaderBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivBackButton;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new HeaderBinding(backButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
