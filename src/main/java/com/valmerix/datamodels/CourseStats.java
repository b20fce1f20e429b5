package com.valmerix.datamodels;

/** Reply of Course_stats; no screen of the app reads it. */
public class CourseStats {
}
