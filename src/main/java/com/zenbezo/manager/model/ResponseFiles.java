/*
 * Response envelope with an int code, a message and a list of strings as data.
 */
package com.zenbezo.manager.model;

import java.util.List;

public class ResponseFiles {

    public int code;
    public String message;
    public List<String> data;
}
