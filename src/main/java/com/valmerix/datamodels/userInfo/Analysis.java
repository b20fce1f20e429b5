package com.valmerix.datamodels.userInfo;

/** Reply of UserProfile_Analysis; no screen of the app reads it. */
public class Analysis {
}
