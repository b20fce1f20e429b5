package com.valmerix.datamodels;

/** Reply of UpdateApp; no screen of the app reads it. */
public class ForceUpdateResponse {
}
