package com.valmerix.datamodels;

/** Reply of Class_GetTestList; no screen of the app reads it. */
public class ClassTestList {
}
