package com.valmerix.datamodels;

/** Reply of Forum_History; no screen of the app reads it. */
public class ForumHistoryResponse {
}
