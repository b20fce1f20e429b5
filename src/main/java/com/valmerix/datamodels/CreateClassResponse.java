package com.valmerix.datamodels;

/** Reply of Class_CreateClass; no screen of the app reads it. */
public class CreateClassResponse {
}
