package com.valmerix.datamodels;

/** Reply of Course_Enrolled; no screen of the app reads it. */
public class CourseDictionary {
}
