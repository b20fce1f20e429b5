/*
 * Holds typed references to the views of the activity_level layout, so a screen can fill them
 * without repeating lookups. inflate() builds the layout and passes it to bind(). bind() finds
 * each view in field order, builds the included placeholder and toolbar through their own binding
 * classes, and hands everything to the private constructor. If a required view is missing, bind()
 * throws a NullPointerException naming the first missing id rather than returning a partial
 * binding. Point values come as a bold points text with a regular description. The first five
 * pairs have no container field, while later rows each also have a LinearLayout.
 */
package com.valmerix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.gate.R;
import com.valmerix.util.LatoBoldText;
import com.valmerix.util.LatoRegularText;

/**
 * Binds activity_level: a user's level, its point rows grouped by total, the toolbar and the
 * loading placeholder.
 */
public final class ActivityLevelBinding {
    /**
     * The layout root, returned by getRoot(). bind() casts it, so activity_level must have a
     * LinearLayout root.
     */
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a View. The placeholder's views are reached through it, for
     * example placeholder.llPlaceholder.
     */
    public final PlaceholderBinding placeholder;

    /**
     * Found under id swipeRefresh. If the view under that id is some other class, bind() throws
     * ClassCastException instead of the missing-view error.
     */
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Another nested binding, built by ActionDialogBinding.bind from the view under id toolbar.
     */
    public final ActionDialogBinding toolbar;

    /**
     * tvLevel and tvStudyLevel are two separate required texts, both LatoBoldText.
     */
    public final LatoBoldText tvLevel;

    public final LatoBoldText tvStudyLevel;

    /**
     * The content-read pair, like the tests, correct-answers, perfect-score and streaks pairs
     * after it, has no container field. Only its two texts are reachable.
     */
    public final LatoBoldText tvContentReadPoints;

    public final LatoRegularText tvContentReadDescription;

    public final LatoBoldText tvTestsPoints;

    public final LatoRegularText tvTestsDescription;

    public final LatoBoldText tvCorrectAnswersPoints;

    public final LatoRegularText tvCorrectAnswersDescription;

    public final LatoBoldText tvPerfectScorePoints;

    public final LatoRegularText tvPerfectScoreDescription;

    public final LatoBoldText tvStreaksPoints;

    public final LatoRegularText tvStreaksDescription;

    /**
     * tvJoiningBonus and tvInfinityBonus are single regular texts with no bold points partner.
     */
    public final LatoRegularText tvJoiningBonus;

    public final LatoRegularText tvInfinityBonus;

    /**
     * Popularity has a container and a level text, but no points or description.
     */
    public final LinearLayout llPopularity;

    public final LatoBoldText tvPopularityLevel;

    /**
     * From here on, each row has a LinearLayout plus a points and a description text, so the whole
     * row can be handled through its container.
     */
    public final LinearLayout llFollowers;

    public final LatoBoldText tvFollowersPoints;

    public final LatoRegularText tvFollowersDescription;

    public final LinearLayout llViews;

    public final LatoBoldText tvViewsPoints;

    public final LatoRegularText tvViewsDescription;

    public final LinearLayout llRatings;

    public final LatoBoldText tvRatingsPoints;

    public final LatoRegularText tvRatingsDescription;

    /**
     * The container id is llProfileCompleted, but its texts are tvProfilePoints and
     * tvProfileDescription, so the three names do not share one stem.
     */
    public final LinearLayout llProfileCompleted;

    public final LatoBoldText tvProfilePoints;

    public final LatoRegularText tvProfileDescription;

    /**
     * Helpfulness follows the popularity shape: a container and a level text, with no description.
     */
    public final LinearLayout llHelpfulness;

    public final LatoBoldText tvHelpfulnessLevel;

    public final LinearLayout llUploads;

    public final LatoBoldText tvUploadsPoints;

    public final LatoRegularText tvUploadsDescription;

    public final LinearLayout llContentRated;

    public final LatoBoldText tvContentRatedPoints;

    public final LatoRegularText tvContentRatedDescription;

