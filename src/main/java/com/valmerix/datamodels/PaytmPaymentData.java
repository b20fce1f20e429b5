package com.valmerix.datamodels;

/** Reply of Subscription_PayTm; no screen of the app reads it. */
public class PaytmPaymentData {
}
