/*
 * Gives typed access to the dialog_class_congratulations_dialog view tree. bind checks four ids
 * under the root in a fixed order and throws a NullPointerException that names the first one
 * absent. The binding keeps the RelativeLayout root and three text views; llButtonLayout is
 * required by bind but held by no field.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valmerix.gate.R;
import com.valmerix.util.StolzlBoldText;
import com.valmerix.util.StolzlMediumText;
import com.valmerix.util.StolzlRegularText;

public final class ClassCongratulationsDialogBinding {
  private final RelativeLayout rootView;

  public final StolzlBoldText classNameText;

  public final StolzlMediumText gotoGroupText;

  public final StolzlRegularText titleText;

  private ClassCongratulationsDialogBinding(RelativeLayout rootView, LinearLayout llButtonLayout,
      StolzlBoldText classNameText, StolzlMediumText gotoGroupText, StolzlRegularText titleText) {
    this.rootView = rootView;
    this.classNameText = classNameText;
    this.gotoGroupText = gotoGroupText;
    this.titleText = titleText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ClassCongratulationsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClassCongratulationsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent shape the layout params, yet
    // still returns the dialog root itself, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_class_congratulations_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClassCongratulationsDialogBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is checked first, so when llButtonLayout and a text view are both absent, the message
      // names llButtonLayout.
      id = R.id.llButtonLayout;
      LinearLayout llButtonLayout = rootView.findViewById(id);
      if (llButtonLayout == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      // The generic lookup is cast to StolzlBoldText, so a different view class under tvClassName
      // throws ClassCastException rather than reaching the missing-id path.
      StolzlBoldText classNameText = rootView.findViewById(id);
      if (classNameText == null) {
        break missingId;
      }

      id = R.id.tvGotoGroup;
      StolzlMediumText gotoGroupText = rootView.findViewById(id);
      if (gotoGroupText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      StolzlRegularText titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after all four ids are found, so a root that is not a
      // RelativeLayout is reported as ClassCastException.
      return new ClassCongratulationsDialogBinding((RelativeLayout) rootView, llButtonLayout,
          classNameText, gotoGroupText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
