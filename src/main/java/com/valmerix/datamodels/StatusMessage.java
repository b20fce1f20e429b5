package com.valmerix.datamodels;

/**
 * Reply of the write calls: a status code and message, plus what some calls add (a blocked flag,
 * the forum id of a discussed question, the id of an answer already posted, a share url).
 */
public class StatusMessage {
    private int status;
    private String message;
    private String headerText;
    private boolean blocked;
    private String forumId;
    private int alreadyAnsweredId;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getHeaderText() {
        return headerText;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getForumId() {
        return forumId;
    }

    public int getAlreadyAnsweredId() {
        return alreadyAnsweredId;
    }

    public String getUrl() {
        return url;
    }
}
