package com.valmerix.datamodels;

/**
 * One item of a feed or timeline. type says how it is shown; title is the question or content,
 * pAnswer the answer text of a forum question item, forumId that question's id, name who answered
 * and date when.
 */
public class Feed {
    private int type;
    private String title;
    private String pAnswer;
    private String forumId;
    private String name;
    private String date;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPAnswer() {
        return pAnswer;
    }

    public String getForumId() {
        return forumId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
