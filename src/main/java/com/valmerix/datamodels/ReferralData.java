package com.valmerix.datamodels;

/** Reply of ApplyReferral; no screen of the app reads it. */
public class ReferralData {
}
