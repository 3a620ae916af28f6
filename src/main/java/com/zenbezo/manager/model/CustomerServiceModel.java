package com.zenbezo.manager.model;

/**
 * One row of the customer service list: a name and whether it is switched on (state).
 */
public class CustomerServiceModel {

    private String name;
    private boolean state;

    public String getName() {
        return name;
    }

    public boolean isState() {
        return state;
    }
}
