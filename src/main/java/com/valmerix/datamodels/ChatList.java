package com.valmerix.datamodels;

/** Reply of RecomendedFeaturedPeople; no screen of the app reads it. */
public class ChatList {
}
