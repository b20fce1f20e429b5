package com.valmerix.datamodels;

/** Reply of Class_GetInvitationLink; no screen of the app reads it. */
public class ClassInvitationLinkModel {
}
