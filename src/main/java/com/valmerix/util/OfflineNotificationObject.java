package com.valmerix.util;

/** Reply of GetNotification_offline; no screen of the app reads it. */
public class OfflineNotificationObject {
}
