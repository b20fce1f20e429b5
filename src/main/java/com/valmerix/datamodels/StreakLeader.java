package com.valmerix.datamodels;

/** Reply of StreakLeaderboard; no screen of the app reads it. */
public class StreakLeader {
}
