package com.valmerix.datamodels;

/** Reply of WeeklyStreakdata; no screen of the app reads it. */
public class WeeklyStreak {
}
