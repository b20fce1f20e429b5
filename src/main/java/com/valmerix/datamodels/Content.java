package com.valmerix.datamodels;

/** Reply of Search_Content; no screen of the app reads it. */
public class Content {
}
