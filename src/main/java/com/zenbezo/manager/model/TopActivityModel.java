/*
 * Activity entry: id, type, status and topStatus ints and a banner image string.
 */
package com.zenbezo.manager.model;

public class TopActivityModel {

    public int id;
    public int type;
    public int status;
    public int topStatus;
    public String bannerImg;
}
