package com.zenbezo.manager.model;

/**
 * One store service (facility) the backend offers to choose from: its name, and in value the
 * chosen and unchosen image names joined by "|".
 */
public class StoreDataServiceModel {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
