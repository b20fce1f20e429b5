package com.valmerix.datamodels;

/** Reply of GetSubscriptionDetails; no screen of the app reads it. */
public class SubscriptionPaymentData {
}
