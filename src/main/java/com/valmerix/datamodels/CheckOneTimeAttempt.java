package com.valmerix.datamodels;

/** Reply of CheckOneTimeAttempt; no screen of the app reads it. */
public class CheckOneTimeAttempt {
}
