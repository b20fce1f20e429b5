/*
 * Binds the activity_course layout. inflate turns the layout resource into a view tree, and bind
 * checks that every id the course screen relies on is present before building the object. The
 * lookups run in one fixed sequence, each storing its id in a shared local before searching, so
 * the first absent view ends the block and its id is reported in a NullPointerException. Four ids
 * (infinity, rating, renew, toolbar) are included layouts whose views are wrapped by their own
 * binding classes. Once built, the object exposes the root, six CardViews and the renew binding as
 * final fields.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.gate.R;
import com.valmerix.util.CustomFontButton;
import com.valmerix.util.LatoBlackText;
import com.valmerix.util.LatoBoldRadioButton;
import com.valmerix.util.LatoBoldText;
import com.valmerix.util.LatoRegularText;
import com.wefika.flowlayout.FlowLayout;

public final class CourseBinding {
  /**
   * This is always the view that bind received, cast to RelativeLayout. Every public field below
   * lies inside it, since findViewById searches only this view and its descendants.
   */
  private final RelativeLayout rootView;

  /**
   * This field and the five CardView fields below are set once and are non-null, because bind
   * returns a CourseBinding only after each of their lookups succeeded.
   */
  public final CardView cvAnalysis;

  public final CardView cvDynamicTest;

  public final CardView cvRaiseDemand;

  public final CardView cvRating;

  public final CardView cvRelatedForum;

  public final CardView cvShareCourse;

  /**
   * Wraps the included renew view. It is built by RenewBinding.bind right after the renew lookup,
   * so an exception from that nested bind also surfaces from CourseBinding.bind.
   */
  public final RenewBinding renew;

  /**
   * Called only from bind, with every argument already checked non-null. Of these arguments only
   * the root, the six CardViews and renew are stored, so the other views stay reachable only
   * through getRoot and their ids.
   */
  private CourseBinding(RelativeLayout rootView, Button btnDone1, CustomFontButton btnDone6,
      CardView cardView, CardView cvAnalysis, CardView cvDemoCourseContent,
      CardView cvDemoLeaveCourse, CardView cvDescription, CardView cvDescriptionInclude,
      CardView cvDynamicTest, CardView cvFeedback, CardView cvImage, CardView cvLeaveCourse,
      CardView cvOtherOptions, CardView cvProgress, CardView cvRaiseDemand, CardView cvRating,
      CardView cvRelatedForum, CardView cvShareCourse, CardView cvUpgrade, CardView cvUserName,
      EditText etComment, FlowLayout flBagdes, InfinityBannerBinding infinity,
      AppCompatImageView ivCourseCompleted, AppCompatImageView ivCourseContent,
      ImageView ivCourseImage, AppCompatImageView ivRaiseDemand, AppCompatImageView ivShareCourse,
      LinearLayout llComment, LinearLayout llDescription, LinearLayout llFeedback,
      LinearLayout llInfinityBanner1, LinearLayout llRating, LinearLayout llRelatedCourses,
      LinearLayout llRoot, LinearLayout llUserName, NestedScrollView mScroll,
      SwipeRefreshLayout mSwipeRefreshLayout, ProgressBar pbCourseProgress,
      RatingDialogBinding rating, LatoBoldRadioButton rbAverage, LatoBoldRadioButton rbExcellent,
      LatoBoldRadioButton rbPoor, RenewBinding renew, RadioGroup rgRating,
      RelativeLayout rlCourseData, RecyclerView rvCourseContents, RecyclerView rvRelatedCourses,
      RecyclerView rvSubCourses, LatoRegularText text1, LatoBoldText text2,
      ActionDialogBinding toolbar, LatoBoldText tvAnalysis, LatoBoldText tvCourseContents,
      LatoBlackText tvCourseTitle, LatoBoldText tvDemoCourseContent,
      LatoRegularText tvDemoLeaveCourse, LatoRegularText tvDescription, LatoBoldText tvDynamicTest,
      LatoBoldText tvEnrollNow, LatoRegularText tvEnrolledUsers, LatoBoldText tvLeaveCourse,
      LatoRegularText tvProgress, LatoBoldText tvRaiseDemand, LatoRegularText tvRating,
      LatoBoldText tvRelatedForum, LatoBoldText tvShareCourse, LatoBoldText tvSubmit,
      LatoRegularText tvUserName) {
    this.rootView = rootView;
    this.cvAnalysis = cvAnalysis;
    this.cvDynamicTest = cvDynamicTest;
    this.cvRaiseDemand = cvRaiseDemand;
    this.cvRating = cvRating;
    this.cvRelatedForum = cvRelatedForum;
    this.cvShareCourse = cvShareCourse;
    this.renew = renew;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut with a null parent and no attaching, so the returned root carries no parent-derived
   * layout params until a caller adds it somewhere.
   */
  public static CourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CourseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root. If the
    // inflater attached the view, it would return the parent instead, and the RelativeLayout cast
    // in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives bind the same view either way. attachToParent true needs a
      // non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup below is required: there are no optional views, and any single absent id stops
   * the whole binding without returning a partial object.
   */
  public static CourseBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides what is reported. For example, if both btnDone1 and
      // tvUserName are absent, id still holds R.id.btnDone1 at the break, and tvUserName is never
      // searched.
      id = R.id.btnDone1;
      Button btnDone1 = rootView.findViewById(id);
      if (btnDone1 == null) {
        break missingId;
      }

      id = R.id.btnDone6;
      // findViewById's generic result is cast to the declared type, so a view with this id that is
      // not a CustomFontButton throws ClassCastException instead of being treated as missing.
      CustomFontButton btnDone6 = rootView.findViewById(id);
      if (btnDone6 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // cvAnalysis is the first of the six CardViews that become public fields. The other CardView
      // lookups in this block are checked but not kept.
      id = R.id.cvAnalysis;
      CardView cvAnalysis = rootView.findViewById(id);
      if (cvAnalysis == null) {
        break missingId;
      }

      id = R.id.cvDemoCourseContent;
      CardView cvDemoCourseContent = rootView.findViewById(id);
      if (cvDemoCourseContent == null) {
        break missingId;
      }

      id = R.id.cvDemoLeaveCourse;
      CardView cvDemoLeaveCourse = rootView.findViewById(id);
      if (cvDemoLeaveCourse == null) {
        break missingId;
      }

      id = R.id.cvDescription;
      CardView cvDescription = rootView.findViewById(id);
      if (cvDescription == null) {
        break missingId;
      }

      id = R.id.cvDescriptionInclude;
      CardView cvDescriptionInclude = rootView.findViewById(id);
      if (cvDescriptionInclude == null) {
        break missingId;
      }

      id = R.id.cvDynamicTest;
      CardView cvDynamicTest = rootView.findViewById(id);
      if (cvDynamicTest == null) {
        break missingId;
      }

      id = R.id.cvFeedback;
      CardView cvFeedback = rootView.findViewById(id);
      if (cvFeedback == null) {
        break missingId;
      }

      id = R.id.cvImage;
      CardView cvImage = rootView.findViewById(id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.cvLeaveCourse;
      CardView cvLeaveCourse = rootView.findViewById(id);
      if (cvLeaveCourse == null) {
        break missingId;
      }

      id = R.id.cvOtherOptions;
      CardView cvOtherOptions = rootView.findViewById(id);
      if (cvOtherOptions == null) {
        break missingId;
      }

      id = R.id.cvProgress;
      CardView cvProgress = rootView.findViewById(id);
      if (cvProgress == null) {
        break missingId;
      }

      // cvRaiseDemand, cvRating, cvRelatedForum and cvShareCourse follow in sequence and are all
      // stored as public fields, so removing any of them from the layout makes bind throw before
      // the screen is used.
      id = R.id.cvRaiseDemand;
      CardView cvRaiseDemand = rootView.findViewById(id);
      if (cvRaiseDemand == null) {
        break missingId;
      }

      id = R.id.cvRating;
      CardView cvRating = rootView.findViewById(id);
      if (cvRating == null) {
        break missingId;
      }

      id = R.id.cvRelatedForum;
      CardView cvRelatedForum = rootView.findViewById(id);
      if (cvRelatedForum == null) {
        break missingId;
      }

      id = R.id.cvShareCourse;
      CardView cvShareCourse = rootView.findViewById(id);
      if (cvShareCourse == null) {
        break missingId;
      }

      id = R.id.cvUpgrade;
      CardView cvUpgrade = rootView.findViewById(id);
      if (cvUpgrade == null) {
        break missingId;
      }

      id = R.id.cvUserName;
      CardView cvUserName = rootView.findViewById(id);
      if (cvUserName == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      // FlowLayout comes from the com.wefika.flowlayout library, and the layout must declare that
      // class, or a subclass, under flBagdes for the cast to succeed.
      id = R.id.flBagdes;
      FlowLayout flBagdes = rootView.findViewById(id);
      if (flBagdes == null) {
        break missingId;
      }

      // This is fetched as a plain View because it is handed whole to InfinityBannerBinding.bind.
      // The null check must come first so that nested bind never receives null.
      id = R.id.infinity;
      View infinity = rootView.findViewById(id);
      if (infinity == null) {
        break missingId;
      }
      // This runs in the middle of the sequence, so an exception inside InfinityBannerBinding.bind
      // is thrown before any of the later ids are checked.
      InfinityBannerBinding binding_infinity = InfinityBannerBinding.bind(infinity);

      id = R.id.ivCourseCompleted;
      AppCompatImageView ivCourseCompleted = rootView.findViewById(id);
      if (ivCourseCompleted == null) {
        break missingId;
      }

      id = R.id.ivCourseContent;
      AppCompatImageView ivCourseContent = rootView.findViewById(id);
      if (ivCourseContent == null) {
        break missingId;
      }

      // Unlike its neighbours, this lookup accepts any ImageView, so the layout may use a plain
      // ImageView or a subclass such as AppCompatImageView under ivCourseImage.
      id = R.id.ivCourseImage;
      ImageView ivCourseImage = rootView.findViewById(id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.ivRaiseDemand;
      AppCompatImageView ivRaiseDemand = rootView.findViewById(id);
      if (ivRaiseDemand == null) {
        break missingId;
      }

      id = R.id.ivShareCourse;
      AppCompatImageView ivShareCourse = rootView.findViewById(id);
      if (ivShareCourse == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llDescription;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llInfinityBanner1;
      LinearLayout llInfinityBanner1 = rootView.findViewById(id);
      if (llInfinityBanner1 == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.llRelatedCourses;
      LinearLayout llRelatedCourses = rootView.findViewById(id);
      if (llRelatedCourses == null) {
        break missingId;
      }

      // llRoot is an inner LinearLayout found by id. When binding succeeds it cannot be rootView
      // itself, because rootView must be a RelativeLayout for the cast at the end.
      id = R.id.llRoot;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayout llUserName = rootView.findViewById(id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.mScroll;
      NestedScrollView mScroll = rootView.findViewById(id);
      if (mScroll == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pbCourseProgress;
      ProgressBar pbCourseProgress = rootView.findViewById(id);
      if (pbCourseProgress == null) {
        break missingId;
      }

      // rating is another included layout. Like infinity, it is found as a plain View and must
      // exist before RatingDialogBinding.bind is called on it.
      id = R.id.rating;
      View rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }
      RatingDialogBinding binding_rating = RatingDialogBinding.bind(rating);

      // The three LatoBoldRadioButton lookups require only that each id exists somewhere under the
      // root. Nothing here checks that they sit inside rgRating.
      id = R.id.rbAverage;
      LatoBoldRadioButton rbAverage = rootView.findViewById(id);
      if (rbAverage == null) {
        break missingId;
      }

      id = R.id.rbExcellent;
      LatoBoldRadioButton rbExcellent = rootView.findViewById(id);
      if (rbExcellent == null) {
        break missingId;
      }

      id = R.id.rbPoor;
      LatoBoldRadioButton rbPoor = rootView.findViewById(id);
      if (rbPoor == null) {
        break missingId;
      }

      // Unlike the other three nested bindings, the one for renew is stored in a public field, so
      // callers reach its views without a lookup of their own.
      id = R.id.renew;
      View renew = rootView.findViewById(id);
      if (renew == null) {
        break missingId;
      }
      RenewBinding binding_renew = RenewBinding.bind(renew);

      id = R.id.rgRating;
      RadioGroup rgRating = rootView.findViewById(id);
      if (rgRating == null) {
        break missingId;
      }

      id = R.id.rlCourseData;
      RelativeLayout rlCourseData = rootView.findViewById(id);
      if (rlCourseData == null) {
        break missingId;
      }

      id = R.id.rvCourseContents;
      RecyclerView rvCourseContents = rootView.findViewById(id);
      if (rvCourseContents == null) {
        break missingId;
      }

      id = R.id.rvRelatedCourses;
      RecyclerView rvRelatedCourses = rootView.findViewById(id);
      if (rvRelatedCourses == null) {
        break missingId;
      }

      id = R.id.rvSubCourses;
      RecyclerView rvSubCourses = rootView.findViewById(id);
      if (rvSubCourses == null) {
        break missingId;
      }

      // text1 and text2 are checked as two differently typed views, LatoRegularText and
      // LatoBoldText, so swapping their classes in the layout throws ClassCastException.
      id = R.id.text1;
      LatoRegularText text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      LatoBoldText text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // toolbar is the last nested binding, wrapped as an ActionDialogBinding; every id checked
      // after it is a plain typed view.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ActionDialogBinding binding_toolbar = ActionDialogBinding.bind(toolbar);

      id = R.id.tvAnalysis;
      LatoBoldText tvAnalysis = rootView.findViewById(id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvCourseContents;
      LatoBoldText tvCourseContents = rootView.findViewById(id);
      if (tvCourseContents == null) {
        break missingId;
      }

      // tvCourseTitle is the only LatoBlackText required here; the text views around it are each
      // LatoBoldText or LatoRegularText, depending on their id.
      id = R.id.tvCourseTitle;
      LatoBlackText tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvDemoCourseContent;
      LatoBoldText tvDemoCourseContent = rootView.findViewById(id);
      if (tvDemoCourseContent == null) {
        break missingId;
      }

      id = R.id.tvDemoLeaveCourse;
      LatoRegularText tvDemoLeaveCourse = rootView.findViewById(id);
      if (tvDemoLeaveCourse == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      LatoRegularText tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDynamicTest;
      LatoBoldText tvDynamicTest = rootView.findViewById(id);
      if (tvDynamicTest == null) {
        break missingId;
      }

      id = R.id.tvEnrollNow;
      LatoBoldText tvEnrollNow = rootView.findViewById(id);
      if (tvEnrollNow == null) {
        break missingId;
      }

      id = R.id.tvEnrolledUsers;
      LatoRegularText tvEnrolledUsers = rootView.findViewById(id);
      if (tvEnrolledUsers == null) {
        break missingId;
      }

      id = R.id.tvLeaveCourse;
      LatoBoldText tvLeaveCourse = rootView.findViewById(id);
      if (tvLeaveCourse == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      LatoRegularText tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRaiseDemand;
      LatoBoldText tvRaiseDemand = rootView.findViewById(id);
      if (tvRaiseDemand == null) {
        break missingId;
      }

      id = R.id.tvRating;
      LatoRegularText tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRelatedForum;
      LatoBoldText tvRelatedForum = rootView.findViewById(id);
      if (tvRelatedForum == null) {
        break missingId;
      }

      id = R.id.tvShareCourse;
      LatoBoldText tvShareCourse = rootView.findViewById(id);
      if (tvShareCourse == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      LatoBoldText tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      LatoRegularText tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is reached only when no break fired. The RelativeLayout cast of rootView happens
      // here, after all lookups, so a wrong root type shows up as ClassCastException rather than
      // as a missing-id message.
      return new CourseBinding((RelativeLayout) rootView, btnDone1, btnDone6, cardView, cvAnalysis,
          cvDemoCourseContent, cvDemoLeaveCourse, cvDescription, cvDescriptionInclude,
          cvDynamicTest, cvFeedback, cvImage, cvLeaveCourse, cvOtherOptions, cvProgress,
          cvRaiseDemand, cvRating, cvRelatedForum, cvShareCourse, cvUpgrade, cvUserName, etComment,
          flBagdes, binding_infinity, ivCourseCompleted, ivCourseContent, ivCourseImage,
          ivRaiseDemand, ivShareCourse, llComment, llDescription, llFeedback, llInfinityBanner1,
          llRating, llRelatedCourses, llRoot, llUserName, mScroll, mSwipeRefreshLayout,
          pbCourseProgress, binding_rating, rbAverage, rbExcellent, rbPoor, binding_renew,
          rgRating, rlCourseData, rvCourseContents, rvRelatedCourses, rvSubCourses, text1, text2,
          binding_toolbar, tvAnalysis, tvCourseContents, tvCourseTitle, tvDemoCourseContent,
          tvDemoLeaveCourse, tvDescription, tvDynamicTest, tvEnrollNow, tvEnrolledUsers,
          tvLeaveCourse, tvProgress, tvRaiseDemand, tvRating, tvRelatedForum, tvShareCourse,
          tvSubmit, tvUserName);
    }
    // For example, if rbPoor were absent, id would hold R.id.rbPoor, and the message would be the
    // fixed prefix followed by its full package:id/rbPoor name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
