/*
 * Gives typed access to the fragment_class_attempted_test view tree. Both inflate overloads end in
 * bind, which looks up a SwipeRefreshLayout, an included placeholder and a RecyclerView under the
 * given root, and builds the binding only when all three are present. Otherwise it throws a
 * NullPointerException that names the first absent id in lookup order.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.gate.R;

public final class ClassAttemptedTestBinding {
  private final RelativeLayout rootView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final PlaceholderBinding placeholderBinding;

  public final RecyclerView attemptedTestList;

  private ClassAttemptedTestBinding(RelativeLayout rootView,
      SwipeRefreshLayout swipeRefreshLayout, PlaceholderBinding placeholderBinding,
      RecyclerView attemptedTestList) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.placeholderBinding = placeholderBinding;
    this.attemptedTestList = attemptedTestList;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ClassAttemptedTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClassAttemptedTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs. The parent still supplies layout params, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_class_attempted_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClassAttemptedTestBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }
      // This runs only after the null check, so PlaceholderBinding.bind always receives an
      // existing view.
      PlaceholderBinding binding_placeholder = PlaceholderBinding.bind(placeholder);

      id = R.id.rvAttemptedTest;
      RecyclerView attemptedTestList = rootView.findViewById(id);
      if (attemptedTestList == null) {
        break missingId;
      }

      return new ClassAttemptedTestBinding((RelativeLayout) rootView, swipeRefreshLayout,
          binding_placeholder, attemptedTestList);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
