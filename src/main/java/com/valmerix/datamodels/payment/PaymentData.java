package com.valmerix.datamodels.payment;

/** Reply of Subscription_PayUBiz; no screen of the app reads it. */
public class PaymentData {
}
