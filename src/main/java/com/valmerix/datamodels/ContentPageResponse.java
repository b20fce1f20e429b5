package com.valmerix.datamodels;

/** Reply of Content_Details; no screen of the app reads it. */
public class ContentPageResponse {
}
