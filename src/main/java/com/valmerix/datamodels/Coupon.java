package com.valmerix.datamodels;

/** Reply of getAvailableCouponsDetails; no screen of the app reads it. */
public class Coupon {
}
