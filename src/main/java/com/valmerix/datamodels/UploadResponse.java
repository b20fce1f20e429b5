package com.valmerix.datamodels;

/** Reply of UploadYouTubeVideo; no screen of the app reads it. */
public class UploadResponse {
}
