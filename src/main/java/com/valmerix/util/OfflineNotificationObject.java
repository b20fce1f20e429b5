package com.valmerix.util;

/**
 * Reply of getOfflineNotifications. The app reads none of its fields.
 */
public class OfflineNotificationObject {
}
