/*
 * Inflates or binds one row of the item_class_top_list layout, whose root is a LinearLayout, and
 * exposes its image and three text views under shortened field names. inflate builds the view
 * without attaching it, adds it to the parent only on request, then passes it to bind. bind needs
 * all four ids present and throws, naming the first one that is absent.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.gate.R;
import com.valmerix.util.StolzlRegularText;

public final class TopListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field drops its id's prefix: userImage comes from ivUserImage, and rank, score and
   * userName come from tvRank, tvScore and tvUserName.
   */
  @NonNull
  public final ImageView userImage;

  @NonNull
  public final StolzlRegularText rank;

  @NonNull
  public final StolzlRegularText score;

  @NonNull
  public final StolzlRegularText userName;

  private TopListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserImage,
      @NonNull StolzlRegularText tvRank, @NonNull StolzlRegularText tvScore,
      @NonNull StolzlRegularText tvUserName) {
    this.rootView = rootView;
    this.userImage = ivUserImage;
    this.rank = tvRank;
    this.score = tvScore;
    this.userName = tvUserName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the parent supplies layout params; when
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_class_top_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivUserImage;
      ImageView ivUserImage = rootView.findViewById(id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tvRank;
      StolzlRegularText tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      StolzlRegularText tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      StolzlRegularText tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all four lookups, so a wrong root class is reported
      // as ClassCastException only when every child exists.
      return new TopListItemBinding((LinearLayout) rootView, ivUserImage, tvRank, tvScore,
          tvUserName);
    }
    // id holds the failing lookup's id; if tvRank were missing, the message would name the tvRank
    // resource and tvScore would never be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