    public final LinearLayout llUpvotes;

    public final LatoBoldText tvUpvotesPoints;

    public final LatoRegularText tvUpvotesDescription;

    public final LinearLayout llForumAnswers;

    public final LatoBoldText tvForumAnswersPoints;

    public final LatoRegularText tvForumAnswersDescription;

    /**
     * Private, so instances come only from bind() or inflate(). Arguments are positional and many
     * share a type. Swapping two LatoBoldText or two LatoRegularText arguments here, or in the
     * call in bind(), still compiles but points the fields at the wrong views.
     */
    private ActivityLevelBinding(LinearLayout rootView, PlaceholderBinding placeholder,
            SwipeRefreshLayout swipeRefresh, ActionDialogBinding toolbar, LatoBoldText tvLevel,
            LatoBoldText tvStudyLevel, LatoBoldText tvContentReadPoints,
            LatoRegularText tvContentReadDescription, LatoBoldText tvTestsPoints,
            LatoRegularText tvTestsDescription, LatoBoldText tvCorrectAnswersPoints,
            LatoRegularText tvCorrectAnswersDescription, LatoBoldText tvPerfectScorePoints,
            LatoRegularText tvPerfectScoreDescription, LatoBoldText tvStreaksPoints,
            LatoRegularText tvStreaksDescription, LatoRegularText tvJoiningBonus,
            LatoRegularText tvInfinityBonus, LinearLayout llPopularity,
            LatoBoldText tvPopularityLevel, LinearLayout llFollowers,
            LatoBoldText tvFollowersPoints, LatoRegularText tvFollowersDescription,
            LinearLayout llViews, LatoBoldText tvViewsPoints, LatoRegularText tvViewsDescription,
            LinearLayout llRatings, LatoBoldText tvRatingsPoints,
            LatoRegularText tvRatingsDescription, LinearLayout llProfileCompleted,
            LatoBoldText tvProfilePoints, LatoRegularText tvProfileDescription,
            LinearLayout llHelpfulness, LatoBoldText tvHelpfulnessLevel, LinearLayout llUploads,
            LatoBoldText tvUploadsPoints, LatoRegularText tvUploadsDescription,
            LinearLayout llContentRated, LatoBoldText tvContentRatedPoints,
            LatoRegularText tvContentRatedDescription, LinearLayout llUpvotes,
            LatoBoldText tvUpvotesPoints, LatoRegularText tvUpvotesDescription,
            LinearLayout llForumAnswers, LatoBoldText tvForumAnswersPoints,
            LatoRegularText tvForumAnswersDescription) {
        // Only stores the references; nothing is looked up or checked here, since bind() has
        // already done that.
        this.rootView = rootView;
        this.placeholder = placeholder;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvLevel = tvLevel;
        this.tvStudyLevel = tvStudyLevel;
        this.tvContentReadPoints = tvContentReadPoints;
        this.tvContentReadDescription = tvContentReadDescription;
        this.tvTestsPoints = tvTestsPoints;
        this.tvTestsDescription = tvTestsDescription;
        this.tvCorrectAnswersPoints = tvCorrectAnswersPoints;
        this.tvCorrectAnswersDescription = tvCorrectAnswersDescription;
        this.tvPerfectScorePoints = tvPerfectScorePoints;
        this.tvPerfectScoreDescription = tvPerfectScoreDescription;
        this.tvStreaksPoints = tvStreaksPoints;
        this.tvStreaksDescription = tvStreaksDescription;
        this.tvJoiningBonus = tvJoiningBonus;
        this.tvInfinityBonus = tvInfinityBonus;
        this.llPopularity = llPopularity;
        this.tvPopularityLevel = tvPopularityLevel;
        this.llFollowers = llFollowers;
        this.tvFollowersPoints = tvFollowersPoints;
        this.tvFollowersDescription = tvFollowersDescription;
        this.llViews = llViews;
        this.tvViewsPoints = tvViewsPoints;
        this.tvViewsDescription = tvViewsDescription;
        this.llRatings = llRatings;
        this.tvRatingsPoints = tvRatingsPoints;
        this.tvRatingsDescription = tvRatingsDescription;
        this.llProfileCompleted = llProfileCompleted;
        this.tvProfilePoints = tvProfilePoints;
        this.tvProfileDescription = tvProfileDescription;
        this.llHelpfulness = llHelpfulness;
        this.tvHelpfulnessLevel = tvHelpfulnessLevel;
        this.llUploads = llUploads;
        this.tvUploadsPoints = tvUploadsPoints;
        this.tvUploadsDescription = tvUploadsDescription;
        this.llContentRated = llContentRated;
        this.tvContentRatedPoints = tvContentRatedPoints;
        this.tvContentRatedDescription = tvContentRatedDescription;
        this.llUpvotes = llUpvotes;
        this.tvUpvotesPoints = tvUpvotesPoints;
        this.tvUpvotesDescription = tvUpvotesDescription;
        this.llForumAnswers = llForumAnswers;
        this.tvForumAnswersPoints = tvForumAnswersPoints;
        this.tvForumAnswersDescription = tvForumAnswersDescription;
    }

