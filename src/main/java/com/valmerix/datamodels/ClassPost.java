package com.valmerix.datamodels;

/** Reply of Class_GroupChat_History; no screen of the app reads it. */
public class ClassPost {
}
