package com.valmerix.datamodels;

/** Reply of Recommendations; no screen of the app reads it. */
public class Recommendation {
}
