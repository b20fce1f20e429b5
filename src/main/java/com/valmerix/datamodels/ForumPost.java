package com.valmerix.datamodels;

/**
 * A forum post; an answer's rootPostId is the id of its question.
 */
public class ForumPost {
    private String postId;
    private String rootPostId;

    public String getPostId() {
        return postId;
    }

    public String getRootPostId() {
        return rootPostId;
    }
}
