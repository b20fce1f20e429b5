package com.valmerix.datamodels;

/** Reply of Search_Course_With_Categories; no screen of the app reads it. */
public class CourseWithCategories {
}
