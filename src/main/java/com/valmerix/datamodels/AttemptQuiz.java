package com.valmerix.datamodels;

import java.util.ArrayList;

/**
 * A test to take (reply of Test_Attempt and Test_Dynamic_Course): the test, its questions, and
 * how many tests the user has ended before.
 */
public class AttemptQuiz {
    private Test test;
    private ArrayList<Question> questions;
    private int attemptCount;

    public Test getTest() {
        return test;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public int getAttemptCount() {
        return attemptCount;
    }
}
