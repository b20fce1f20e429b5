package com.valmerix.datamodels;

/** Reply of Class_GetAllMyClasses; no screen of the app reads it. */
public class MyAllClasses {
}
