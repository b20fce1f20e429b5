package com.valmerix.datamodels;

/** A document or video of a sub-course, as CourseContentFragment receives it in JSON: url is its address. */
public class CourseContentList {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
