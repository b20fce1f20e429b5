package com.valmerix.datamodels;

/** Reply of Class_CommonTest; no screen of the app reads it. */
public class ClassCommonTestModel {
}
