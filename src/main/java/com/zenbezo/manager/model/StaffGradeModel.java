package com.zenbezo.manager.model;

/**
 * One staff grade (a name) in the grade list, built by the grade screen.
 */
public class StaffGradeModel {

    private String grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
