package com.valmerix.datamodels;

/** Reply of FAQ_Categories; no screen of the app reads it. */
public class KeyValue {
}
