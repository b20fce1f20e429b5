/*
 * Holds typed references to four views of fragment_profile_timeline: the empty-list text and three
 * tab labels. inflate() builds the layout without a parent and passes it to bind(). bind() finds
 * each view in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * The root is cast to RelativeLayout and returned by getRoot().
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.valmerix.gate.R;
import com.valmerix.util.LatoBoldText;
import com.valmerix.util.LatoRegularText;

/**
 * Binds fragment_profile_timeline, a profile's timeline: the viewed, rated and saved tabs and the
 * empty-list text. The fragment finds its list, refresh and placeholder views itself.
 */
public final class ProfileBinding {
    private final RelativeLayout rootView;

    public final LatoRegularText tvNoContent;

    public final LatoBoldText tvRated;

    public final LatoBoldText tvSaved;

    public final LatoBoldText tvViewed;

    private ProfileBinding(RelativeLayout rootView, LatoRegularText tvNoContent,
            LatoBoldText tvRated, LatoBoldText tvSaved, LatoBoldText tvViewed) {
        this.rootView = rootView;
        this.tvNoContent = tvNoContent;
        this.tvRated = tvRated;
        this.tvSaved = tvSaved;
        this.tvViewed = tvViewed;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root's layout_ attributes are not turned into
     * LayoutParams. The caller attaches getRoot() itself.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_profile_timeline, null, false));
    }

    public static ProfileBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the order tvNoContent, tvRated, tvSaved, tvViewed. If both tvRated
            // and tvViewed are missing, the message names tvRated.
            id = R.id.tvNoContent;
            LatoRegularText tvNoContent = rootView.findViewById(id);
            if (tvNoContent == null) {
                break missingId;
            }

            id = R.id.tvRated;
            LatoBoldText tvRated = rootView.findViewById(id);
            if (tvRated == null) {
                break missingId;
            }

            id = R.id.tvSaved;
            LatoBoldText tvSaved = rootView.findViewById(id);
            if (tvSaved == null) {
                break missingId;
            }

            id = R.id.tvViewed;
            LatoBoldText tvViewed = rootView.findViewById(id);
            if (tvViewed == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // four lookups have passed.
            return new ProfileBinding((RelativeLayout) rootView, tvNoContent, tvRated, tvSaved,
                    tvViewed);
        }
        // Reached only through a break. getResourceName turns the int id still held in id into a
        // name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
