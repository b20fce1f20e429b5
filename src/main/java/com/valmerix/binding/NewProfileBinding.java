/*
 * Checks a profile layout and wraps its root in a binding. inflate builds the view tree,
 * optionally adds it to a parent, and passes it to bind. bind looks up each required child by id
 * in a fixed order and either constructs the binding or throws, naming the first view that is
 * absent. The binding keeps only the root LinearLayout, which getRoot returns.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.gate.R;
import com.valmerix.util.CustomFontTextView;
import com.valmerix.util.CustomTabLayout;
import com.valmerix.util.LatoBlackText;
import com.valmerix.util.LatoBoldText;
import com.valmerix.util.LatoRegularText;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances come only from bind, because the constructor is private, so every binding has passed
 * all of the presence checks.
 */
public final class NewProfileBinding {
  /**
   * Root of the bound tree; bind confirmed it contained every required child when the binding was
   * made.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores only rootView; bind reaches this call only after every lookup succeeded, so none of the
   * arguments is null.
   */
  private NewProfileBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull RoundedImageView ivUserImage, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llFollowers, @NonNull LinearLayout llFollowing,
      @NonNull LinearLayout llFollowingLayout, @NonNull LinearLayout llLevel,
      @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llUserStats,
      @NonNull RelativeLayout rlUserInfo, @NonNull CustomTabLayout tabs,
      @NonNull LatoRegularText tvAbout, @NonNull LatoRegularText tvChat, @NonNull LatoBoldText tvFollow,
      @NonNull LatoBoldText tvFollowers, @NonNull LatoBoldText tvFollowing,
      @NonNull CustomFontTextView tvInfinity, @NonNull LatoBoldText tvLabelFollowers,
      @NonNull LatoBoldText tvLabelFollowing, @NonNull LatoBoldText tvLabelLevel,
      @NonNull LatoBoldText tvLevel, @NonNull LatoBoldText tvSeeMore, @NonNull LatoBlackText tvUserName,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to derive the root's layout params,
    // and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent. A non-null parent is still used to build the root's layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_new_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static NewProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks straight to the throw below and skips the constructor call. id then
    // still holds the id of that first failure: if tvChat is absent, id is R.id.tvChat and the
    // lookups after it never run.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches rootView and its descendants. If a view with this id has a different
      // class, the assignment cast throws ClassCastException instead of leaving null.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      RoundedImageView ivUserImage = rootView.findViewById(id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llFollowers;
      LinearLayout llFollowers = rootView.findViewById(id);
      if (llFollowers == null) {
        break missingId;
      }

      id = R.id.llFollowing;
      LinearLayout llFollowing = rootView.findViewById(id);
      if (llFollowing == null) {
        break missingId;
      }

      id = R.id.llFollowingLayout;
      LinearLayout llFollowingLayout = rootView.findViewById(id);
      if (llFollowingLayout == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.llUserStats;
      LinearLayout llUserStats = rootView.findViewById(id);
      if (llUserStats == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tabs;
      CustomTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      LatoRegularText tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvChat;
      LatoRegularText tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      LatoBoldText tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      LatoBoldText tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      LatoBoldText tvFollowing = rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvInfinity;
      CustomFontTextView tvInfinity = rootView.findViewById(id);
      if (tvInfinity == null) {
        break missingId;
      }

      id = R.id.tvLabelFollowers;
      LatoBoldText tvLabelFollowers = rootView.findViewById(id);
      if (tvLabelFollowers == null) {
        break missingId;
      }

      id = R.id.tvLabelFollowing;
      LatoBoldText tvLabelFollowing = rootView.findViewById(id);
      if (tvLabelFollowing == null) {
        break missingId;
      }

      id = R.id.tvLabelLevel;
      LatoBoldText tvLabelLevel = rootView.findViewById(id);
      if (tvLabelLevel == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      LatoBoldText tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      LatoBoldText tvSeeMore = rootView.findViewById(id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      LatoBlackText tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new NewProfileBinding((LinearLayout) rootView, appBarLayout, ivUserImage, llAbout,
          llFollowers, llFollowing, llFollowingLayout, llLevel, llUserInfo, llUserStats, rlUserInfo,
          tabs, tvAbout, tvChat, tvFollow, tvFollowers, tvFollowing, tvInfinity, tvLabelFollowers,
          tvLabelFollowing, tvLabelLevel, tvLevel, tvSeeMore, tvUserName, viewPager);
    }
    // Only a break reaches this line, so id is the first absent view. getResourceName turns it
    // into the package:type/entry form, so the message shows a readable name rather than a raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
