package com.valmerix.datamodels;

/** Reply of Chat_GetChatHistory; no screen of the app reads it. */
public class ChatHistoryResponse {
}
