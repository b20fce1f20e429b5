package com.valmerix.datamodels;

/** Reply of GetNotifications; no screen of the app reads it. */
public class ValmeRixNotification {
}
