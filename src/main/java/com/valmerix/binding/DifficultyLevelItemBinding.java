/*
 * Binds one item_view_difficulty_level row. inflate always takes a parent, and bind requires
 * ivArrow and tvCourseName under a LinearLayout root, throwing a NullPointerException for the
 * first absent id.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valmerix.gate.R;
import com.valmerix.util.LatoBoldText;

public final class DifficultyLevelItemBinding {
  private final LinearLayout rootView;

  /**
   * Non-null whenever the binding exists, since bind returns only after the tvCourseName lookup
   * succeeded.
   */
  public final LatoBoldText courseNameText;

  private DifficultyLevelItemBinding(LinearLayout rootView, ImageView ivArrow,
      LinearLayout rootLayout, LatoBoldText courseNameText) {
    this.rootView = rootView;
    this.courseNameText = courseNameText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DifficultyLevelItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_difficulty_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DifficultyLevelItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if tvCourseName is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvCourseName;
      LatoBoldText courseNameText = rootView.findViewById(id);
      if (courseNameText == null) {
        break missingId;
      }

      // rootLayout fills both the root and the rootLayout argument, so getRoot returns exactly the
      // view that was cast.
      return new DifficultyLevelItemBinding(rootLayout, ivArrow, rootLayout, courseNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
