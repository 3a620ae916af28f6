package com.zenbezo.manager.model;

/**
 * Training course records of a staff member; only the row type is used.
 */
public class CourseRecordModel {

    /**
     * One course attended: yearStr is the year heading, traininDate the date text.
     */
    public static class ListBean {

        public String yearStr;
        public String courseName;
        public String traininDate;
    }
}
