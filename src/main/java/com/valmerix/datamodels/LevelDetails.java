/*
 * Pairs each activity's raw count with the points that activity earns, next to the user's level.
 * Values are read through getters only, and nothing in this class sets or computes them. The
 * ratings pair is float, profileCompleted is a flag without a points partner, and the other fields
 * are int.
 */
package com.valmerix.datamodels;

/**
 * A user's level: each activity's count and the points it earns.
 */
public class LevelDetails {
    /**
     * level is stored as given; nothing in this class derives it from the point fields below.
     */
    private int level;
    /**
     * Every count field is followed by its points field, and the getters run in the same order;
     * the two exceptions are level and profileCompleted.
     */
    private int conRead;
    private int conReadPoints;
    private int testAttempted;
    private int testAttemptedPoints;
    private int totalCorrectQuestions;
    private int totalCorrectQuestionsPoints;
    private int totalPerfectScore;
    private int totalPerfectScorePoints;
    /**
     * Pairs with usersStreakPoints; the two names differ in Streaks and Streak, and each getter
     * keeps its field's spelling, so search for both forms.
     */
    private int usersStreaksCount;
    private int usersStreakPoints;
    private int followers;
    private int followersPoints;
    private int viewsOnMyContent;
    private int viewsOnMyContentPoints;
    /**
     * The only float pair, so these may hold fractions such as 4.5, and their getters return
     * float; an int conversion would drop the fraction.
     */
    private float ratingsOnMyContent;
    private float ratingsOnMyContentPoints;
    /**
     * The only activity with no points field; it is a yes or no flag rather than a count.
     */
    private boolean profileCompleted;
    private int totalUploads;
    /**
     * Like the other counts, this is an int, so sums of points across fields must stay below
     * 2,147,483,647 to avoid wrapping negative.
     */
    private int totalUploadsPoints;
    private int contentRated;
    private int contentRatedPoints;
    private int forumAnswersUpvotes;
    private int forumAnswersUpvotesPoints;
    private int forumAnswers;
    private int forumAnswersPoints;

    public int getLevel() {
        return level;
    }

    public int getConRead() {
        return conRead;
    }

    public int getConReadPoints() {
        return conReadPoints;
    }

    public int getTestAttempted() {
        return testAttempted;
    }

    public int getTestAttemptedPoints() {
        return testAttemptedPoints;
    }

    public int getTotalCorrectQuestions() {
        return totalCorrectQuestions;
    }

    public int getTotalCorrectQuestionsPoints() {
        return totalCorrectQuestionsPoints;
    }

    public int getTotalPerfectScore() {
        return totalPerfectScore;
    }

    public int getTotalPerfectScorePoints() {
        return totalPerfectScorePoints;
    }

    public int getUsersStreaksCount() {
        return usersStreaksCount;
    }

    public int getUsersStreakPoints() {
        return usersStreakPoints;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowersPoints() {
        return followersPoints;
    }

    public int getViewsOnMyContent() {
        return viewsOnMyContent;
    }

    public int getViewsOnMyContentPoints() {
        return viewsOnMyContentPoints;
    }

    public float getRatingsOnMyContent() {
        return ratingsOnMyContent;
    }

    public float getRatingsOnMyContentPoints() {
        return ratingsOnMyContentPoints;
    }

    public boolean isProfileCompleted() {
        return profileCompleted;
    }

    public int getTotalUploads() {
        return totalUploads;
    }

    public int getTotalUploadsPoints() {
        return totalUploadsPoints;
    }

    public int getContentRated() {
        return contentRated;
    }

    public int getContentRatedPoints() {
        return contentRatedPoints;
    }

    public int getForumAnswersUpvotes() {
        return forumAnswersUpvotes;
    }

    public int getForumAnswersUpvotesPoints() {
        return forumAnswersUpvotesPoints;
    }

    public int getForumAnswers() {
        return forumAnswers;
    }

    public int getForumAnswersPoints() {
        return forumAnswersPoints;
    }
}
