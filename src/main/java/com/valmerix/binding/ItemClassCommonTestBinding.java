/*
 * Inflates or binds the item_class_common_test layout, whose root is a CardView, and exposes its
 * root and three text views through final fields. inflate always inflates without attaching, adds
 * the view to the parent itself when asked, and hands the result to bind. bind checks each
 * required id in turn and throws, naming the first one that is absent.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.valmerix.gate.R;
import com.valmerix.util.StolzlMediumText;
import com.valmerix.util.StolzlRegularText;

public final class ItemClassCommonTestBinding {
  /**
   * Same object as cardView, since bind passes the cast root for both; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final StolzlRegularText duration;

  @NonNull
  public final StolzlMediumText quizTitle;

  @NonNull
  public final StolzlRegularText totalQuestion;

  private ItemClassCommonTestBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivIconImage, @NonNull CardView cardView,
      @NonNull StolzlRegularText duration, @NonNull StolzlMediumText quizTitle,
      @NonNull StolzlRegularText tvScore, @NonNull StolzlRegularText totalQuestion) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.duration = duration;
    this.quizTitle = quizTitle;
    this.totalQuestion = totalQuestion;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassCommonTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // the new view unattached; attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.item_class_common_test, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassCommonTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivIconImage;
      AppCompatImageView ivIconImage = rootView.findViewById(id);
      if (ivIconImage == null) {
        break missingId;
      }

      // The root cast comes after the ivIconImage lookup, so a missing icon is reported before a
      // root that is not a CardView fails with ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.tvDuration;
      StolzlRegularText duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tvQuizTitle;
      StolzlMediumText quizTitle = rootView.findViewById(id);
      if (quizTitle == null) {
        break missingId;
      }

      id = R.id.tvScore;
      // Still a required view: if tvScore is absent from the layout, bind throws even though no
      // field of this class holds it.
      StolzlRegularText tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTotalQuestion;
      StolzlRegularText totalQuestion = rootView.findViewById(id);
      if (totalQuestion == null) {
        break missingId;
      }

      return new ItemClassCommonTestBinding((CardView) rootView, ivIconImage, cardView, duration,
          quizTitle, tvScore, totalQuestion);
    }
    // Reached only through a break; id holds the id of the lookup that returned null, for example
    // the tvQuizTitle id when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
