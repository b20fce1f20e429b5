package com.valmerix.datamodels;

import java.util.ArrayList;

/**
 * One page of a timeline and the date that the next page starts before (its EndDate).
 */
public class HomeFeedResponse {
    private ArrayList<Feed> feedList;
    private String date;

    public ArrayList<Feed> getFeedList() {
        return feedList;
    }

    public String getDate() {
        return date;
    }
}
