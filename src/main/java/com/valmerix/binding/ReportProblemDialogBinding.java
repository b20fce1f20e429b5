/*
 * Builds a holder for the dialog_report_problem layout, either by inflating that layout or by
 * binding an existing view whose root is a RelativeLayout. The one-argument inflate delegates with
 * no parent and no attach. Both inflate paths end in bind, which checks five ids in order and
 * throws, naming the first absent one. Afterwards only the root and two text views stay reachable.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.gate.R;
import com.valmerix.util.LatoBlackText;
import com.valmerix.util.LatoRegularText;

public final class ReportProblemDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LatoRegularText app;

  /**
   * Holds the view found under tvVideoDocument, stored under a name without the tv prefix.
   */
  @NonNull
  public final LatoRegularText videoDocument;

  private ReportProblemDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull LinearLayout llType, @NonNull LatoRegularText app,
      @NonNull LatoBlackText tvType, @NonNull LatoRegularText tvVideoDocument) {
    this.rootView = rootView;
    this.app = app;
    this.videoDocument = tvVideoDocument;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportProblemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout params from, so the inflated
    // root gets no layout params from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportProblemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_problem, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the no-parent overload avoids this
      // by always passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportProblemDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tvApp;
      LatoRegularText tvApp = rootView.findViewById(id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tvType;
      LatoBlackText tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvVideoDocument;
      LatoRegularText tvVideoDocument = rootView.findViewById(id);
      if (tvVideoDocument == null) {
        break missingId;
      }

      // The cast is done here, after all five lookups, so a root that is not a RelativeLayout is
      // only detected when every child is present.
      return new ReportProblemDialogBinding((RelativeLayout) rootView, ivImage, llType, tvApp,
          tvType, tvVideoDocument);
    }
    // id is the last assigned id, whose lookup returned null; for example, it is the llType id
    // when llType is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
