package com.valmerix.datamodels;

/** Reply of GetCourseProgress; no screen of the app reads it. */
public class CourseProgress {
}
