package com.valmerix.datamodels;

/** Reply of User_WeakSections; no screen of the app reads it. */
public class WeakTopic {
}
