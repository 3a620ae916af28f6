package com.zenbezo.manager.model;

/**
 * The custom part of a system notice, parsed with fastjson from the message's custom string, so
 * fastjson fills the fields through the setters. type picks the screen a tap opens; id is the
 * object it concerns.
 */
public class MsgSystemModel {

    private int type;
    private int id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
