/*
 * Holds a test's list data for reading only: ids, title, the course and chapter it belongs to,
 * counts, the time limit, a practise flag and three scores kept as doubles.
 */
package com.valmerix.datamodels;

/**
 * A test in a list: scores, question count, its time in minutes, and the course and chapter
 * (sub-course) it belongs to.
 */
public class Test {
    /**
     * id and guid are two separate identifiers; nothing here links one to the other.
     */
    private String id;
    private String guid;
    private String title;
    private String courseId;
    private String subCourseId;
    private int totalQues;
    /**
     * Minutes, so a millisecond countdown needs a factor of 60000: a value of 30 gives 1,800,000.
     */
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

    public String getCourseId() {
        return courseId;
    }

    public String getSubCourseId() {
        return subCourseId;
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
