package com.valmerix.datamodels;

/** Reply of GetListOfFriendsForChallenge; no screen of the app reads it. */
public class TopScorer {
}
