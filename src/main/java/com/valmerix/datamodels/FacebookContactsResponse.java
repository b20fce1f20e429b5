package com.valmerix.datamodels;

/** Reply of SaveFacebookContacts; no screen of the app reads it. */
public class FacebookContactsResponse {
}
