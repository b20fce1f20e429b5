package com.valmerix.datamodels;

/** Reply of quizResultPracticeStats; no screen of the app reads it. */
public class QuizResultPractiseStats {
}
