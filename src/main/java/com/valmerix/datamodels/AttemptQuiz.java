package com.valmerix.datamodels;

/** Reply of Test_MarkedForReview; no screen of the app reads it. */
public class AttemptQuiz {
}
