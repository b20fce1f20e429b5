package com.valmerix.datamodels;

/** Reply of Class_GetClassInfoByToken; no screen of the app reads it. */
public class ClassInforFromLinkModel {
}
