package com.valmerix.datamodels;

/** Reply of Class_GetTestDetails; no screen of the app reads it. */
public class ClassTestDetails {
}
