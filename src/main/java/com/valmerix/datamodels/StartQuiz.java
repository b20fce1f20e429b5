package com.valmerix.datamodels;

/** Reply of Test_StartQuiz; no screen of the app reads it. */
public class StartQuiz {
}
