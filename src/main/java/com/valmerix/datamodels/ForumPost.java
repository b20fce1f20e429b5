package com.valmerix.datamodels;

/**
 * A forum post; an answer's rootPostId is the id of its question.
 */
public class ForumPost {
    private String postId;
    private String rootPostId;
    private String forumComment;
    private int userId;
    private String userName;

    public String getPostId() {
        return postId;
    }

    public String getRootPostId() {
        return rootPostId;
    }

    public String getForumComment() {
        return forumComment;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
