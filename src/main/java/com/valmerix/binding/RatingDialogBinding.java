/*
 * Checks that a rating dialog's view tree holds every required child and exposes three text views
 * as public fields. bind looks each child up by id in the order written, throws for the first one
 * absent, and casts the root to LinearLayout.
 */
package com.valmerix.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.valmerix.gate.R;
import com.valmerix.util.LatoBlackText;
import com.valmerix.util.LatoBoldText;
import com.valmerix.util.LatoRegularText;

public final class RatingDialogBinding {
  @NonNull
  public final LatoBoldText tvNotNow;

  @NonNull
  public final LatoBlackText tvOkay;

  @NonNull
  public final LatoBlackText tvRatingMessage;

  /**
   * Sets the three public fields; bind calls this only once every lookup has passed, so none of
   * them is null.
   */
  private RatingDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView mCardView,
      @NonNull LatoRegularText tvMessage, @NonNull LatoBoldText tvNotNow,
      @NonNull LatoBlackText tvOkay, @NonNull LatoBlackText tvRatingMessage) {
    this.tvNotNow = tvNotNow;
    this.tvOkay = tvOkay;
    this.tvRatingMessage = tvRatingMessage;
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw, so the reported id is the earliest one missing in
    // the order below.
    missingId: {
      id = R.id.mCardView;
      CardView mCardView = rootView.findViewById(id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      LatoRegularText tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      LatoBoldText tvNotNow = rootView.findViewById(id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvOkay;
      LatoBlackText tvOkay = rootView.findViewById(id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tvRatingMessage;
      LatoBlackText tvRatingMessage = rootView.findViewById(id);
      if (tvRatingMessage == null) {
        break missingId;
      }

      return new RatingDialogBinding((LinearLayout) rootView, mCardView, tvMessage, tvNotNow,
          tvOkay, tvRatingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message, rather than the raw int, identifies which required view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
