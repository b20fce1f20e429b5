package com.valmerix.datamodels;

/** Reply of Comparison_UsersCountComparison; no screen of the app reads it. */
public class CommonPointsData {
}
