package com.valmerix.datamodels;

/** Reply of GetSharedPreference; no screen of the app reads it. */
public class DemoPref {
}
