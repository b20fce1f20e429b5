/*
 * Binds a recommendation dialog's view tree and exposes its comment input, close icon, comment
 * container, radio group and submit text as public final fields. bind looks up every required
 * child by id in the order written, including each radio button, and builds the binding only when
 * all of them are present. The first absent view stops the remaining lookups and is reported by
 * resource name in a NullPointerException. The root view must be a LinearLayout.
 */
package com.valmerix.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.valmerix.gate.R;
import com.valmerix.util.LatoBoldRadioButton;
import com.valmerix.util.LatoBoldText;

/**
 * Instances exist only through bind; the five public fields are set once in the constructor and
 * are non-null after a successful bind.
 */
public final class RecommendDialogBinding {
  @NonNull
  public final EditText etComment;

  @NonNull
  public final AppCompatImageView ivCloseRecommend;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RadioGroup rgRecommend;

  @NonNull
  public final TextView tvCommentSubmit;

  /**
   * Stores five of the views it receives; every argument is non-null because bind reaches this
   * call only after all lookups pass.
   */
  private RecommendDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView cvRecommendScale,
      @NonNull EditText etComment, @NonNull AppCompatImageView ivCloseRecommend,
      @NonNull LinearLayout llComment, @NonNull LatoBoldRadioButton rbEight,
      @NonNull LatoBoldRadioButton rbFive, @NonNull LatoBoldRadioButton rbFour,
      @NonNull LatoBoldRadioButton rbNine, @NonNull LatoBoldRadioButton rbOne,
      @NonNull LatoBoldRadioButton rbSeven, @NonNull LatoBoldRadioButton rbSix,
      @NonNull LatoBoldRadioButton rbTen, @NonNull LatoBoldRadioButton rbThree,
      @NonNull LatoBoldRadioButton rbTwo, @NonNull RadioGroup rgRecommend,
      @NonNull TextView tvCommentSubmit, @NonNull LatoBoldText tvRecommendText) {
    this.etComment = etComment;
    this.ivCloseRecommend = ivCloseRecommend;
    this.llComment = llComment;
    this.rgRecommend = rgRecommend;
    this.tvCommentSubmit = tvCommentSubmit;
  }

  @NonNull
  public static RecommendDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, with id still holding the id of the lookup
    // that failed.
    missingId: {
      id = R.id.cvRecommendScale;
      CardView cvRecommendScale = rootView.findViewById(id);
      if (cvRecommendScale == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivCloseRecommend;
      AppCompatImageView ivCloseRecommend = rootView.findViewById(id);
      if (ivCloseRecommend == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      // The radio buttons are checked in the alphabetical order of their names. If both rbTen and
      // rbEight are absent, the error names rbEight because it is looked up first.
      id = R.id.rbEight;
      LatoBoldRadioButton rbEight = rootView.findViewById(id);
      if (rbEight == null) {
        break missingId;
      }

      id = R.id.rbFive;
      LatoBoldRadioButton rbFive = rootView.findViewById(id);
      if (rbFive == null) {
        break missingId;
      }

      id = R.id.rbFour;
      LatoBoldRadioButton rbFour = rootView.findViewById(id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rbNine;
      LatoBoldRadioButton rbNine = rootView.findViewById(id);
      if (rbNine == null) {
        break missingId;
      }

      id = R.id.rbOne;
      LatoBoldRadioButton rbOne = rootView.findViewById(id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.rbSeven;
      LatoBoldRadioButton rbSeven = rootView.findViewById(id);
      if (rbSeven == null) {
        break missingId;
      }

      id = R.id.rbSix;
      LatoBoldRadioButton rbSix = rootView.findViewById(id);
      if (rbSix == null) {
        break missingId;
      }

      id = R.id.rbTen;
      LatoBoldRadioButton rbTen = rootView.findViewById(id);
      if (rbTen == null) {
        break missingId;
      }

      id = R.id.rbThree;
      LatoBoldRadioButton rbThree = rootView.findViewById(id);
      if (rbThree == null) {
        break missingId;
      }

      id = R.id.rbTwo;
      LatoBoldRadioButton rbTwo = rootView.findViewById(id);
      if (rbTwo == null) {
        break missingId;
      }

      // The group is looked up after its buttons, so a layout missing both a button and the group
      // reports the button.
      id = R.id.rgRecommend;
      RadioGroup rgRecommend = rootView.findViewById(id);
      if (rgRecommend == null) {
        break missingId;
      }

      id = R.id.tvCommentSubmit;
      TextView tvCommentSubmit = rootView.findViewById(id);
      if (tvCommentSubmit == null) {
        break missingId;
      }

      id = R.id.tvRecommendText;
      LatoBoldText tvRecommendText = rootView.findViewById(id);
      if (tvRecommendText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root class throws ClassCastException
      // even though every child was found.
      return new RecommendDialogBinding((LinearLayout) rootView, cvRecommendScale, etComment,
          ivCloseRecommend, llComment, rbEight, rbFive, rbFour, rbNine, rbOne, rbSeven, rbSix, rbTen,
          rbThree, rbTwo, rgRecommend, tvCommentSubmit, tvRecommendText);
    }
    // Only a break reaches this line, so id is the last value assigned, which is the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
