package com.valmerix.datamodels;

/** Reply of Test_Result; no screen of the app reads it. */
public class QuizResult {
}
