package com.valmerix.datamodels;

/** Reply of GetConvertionAmount; no screen of the app reads it. */
public class Currency {
}
