package com.valmerix.datamodels;

/** Reply of Test_Result: the score of an ended test and how many questions were right, wrong or left. */
public class QuizResult {
    private double score;
    private double maxScore;
    private int correct;
    private int incorrect;
    private int notAttempted;

    public double getScore() {
        return score;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public int getCorrect() {
        return correct;
    }

    public int getIncorrect() {
        return incorrect;
    }

    public int getNotAttempted() {
        return notAttempted;
    }
}
