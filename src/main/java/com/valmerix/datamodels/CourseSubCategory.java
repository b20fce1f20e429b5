package com.valmerix.datamodels;

/** Reply of Enroll_GetSubCategoriesOrCoursesList; no screen of the app reads it. */
public class CourseSubCategory {
}
