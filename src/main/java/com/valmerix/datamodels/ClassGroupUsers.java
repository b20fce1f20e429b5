package com.valmerix.datamodels;

/** Reply of Class_GetGroupUsers; no screen of the app reads it. */
public class ClassGroupUsers {
}
