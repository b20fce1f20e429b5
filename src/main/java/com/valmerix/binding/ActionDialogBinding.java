/*
 * Looks up a fixed set of child views by id in a view the caller has already inflated, and builds
 * an immutable holder from them. bind walks the ids in a set order, and the first id that
 * findViewById cannot resolve ends the walk with a NullPointerException naming that id's resource.
 * When every view is found, the root itself is cast to RelativeLayout and all the views go
 * positionally to the private constructor. Instances can only come from bind, because the
 * constructor is private.
 */
package com.valmerix.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.valmerix.gate.R;
import com.valmerix.util.LatoRegularText;

/**
 * Checks that every view of the toolbar layout exists and is of the expected class. The returned
 * object keeps the back and info buttons.
 */
public final class ActionDialogBinding {
  /**
   * Set once in the constructor from the view found under the ivBackButton id; being final, a
   * binding never points at a different view later.
   */
  public final AppCompatImageView ivBackButton;

  /**
   * Holds the view found under the ivInfo id, assigned once at construction.
   */
  public final AppCompatImageView ivInfo;

  /**
   * Receives every looked-up view in the order bind finds it; root and rootView are the same
   * object, since bind passes the cast root view twice.
   */
  private ActionDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull AppCompatImageView ivBackButton, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivNavButton, @NonNull AppCompatImageView ivNotification,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivShare,
      @NonNull ImageView imgUser, @NonNull LinearLayout llUser,
      @NonNull RelativeLayout rlLeftSideIcon, @NonNull LinearLayout rlRightSideIcon,
      @NonNull RelativeLayout root, @NonNull TextView tvDone,
      @NonNull LatoRegularText tvNotificationCount, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.ivBackButton = ivBackButton;
    this.ivInfo = ivInfo;
  }

  /**
   * findViewById searches the root and all its descendants, so the required ids may sit at any
   * depth of the layout.
   */
  @NonNull
  public static ActionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so that, on a break, id still holds exactly the id
      // that failed; if ivClose is missing, for example, id equals the ivClose id and the message
      // names it.
      id = R.id.btnLogin2;
      // Assigning the result to a typed local inserts a cast, so a view with the right id but the
      // wrong class throws ClassCastException here rather than being reported as missing.
      Button btnLogin2 = rootView.findViewById(id);
      if (btnLogin2 == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      AppCompatImageView ivBackButton = rootView.findViewById(id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNavButton;
      AppCompatImageView ivNavButton = rootView.findViewById(id);
      if (ivNavButton == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      AppCompatImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivUsrImg;
      ImageView ivUsrImg = rootView.findViewById(id);
      if (ivUsrImg == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rlLeftSideIcon;
      RelativeLayout rlLeftSideIcon = rootView.findViewById(id);
      if (rlLeftSideIcon == null) {
        break missingId;
      }

      id = R.id.rlRightSideIcon;
      LinearLayout rlRightSideIcon = rootView.findViewById(id);
      if (rlRightSideIcon == null) {
        break missingId;
      }

      // The root cast happens only after the first thirteen lookups succeed, so a root that is not
      // a RelativeLayout surfaces here as ClassCastException, while a missing earlier child is
      // still reported as a missing id.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvDone;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvNotificationCount;
      LatoRegularText tvNotificationCount = rootView.findViewById(id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the argument order must match the
      // constructor's parameters position by position, since many neighbours share a type and a
      // swap would still compile.
      return new ActionDialogBinding((RelativeLayout) rootView, btnLogin2, ivBackButton, ivClose,
          ivInfo, ivMore, ivNavButton, ivNotification, ivSearch, ivShare, ivUsrImg, llUser,
          rlLeftSideIcon, rlRightSideIcon, root, tvDone, tvNotificationCount, tvSubTitle, tvTitle);
    }
    // Only a break reaches this line, so id is the last assigned id, the one whose lookup returned
    // null; getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
