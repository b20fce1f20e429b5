package com.valmerix.datamodels;

import java.util.ArrayList;

/** Reply of Course_AllDetails (and Course_download): the contents of a course's category. */
public class CourseDetailsObject {
    private ArrayList<CourseContentList> courseContent;

    public ArrayList<CourseContentList> getCourseContent() {
        return courseContent;
    }
}
