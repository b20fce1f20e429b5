package com.valmerix.datamodels;

/**
 * One item of a feed or timeline. type says how it is shown; pAnswer is the answer text of a
 * forum question item.
 */
public class Feed {
    private int type;
    private String pAnswer;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPAnswer() {
        return pAnswer;
    }
}
