package com.valmerix.datamodels;

/** Reply of Comparison_GetMyCommonTestWithUser; no screen of the app reads it. */
public class CommonTest {
}
