package com.valmerix.datamodels;

/** Reply of Chat_UserGroupList; no screen of the app reads it. */
public class GroupList {
}
