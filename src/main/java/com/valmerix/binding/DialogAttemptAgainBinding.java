/*
 * Wraps the dialog_attempt_again layout, exposing its card and view-result text as fields once
 * bind confirms that cvAttemptAgain, tvTitle and tvViewResult are all present. Either inflate
 * overload inflates without attaching, optionally adds the root to the parent, and then calls
 * bind. When an id is absent, bind throws a NullPointerException naming the first one missing.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.valmerix.gate.R;
import com.valmerix.util.LatoBlackText;
import com.valmerix.util.LatoBoldText;

/**
 * View Binding implementation
 */
public final class DialogAttemptAgainBinding {
    private final RelativeLayout rootView;

    public final CardView cvAttemptAgain;

    public final LatoBoldText tvViewResult;

    private DialogAttemptAgainBinding(RelativeLayout rootView, CardView cvAttemptAgain,
            LatoBlackText tvTitle, LatoBoldText tvViewResult) {
        this.rootView = rootView;
        this.cvAttemptAgain = cvAttemptAgain;
        this.tvViewResult = tvViewResult;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogAttemptAgainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAttemptAgainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater generate suitable LayoutParams
        // while still returning the dialog's own root for bind. The one-argument form passes null
        // here and skips attaching.
        View root = inflater.inflate(R.layout.dialog_attempt_again, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAttemptAgainBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cvAttemptAgain;
            CardView cvAttemptAgain = rootView.findViewById(id);
            if (cvAttemptAgain == null) {
                break missingId;
            }

            // A missing tvTitle stops the bind exactly like the other two ids, so the layout must
            // keep it.
            id = R.id.tvTitle;
            LatoBlackText tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvViewResult;
            LatoBoldText tvViewResult = rootView.findViewById(id);
            if (tvViewResult == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout. Any other class
            // throws ClassCastException here, after all three lookups have passed.
            return new DialogAttemptAgainBinding((RelativeLayout) rootView, cvAttemptAgain, tvTitle, tvViewResult);
        }
        // getResourceName turns the int id, whichever was current at the break, into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
