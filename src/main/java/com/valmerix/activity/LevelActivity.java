/*
 * Shows a user's level breakdown fetched from the server. onCreate decides whose screen it is,
 * picks second- or third-person wording, and starts loadLevelDetails, which pull-to-refresh and
 * the try-again text also rerun. On success the callback fills one row per scoring category, hides
 * several rows whose count is zero, sums study, popularity and helpfulness totals, and stores
 * three counts in the "user_level" preferences. On failure the placeholder stays up with a
 * no-internet panel or the error message. The pronoun fields and catId/catName are read by the
 * callback, so onCreate sets them before the first load.
 */
package com.valmerix.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.valmerix.datamodels.LevelDetails;
import com.valmerix.gate.R;
import com.valmerix.binding.ActivityLevelBinding;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CustomTypefaceSpan;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;

/**
 * Acts as its own click listener for the toolbar back and info icons and the placeholder's
 * try-again text; onClick dispatches on the clicked view's id.
 */
public class LevelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Opened as the "user_level" file; each successful load writes the content-read,
     * tests-attempted and correct-answer counts here, and nothing in this class reads them back.
     */
    private SharedPreferences levelPrefs;
    private UserSession userSession;
    /**
     * userId is the profile being shown, taken from the intent and "" if absent; ownUserId is the
     * session user's id as text, left "" when there is none. Because both can be "", opening
     * without a userId extra and without a session user still gets second-person wording.
     */
    private String userId,ownUserId="", catId,catName, possessivePronoun, subjectPronoun;
    private ActivityLevelBinding binding;

    /**
     * Resets the placeholder to its loading state and hides the no-internet panel, so a retry
     * after a failure starts from the spinner rather than the old error; both callbacks undo this.
     */
    private void loadLevelDetails() {
        binding.placeholder.llPlaceholder.setVisibility(View.VISIBLE);
        binding.placeholder.progressAnimation.setVisibility(View.VISIBLE);
        binding.placeholder.progressAnimation.startSpinning();
        binding.placeholder.tvPlaceholderMessage.setText(AppUtils.getLoadingText(this));
        binding.placeholder.llNoInternet.setVisibility(View.GONE);

        // The request carries the session token and the id of the profile being shown; the same
        // params, as text, are handed to the resolver along with the "UserLevelDetails" label.
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", userSession.getToken())
                .add("UserId", userId)
                .build();

        // The call is enqueued, so this method returns at once and success or failure runs later.
        RestClient.getNewApiInterface().getUserLevelDetails(commonParams.getMap())
                .enqueue(new ResponseResolver<LevelDetails>(this, "UserLevelDetails", commonParams.toString()) {
            @SuppressLint("ApplySharedPref")
            @Override
            public void success(LevelDetails levelDetails) {
                // Clears both loading indicators, the placeholder spinner and the pull-to-refresh
                // one, whichever started the load.
                binding.placeholder.llPlaceholder.setVisibility(View.GONE);
                binding.placeholder.progressAnimation.setVisibility(View.GONE);
                binding.placeholder.progressAnimation.stopSpinning();
                binding.swipeRefresh.setRefreshing(false);

                // Both fonts are loaded from assets on every successful load and are used only for
                // the level label spans.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
                Typeface typeface_bold = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");

                // Each put uses its own editor with a synchronous commit, which is why the method
                // carries the ApplySharedPref suppression; that makes three separate writes.
                levelPrefs.edit().putInt("content", levelDetails.getConRead()).commit();
                levelPrefs.edit().putInt("test", levelDetails.getTestAttempted()).commit();
                levelPrefs.edit().putInt("correct_answers", levelDetails.getTotalCorrectQuestions()).commit();

                // Example: level 7 gives "Level\n7"; indexOf("\n") is 5, so the gray regular spans
                // cover 0–5 ("Level") and the bold 1.25x spans cover 5–7, the newline and "7".
                String levelText = "Level\n" + levelDetails.getLevel();

                SpannableString levelSpan = new SpannableString(levelText);
                levelSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LevelActivity.this, R.color.gray_dark)), 0, levelText.indexOf("\n"), 0); // set color
                levelSpan.setSpan(new CustomTypefaceSpan("", typeface), 0, levelText.indexOf("\n"), 0);
                levelSpan.setSpan(new CustomTypefaceSpan("", typeface_bold), levelText.indexOf("\n"), levelText.length(), 0);
                levelSpan.setSpan(new RelativeSizeSpan(1.25f), levelText.indexOf("\n"), levelText.length(), 0); // set size
                binding.tvLevel.setText(levelSpan);

                // Each points label is the server value prefixed with "+", for example 12 shows
                // "+12"; descriptions splice counts and the pronouns into fixed English text.
                binding.tvContentReadPoints.setText("+" + levelDetails.getConReadPoints());
                binding.tvContentReadDescription.setText("for " + levelDetails.getConRead() + " Docs and Videos that " + subjectPronoun + " viewed");
                binding.tvTestsPoints.setText("+" + levelDetails.getTestAttemptedPoints());
                binding.tvTestsDescription.setText("for " + levelDetails.getTestAttempted() + " Tests that " + subjectPronoun + " have taken");
                binding.tvCorrectAnswersPoints.setText("+" + levelDetails.getTotalCorrectQuestionsPoints());
                binding.tvCorrectAnswersDescription.setText("for " + levelDetails.getTotalCorrectQuestions() + " correct\nanswers");
                binding.tvPerfectScorePoints.setText("+" + levelDetails.getTotalPerfectScorePoints());
                binding.tvPerfectScoreDescription.setText("for full marks in\n" + levelDetails.getTotalPerfectScore() + " tests");

                // Streak wording depends on the count: 0 shows a fixed " +0" regardless of streak
                // points, 1 uses "day", and any other value uses "days".
                switch (levelDetails.getUsersStreaksCount()) {
                    case 0:
                        binding.tvStreaksPoints.setText(" +0");
                        binding.tvStreaksDescription.setText("for every day " + subjectPronoun + " have\ncompleted " + possessivePronoun + " streaks");
                        break;
                    case 1:
                        binding.tvStreaksPoints.setText("+" + levelDetails.getUsersStreakPoints());
                        binding.tvStreaksDescription.setText(" for " + levelDetails.getUsersStreaksCount() + " day " + subjectPronoun + " have\ncompleted " + possessivePronoun + " streaks");
                        break;
                    default:
                        binding.tvStreaksPoints.setText("+" + levelDetails.getUsersStreakPoints());
                        binding.tvStreaksDescription.setText(" for " + levelDetails.getUsersStreaksCount() + " days " + subjectPronoun + " have\ncompleted " + possessivePronoun + " streaks");
                }

                // The study total always includes streak points and is always shown, unlike the
                // other two groups; for example 10+5+20+8+3 displays "Study Level - 46".
                int studyPoints = levelDetails.getConReadPoints() + levelDetails.getTotalPerfectScorePoints() + levelDetails.getTotalCorrectQuestionsPoints() + levelDetails.getTestAttemptedPoints() + levelDetails.getUsersStreakPoints();
                binding.tvStudyLevel.setText("Study Level - " + studyPoints);

                // Optional rows are shown only when their count is nonzero; the test is on the
                // count, not the points, so a nonzero count with zero points still shows "+0".
                if (levelDetails.getFollowers() != 0) {
                    binding.llFollowers.setVisibility(View.VISIBLE);
                    binding.tvFollowersPoints.setText("+" + levelDetails.getFollowersPoints());
                    binding.tvFollowersDescription.setText("for " + possessivePronoun + " " + levelDetails.getFollowers() + " followers");
                } else
                    binding.llFollowers.setVisibility(View.GONE);

                if (levelDetails.getViewsOnMyContent() != 0) {
                    binding.llViews.setVisibility(View.VISIBLE);
                    binding.tvViewsPoints.setText("+" + levelDetails.getViewsOnMyContentPoints());
                    binding.tvViewsDescription.setText("for " + levelDetails.getViewsOnMyContent() + " views on " + possessivePronoun + " content");
                } else
                    binding.llViews.setVisibility(View.GONE);
                // Ratings are compared as a float and displayed through an int cast, so 4.7 shows
                // "4".
                if (levelDetails.getRatingsOnMyContent() != 0.0f) {
                    binding.tvRatingsDescription.setText("for " + (int) levelDetails.getRatingsOnMyContent() + " rating on " + possessivePronoun + " uploads");
                    binding.tvRatingsPoints.setText("+" + levelDetails.getRatingsOnMyContentPoints());
                    binding.llRatings.setVisibility(View.VISIBLE);
                } else
                    binding.llRatings.setVisibility(View.GONE);

                // The profile row appears only for a completed profile and always shows a fixed 5
                // points rather than a server value.
                if (levelDetails.isProfileCompleted()) {
                    binding.llProfileCompleted.setVisibility(View.VISIBLE);
                    binding.tvProfilePoints.setText("+" + (levelDetails.isProfileCompleted() ? "5" : "0"));
                    binding.tvProfileDescription.setText("for completing " + possessivePronoun + " profile");
                } else {
                    binding.llProfileCompleted.setVisibility(View.GONE);
                }

                // Popularity adds followers, views and ratings points plus 5 for a completed
                // profile, and the int cast truncates any fraction; for example 12+0+0+5 gives
                // "Popularity Level - 17". The group header is hidden when the total is zero,
                // independently of its rows.
                int popularityPoints = (int) (levelDetails.getFollowersPoints() + levelDetails.getViewsOnMyContentPoints() + levelDetails.getRatingsOnMyContentPoints() + (levelDetails.isProfileCompleted() ? 5 : 0));
                if (popularityPoints != 0) {
                    binding.tvPopularityLevel.setText("Popularity Level - " + popularityPoints);
                    binding.llPopularity.setVisibility(View.VISIBLE);
                } else
                    binding.llPopularity.setVisibility(View.GONE);

                // Upload, rated-content, upvote and forum-answer rows each follow the same rule:
                // they are shown only when their count is nonzero.
                if (levelDetails.getTotalUploads() != 0) {
                    binding.tvUploadsPoints.setText("+" + levelDetails.getTotalUploadsPoints());
                    binding.tvUploadsDescription.setText("for " + levelDetails.getTotalUploads() + " content " + subjectPronoun + " uploaded");
                    binding.llUploads.setVisibility(View.VISIBLE);
                } else
                    binding.llUploads.setVisibility(View.GONE);

                if (levelDetails.getContentRated() != 0) {
                    binding.tvContentRatedPoints.setText("+" + levelDetails.getContentRatedPoints());
                    binding.llContentRated.setVisibility(View.VISIBLE);
                    binding.tvContentRatedDescription.setText("for " + levelDetails.getContentRated() + " documents " + subjectPronoun + " rated");
                } else
                    binding.llContentRated.setVisibility(View.GONE);

                if (levelDetails.getForumAnswersUpvotes() != 0) {
                    binding.tvUpvotesPoints.setText("+" + levelDetails.getForumAnswersUpvotesPoints());
                    binding.llUpvotes.setVisibility(View.VISIBLE);
                    binding.tvUpvotesDescription.setText("for " + levelDetails.getForumAnswersUpvotes() + " upvotes on " + possessivePronoun + " answers");
                } else
                    binding.llUpvotes.setVisibility(View.GONE);

                if (levelDetails.getForumAnswers() != 0) {
                    binding.tvForumAnswersPoints.setText("+" + levelDetails.getForumAnswersPoints());
                    binding.llForumAnswers.setVisibility(View.VISIBLE);
                    binding.tvForumAnswersDescription.setText("for " + possessivePronoun + " " + levelDetails.getForumAnswers() + " answers on forum");
                } else
                    binding.llForumAnswers.setVisibility(View.GONE);

                // Helpfulness sums the four contribution point values, for example 10+4+0+6 gives
                // 20; the header is hidden when the sum is zero.
                int helpfulnessPoints = levelDetails.getTotalUploadsPoints() + levelDetails.getContentRatedPoints() + levelDetails.getForumAnswersUpvotesPoints() + levelDetails.getForumAnswersPoints();
                if (helpfulnessPoints != 0) {
                    binding.tvHelpfulnessLevel.setText("Helpfulness Level - " + helpfulnessPoints);
                    binding.llHelpfulness.setVisibility(View.VISIBLE);
                } else
                    binding.llHelpfulness.setVisibility(View.GONE);

                // The joining-bonus text comes from a string resource rendered as HTML.
                binding.tvJoiningBonus.setText(AppUtils.fromHtml(getString(R.string.joining_bonus)));
                // A missing session user counts as subscribed, so it gets the plain styled bonus
                // line and no click handler; only the non-subscribed branch makes the line
                // tappable.
                if ((userSession.getUserData() == null || userSession.getUserData().isSubscribed())) {
                    binding.tvInfinityBonus.setText(AppUtils.fromHtml("<b><font color=\"#7d7d7d\"><big>+50</big></font></b> for Brightpath Plus"));
                } else {
                    // The "Get +50" wording appears only on one's own screen, but the link is
                    // attached for any profile while the viewer is not subscribed.
                    if (userId.equalsIgnoreCase(ownUserId))
                        binding.tvInfinityBonus.setText("Get +50 for joining Brightpath Plus");
                    else
                        binding.tvInfinityBonus.setText("+50 for joining Brightpath Plus");
                    // Records the click, then opens the subscription payment screen with the
                    // category from default preferences, course "0", and a source label matching
                    // the tracked one.
                    binding.tvInfinityBonus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtils.trackSubscriptionClick(LevelActivity.this, "Level Screen Link");
                            Bundle bundle = new Bundle();
                            bundle.putString("catId", catId);
                            bundle.putString("catName", catName);
                            bundle.putString("courseId", "0");
                            bundle.putString("source",  "Level Screen Link");
                            bundle.putString("ad_text","Get +50 for joining Brightpath Plus");
                            Intent intent = new Intent(LevelActivity.this, SubscriptionPaymentActivity.class);
                            intent.putExtras(bundle);
                            // The reorder-to-front flag, which brings an existing instance of the
                            // target activity forward instead of creating a new one, is set only
                            // when REORDER_TASKS is granted.
                            if (ContextCompat.checkSelfPermission(LevelActivity.this, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED)
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    });
                }
            }

            // Keeps the placeholder visible but stops both spinners; connectivity errors show the
            // no-internet panel, and any other error replaces the loading text with its message.
            @Override
            public void failure(APIError error) {
                binding.placeholder.llPlaceholder.setVisibility(View.VISIBLE);
                binding.placeholder.progressAnimation.setVisibility(View.GONE);
                binding.placeholder.progressAnimation.stopSpinning();
                binding.swipeRefresh.setRefreshing(false);
                if (error.isNoInternet()) {
                    binding.placeholder.llNoInternet.setVisibility(View.VISIBLE);
                } else {
                    binding.placeholder.tvPlaceholderMessage.setText(error.getMessage());
                    binding.placeholder.llNoInternet.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen, the info icon opens the how-to dialog, and try-again reruns
        // the full load.
        switch (v.getId()){
            case R.id.ivBackButton:
                finish();
                break;

            case R.id.ivInfo:
                // The how-to string is parsed as HTML, run through AppUtils.trim over its full
                // length, then converted with toString, which drops the spans so the dialog shows
                // plain text.
                Spanned spanned = AppUtils.fromHtml(getString(R.string.level_how_to));
                String infoText = AppUtils.trim(spanned, 0, spanned.length()).toString();

                // The dialog cannot be cancelled, so only its button dismisses it.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("How to increase your level?")
                        .setMessage(infoText)
                        .setCancelable(false)
                        .setPositiveButton(R.string.okay_got_it, (dialog1, which) -> dialog1.dismiss())
                        .create();
                try{
                    // The dialog is shown only while the activity is neither finishing nor
                    // destroyed; any exception from showing or restyling it is discarded.
                    if(!isFinishing() && !isDestroyed()) {
                        dialog.show();
                        // The message view can be looked up only after show(). The extra line
                        // spacing is 8dp converted to pixels, so 16px at density 2.0, with a
                        // multiplier of 1.
                        TextView messageView = dialog.findViewById(android.R.id.message);
                        if (messageView != null) {
                            float spacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                            messageView.setLineSpacing(spacingPx, 1);
                        }
                    }
                }catch (Exception ignored){}
                break;

            case R.id.tvTryAgain:
                loadLevelDetails();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied after super.onCreate but before the layout is inflated, so the
        // inflated views use it.
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        binding = ActivityLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        userSession = new UserSession(this);
        levelPrefs = getSharedPreferences("user_level", MODE_PRIVATE);
        // Default preferences supply catId and catName for the subscription link, both defaulting
        // to "0".
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // userId defaults to "" when the intent has no extras or no "userId" key.
        userId = (getIntent().getExtras() != null ? getIntent().getExtras().getString("userId", "") : "");
        // ownUserId is set only for a session user with a positive id, so an id of 0 never matches
        // a requested profile.
        if (userSession.getUserData() != null && userSession.getUserData().getUserId() > 0) {
            ownUserId = String.valueOf(userSession.getUserData().getUserId());
        }
        // texts address the viewer directly only on their own level screen
        if (userId.equalsIgnoreCase(ownUserId)) {
            possessivePronoun = "your";
            subjectPronoun = "you";
        } else {
            possessivePronoun = "their";
            subjectPronoun = "they";
        }
        // Both toolbar icons are made visible here; their listeners are attached at the end of
        // onCreate.
        binding.toolbar.ivBackButton.setVisibility(View.VISIBLE);
        binding.toolbar.ivInfo.setVisibility(View.VISIBLE);

        // These are read before the first load so the subscription click handler has them once the
        // response arrives.
        catId = preferences.getString("catId","0");
        catName = preferences.getString("catName","0");

        // Pull-to-refresh reruns the same load; the first load starts right away, before the click
        // listeners are attached.
        binding.swipeRefresh.setOnRefreshListener(this::loadLevelDetails);
        loadLevelDetails();

        // The try-again text is found through findViewById on the content view rather than through
        // the binding.
        TextView tvTryAgain = findViewById(R.id.tvTryAgain);

        binding.toolbar.ivInfo.setOnClickListener(this);
        tvTryAgain.setOnClickListener(this);
        binding.toolbar.ivBackButton.setOnClickListener(this);
    }
}
