package com.valmerix.datamodels;

/** A document or video of a sub-course, as CourseContentFragment receives it in JSON. */
public class CourseContentList {
    private String title;

    public String getTitle() {
        return title;
    }
}
