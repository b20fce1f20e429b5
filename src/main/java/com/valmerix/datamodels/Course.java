package com.valmerix.datamodels;

/** Reply of Search_Course_MainSearch; no screen of the app reads it. */
public class Course {
}
