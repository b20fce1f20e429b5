package com.valmerix.datamodels;

/** Reply of Test_TopScorers; no screen of the app reads it. */
public class TopScorerResponse {
}
