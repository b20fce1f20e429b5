package com.valmerix.datamodels;

/** Reply of DynamicTest_Show; no screen of the app reads it. */
public class ShowDynamicTest {
}
