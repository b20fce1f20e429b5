package com.valmerix.datamodels;

/** Reply of Testing_Dynamic_Course_data; no screen of the app reads it. */
public class DynamicTestAndCourseModel {
}
