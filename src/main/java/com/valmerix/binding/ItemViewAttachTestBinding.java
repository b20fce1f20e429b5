/*
 * Binds one row of the item_view_attach_test layout: an icon, a card and four text views, with the
 * card and the texts published as fields. The only inflate form takes a parent. It inflates
 * without attaching, optionally adds the row, and then calls bind. bind verifies the six ids in
 * order and throws a NullPointerException naming the first one absent.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.valmerix.gate.R;
import com.valmerix.util.StolzlMediumText;
import com.valmerix.util.StolzlRegularText;

/**
 * View Binding implementation
 */
public final class ItemViewAttachTestBinding {
    /**
     * The same instance bind received, cast to LinearLayout. A row layout with another root class
     * passes all six lookups and then throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final CardView mCardView;

    public final StolzlRegularText tvDuration;

    public final StolzlMediumText tvQuizTitle;

    public final StolzlRegularText tvScore;

    public final StolzlRegularText tvTotalQuestion;

    private ItemViewAttachTestBinding(LinearLayout rootView, AppCompatImageView ivIconImage,
            CardView mCardView, StolzlRegularText tvDuration, StolzlMediumText tvQuizTitle,
            StolzlRegularText tvScore, StolzlRegularText tvTotalQuestion) {
        this.rootView = rootView;
        this.mCardView = mCardView;
        this.tvDuration = tvDuration;
        this.tvQuizTitle = tvQuizTitle;
        this.tvScore = tvScore;
        this.tvTotalQuestion = tvTotalQuestion;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument form here, so callers always name a parent. null is accepted when
     * attachToParent is false, but true requires a real parent because addView is called on it.
     */
    public static ItemViewAttachTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the row itself rather than parent,
        // which is what bind must search. Attaching is done separately below.
        View root = inflater.inflate(R.layout.item_view_attach_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemViewAttachTestBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // ivIconImage is checked first, so a row missing both the icon and tvScore reports
            // ivIconImage. It must be an AppCompatImageView or a subclass for the implicit cast to
            // pass.
            id = R.id.ivIconImage;
            AppCompatImageView ivIconImage = rootView.findViewById(id);
            if (ivIconImage == null) {
                break missingId;
            }

            id = R.id.mCardView;
            CardView mCardView = rootView.findViewById(id);
            if (mCardView == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            StolzlRegularText tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvQuizTitle;
            StolzlMediumText tvQuizTitle = rootView.findViewById(id);
            if (tvQuizTitle == null) {
                break missingId;
            }

            id = R.id.tvScore;
            StolzlRegularText tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tvTotalQuestion;
            StolzlRegularText tvTotalQuestion = rootView.findViewById(id);
            if (tvTotalQuestion == null) {
                break missingId;
            }

            return new ItemViewAttachTestBinding((LinearLayout) rootView, ivIconImage, mCardView, tvDuration, tvQuizTitle, tvScore, tvTotalQuestion);
        }
        // The message carries the package:type/entry name of whichever id was current at the
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
