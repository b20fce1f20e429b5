package com.valmerix.datamodels;

/**
 * A test in a list: scores, question count, and its time in minutes.
 */
public class Test {
    private String id;
    private String guid;
    private String title;
    private int totalQues;
    private int time;
    private boolean practise;
    private double score;
    private double avgScore;
    private double maxScore;

    public String getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalQues() {
        return totalQues;
    }

    public int getTime() {
        return time;
    }

    public boolean isPractise() {
        return practise;
    }

    public double getScore() {
        return score;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public double getMaxScore() {
        return maxScore;
    }
}
