package com.valmerix.datamodels;

/** Reply of Course_download; no screen of the app reads it. */
public class CourseDetailsObject {
}