    /**
     * Returns the same view bind() received, for setContentView or for adding to a parent.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToRoot false. The root's layout_ attributes therefore get no
     * LayoutParams until the caller adds getRoot() to a parent.
     */
    public static ActivityLevelBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_level, null, false));
    }

    /**
     * Works on any view whose subtree holds these ids, not only one built by inflate().
     * findViewById also matches rootView itself, and when ids are duplicated it returns the first
     * match its search reaches.
     */
    public static ActivityLevelBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step sets id before searching. When a check breaks out of the block, id still holds
        // the id that failed, and the code after the block names it.
        missingId: {
            id = R.id.placeholder;
            View placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }
            // PlaceholderBinding.bind runs at once and throws on its own missing ids before
            // swipeRefresh is checked. For example, with tvTryAgain missing inside the
            // placeholder, the error names tvTryAgain, not a later id in this method.
            PlaceholderBinding binding_placeholder = PlaceholderBinding.bind(placeholder);

            id = R.id.swipeRefresh;
            // The assignment casts whatever view has this id to SwipeRefreshLayout. Every typed
            // lookup below has the same rule for its own class.
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Built immediately like the placeholder. Any exception from ActionDialogBinding.bind
            // stops bind() here, before tvLevel is looked up.
            ActionDialogBinding binding_toolbar = ActionDialogBinding.bind(toolbar);

            // From here on, every step has the same shape: set id, find the view, break on null.
            // Adding a view takes one such step, a field, a constructor parameter and an argument
            // in the matching position.
            id = R.id.tvLevel;
            LatoBoldText tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvStudyLevel;
            LatoBoldText tvStudyLevel = rootView.findViewById(id);
            if (tvStudyLevel == null) {
                break missingId;
            }

            id = R.id.tvContentReadPoints;
            LatoBoldText tvContentReadPoints = rootView.findViewById(id);
            if (tvContentReadPoints == null) {
                break missingId;
            }

            id = R.id.tvContentReadDescription;
            LatoRegularText tvContentReadDescription = rootView.findViewById(id);
            if (tvContentReadDescription == null) {
                break missingId;
            }

            id = R.id.tvTestsPoints;
            LatoBoldText tvTestsPoints = rootView.findViewById(id);
            if (tvTestsPoints == null) {
                break missingId;
            }

            id = R.id.tvTestsDescription;
            LatoRegularText tvTestsDescription = rootView.findViewById(id);
            if (tvTestsDescription == null) {
                break missingId;
            }

            id = R.id.tvCorrectAnswersPoints;
            LatoBoldText tvCorrectAnswersPoints = rootView.findViewById(id);
            if (tvCorrectAnswersPoints == null) {
                break missingId;
            }

            id = R.id.tvCorrectAnswersDescription;
            LatoRegularText tvCorrectAnswersDescription = rootView.findViewById(id);
            if (tvCorrectAnswersDescription == null) {
                break missingId;
            }

            id = R.id.tvPerfectScorePoints;
            LatoBoldText tvPerfectScorePoints = rootView.findViewById(id);
            if (tvPerfectScorePoints == null) {
                break missingId;
            }

            id = R.id.tvPerfectScoreDescription;
            LatoRegularText tvPerfectScoreDescription = rootView.findViewById(id);
            if (tvPerfectScoreDescription == null) {
                break missingId;
            }

            id = R.id.tvStreaksPoints;
            LatoBoldText tvStreaksPoints = rootView.findViewById(id);
            if (tvStreaksPoints == null) {
                break missingId;
            }

            id = R.id.tvStreaksDescription;
            LatoRegularText tvStreaksDescription = rootView.findViewById(id);
            if (tvStreaksDescription == null) {
                break missingId;
            }

            // The bonus texts are required like everything else. This method has no optional view,
            // so every id it checks must exist in the layout.
            id = R.id.tvJoiningBonus;
            LatoRegularText tvJoiningBonus = rootView.findViewById(id);
            if (tvJoiningBonus == null) {
                break missingId;
            }

            id = R.id.tvInfinityBonus;
            LatoRegularText tvInfinityBonus = rootView.findViewById(id);
            if (tvInfinityBonus == null) {
                break missingId;
            }

            // Containers and their texts are checked separately. A layout that keeps llPopularity
            // but drops tvPopularityLevel still fails, and the error names tvPopularityLevel.
            id = R.id.llPopularity;
            LinearLayout llPopularity = rootView.findViewById(id);
            if (llPopularity == null) {
                break missingId;
            }

            id = R.id.tvPopularityLevel;
            LatoBoldText tvPopularityLevel = rootView.findViewById(id);
            if (tvPopularityLevel == null) {
                break missingId;
            }

            id = R.id.llFollowers;
            LinearLayout llFollowers = rootView.findViewById(id);
            if (llFollowers == null) {
                break missingId;
            }

            id = R.id.tvFollowersPoints;
            LatoBoldText tvFollowersPoints = rootView.findViewById(id);
            if (tvFollowersPoints == null) {
                break missingId;
            }

            id = R.id.tvFollowersDescription;
            LatoRegularText tvFollowersDescription = rootView.findViewById(id);
            if (tvFollowersDescription == null) {
                break missingId;
            }

            id = R.id.llViews;
            LinearLayout llViews = rootView.findViewById(id);
            if (llViews == null) {
                break missingId;
            }

            id = R.id.tvViewsPoints;
            LatoBoldText tvViewsPoints = rootView.findViewById(id);
            if (tvViewsPoints == null) {
                break missingId;
            }

            id = R.id.tvViewsDescription;
            LatoRegularText tvViewsDescription = rootView.findViewById(id);
            if (tvViewsDescription == null) {
                break missingId;
            }

            id = R.id.llRatings;
            LinearLayout llRatings = rootView.findViewById(id);
            if (llRatings == null) {
                break missingId;
            }

            id = R.id.tvRatingsPoints;
            LatoBoldText tvRatingsPoints = rootView.findViewById(id);
            if (tvRatingsPoints == null) {
                break missingId;
            }

            id = R.id.tvRatingsDescription;
            LatoRegularText tvRatingsDescription = rootView.findViewById(id);
            if (tvRatingsDescription == null) {
                break missingId;
            }

            // A missing profile row is reported under this container id, llProfileCompleted.
            id = R.id.llProfileCompleted;
            LinearLayout llProfileCompleted = rootView.findViewById(id);
            if (llProfileCompleted == null) {
                break missingId;
            }

            id = R.id.tvProfilePoints;
            LatoBoldText tvProfilePoints = rootView.findViewById(id);
            if (tvProfilePoints == null) {
                break missingId;
            }

            id = R.id.tvProfileDescription;
            LatoRegularText tvProfileDescription = rootView.findViewById(id);
            if (tvProfileDescription == null) {
                break missingId;
            }

            id = R.id.llHelpfulness;
            LinearLayout llHelpfulness = rootView.findViewById(id);
            if (llHelpfulness == null) {
                break missingId;
            }

            id = R.id.tvHelpfulnessLevel;
            LatoBoldText tvHelpfulnessLevel = rootView.findViewById(id);
            if (tvHelpfulnessLevel == null) {
                break missingId;
            }

            id = R.id.llUploads;
            LinearLayout llUploads = rootView.findViewById(id);
            if (llUploads == null) {
                break missingId;
            }

            id = R.id.tvUploadsPoints;
            LatoBoldText tvUploadsPoints = rootView.findViewById(id);
            if (tvUploadsPoints == null) {
                break missingId;
            }

            id = R.id.tvUploadsDescription;
            LatoRegularText tvUploadsDescription = rootView.findViewById(id);
            if (tvUploadsDescription == null) {
                break missingId;
            }

            id = R.id.llContentRated;
            LinearLayout llContentRated = rootView.findViewById(id);
            if (llContentRated == null) {
                break missingId;
            }

            id = R.id.tvContentRatedPoints;
            LatoBoldText tvContentRatedPoints = rootView.findViewById(id);
            if (tvContentRatedPoints == null) {
                break missingId;
            }

            id = R.id.tvContentRatedDescription;
            LatoRegularText tvContentRatedDescription = rootView.findViewById(id);
            if (tvContentRatedDescription == null) {
                break missingId;
            }

            id = R.id.llUpvotes;
            LinearLayout llUpvotes = rootView.findViewById(id);
            if (llUpvotes == null) {
                break missingId;
            }

            id = R.id.tvUpvotesPoints;
            LatoBoldText tvUpvotesPoints = rootView.findViewById(id);
            if (tvUpvotesPoints == null) {
                break missingId;
            }

            id = R.id.tvUpvotesDescription;
            LatoRegularText tvUpvotesDescription = rootView.findViewById(id);
            if (tvUpvotesDescription == null) {
                break missingId;
            }

            id = R.id.llForumAnswers;
            LinearLayout llForumAnswers = rootView.findViewById(id);
            if (llForumAnswers == null) {
                break missingId;
            }

            id = R.id.tvForumAnswersPoints;
            LatoBoldText tvForumAnswersPoints = rootView.findViewById(id);
            if (tvForumAnswersPoints == null) {
                break missingId;
            }

            // The last check. Reaching the return below means all 45 lookups in this method
            // succeeded.
            id = R.id.tvForumAnswersDescription;
            LatoRegularText tvForumAnswersDescription = rootView.findViewById(id);
            if (tvForumAnswersDescription == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a missing view is
            // reported first. With all views present, a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ActivityLevelBinding((LinearLayout) rootView, binding_placeholder,
                    swipeRefresh, binding_toolbar, tvLevel, tvStudyLevel, tvContentReadPoints,
                    tvContentReadDescription, tvTestsPoints, tvTestsDescription,
                    tvCorrectAnswersPoints, tvCorrectAnswersDescription, tvPerfectScorePoints,
                    tvPerfectScoreDescription, tvStreaksPoints, tvStreaksDescription,
                    tvJoiningBonus, tvInfinityBonus, llPopularity, tvPopularityLevel, llFollowers,
                    tvFollowersPoints, tvFollowersDescription, llViews, tvViewsPoints,
                    tvViewsDescription, llRatings, tvRatingsPoints, tvRatingsDescription,
                    llProfileCompleted, tvProfilePoints, tvProfileDescription, llHelpfulness,
                    tvHelpfulnessLevel, llUploads, tvUploadsPoints, tvUploadsDescription,
                    llContentRated, tvContentRatedPoints, tvContentRatedDescription, llUpvotes,
                    tvUpvotesPoints, tvUpvotesDescription, llForumAnswers, tvForumAnswersPoints,
                    tvForumAnswersDescription);
        }
        // Reached only through a break. getResourceName turns the int id into a readable name of
        // the form package:id/entry, for example ending in id/tvLevel.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
