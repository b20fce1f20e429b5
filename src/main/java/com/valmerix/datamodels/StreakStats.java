package com.valmerix.datamodels;

/** Reply of GetStreakdata; no screen of the app reads it. */
public class StreakStats {
}
