package com.valmerix.datamodels;

/**
 * A chat contact: requestReceived is "1" while their chat request waits; date is the last
 * message's date as shown.
 */
public class PeopleList {
    private String name;
    private String image;
    private String requestReceived;
    private String date;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getRequestReceived() {
        return requestReceived;
    }

    public String getDate() {
        return date;
    }
}
