/*
 * Binds a view whose root is a NavigationView by looking up thirty child views by id in one fixed
 * order, failing fast on the first one that is absent. The root is cast before any lookup, so a
 * root of another class throws ClassCastException at once. When every lookup succeeds, the views
 * are passed positionally to the private constructor, and the resulting object exposes the view
 * found under tvNeedHelp. There is no inflate method, so callers bind a view they already hold.
 */
package com.valmerix.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valmerix.gate.R;
import com.valmerix.util.LatoBlackText;
import com.valmerix.util.LatoBoldText;
import com.valmerix.util.LatoRegularText;
import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding {
  /**
   * The field name differs from its id: it holds the view found under tvNeedHelp, so a search for
   * the id alone will not find this field.
   */
  @NonNull
  public final LatoBoldText needHelp;

  /**
   * rootView and navigationView arrive as the same object, since bind passes the cast root twice;
   * parameters are positional and many share LatoBoldText, so a reordered call still compiles but
   * wires the wrong view.
   */
  private NavigationDrawerBinding(@NonNull NavigationView rootView,
      @NonNull NavigationView navigationView,
      @NonNull ImageView imageView, @NonNull ImageView ivProfilePic,
      @NonNull LinearLayout llChooseLanguage, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llMainLayout, @NonNull LinearLayout llMenuLayout,
      @NonNull RelativeLayout rlCheckPricing, @NonNull RelativeLayout rlInfinitySubscription,
      @NonNull LatoBoldText tvApplyCoupon, @NonNull LatoBoldText tvChangePassword,
      @NonNull LatoBoldText tvCheck, @NonNull LatoBoldText tvEditProfile,
      @NonNull LatoBoldText tvValmeRixStreak, @NonNull LatoBoldText tvFaqs,
      @NonNull LatoBoldText tvJoinLeave, @NonNull LatoBoldText tvJoinNewCourses,
      @NonNull LatoBoldText tvLogout, @NonNull LatoBoldText tvMarkedForReview,
      @NonNull LatoBoldText tvMessages, @NonNull LatoRegularText tvMore,
      @NonNull LatoBoldText needHelp, @NonNull LatoBoldText tvNightMode,
      @NonNull LatoBoldText tvRatedContent, @NonNull LatoBoldText tvReportProblem,
      @NonNull LatoBoldText tvSavedList, @NonNull LatoBoldText tvShareApp,
      @NonNull LatoBoldText tvSwitchToValmerix, @NonNull LatoBoldText tvUnAttemptedTest,
      @NonNull LatoBlackText tvUserName, @NonNull LatoRegularText tvWalletAmount) {
    this.needHelp = needHelp;
  }

  /**
   * Every id in the list is required: removing any one of the thirty from the layout makes this
   * method throw rather than return.
   */
  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root of another class fails with ClassCastException
      // and never reaches the missing-id message.
      NavigationView navigationView = (NavigationView) rootView;

      // Each id is written to id before its lookup so that the break leaves id pointing at the
      // failed lookup; with thirty checks, the order here decides which id is reported when
      // several are missing.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      ImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.llChooseLanguage;
      LinearLayout llChooseLanguage = rootView.findViewById(id);
      if (llChooseLanguage == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llMainLayout;
      LinearLayout llMainLayout = rootView.findViewById(id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.llMenuLayout;
      LinearLayout llMenuLayout = rootView.findViewById(id);
      if (llMenuLayout == null) {
        break missingId;
      }

      id = R.id.rlCheckPricing;
      RelativeLayout rlCheckPricing = rootView.findViewById(id);
      if (rlCheckPricing == null) {
        break missingId;
      }

      id = R.id.rlInfinitySubscription;
      RelativeLayout rlInfinitySubscription = rootView.findViewById(id);
      if (rlInfinitySubscription == null) {
        break missingId;
      }

      id = R.id.tvApplyCoupon;
      LatoBoldText tvApplyCoupon = rootView.findViewById(id);
      if (tvApplyCoupon == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      LatoBoldText tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      LatoBoldText tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      LatoBoldText tvEditProfile = rootView.findViewById(id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvValmeRixStreak;
      LatoBoldText tvValmeRixStreak = rootView.findViewById(id);
      if (tvValmeRixStreak == null) {
        break missingId;
      }

      id = R.id.tvFaqs;
      LatoBoldText tvFaqs = rootView.findViewById(id);
      if (tvFaqs == null) {
        break missingId;
      }

      id = R.id.tvJoinLeave;
      LatoBoldText tvJoinLeave = rootView.findViewById(id);
      if (tvJoinLeave == null) {
        break missingId;
      }

      id = R.id.tvJoinNewCourses;
      LatoBoldText tvJoinNewCourses = rootView.findViewById(id);
      if (tvJoinNewCourses == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      LatoBoldText tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvMarkedForReview;
      LatoBoldText tvMarkedForReview = rootView.findViewById(id);
      if (tvMarkedForReview == null) {
        break missingId;
      }

      id = R.id.tvMessages;
      LatoBoldText tvMessages = rootView.findViewById(id);
      if (tvMessages == null) {
        break missingId;
      }

      id = R.id.tvMore;
      // tvMore is a LatoRegularText while most neighbours are LatoBoldText; a layout using a
      // different class for this id fails at the typed assignment with ClassCastException, not as
      // a missing view.
      LatoRegularText tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNeedHelp;
      // The tvNeedHelp lookup feeds the needHelp local, which becomes the public field; a change
      // to this id in the layout must be matched here.
      LatoBoldText needHelp = rootView.findViewById(id);
      if (needHelp == null) {
        break missingId;
      }

      id = R.id.tvNightMode;
      LatoBoldText tvNightMode = rootView.findViewById(id);
      if (tvNightMode == null) {
        break missingId;
      }

      id = R.id.tvRatedContent;
      LatoBoldText tvRatedContent = rootView.findViewById(id);
      if (tvRatedContent == null) {
        break missingId;
      }

      id = R.id.tvReportProblem;
      LatoBoldText tvReportProblem = rootView.findViewById(id);
      if (tvReportProblem == null) {
        break missingId;
      }

      id = R.id.tvSavedList;
      LatoBoldText tvSavedList = rootView.findViewById(id);
      if (tvSavedList == null) {
        break missingId;
      }

      id = R.id.tvShareApp;
      LatoBoldText tvShareApp = rootView.findViewById(id);
      if (tvShareApp == null) {
        break missingId;
      }

      id = R.id.tvSwitchToValmerix;
      LatoBoldText tvSwitchToValmerix = rootView.findViewById(id);
      if (tvSwitchToValmerix == null) {
        break missingId;
      }

      id = R.id.tvUnAttemptedTest;
      LatoBoldText tvUnAttemptedTest = rootView.findViewById(id);
      if (tvUnAttemptedTest == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      // tvUserName is the only lookup typed LatoBlackText, so the layout's view under this id must
      // be that class or a subclass of it.
      LatoBlackText tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      LatoRegularText tvWalletAmount = rootView.findViewById(id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed; the argument list must follow the
      // constructor's parameter order exactly.
      return new NavigationDrawerBinding((NavigationView) rootView, navigationView, imageView,
          ivProfilePic, llChooseLanguage, llHeader, llMainLayout, llMenuLayout, rlCheckPricing,
          rlInfinitySubscription, tvApplyCoupon, tvChangePassword, tvCheck, tvEditProfile,
          tvValmeRixStreak, tvFaqs, tvJoinLeave, tvJoinNewCourses, tvLogout, tvMarkedForReview,
          tvMessages, tvMore, needHelp, tvNightMode, tvRatedContent, tvReportProblem, tvSavedList,
          tvShareApp, tvSwitchToValmerix, tvUnAttemptedTest, tvUserName, tvWalletAmount);
    }
    // Only a break gets here, so id holds the first id in lookup order whose view was missing, and
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
