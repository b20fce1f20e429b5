/*
 * Holds a chapter's id and title as read-only strings, with no setters.
 */
package com.valmerix.datamodels;

/**
 * A chapter of a course.
 */
public class SubCourse {
    private String subCourseId;
    private String title;

    public String getSubCourseId() {
        return subCourseId;
    }

    public String getTitle() {
        return title;
    }
}
