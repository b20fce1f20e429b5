package com.valmerix.datamodels;

/** Reply of SavedList; no screen of the app reads it. */
public class SavedListResponse {
}
