package com.valmerix.datamodels;

/** Reply of Search_SubCourse_And_Content; no screen of the app reads it. */
public class SearchSubCourseContentObject {
}
