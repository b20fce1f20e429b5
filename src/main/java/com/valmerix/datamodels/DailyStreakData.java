package com.valmerix.datamodels;

/** Reply of DailyStreakdata; no screen of the app reads it. */
public class DailyStreakData {
}
